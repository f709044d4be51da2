/*
 * Loads the recent-watch history from the local store in pages of ten, deletes selected entries,
 * and checks on the server whether a lesson has expired before playback. It keeps a running offset
 * and a pull-up flag across calls. Each load advances the offset by the rows returned. Pull-up
 * loads set the flag so that an empty page shows a toast instead of the empty view. Deletion
 * resets both, so the next load starts from the first page. Results go back to the activity
 * through its public methods.
 */
package com.zenvetia.course.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zenvetia.core.greendao.dao.VideoPlayDataEntity;
import com.zenvetia.core.greendao.daoutils.VideoPlayDataEntityDaoUtil;
import com.zenvetia.core.greendao.entity.VideoPlayDataEntity2;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.course.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RecentWatchPresenter {

    private VideoPlayDataEntityDaoUtil daoUtil;

    private RecentWatchActivity act;

    /**
     * Number of rows already loaded; the next page starts here.
     */
    private int offest = 0;
    private int limit = 10;
    private boolean isPullUp;

    public PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        // Pull-down does nothing; only pull-up loads more.
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            isPullUp = true;
            getRecentWatchList();
        }
    };

    public RecentWatchPresenter(RecentWatchActivity act) {
        this.act = act;
        daoUtil = new VideoPlayDataEntityDaoUtil(act);
    }

    /**
     * 获取最近观看的列表
     */
    public void getRecentWatchList() {
        // Runs on the calling thread. The refresh spinner is stopped whatever the result.
        List<VideoPlayDataEntity> list = daoUtil.getLimitList(limit,  offest);
        act.hideRefreshLayout();
        if (list != null && list.size() > 0) {
            offest += list.size();
            act.setWatchList(list);
        } else {
            // An empty first load shows the empty view. An empty pull-up page only shows a toast
            // and clears the flag.
            if (isPullUp) {
                ToastManager.showText(act, act.getString(R.string.no_more_record));
                isPullUp = false;
            } else {
                act.setEmpty();
            }
        }
    }

    /**
     * 删除最近观看页，选中的条目数据
     */
    public void deleteSelectOption(List<VideoPlayDataEntity2> list) {
        // Only checked entries are removed; the caller then clears its list and reloads it.
        for (int i = 0; i < list.size(); i++) {
            VideoPlayDataEntity2 entity = list.get(i);
            if (entity.isChecked()) {
                daoUtil.deleteEntity(entity);
            }
        }
        offest = 0;
        isPullUp = false;
    }

    /**
     * 获取两个时间相差的天数
     */
    public int getGapCount(long fDate, long oDate) {
        // Both times are moved to local midnight, and the difference is divided by one day and
        // rounded, which absorbs 23- or 25-hour days. Example: watched yesterday at 23:50 with now
        // at 00:10 gives 1. A first time later than the second gives a negative count.
        Date d1 = new Date(fDate);
        Date d2 = new Date(oDate);

        Calendar cal = Calendar.getInstance();
        cal.setTime(d1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(d2);
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        int days = (int) Math.round((cal2.getTime().getTime() - cal.getTime().getTime()) / (double) (1000 * 60 * 60 * 24));
        return days;
    }

    public void getcheckUserLessonExpired(int userId, final VideoPlayDataEntity2 entity2) {
        // A null teacher unit id is sent as an empty string.
        String teachUnitId = entity2.getTeacherUnitId() == null ? "" : entity2.getTeacherUnitId();
        ZenvetiaOkHttp.post().url("mobile_uc/my_lesson/checkUserLessonExpired.action")
                .putParams("userId", userId)
                .putParams("teachUnitId", teachUnitId)
                .build().execute(
                new JSONObjectCallback() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (response != null) {
                            try {
                                // An isExpired value of 1 shows the expiry dialog with the lesson
                                // name; any other value opens the video. A missing field throws
                                // JSONException, which is only printed, so nothing opens. A null
                                // response also does nothing.
                                int isExpired = response.getInt("isExpired");
                                String expiredLessonName = response.getString("expiredLessonName");
                                if (isExpired == 1) {
                                    act.showDeleteDialog(expiredLessonName, entity2.getCourseId());
                                } else {
                                    act.intoVideo(entity2);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the video is opened anyway, without the expiry check.
                        super.onError(call, e, id);
                        act.intoVideo(entity2);
                    }
                }
        );
    }
}
