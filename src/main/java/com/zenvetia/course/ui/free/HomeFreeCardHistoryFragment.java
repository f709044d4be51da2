/*
 * Shows the first page of the user's free-class watch history as a grid, with a looping loading
 * animation until data arrives and a retry layout when a request fails. When the view is built,
 * initView creates a HomeFreeCardHistoryPresenter, which fetches the list and calls back into
 * isOk, setHistoryLayout and setFreeCourseList; if a list was already set earlier, that list is
 * reused instead. The retry button repeats the same request from this class. The public isOk flag
 * is shared with the presenter and decides which of the two layouts setHistoryLayout shows.
 * Tapping a cell starts playback for a logged-in user or shows a login dialog, and the apply
 * button opens HomeHistoryCourseActivity.
 */
package com.zenvetia.course.ui.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvetia.core.ModuleIntent;
import com.zenvetia.core.greendao.daoutils.HistoryFreeClassEntityUtil;
import com.zenvetia.core.greendao.entity.FreeCourseEntity;
import com.zenvetia.core.net.NetConstant;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONArrayCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.LoginDialogUtil;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 首页免费课观看历史记录列表fragment
 */
public class HomeFreeCardHistoryFragment extends Fragment implements View.OnClickListener,
    AdapterView.OnItemClickListener {

  private Button applyBtn, refreshBtn;
  /**
   * Set in onAttach and used for resources, statistics and UI-thread posting; the runOnUiThread
   * helpers do nothing while it is null.
   */
  private Activity act;
  private GridView historyList;
  private HomeFreeCardHistoryPresenter presenter;
  private RelativeLayout freeCourseCardsLayout, refreshLayout;
  private HomeHistoryAdapter homeFreeCourseHistoryAdapter;
  /**
   * Last history list received; onItemClick indexes it by grid position, and initView reuses it
   * when the view is rebuilt.
   */
  private List<FreeCourseEntity> list;
  /**
   * True shows the course cards and false shows the retry layout; written by the presenter and by
   * getHistoryFreeClass before setHistoryLayout runs.
   */
  public boolean isOk = true;
  private ImageView loading;
  private AnimationDrawable anim;
  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    act = activity;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The cast requires the host to be an Activity; both onAttach overloads keep the same
    // reference.
    act = (Activity) context;
  }

  /**
   * 设置历史记录列表
   * @param list 历史记录记录列表数据源
   */
  public void setFreeCourseList(List<FreeCourseEntity> list){
    // Data has arrived, so the loading animation stops; anim is still null if this runs before
    // initView.
    if(anim != null){
      anim.stop();
    }
    // Stored so that onItemClick and a later initView see it; handleList posts the adapter update,
    // and setHistoryLayout then picks the layout from isOk.
    this.list = list;
    handleList(list);
    setHistoryLayout();
  }
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.item_free_course_history_viewpager,container,false);
    this.initView(view);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  public void initView(View view){
    historyList = (GridView) view.findViewById(R.id.item_free_course_cards_history_list);
    applyBtn = (Button) view.findViewById(R.id.item_free_course_cards_apply_btn);
    refreshBtn = (Button) view.findViewById(R.id.item_free_history_button);
    loading = (ImageView) view.findViewById(R.id.item_free_course_loading);
    // The cast assumes this drawable resource is an animation list; the null argument means no
    // theme is applied.
    anim = (AnimationDrawable) ResourcesCompat
      .getDrawable(act.getResources(), R.drawable.loading_animation_header, null);
    // setBackground exists only from API 16, so older devices use the deprecated
    // setBackgroundDrawable.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      loading.setBackground(anim);
    } else {
      loading.setBackgroundDrawable(anim);
    }
    anim.start();
    freeCourseCardsLayout = (RelativeLayout) view.findViewById(R.id.item_free_history_layout);
    refreshLayout = (RelativeLayout) view.findViewById(R.id.item_free_history_refresh_layout);
    presenter =
        new HomeFreeCardHistoryPresenter(HomeFreeCardHistoryFragment.this);
    // On first creation data is requested; on recreation the old adapter reference is dropped so
    // handleList builds a new adapter for the new GridView rather than notifying the one attached
    // to the discarded view.
    if(list == null) {
      presenter.getHistoryCourseList();
    } else {
      homeFreeCourseHistoryAdapter = null;
      setFreeCourseList(list);
    }
    // The loading image acts as the grid's empty view, so it shows while the adapter has no items.
    historyList.setEmptyView(loading);
    applyBtn.setOnClickListener(this);
    refreshBtn.setOnClickListener(this);
    historyList.setOnItemClickListener(this);
  }

  /**
   * Reads the layout fields, so it must run after initView; exactly one of the two layouts is
   * visible afterwards.
   */
  public void setHistoryLayout(){
    if(isOk){
      freeCourseCardsLayout.setVisibility(View.VISIBLE);
      refreshLayout.setVisibility(View.GONE);
    }else{
      freeCourseCardsLayout.setVisibility(View.GONE);
      refreshLayout.setVisibility(View.VISIBLE);
    }
  }
  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
  }

  /**
   * Posts to the UI thread because setAdapter must run there, whatever thread the caller is on.
   */
  public void setListAdapter(final HomeHistoryAdapter homeFreeCourseHistoryAdapter){
    if(act != null) {
      act.runOnUiThread(new Runnable() {
        @Override public void run() {
          historyList.setAdapter(homeFreeCourseHistoryAdapter);

        }
      });
    }

  }
  /**
   * Posts only a change notification, so the adapter must already hold its new data.
   */
  public void refreshListView(final HomeHistoryAdapter homeFreeCourseHistoryAdapter){
    if(act != null) {
      act.runOnUiThread(new Runnable() {
        @Override public void run() {
          homeFreeCourseHistoryAdapter.notifyDataSetChanged();

        }
      });
    }
  }
  /**
   * The first call creates the adapter and attaches it to the grid; later calls swap the data into
   * the same adapter and notify it, so the grid keeps a single adapter instance.
   */
  public void handleList(final List<FreeCourseEntity> Freelist) {
    if(act !=null) {
      act.runOnUiThread(new Runnable() {
        @Override public void run() {
          if (homeFreeCourseHistoryAdapter == null) {
            homeFreeCourseHistoryAdapter = new HomeHistoryAdapter(act);
            homeFreeCourseHistoryAdapter.setListFreeCourse(Freelist);
            setListAdapter(homeFreeCourseHistoryAdapter);
          } else {
            homeFreeCourseHistoryAdapter.setListFreeCourse(Freelist);
            homeFreeCourseHistoryAdapter.notifyDataSetChanged();
          }
        }
      });
    }
  }

  @Override public void onClick(View v) {
    // The apply button opens the full history screen and records a "viewall" action with -1 as the
    // id.
    if(v.getId() == R.id.item_free_course_cards_apply_btn){
      Intent intent=new Intent(getActivity(),HomeHistoryCourseActivity.class);
      startActivity(intent);
      UserActionStatisticUtil.recordAction(act, "viewall", "freeclass", -1);

    }else if(v.getId() == R.id.item_free_history_button){
      getHistoryFreeClass();
    }
  }

  public void getHistoryFreeClass() {
    // Sends the same request as the presenter (page 1, six entries), but handles the result in
    // this class.
    ZenvetiaOkHttp.post()
        .url(NetConstant.NET_GET_HISTORY_FREE_CLASS)
        .addVersionInfo(act)
        .putParams("pageSize", 6)
        .putParams("pageNo", 1)
        .build()
        .execute(new JSONArrayCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            // Toggles visibility directly instead of going through isOk and setHistoryLayout.
            freeCourseCardsLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
          }

          @Override
          public void onResponse(JSONArray jsonArray, int id) {
            if (jsonArray != null) {
              try {
                list = HistoryFreeClassEntityUtil.parseFromJsonArray(jsonArray);
                // handleList posts the adapter update, and isOk is set before setHistoryLayout so
                // the cards layout shows; a null array or a JSON parse failure leaves the current
                // layout as it is.
                handleList(list);
                isOk = true;
                setHistoryLayout();
              } catch (JSONException e) {
                e.printStackTrace();
              }
            }
          }
        });
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Taps are ignored when there is no activity or no data yet.
    if(act == null ||list == null|| list.size()<=0)return;
    // Only logged-in users can play; anyone else gets the login dialog.
    if (AccountUtils.getLoginStatus(act)){
      FreeCourseEntity freeCourseEntity = list.get(position);
      UserActionStatisticUtil.recordAction(act, "clickfreeclass",
        "freeclass", freeCourseEntity.getClassId());

      // An empty webcast id means the video is not ready, so a toast is shown; classVideo is
      // parsed to a number, or 0 when null, and passed twice alongside fixed values.
      if(!freeCourseEntity.getPlayWebcastid().equals("")) {
        ModuleIntent.intentVideoForData(freeCourseEntity.getPlayWebcastid(),
            freeCourseEntity.getLessonName(),
            freeCourseEntity.getClassVideo() == null ? 0L : Integer.parseInt(freeCourseEntity.getClassVideo()),
            "", true, 0, 4, -1,
            freeCourseEntity.getClassVideo() == null ? 0L : Integer.parseInt(freeCourseEntity.getClassVideo()),
            "", "", "POINT", false, freeCourseEntity.getLiveProvider(),true);

      }else {
        ToastManager.showText(act, "视频正在准备请稍后观看");
      }
    }else{
      LoginDialogUtil.showLoginDialog(act);
    }
  }
}
