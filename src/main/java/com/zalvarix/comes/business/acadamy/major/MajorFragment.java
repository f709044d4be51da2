/*
 * Shows the list of majors under a header of filter chips and a total count. Data arrives from
 * MajorPresenter through onSuccess, which keeps the full list in mMajorItems and resets the
 * filters. Each chip click updates a set of boolean flags and re-runs filterData, which builds a
 * filtered copy for the adapter. Login, logout and location events arrive over EventBus and
 * trigger either a reload from the presenter or a filter reset. The header views must exist before
 * resetData or filterData run, so onCreateView builds the list and header first.
 */
package com.zalvarix.comes.business.acadamy.major;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvarix.comes.LocationUtil;
import com.zalvarix.comes.R;
import com.zalvarix.comes.business.acadamy.JumpDetailUtil;
import com.zalvarix.comes.business.acadamy.SelectView;
import com.zalvarix.comes.business.acadamy.major.detail.MajorItemNew;
import com.zalvarix.comes.business.login.item.PersonInfoItem;
import com.zalvarix.coming.core.lib.base.LogoutEvent;
import com.zalvarix.coming.core.lib.base.track.TrackUtil;
import com.zalvarix.coming.core.lib.base.view.HintView;
import com.zalvarix.coming.core.lib.util.ThreadHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MajorFragment extends MvpFragment<MajorView, MajorPresenter> implements MajorView {

    private RecyclerView mRecylerView;
    private MajorAdapter mAdapter;

    private View mHeadView;
    private TextView mNumView;

    private HintView mHintView;
    /**
     * Full unfiltered list from the last successful load, null before the first one. filterData
     * reads it without changing it, while the adapter holds the filtered copy.
     */
    private List<MajorItemNew> mMajorItems;
    /**
     * Inflated once and reused. filterData writes the no-match message into it, and onSuccess
     * installs it as the adapter's empty view.
     */
    private View mEmptyView;

    @Override
    public MajorPresenter createPresenter() {
        return new MajorPresenter();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. Registering in onCreate lets the @Subscribe
        // methods below receive login, logout and location events for the fragment's whole life,
        // not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_major_layout, container, false);
        mRecylerView = (RecyclerView) view.findViewById(R.id.major_list_view);
        mHintView = (HintView) view.findViewById(R.id.recycle_view_error);
        mHintView.setVisibility(View.VISIBLE);
        mRecylerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // initRecyclerView also builds the header and clicks the all-majors chip. That click runs
        // filterData while mMajorItems is still null, so it only sets the count to zero.
        initRecyclerView();

        initData();
        // resetData uses the SelectView fields assigned in initHeadView, so it must come after
        // initRecyclerView.
        resetData();
        return view;
    }

    private void initData() {
        // The presenter hands results to the view only through ifViewAttached, so the view is
        // attached before the request starts. initRecyclerView attaches it as well.
        getPresenter().attachView(this);
        getPresenter().getMajorDataFromLocal();
        mHintView.showLoading();
    }


    private void initRecyclerView() {
        mRecylerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MajorAdapter(R.layout.major_list_item_layout, new ArrayList<>());

        // Inflated against the RecyclerView for correct layout params but not added to it;
        // addHeaderView places it at the top of the list.
        mHeadView = getLayoutInflater().inflate(R.layout.major_head_layout, mRecylerView, false);
        initHeadView(mHeadView);

        mAdapter.addHeaderView(mHeadView);
        // Keeps the header, and with it the filter chips, on screen while the empty view is
        // showing, so a filter that matched nothing can still be changed.
        mAdapter.setHeaderFooterEmpty(true, true);
        mRecylerView.setAdapter(mAdapter);

        mAdapter.setEnableLoadMore(false);
        mAdapter.bindToRecyclerView(mRecylerView);
        getPresenter().attachView(this);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The guard keeps an out-of-range position or a null entry from reaching the
                // detail jump. Only a real item records the click event with its major_id and
                // opens the detail page.
                if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > position && mAdapter.getData().get(position) != null) {
                    MajorItemNew majorItem = mAdapter.getData().get(position);
                    Map<String, String> map = new HashMap<>();
                    map.put("major_id", String.valueOf(majorItem.getMajor_id()));
                    TrackUtil.trackCustomEvent("major_click_major", map);
                    JumpDetailUtil.jumpToMajorDetail(getContext(), majorItem);
                }
            }
        });
        mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.search_empty_layout, mRecylerView, false);
    }

    /**
     * Eight filter chips in three groups: level (all, bachelor, junior), subject category (three
     * chips), and two independent exam exclusions.
     */
    SelectView allMajor, bachelorMajor, juniorMajor, wendajiaoyi, caijingguanli, ligongnongyi, noMath, noEnglish;

    /**
     * These flags mirror the chips' checked state and are what filterData reads. Each click
     * handler updates a flag and its chip together so the two stay in step.
     */
    boolean isAllSelected, isBachelorSelected, isJuniorSelected, isWenSelected, isCaiSelected, isLiSelected,isEnglishSelected, isMathSelected;

    private void initHeadView(View headView) {
        mNumView = (TextView) headView.findViewById(R.id.total_major_num);
        allMajor = (SelectView) headView.findViewById(R.id.all_major);
        allMajor.setBachelorText("全部专业");
        bachelorMajor = (SelectView) headView.findViewById(R.id.bachelor_major);
        bachelorMajor.setBachelorText("本科专业");
        juniorMajor = (SelectView) headView.findViewById(R.id.junior_major);
        juniorMajor.setBachelorText("专科专业");
        wendajiaoyi = (SelectView) headView.findViewById(R.id.wendajiaoyi);
        wendajiaoyi.setBachelorText("文法教艺");
        caijingguanli = (SelectView) headView.findViewById(R.id.caijingguanli);
        caijingguanli.setBachelorText("财经管理");
        ligongnongyi = (SelectView) headView.findViewById(R.id.ligongnongyi);
        ligongnongyi.setBachelorText("理工农医");
        noMath = (SelectView) headView.findViewById(R.id.no_math);
        noMath.setBachelorText("不考数学");
        noEnglish = (SelectView) headView.findViewById(R.id.no_english);
        noEnglish.setBachelorText("不考英语");
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level chips act like radio buttons: clicking the already-selected one changes
                // nothing, so once set, one level stays selected. The two exam chips toggle
                // independently. Category chips exclude each other, but a second click on the
                // selected one clears it, leaving no category filter.
                switch (v.getId()){
                    case R.id.all_major:
                        if (!isAllSelected){
                            isAllSelected = true;
                            isBachelorSelected = false;
                            isJuniorSelected = false;

                            allMajor.setChecked(true);
                            bachelorMajor.setChecked(false);
                            juniorMajor.setChecked(false);
                        }
                        break;
                    case R.id.bachelor_major:
                        if (!isBachelorSelected){
                            isBachelorSelected = true;
                            isJuniorSelected = false;
                            isAllSelected = false;

                            allMajor.setChecked(false);
                            bachelorMajor.setChecked(true);
                            juniorMajor.setChecked(false);
                        }
                        break;
                    case R.id.junior_major:
                        if (!isJuniorSelected){
                            isJuniorSelected = true;
                            isBachelorSelected = false;
                            isAllSelected = false;

                            allMajor.setChecked(false);
                            bachelorMajor.setChecked(false);
                            juniorMajor.setChecked(true);
                        }
                        break;
                    case R.id.no_math:
                        if (!isMathSelected){
                            isMathSelected = true;
                            noMath.setChecked(true);
                        } else {
                            isMathSelected = false;
                            noMath.setChecked(false);
                        }
                        break;
                    case R.id.no_english:
                        if (!isEnglishSelected){
                            isEnglishSelected = true;
                            noEnglish.setChecked(true);
                        } else {
                            isEnglishSelected = false;
                            noEnglish.setChecked(false);
                        }
                        break;
                    case R.id.wendajiaoyi:
                        if (!isWenSelected){
                            isWenSelected = true;
                            isCaiSelected = false;
                            isLiSelected = false;

                            wendajiaoyi.setChecked(true);
                            caijingguanli.setChecked(false);
                            ligongnongyi.setChecked(false);
                        } else {
                            isWenSelected = false;
                            wendajiaoyi.setChecked(false);
                        }
                        break;
                    case R.id.caijingguanli:
                        if (!isCaiSelected){
                            isWenSelected = false;
                            isCaiSelected = true;
                            isLiSelected = false;

                            wendajiaoyi.setChecked(false);
                            caijingguanli.setChecked(true);
                            ligongnongyi.setChecked(false);
                        } else {
                            isCaiSelected = false;
                            caijingguanli.setChecked(false);
                        }
                        break;
                    case R.id.ligongnongyi:
                        if (!isLiSelected){
                            isLiSelected = true;
                            isWenSelected = false;
                            isCaiSelected = false;

                            wendajiaoyi.setChecked(false);
                            caijingguanli.setChecked(false);
                            ligongnongyi.setChecked(true);
                        } else {
                            isLiSelected = false;
                            ligongnongyi.setChecked(false);
                        }
                        break;
                }
                // Runs after every click, including a click on a level chip that changed nothing.
                filterData();
            }

        };
        allMajor.setOnClickListener(listener);
        bachelorMajor.setOnClickListener(listener);
        juniorMajor.setOnClickListener(listener);
        noEnglish.setOnClickListener(listener);
        noMath.setOnClickListener(listener);
        wendajiaoyi.setOnClickListener(listener);
        caijingguanli.setOnClickListener(listener);
        ligongnongyi.setOnClickListener(listener);

        // The simulated click starts the header in the all-majors state. Because it goes through
        // the listener, filterData runs too, which is why mNumView must already be assigned at the
        // top of this method.
        allMajor.performClick();
    }

    /**
     * Returns every flag and chip to the default of all majors with no other filter. It does not
     * refresh the list; callers either follow it with filterData or, as onSuccess does, give the
     * adapter the full list directly.
     */
    public void resetData(){
        isAllSelected = true;
        isBachelorSelected = false;
        isJuniorSelected = false;
        isWenSelected = false;
        isCaiSelected = false;
        isLiSelected = false;
        isEnglishSelected = false;
        isMathSelected = false;

        allMajor.setChecked(true);
        bachelorMajor.setChecked(false);
        juniorMajor.setChecked(false);
        wendajiaoyi.setChecked(false);
        caijingguanli.setChecked(false);
        ligongnongyi.setChecked(false);
        noMath.setChecked(false);
        noEnglish.setChecked(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLogoutEvent(LogoutEvent logoutEvent) {
        //退出重置数据
        resetData();
        // filterData is needed here because resetData only changes flags and chips; without it the
        // list would stay filtered by the old selection.
        filterData();
    }

    /**
     * Rebuilds the shown list from mMajorItems using the current flags and updates the count. With
     * no loaded data it only sets the count to zero and leaves the adapter's list as it was.
     */
    private void filterData() {
        if (mMajorItems == null || mMajorItems.size() == 0){
            mNumView.setText(String.format("共%s个专业", 0));
        } else {
            List<MajorItemNew> datas = new ArrayList<>();
            for (MajorItemNew majorItem : mMajorItems) {
                // Level test: "all" passes everything; bachelor keeps types 4 to 7; junior keeps
                // types 0 to 3; with no level flag set, every item passes. For example, a type 5
                // item passes with bachelor selected but is skipped with junior selected.
                if (isAllSelected || (isBachelorSelected ? (majorItem.getType() > 3 && majorItem.getType() < 8) : (isJuniorSelected ? (majorItem.getType() >= 0 && majorItem.getType() < 4 ) : true))){

                } else {
                    continue;
                }
                // Exam test: with no-math set, only screen 1 or 3 passes; with no-English set,
                // only screen 2 or 3 passes. With both set, only screen 3 remains.
                if ((!isMathSelected || (majorItem.getScreen() == 3 || majorItem.getScreen() == 1)) && (!isEnglishSelected || (majorItem.getScreen() == 3 || majorItem.getScreen() == 2))) {

                } else {
                    continue;
                }
                Log.d("cheng", majorItem.getMajor_category_top_id() + " major_id:" + majorItem.getMajor_id());
                // Category test: the selected chip keeps only its top category id, 1, 2 or 3 in
                // chip order. With no category chip selected, the condition is false and nothing
                // is skipped.
                if (isWenSelected ? majorItem.getMajor_category_top_id() != 1 : (isCaiSelected ? majorItem.getMajor_category_top_id() != 2 : (isLiSelected ?  majorItem.getMajor_category_top_id() != 3 : false))){
                    continue;
                }
                datas.add(majorItem);
            }
            if (datas.size() == 0){
                mNumView.setText(String.format("共%s个专业", 0));
                // The message starts with a no-match line. When an exam filter is on, it adds a
                // second line naming the selected exclusions, math before English.
                StringBuilder stringBuilder = new StringBuilder("暂时没有符合条件的专业");

                if (isEnglishSelected || isMathSelected){
                    stringBuilder.append("\n想做一个");
                    if (isMathSelected){
                        stringBuilder.append("不考数学");
                    }
                    if (isEnglishSelected){
                        stringBuilder.append("不考英语");
                    }
                    stringBuilder.append("的人真的是好艰难呢");
                }
                ((TextView) mEmptyView.findViewById(R.id.search_empty_layout_txt)).setText(stringBuilder.toString());
            }
            // Runs in the empty case too, so the count still reads zero. An empty list then makes
            // the adapter show mEmptyView, once onSuccess has installed it.
            mNumView.setText(String.format("共%s个专业", datas.size()));
            mAdapter.setNewData(datas);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After detachView, ifViewAttached in the presenter skips the view, so a reply that
        // arrives late does not touch this destroyed fragment.
        getPresenter().detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSuccess(List<MajorItem> majorItems) {

    }

    @Override
    public void showError(String msg, int serverError, String url) {
        // Only failures of the major-list request are handled here. The url is compared with
        // equals, so callers must pass a non-null value; the presenter always passes MAJOR_URL.
        if (url.equals(MajorPresenter.MAJOR_URL)) {
            mHintView.showError();
            mHintView.setHintRefreshVisible(true);
            // The refresh action shows loading, makes the list visible again and repeats the same
            // request. A second failure comes back through this method and hides the list again.
            mHintView.setRefreshListener(new HintView.OnRefreshAction() {
                @Override
                public void onRefresh() {
                    mHintView.showLoading();
                    mRecylerView.setVisibility(View.VISIBLE);
                    getPresenter().getMajorDataFromLocal();
                }
            });
            // Hiding the list leaves the hint view's error state and refresh action as the only
            // content.
            mRecylerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess(List<MajorItemNew> majorItems, String url) {
        // Storing the list first matters: resetData and any later filterData read the flags
        // against this new list.
        mMajorItems = majorItems;

        mHintView.showNormal();
        // Filters are reset rather than re-applied, so after any reload the chips read all majors,
        // matching the complete list handed to the adapter next.
        resetData();

        mRecylerView.setVisibility(View.VISIBLE);
        mAdapter.setNewData(majorItems);
        mNumView.setText(String.format("共%s个专业", mMajorItems.size()));
        // The empty view is installed only once data has arrived.
        mAdapter.setEmptyView(mEmptyView);
    }

    @Override
    public void onFail() {
    }

    /**
     * The presenter calls this right after onSuccess with the title field from the same reply.
     */
    @Override
    public void setHeadTitle(String title) {
        ((TextView)(mHeadView.findViewById(R.id.major_head_time))).setText(title);
    }

    /**
     * A location id change reloads the list. The request reads the account's region id each time
     * it is built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationIdChanged(LocationUtil.LocationIdEvent locationIdEvent) {
        mHintView.showLoading();
        getPresenter().getMajorDataFromLocal();
    }

    /**
     * 登录后重新加载专业数据
     * @param settingEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLoginEvent(PersonInfoItem settingEvent) {
        // The reload goes through ThreadHelper.postOnUIThread rather than running inline, although
        // this subscriber is already delivered on the main thread.
        ThreadHelper.postOnUIThread(new Runnable() {
            @Override
            public void run() {
               mHintView.showLoading();
               getPresenter().getMajorDataFromLocal();
            }
        });

    }

}
