/*
 * Shows a list of course items (video, audio or courseware) for batch download, with each row's
 * stored download state, and lets the user select rows or open finished ones. The constructor
 * builds two database helpers. Each view holder reaches them through its adapter reference, along
 * with the shared course id and finished-byte count used for one provider's progress. On bind, the
 * holder picks a setter by the item's type string. Each setter reads the stored download record,
 * copies its status into the item's nstatus, and shows or hides the checkbox, status text and done
 * icon. A later row click reads that nstatus: statuses 1 and 3 are ignored, 4 opens the file, and
 * any other toggles the item's checked flag, tells the listener, and puts the list into the shared
 * map.
 */
package com.zenvetia.course.ui.vip.courseDownload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.core.ModuleIntent;
import com.zenvetia.core.greendao.dao.DownloadCoursewareDaoUtil;
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity;
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;
import com.zenvetia.core.greendao.entity.CoursewareEntity;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.greendao.daoutils.VodDownloadEntityDaoUtil;
import com.zenvetia.course.ui.video.VideoDownloadLinstener;

import java.util.HashMap;
import java.util.List;

public class CourseBatchDownloadCoursewareAdapter extends RecyclerView.Adapter implements VideoDownloadLinstener {
    private LayoutInflater inflater;
    private Activity act;
    /**
     * Rows to show. Holders change each item's nstatus and checked flag in place, so whoever holds
     * this list sees selections without a callback.
     */
    private List<CoursewareEntity> entityList;
    /**
     * Map passed in by the caller, keyed by a group index. Row clicks write entityList into it
     * under the position field, not under the row index.
     */
    private HashMap<Integer, List<CoursewareEntity>> integerListHashMap;
    private CoursePackageNumberListener listener;
    /**
     * Key of this adapter's list in integerListHashMap, not a row position.
     */
    private int position;
    public VodDownloadEntityDaoUtil vodEntityUtil;
    public DownloadCoursewareDaoUtil indexEntityUtil;
    /**
     * Bytes already done for the downloading record whose course id equals courseId. It is read
     * only for the percent of "baijia" videos in status 3.
     */
    private long finish = 0;
    private static final String COURSE_VIDEO_STATUS = "video";
    /**
     * Course id that finish belongs to. Downloading records of any other course show 0%.
     */
    private String courseId;

    public CourseBatchDownloadCoursewareAdapter(Activity act, List<CoursewareEntity> entityList, CoursePackageNumberListener listener, int position, HashMap<Integer, List<CoursewareEntity>> integerlists, long finish, String courseId) {
        this.act = act;
        inflater = LayoutInflater.from(act);
        this.entityList = entityList;
        this.integerListHashMap = integerlists;
        this.listener = listener;
        this.position = position;
        this.courseId = courseId;
        this.finish = finish;
        // Video records are looked up by play webcast id. Audio and courseware records are looked
        // up by bundle id in indexEntityUtil.
        vodEntityUtil = new VodDownloadEntityDaoUtil(act);
        indexEntityUtil = new DownloadCoursewareDaoUtil(act);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return entityList == null ? 0 : entityList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets this adapter so it can reach the database helpers, courseId, finish,
        // position and the shared map.
        return new CourseDataViewHolder(inflater.inflate(R.layout.activity_course_data_adapter, parent, false), act, this, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int realPosition) {
        // Rows past the end of the list are left unbound rather than failing in entities.get.
        if (entityList != null && entityList.size() > realPosition) {
            if (holder instanceof CourseDataViewHolder) {
                ((CourseDataViewHolder) holder).bindView(entityList, realPosition, act);
            }
        }

    }

    /**
     * Does nothing, so a finished download shows only after the rows are bound again.
     */
    @Override
    public void downloadFinish(DownloadCoursewareEntity entity) {

    }

    /**
     * Binds one course item row. Its state is spread over fields that bind and click handling
     * share: activity is set only in bindView, and the adapter reference supplies the helpers.
     */
    public static class CourseDataViewHolder extends RecyclerView.ViewHolder {
        private TextView txCourseName;
        private TextView txCourseIndexVolume;
        private TextView txCourseIndexStatus;
        private ImageView ivCourseIndexStatus;
        private CheckBox cbDataDownload;
        private LinearLayout rl_courseDownloadLayout;
        private CourseBatchDownloadCoursewareAdapter adapter;
        private Activity activity;
        private Context context;
        private CoursePackageNumberListener listener;
        private int num;

        /**
         * The context is the adapter's Activity. It supplies colors and the statistics context.
         */
        public CourseDataViewHolder(View itemView, Context context, CourseBatchDownloadCoursewareAdapter adapter, CoursePackageNumberListener listener) {
            super(itemView);
            initView(itemView);
            this.context = context;
            this.adapter = adapter;
            this.listener = listener;
        }


        private void initView(View itemView) {
            cbDataDownload = (CheckBox) itemView.findViewById(R.id.activity_course_package_data_download_checkbox);
            txCourseName = (TextView) itemView.findViewById(R.id.activity_course_package_index_name);
            txCourseIndexStatus = (TextView) itemView.findViewById(R.id.activity_course_package_index_status);
            txCourseIndexVolume = (TextView) itemView.findViewById(R.id.activity_course_package_index_volume);
            ivCourseIndexStatus = (ImageView) itemView.findViewById(R.id.activity_course_package_index_status_image);
            rl_courseDownloadLayout = (LinearLayout) itemView.findViewById(R.id.activity_course_package_data_download_layout);
        }

        /**
         * A type other than video, audio or courseware runs no setter, so a reused holder keeps
         * the name, size and status views from its last bind.
         */
        private void bindView(final List<CoursewareEntity> entities, final int position, Activity activity) {
            final CoursewareEntity entity = entities.get(position);
            if (entity != null) {
                this.activity = activity;
                if (entity.getType().equals(COURSE_VIDEO_STATUS)) {
                    setVideoView(entity);
                } else if (entity.getType().equals("audio")) {
                    setAudioView(entity);
                } else if (entity.getType().equals("courseware")) {
                    setCoursewareView(entity);
                }

                // The checkbox shows the item's selection flag, which is kept separately from the
                // download state drawn by the setters above.
                cbDataDownload.setChecked(entity.ischeckout());
                if (listener != null) {
                    // Called on every bind so the listener can refresh its selected count.
                    listener.updateNum();
                }
                // The click handler captures the list and position from this bind, and reads
                // nstatus, which the setter has just written.
                rl_courseDownloadLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks the bounds again because the list can change between bind and
                        // click.
                        if (entities != null && entities.size() > position && entities.get(position) != null) {
                            // A non-makeup item whose replay state is 1 shows the course-expired
                            // toast. The click handling then goes on below.
                            if (!entities.get(position).isMakeUp() && (entities.get(position).getReplayState() == 1)) {
                                commToast("课程已过期，如有问题请联系班主任。");
                            }
                            // Records a per-type choice event. Any type other than video or audio
                            // is recorded as courseware.
                            if (entities.get(position).getType().equals(COURSE_VIDEO_STATUS)) {
                                UserActionStatisticUtil.recordAction(context, "choose_video", "alldownloadpage", entities.get(position).getCourseId());
                            } else if (entities.get(position).getType().equals("audio")) {
                                UserActionStatisticUtil.recordAction(context, "choose_vioce", "alldownloadpage", entities.get(position).getCourseId());
                            } else {
                                UserActionStatisticUtil.recordAction(context, "choose_kejian", "alldownloadpage", entities.get(position).getCourseId());
                            }
                            // Status 1 (waiting) and 3 (downloading) make the click do nothing.
                            // The size check repeats the guard above.
                            if (entities.size() > position && entities.get(position).getNstatus() != 1 && entities.get(position).getNstatus() != 3) {
                                // Status 4 (finished) opens the downloaded file instead of
                                // changing the selection.
                                if (entities.get(position).getNstatus() == 4) {
                                    openFile(entities.get(position));
                                } else {
                                    // Statuses 0, 2, 5 and any others toggle selection. For
                                    // example, an unchecked paused item (2) becomes checked and
                                    // addData is called. A second click unchecks it and calls
                                    // subtractData.
                                    entities.get(position).setIscheckout(!entities.get(position).ischeckout());
                                    if (listener != null) {
                                        if (entities.get(position).ischeckout()) {
                                            listener.addData();
                                        } else {
                                            listener.subtractData();
                                        }
                                    }
                                    cbDataDownload.setChecked(entities.get(position).ischeckout());
                                    // Stores the whole list under the adapter's group key so the
                                    // caller's map holds the current selection.
                                    adapter.integerListHashMap.put(adapter.position, entities);
                                }
                            }
                        }
                    }
                });
            }

        }


        /**
         * Posts the toast to the UI thread. It shows nothing if bindView has not yet set activity.
         */
        public void commToast(final String content) {
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastManager.showText(activity, content);
                    }
                });
            }
        }

        /**
         * 打开文件
         *
         * @param entity
         */
        private void openFile(CoursewareEntity entity) {
            // Videos open through the player. Audio and courseware open their stored download
            // record, found by bundle id.
            if (entity != null) {
                String type = entity.getType();
                if (!TextUtils.isEmpty(type)) {
                    if (COURSE_VIDEO_STATUS.equals(type)) {
                        openVideoFile(entity);
                    } else {
                        // 音频和课件
                        DownloadCoursewareEntity coursewareEntity =
                                adapter.indexEntityUtil.getDownloadEntity(entity.getBundleId());
                        openOtherFile(coursewareEntity);
                    }
                }
            }
        }

        /**
         * 打开视频
         *
         * @param entity
         */
        private void openVideoFile(CoursewareEntity entity) {
            // A video with no live provider is not opened, so the click has no visible effect.
            if (entity.getLiveProvider() != null) {
                // The course id string is parsed to a number for two arguments, or 0 when it is
                // null.
                ModuleIntent.intentVideoForData(entity.getPlayWebcastId(), entity.getCourseName(),
                        entity.getCourseId() == null ? 0L : Integer.parseInt(entity.getCourseId()),
                        entity.getQuizzesGroupId(), false,
                        entity.getIsTraining(), 4, -1,
                        entity.getCourseId() == null ?
                                0L : Integer.parseInt(entity.getCourseId()),
                        entity.getPackageName(),
                        "", "POINT",
                        entity.isMakeUp(), entity.getLiveProvider(),
                        true);
            }
        }

        /**
         * Opens a downloaded file with whatever app handles it, on the UI thread.
         */
        private void openOtherFile(final DownloadCoursewareEntity entity) {
            if (activity != null && entity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Needs a non-empty stored path. Otherwise nothing happens.
                        if (entity != null && entity.getDir() != null && entity.getDir().length() >= 1) {
                            Intent intent = Utils.getOpenFileIntent(entity.getDir());
                            if (intent != null) {
                                // startActivity throws when no installed app handles the intent.
                                // That case is logged and shown as a "no suitable app" toast.
                                try {
                                    activity.startActivity(intent);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    Log.d("dev_user", "cuowu :" + ex.toString());
                                    commToast("无对应可用应用");
                                }

                            }
                        }
                    }
                });
            }

        }

        /**
         * Draws a video row from its download record, found by play webcast id, and copies that
         * record's status into the item.
         */
        public void setVideoView(CoursewareEntity entity) {
            VodDownLoadMyEntity vodDownLoadMyEntity = adapter.vodEntityUtil.getEntity(
                    entity.getPlayWebcastId());//获取正在下载表中的每一项数据

            // Makeup items get the highlights suffix. Others get the video suffix.
            if (entity.isMakeUp()) {
                txCourseName.setText(entity.getCourseName() + "_精华");
            } else {
                txCourseName.setText(entity.getCourseName() + "_视频");
            }

            if (vodDownLoadMyEntity != null) {
                // A zero length leaves the size text unchanged.
                if (vodDownLoadMyEntity.getNLength() != 0) {
                    txCourseIndexVolume.setText(Utils.getSize(vodDownLoadMyEntity.getNLength()));
                }
                // A null stored status leaves both nstatus and the status views unchanged.
                if (vodDownLoadMyEntity.getNStatus() != null) {
                    entity.setNstatus(vodDownLoadMyEntity.getNStatus());
                    setVideoStatus(vodDownLoadMyEntity.getNStatus(), vodDownLoadMyEntity);

                }

            } else {
                // No record means not downloaded: status 0 with the checkbox shown, so the row is
                // selectable.
                entity.setNstatus(0);
                cbDataDownload.setVisibility(View.VISIBLE);
                txCourseIndexStatus.setVisibility(View.GONE);
                ivCourseIndexStatus.setVisibility(View.GONE);
            }
        }

        /**
         * Maps a status code to the checkbox, status text and done icon. A code outside 0–5
         * changes no view.
         */
        public void setVideoStatus(int nStatus, VodDownLoadMyEntity vodDownLoadMyEntity) {
            switch (nStatus) {
                case 0://(未下载)
                    txCourseIndexStatus.setVisibility(View.GONE);
                    ivCourseIndexStatus.setVisibility(View.GONE);
                    cbDataDownload.setVisibility(View.VISIBLE);
                    break;
                case 1://(等待)
                    // INVISIBLE hides the checkbox but keeps its space, so the row layout does not
                    // shift.
                    cbDataDownload.setVisibility(View.INVISIBLE);
                    txCourseIndexStatus.setVisibility(View.VISIBLE);
                    txCourseIndexStatus.setText("待下载");
                    txCourseIndexStatus.setTextColor(context.getResources().getColor(R.color._999999));
                    ivCourseIndexStatus.setVisibility(View.GONE);
                    break;
                case 2://(已暂停)
                    cbDataDownload.setVisibility(View.VISIBLE);
                    txCourseIndexStatus.setVisibility(View.VISIBLE);
                    ivCourseIndexStatus.setVisibility(View.GONE);
                    txCourseIndexStatus.setText("已暂停");
                    txCourseIndexStatus.setTextColor(context.getResources().getColor(R.color._999999));
                    break;
                case 3://(下载中)
                    cbDataDownload.setVisibility(View.INVISIBLE);
                    txCourseIndexStatus.setVisibility(View.VISIBLE);
                    ivCourseIndexStatus.setVisibility(View.GONE);
                    // For "baijia" the percent is computed here from the adapter's finished bytes.
                    // Other providers use the stored percent.
                    if (vodDownLoadMyEntity.getLiveProvider().equals("baijia")) {
                        if (adapter.courseId != null && adapter.courseId.equals(vodDownLoadMyEntity.getCourseId())) {
                            int nPercent = 0;
                            if (vodDownLoadMyEntity.getWhetherVideoDownload()) {
                                // Long arithmetic before the cast: finish 30, video sizes 20 and
                                // length 200 give (50*100)/200 = 25, shown as "25%".
                                nPercent = (int) ((adapter.finish + vodDownLoadMyEntity.getVideoSizes()) * 100 / vodDownLoadMyEntity.getNLength());
                            } else {
                                // Without the video part only finish counts: finish 50 of 200
                                // gives 25%.
                                nPercent = (int) ((adapter.finish) * 100 / vodDownLoadMyEntity.getNLength());
                            }
                            txCourseIndexStatus.setText(nPercent + "%");
                        } else {
                            txCourseIndexStatus.setText("0%");
                        }
                    } else {
                        txCourseIndexStatus.setText(vodDownLoadMyEntity.getNPercent() + "%");
                    }
                    txCourseIndexStatus.setTextColor(context.getResources().getColor(R.color.red));
                    break;
                case 4://(下载完成)
                    cbDataDownload.setVisibility(View.INVISIBLE);
                    txCourseIndexStatus.setVisibility(View.GONE);
                    ivCourseIndexStatus.setVisibility(View.VISIBLE);
                    break;
                case 5://(失败)
                    cbDataDownload.setVisibility(View.VISIBLE);
                    txCourseIndexStatus.setVisibility(View.VISIBLE);
                    ivCourseIndexStatus.setVisibility(View.GONE);
                    txCourseIndexStatus.setText("下载失败请重试");
                    txCourseIndexStatus.setTextColor(context.getResources().getColor(R.color._999999));
                    break;
            }
        }

        /**
         * Draws an audio row from the record stored under its bundle id, with the recording suffix
         * on the bundle name.
         */
        public void setAudioView(CoursewareEntity entity) {
            DownloadCoursewareEntity indexEntity = adapter.indexEntityUtil.getDownloadEntity(entity.getBundleId());
            txCourseName.setText(entity.getBundleName() + "_录音");
            if (indexEntity != null) {
                // A zero size shows an empty size text.
                txCourseIndexVolume.setText(indexEntity.getSize() == 0 ? "" : Utils.getSize(indexEntity.getSize()));
                if (indexEntity != null) {
                    parseStatus(indexEntity.getStatus(), indexEntity);
                    // A null stored status is saved as 0, so the row stays clickable.
                    entity.setNstatus(indexEntity.getStatus() == null ? 0 : indexEntity.getStatus());
                }
            } else {
                entity.setNstatus(0);
                cbDataDownload.setVisibility(View.VISIBLE);
                txCourseIndexStatus.setVisibility(View.GONE);
                ivCourseIndexStatus.setVisibility(View.GONE);
            }
        }

        /**
         * Uses the same status-to-view mapping as setVideoStatus, but takes progress from the
         * record's bytes. A null status or record hides only the status text.
         */
        private void parseStatus(Integer nStatus, DownloadCoursewareEntity indexEntity) {
            if (nStatus == null || indexEntity == null) {
                txCourseIndexStatus.setVisibility(View.GONE);
                return;
            }
            switch (nStatus) {
                case 0://(未下载)
                    txCourseIndexStatus.setVisibility(View.GONE);
                    ivCourseIndexStatus.setVisibility(View.GONE);
                    cbDataDownload.setVisibility(View.VISIBLE);
                    break;
                case 1://(等待)
                    txCourseIndexStatus.setVisibility(View.VISIBLE);
                    ivCourseIndexStatus.setVisibility(View.GONE);
                    cbDataDownload.setVisibility(View.INVISIBLE);
                    txCourseIndexStatus.setText("待下载");
                    txCourseIndexStatus.setTextColor(context.getResources().getColor(R.color._999999));
                    break;
                case 2://(已暂停)
                    ivCourseIndexStatus.setVisibility(View.GONE);
                    cbDataDownload.setVisibility(View.VISIBLE);
                    txCourseIndexStatus.setVisibility(View.VISIBLE);
                    txCourseIndexStatus.setText("已暂停");
                    txCourseIndexStatus.setTextColor(context.getResources().getColor(R.color._999999));
                    break;
                case 3://(下载中)
                    ivCourseIndexStatus.setVisibility(View.GONE);
                    cbDataDownload.setVisibility(View.INVISIBLE);
                    txCourseIndexStatus.setVisibility(View.VISIBLE);
                    // Float division: end position 512 of size 2048 gives 25.0, and the int cast
                    // shows "25%". A fraction such as 25.9 is cut to 25.
                    float num = indexEntity.getEndPos() * 100.0F / indexEntity.getSize();
                    txCourseIndexStatus.setText((int) num + "%");
                    txCourseIndexStatus.setTextColor(context.getResources().getColor(R.color.red));
                    break;
                case 4://(下载完成)
                    txCourseIndexStatus.setVisibility(View.GONE);
                    cbDataDownload.setVisibility(View.INVISIBLE);
                    ivCourseIndexStatus.setVisibility(View.VISIBLE);
                    break;
                case 5://(失败)
                    ivCourseIndexStatus.setVisibility(View.GONE);
                    cbDataDownload.setVisibility(View.VISIBLE);
                    txCourseIndexStatus.setVisibility(View.VISIBLE);
                    txCourseIndexStatus.setText("下载失败请重试");
                    txCourseIndexStatus.setTextColor(context.getResources().getColor(R.color._999999));
                    break;
            }
        }

        /**
         * Draws a courseware row. The size text is set up to three times and the last one wins:
         * the item's size string, then the record's size string, then the record's byte size
         * formatted by Utils when it is nonzero.
         */
        public void setCoursewareView(CoursewareEntity entity) {
            DownloadCoursewareEntity indexEntity = adapter.indexEntityUtil.getDownloadEntity(entity.getBundleId());
            txCourseName.setText(entity.getFileName());
            txCourseIndexVolume.setText(TextUtils.isEmpty(entity.getFileSize()) ? "" : entity.getFileSize());

            if (indexEntity != null) {
                txCourseIndexVolume.setText(TextUtils.isEmpty(indexEntity.getFileSize()) ? "" : indexEntity.getFileSize());
                parseStatus(indexEntity.getStatus(), indexEntity);
                // The record's status decides the click behavior. Null counts as 0.
                entity.setNstatus(indexEntity.getStatus() == null ? 0 : indexEntity.getStatus());
                if (indexEntity.getSize() != 0) {
                    txCourseIndexVolume.setText(Utils.getSize(indexEntity.getSize()));
                }
            } else {
                // With no stored record the row is not downloaded and can be selected.
                entity.setNstatus(0);
                cbDataDownload.setVisibility(View.VISIBLE);
                txCourseIndexStatus.setVisibility(View.GONE);
                ivCourseIndexStatus.setVisibility(View.GONE);
            }
        }
    }
}
