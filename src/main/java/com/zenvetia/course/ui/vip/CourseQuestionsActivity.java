/*
 * Lists the logged-in user's question-bank packages with a completion percentage for each.
 * onCreate sets up the RecyclerView and CourseQuestionsAdapter, then either shows a login prompt
 * or calls getUserPackages. getUserPackages posts for the package array, parses it into
 * mListPackage and fires one getQuestionLibProgress request per package. Each progress reply
 * stores a percentage in mProgressList under the package's position and pushes the whole map to
 * the adapter, so rows fill in as replies arrive in any order. Tapping a row saves the raw package
 * JSON for that position and opens QuestionLibActivity, while btnLogin either starts sign-in or
 * retries the load.
 */
package com.zenvetia.course.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.greendao.dao.CoursePackageEntity;
import com.zenvetia.core.greendao.daoutils.CoursePackageEntityUtil;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONArrayCallback;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.customView.ZenvetiaLoadingDialog;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.util.CourseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:练习题列表及进度页面
 */
@Route(path = "/course/coursequestionsactivity")
public class CourseQuestionsActivity extends BaseActivity implements CourseQuestionsAdapter.OnItemClickListener {

    private static final String TAG = CourseQuestionsActivity.class.getSimpleName();
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_nodata)
    ImageView ivNodata;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    /**
     * Raw package array from the last non-empty response, kept so onItemClick can hand the entry
     * at a position to CourseUtils.saveCollegeInfo.
     */
    private JSONArray resultJson;
    private RecyclerView mRecyclerView;
    private CourseQuestionsAdapter mCoursePackageAdapter;
    /*
      显示已购买的题库列表
     */
    private List<CoursePackageEntity> mListPackage = new ArrayList<>();
    /**
     * Maps a row position to its finished percentage. It is filled by getQuestionLibProgress, and
     * this same map instance is given to the adapter.
     */
    private Map<Integer, Integer> mProgressList = new HashMap<>();
    private int index;
    private Context mContext;
    private ZenvetiaLoadingDialog loadingDialog;

    /**
     * @param packages 封装课程包对象所需要的信息
     */
    public static Intent newIntent(Context context, List<CoursePackageEntity> packages, int progress_type) {

        Intent intent = new Intent(context, CourseQuestionsActivity.class);
        // The cast to ArrayList makes the list Serializable for putExtra, and passing any other
        // List type throws ClassCastException.
        intent.putExtra("packageList", (ArrayList) packages);
        intent.putExtra("package_intent_key", progress_type);
        return intent;
    }

    /**
     * This variant has no package list and puts only the progress type under package_intent_key.
     */
    public static Intent newIntent(Context context, int progress_type) {

        Intent intent = new Intent(context, CourseQuestionsActivity.class);
        intent.putExtra("package_intent_key", progress_type);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.course_packagelist);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        mContext = this;
        initView();
        // Without a login the list is hidden and btnLogin stays visible as the way to sign in, and
        // no request is made.
        if (!AccountUtils.getLoginStatus(this)) {
            mSwipeLayout.setVisibility(View.GONE);
            rlNodata.setVisibility(View.VISIBLE);
            ivNodata.setImageResource(R.drawable.zenvetia_build_pic);
            btnLogin.setVisibility(View.VISIBLE);
            tvNodata.setText("您尚未登录\n不能使用题库哦");
        } else {
            getDatas();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void getDatas() {
        // The title is set right after this call returns, while the request is still in flight.
        getUserPackages();
        ((TextView) customActionBar.findViewById(R.id.actionbarTitle)).setText("题库");
    }

    private void getUserPackages() {
        showLoading();
        ZenvetiaOkHttp.post()
                .url("mobile_uc/my_lesson/getUserPackages.action")
                .putParams("userId", AccountUtils.getUserId(this))
                .build()
                .execute(new JSONArrayCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        Log.d(TAG, "getUserPackages onError status: ");
                        setNoNetworkView();
                    }

                    @Override
                    public void onResponse(JSONArray response, int id) {
                        Log.i("ykn", "题库 ---------- >" + response);
                        dismissLoading();
                        // A null or empty array shows the empty-library view instead of the list.
                        if (response == null || response.length() < 1) {
                            setEmptyView();
                        } else {
                            // Parsing happens after the list view is shown. If it throws, the list
                            // stays visible with its previous contents, because mListPackage is
                            // cleared only after a successful parse.
                            setDataView();
                            resultJson = response;
                            List<CoursePackageEntity> packages;
                            try {

                                packages = CoursePackageEntityUtil.parseFromJsonArray(response);
                                // mListPackage is refilled in place because the adapter was built
                                // with this same list in initView.
                                mListPackage.clear();
                                mListPackage.addAll(packages);
                                for (int i = 0; i < mListPackage.size(); i++) {
                                    CoursePackageEntity coursePackageEntity = mListPackage.get(i);
                                    // i is passed so each asynchronous reply can be stored under
                                    // its row, even though replies may return out of order.
                                    getQuestionLibProgress(coursePackageEntity, i);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void setEmptyView() {
        mSwipeLayout.setVisibility(View.GONE);
        rlNodata.setVisibility(View.VISIBLE);
        ivNodata.setImageResource(R.drawable.zenvetia_build_pic);
        btnLogin.setVisibility(View.GONE);
        tvNodata.setText("免费题库正在构建,请耐心等待");
    }

    private void setNoNetworkView() {
        mSwipeLayout.setVisibility(View.GONE);
        rlNodata.setVisibility(View.VISIBLE);
        ivNodata.setImageResource(R.drawable.zenvetia_no_network_pic);
        tvNodata.setText(R.string.no_network_tips);
        btnLogin.setVisibility(View.VISIBLE);
        btnLogin.setText(R.string.refresh_btn);
    }

    private void setDataView() {
        mSwipeLayout.setVisibility(View.VISIBLE);
        rlNodata.setVisibility(View.GONE);
    }

    private void getQuestionLibProgress(CoursePackageEntity coursePackageEntity, final int position) {
        ZenvetiaOkHttp.post()
                .url("mobile_uc/my_tiku/retrieveQuestionLibraryProgres.action")
                .putParams("userId", AccountUtils.getUserId(this))
                .putParams("packageId", coursePackageEntity.getPackageId())
                .putParams("orderDetailId", coursePackageEntity.getOrderDetailId())
                .putParams("isOld", coursePackageEntity.getIsOld())
                .build()
                .execute(new JSONObjectCallback() {

                    @Override
                    public void onResponse(JSONObject jsonObject, int id) {
                        try {
                            Log.i(TAG, "onCallBack: getQuestionLibProgress" + jsonObject);
                            int finishedNum = jsonObject.getInt("finishedNum");
                            int totalNum = jsonObject.getInt("totalNum");
                            // A zero total records 0 instead of dividing by zero. Otherwise, for
                            // example, 7 of 20 gives 700 / 20 = 35.
                            if (totalNum == 0) {
                                mProgressList.put(position, 0);
                            } else {
                                //完成百分比，按position保存
                                mProgressList.put(position, finishedNum * 100 / totalNum);
                            }
                            // The whole map goes to the adapter on every reply, so each reply
                            // shows as soon as it arrives.
                            mCoursePackageAdapter.updateProgress(mProgressList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed progress request leaves no entry for that position.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    private void initView() {
        // Pull-to-refresh is turned off, and reloading goes through btnLogin instead.
        mSwipeLayout.setEnabled(false);
        mRecyclerView = (RecyclerView) findViewById(R.id.course_package_recyclertview);
        mCoursePackageAdapter = new CourseQuestionsAdapter(this, this, mListPackage, mProgressList);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCoursePackageAdapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The first row gets 10dp converted to pixels, and every other row gets a fixed 20
                // pixels, whose size in dp varies with screen density.
                if (parent.getChildAdapterPosition(view) != 0)
                    outRect.top = 20;
                else
                    outRect.top = (int) Utils.dip2px(mContext, 10.0F);

            }
        });

    }

    @Override
    public void onItemClick(int position) {
        // The same position indexes both resultJson and mListPackage, so the two must stay in the
        // same order.
        CourseUtils.saveCollegeInfo(this,resultJson,position);
        Intent intent = new Intent();
        intent.setClass(this, QuestionLibActivity.class);
        CoursePackageEntity packageEntity = mListPackage.get(position);
        intent.putExtra("packageDetail", packageEntity);
        startActivity(intent);
    }

    @OnClick(R.id.btn_login)
    public void onClick() {
        // btnLogin serves two states: without a login it opens the sign-in route, and otherwise it
        // retries loading, as after the no-network view.
        if (!AccountUtils.getLoginStatus(this)) {
            ARouter.getInstance().build("/app/sunlandsigninactivity").navigation();
        } else {
            getUserPackages();
        }
    }

    @Override
    public void showLoading() {
        // Both loading helpers post to the UI thread so they can be called from network callbacks,
        // and they skip the dialog once the activity is finishing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is created lazily and reused, and a dialog that is already showing is
                // not shown again.
                if ((loadingDialog == null || !loadingDialog.isShowing()) && !isFinishing()) {
                    if (loadingDialog == null)
                        loadingDialog = new ZenvetiaLoadingDialog(CourseQuestionsActivity.this);
                    loadingDialog.show();
                }
            }
        });
    }

    public void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != loadingDialog && loadingDialog.isShowing() && !isFinishing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
