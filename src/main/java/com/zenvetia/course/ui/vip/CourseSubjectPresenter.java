/*
 * Loads the subject list for one order and term, serving it from a local database cache when
 * possible and refreshing it from the server. It also loads the term list directly from the
 * server. Results go back to the activity through setListEntity and setTermList, with showLoading
 * and hideLoading around each request. A successful subject response replaces the cached rows for
 * the same order and term and records the cache time that getSubjectList later checks through
 * CourseDatabaseHelper.
 */
package com.zenvetia.course.ui.vip;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvetia.app.CourseSubjectEntityDao;
import com.zenvetia.core.greendao.dao.CourseSubjectEntity;
import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.greendao.daoutils.CourseCacheUtil;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.ZenvetiaPostFormBuilder;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.course.entity.TermListEntity;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 升级包
 */
@Deprecated
class CourseSubjectPresenter {

    private CourseSubjectActivity act;

    public CourseSubjectPresenter(CourseSubjectActivity act) {
        this.act = act;
    }

    /**
     * 先读数据库缓存，缓存为空、到更新时间或强制刷新时再请求服务器
     */
    void getSubjectList(final Long orderDetailId, final String beginDate, final String endDate, final int termNum, final boolean isForceUpdate){
        // The cache is read first. With no rows for this order and term, the server is asked.
        // Otherwise the cached rows are shown at once, and the server is asked only when the
        // refresh interval has passed or a forced update was requested.
        CourseSubjectEntityDao sDao = DaoUtil.getDaoSession(act).getCourseSubjectEntityDao();
        List<CourseSubjectEntity> list = sDao.queryBuilder()
                .where(CourseSubjectEntityDao.Properties.OrderDetailId.eq(orderDetailId))
                .list();
        if(list == null){
            accessServerForSubjectList(orderDetailId, beginDate, endDate, termNum, isForceUpdate);
            return;
        }

        // This second query narrows the cached rows to the requested term; an empty result is
        // treated as a cache miss.
        list = sDao.queryBuilder()
                .where(CourseSubjectEntityDao.Properties.OrderDetailId.eq(orderDetailId)
                        ,CourseSubjectEntityDao.Properties.TermNum.eq(termNum))
                .list();
        if(list == null || list.size() == 0){
            accessServerForSubjectList(orderDetailId, beginDate, endDate, termNum, isForceUpdate);
            return;
        }

        act.setListEntity(list);
        boolean enoughTime = CourseDatabaseHelper.isEnoughTime2UpdateSubject(act);
        // The cached rows stay on screen while this request runs, and the response replaces them.
        if(enoughTime){
            accessServerForSubjectList(orderDetailId,  beginDate, endDate, termNum, isForceUpdate);
        }else if(isForceUpdate){
            accessServerForSubjectList(orderDetailId, beginDate, endDate, termNum, isForceUpdate);
        }

    }

    private void accessServerForSubjectList(final Long orderDetailId, final String beginDate, final String endDate, final int termNum, boolean isForceUpdate) {
        act.showLoading();
        ZenvetiaPostFormBuilder builder = ZenvetiaOkHttp.post()
                .url("mobile_uc/my_lesson_upgrade/getSubjectList.action")
                .putParams("userId", AccountUtils.getIntUserId(act))
                .putParams("orderDetailId", orderDetailId)
                .putParams("refresh", isForceUpdate);

        // Dates are sent only when both are non-empty, so a lone begin or end date is dropped. The
        // non-short-circuit & evaluates both checks but gives the same result as &&.
        boolean hasDateArgs = !TextUtils.isEmpty(beginDate) & !TextUtils.isEmpty(endDate);
        if(hasDateArgs){
            builder.putParams("beginDate", beginDate)
                    .putParams("endDate", endDate);
        }
        builder.build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        act.hideLoading();
                        Log.i("G_C", "NET_GET_UPGRADE_SUBJECTLIST: " + response);
                        // A null response or a missing subjectList leaves the current list and the
                        // cache as they are, with only the loading indicator hidden.
                        if (null != response) {
                            JSONArray jsonArray = response.optJSONArray("subjectList");
                            if (null != jsonArray) {
                                try {
                                    // Rows are parsed with this call's orderDetailId and termNum,
                                    // the same keys the cache query below uses.
                                    List<CourseSubjectEntity> listE = CourseCacheUtil.parseSubjectJsonArray(jsonArray, orderDetailId, termNum);

                                    act.setListEntity(listE);

                                    //缓存到数据库
                                    CourseSubjectEntityDao sDao = DaoUtil.getDaoSession(act).getCourseSubjectEntityDao();
                                    List<CourseSubjectEntity> list = sDao.queryBuilder()
                                            .where(CourseSubjectEntityDao.Properties.TermNum.eq(termNum)
                                                    , CourseSubjectEntityDao.Properties.OrderDetailId.eq(orderDetailId))
                                            .list();
                                    // Old rows for the same order and term are deleted before the
                                    // new ones are inserted, so repeated refreshes do not stack
                                    // duplicate rows.
                                    if (list != null && list.size() != 0) {
                                        sDao.deleteInTx(list);
                                    }
                                    sDao.insertInTx(listE);

                                    // The cache time is recorded only after a successful insert. A
                                    // JSONException from parsing skips the display, the cache
                                    // write and this timestamp.
                                    CourseDatabaseHelper.recordSubjectCacheTime(act);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        act.hideLoading();
                        // On failure, any cached rows already shown stay in place and only the
                        // lost connection is reported.
                        ToastManager.showText(act,"似乎已断开与互联网的连接");
                        Log.i("G_C", "NET_GET_UPGRADE_SUBJECTLIST: " + e.getMessage());
                    }
                });
    }

    /**
     * 该接口返回的时候，直接调用act.setTermList()，不需要返回
     */
    void getTermList(Long orderDetailId) {
        // Unlike the subject list, terms are not cached, so each call goes to the server.
        act.showLoading();
        ZenvetiaOkHttp.post().url("mobile_uc/my_lesson_upgrade/getTermList")
                .putParams("orderDetailId", orderDetailId)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        act.hideLoading();
                        Log.i("G_C", "NET_GET_EXAM_TERM_LIST: " + response);
                        if (null != response) {
                            JSONArray jsonArray = response.optJSONArray("termList");
                            if (null != jsonArray) {
                                Gson gson = new Gson();
                                // Gson maps each element of termList onto TermListEntity; the
                                // TypeToken keeps the List element type that erasure would
                                // otherwise lose.
                                List<TermListEntity> listE = gson.fromJson(jsonArray.toString(),
                                        new TypeToken<List<TermListEntity>>() {
                                        }.getType());

                                //将数据设置给view层
                                act.setTermList(listE);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        act.hideLoading();
                        // A failed term request switches the activity to its no-network view,
                        // since nothing local is shown in its place.
                        act.setNoNetworkView();
                        ToastManager.showText(act, "似乎已断开与互联网的连接");
                        // Guards the log line against a null exception so that getMessage cannot
                        // throw.
                        Exception ee = e== null? new Exception("e == null"):e;
                        Log.i("G_C", "NET_GET_EXAM_TERM_LIST: " + ee.getMessage());
                    }
                });
    }

}
