/*
 * Loads the first page of free-class watch history for a HomeFreeCardHistoryFragment and pushes
 * the result back into it. It keeps the fragment and its context from construction.
 * getHistoryCourseList posts the request, and each callback sets the fragment's isOk flag before
 * asking the fragment to update, so setHistoryLayout shows the matching layout.
 */
package com.zenvetia.course.ui.free;

import android.content.Context;
import android.util.Log;

import com.zenvetia.core.greendao.daoutils.HistoryFreeClassEntityUtil;
import com.zenvetia.core.greendao.entity.FreeCourseEntity;
import com.zenvetia.core.net.NetConstant;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONArrayCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 首页GridView相应数据
 */

public class HomeFreeCardHistoryPresenter {

  private HomeFreeCardHistoryFragment freeCardHistoryFragment;

  private Context context;

  public HomeFreeCardHistoryPresenter(HomeFreeCardHistoryFragment homeFreeCardHistoryFragment) {
    this.freeCardHistoryFragment = homeFreeCardHistoryFragment;
    // Captured once; the fragment builds this presenter in initView, which runs while the fragment
    // is attached.
    context = homeFreeCardHistoryFragment.getContext();
  }

  /**
   * This requests the first page of six history entries. On an error the fragment shows its retry
   * layout.
   */
  public void getHistoryCourseList(){
    ZenvetiaOkHttp.post()
        .url(NetConstant.NET_GET_HISTORY_FREE_CLASS)
        .addVersionInfo(context)
        .putParams("pageSize", 6)
        .putParams("pageNo", 1)
        .build()
        .execute(new JSONArrayCallback() {
          @Override public void onError(Call call, Exception e, int id) {
            Log.d("devtrace", " status :getHistoryFreeClass" +id);
            // isOk is set to false first, because setHistoryLayout reads it to show the retry
            // layout.
            freeCardHistoryFragment.isOk = false;
            freeCardHistoryFragment.setHistoryLayout();
          }

          @Override public void onResponse(JSONArray jsonArray, int id) {
            if (jsonArray != null) {
              try {
                List<FreeCourseEntity> list = HistoryFreeClassEntityUtil.parseFromJsonArray(jsonArray);
                Log.d("devtrace", "getHistoryFreeClass : " + list.toString());
                // isOk must be true before setFreeCourseList, since that method ends with
                // setHistoryLayout; a null array or a parse failure leaves the fragment unchanged,
                // and its loading animation keeps running.
                freeCardHistoryFragment.isOk = true;
                freeCardHistoryFragment.setFreeCourseList(list);
              } catch (JSONException e) {
                e.printStackTrace();
              }
            }
          }
        });
  }
}
