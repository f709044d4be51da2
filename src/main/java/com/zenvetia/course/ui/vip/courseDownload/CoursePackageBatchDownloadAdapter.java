/*
 * Renders one row per course group, and each row holds a group checkbox and a nested list of that
 * group's courseware entries. The group map and header list are the activity's own objects,
 * indexed by the same position, so flags changed here are visible to the activity.
 * updateEntityList stores the latest progress values and rebinds every row, and each bind creates
 * a new inner adapter that carries those values. A group checkbox click flips every entry in the
 * group and reports how many changed to the count listener.
 */
package com.zenvetia.course.ui.vip.courseDownload;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.core.greendao.entity.CoursewareEntity;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.CourseAllAttachmentsEntity;

import java.util.HashMap;
import java.util.List;

public class CoursePackageBatchDownloadAdapter extends RecyclerView.Adapter {
    private Activity act;
    private LayoutInflater inflater;
    private HashMap<Integer, List<CoursewareEntity>> entityList;
    private CoursePackageNumberListener listener;
    /**
     * Latest progress values, read by each holder when it builds its inner adapter.
     */
    public long videoFinish;
    public String courseId;
    private String packageName;
    private List<CourseAllAttachmentsEntity> entities;
    private int dataNum;

    private BastchDownlaodViewHolder viewHolder;

    public CoursePackageBatchDownloadAdapter(Activity activity, HashMap<Integer, List<CoursewareEntity>> entityList, List<CourseAllAttachmentsEntity> entities, String packageName, CoursePackageNumberListener listener) {
        this.act = activity;
        this.inflater = LayoutInflater.from(activity);
        this.entityList = entityList;
        this.entities = entities;
        this.packageName = packageName;
        this.listener = listener;
    }

    /**
     * The activity calls this every timer tick and after a bulk selection. The full rebind
     * rebuilds the inner adapter of every visible row.
     */
    public void updateEntityList(long videoFinish, String courseId) {
        this.videoFinish = videoFinish;
        this.courseId = courseId;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        viewHolder = new BastchDownlaodViewHolder(inflater.inflate(R.layout.activity_course_package_batch_download_adapter, parent, false), act, packageName, this, listener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Guards against a position past the map's size; position serves both as a map key and as
        // a list index.
        if (entityList == null || entityList.size() <= position) {
            return;
        }
        if (holder instanceof BastchDownlaodViewHolder) {
            BastchDownlaodViewHolder batchDownlaodViewHolder = (BastchDownlaodViewHolder) holder;
            batchDownlaodViewHolder.bindData(act, entityList.get(position), entities.get(position), entityList, position);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the map, so entities must have at least as many items as the map
        // has keys.
        return entityList == null ? 0 : entityList.size();
    }

    public static class BastchDownlaodViewHolder extends RecyclerView.ViewHolder {
        private TextView courseName;
        private TextView courseDataSize;
        private RecyclerView recyclerList;
        private CheckBox cbCourseName;
        private LinearLayout rl_CourseLayout;
        private CourseBatchDownloadCoursewareAdapter adapter;
        private boolean courseNameIscheckout = true;
        private CoursePackageNumberListener listener;
        private CoursePackageBatchDownloadAdapter batchDownloadAdapter;
        private Context context;
        private String packageName;

        public BastchDownlaodViewHolder(View itemView, Context context, String packageName, CoursePackageBatchDownloadAdapter downloadAdapter, CoursePackageNumberListener listener) {
            super(itemView);
            initView(itemView);
            this.context = context;
            this.packageName = packageName;
            this.batchDownloadAdapter = downloadAdapter;
            this.listener = listener;
        }

        private void initView(View itemView) {
            courseName = (TextView) itemView.findViewById(R.id.activity_course_package_batch_course_name);
            courseDataSize = (TextView) itemView.findViewById(R.id.activity_course_package_batch_course_volume);
            recyclerList = (RecyclerView) itemView.findViewById(R.id.activity_course_package_batch_course_data_list);
            cbCourseName = (CheckBox) itemView.findViewById(R.id.activity_course_package_batch_course_check);
            rl_CourseLayout = (LinearLayout) itemView.findViewById(R.id.activity_course_package_batch_course_nume_layout);
        }

        /**
         * A null group returns before any view is set, so a recycled row keeps the previous
         * group's contents.
         */
        public void bindData(Activity act, final List<CoursewareEntity> entityList, final CourseAllAttachmentsEntity entity, final HashMap<Integer, List<CoursewareEntity>> integerListHashMap, final int position) {
            if (entityList == null) {
                return;
            }
            courseName.setText(entity.getTeachUnitName());
            // Each bind creates a new inner adapter and gives it the group index, the full map,
            // and the progress values current at bind time.
            adapter = new CourseBatchDownloadCoursewareAdapter(act, entityList, listener, position, integerListHashMap, batchDownloadAdapter.videoFinish, batchDownloadAdapter.courseId);
            recyclerList.setLayoutManager(new LinearLayoutManager(act));
            recyclerList.setAdapter(adapter);
            // The header flag is reapplied on each bind so a recycled row shows its own group's
            // state.
            cbCourseName.setChecked(entity.isCheckout());

            rl_CourseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserActionStatisticUtil.recordAction(context, "choose_vioce", "alldownloadpage", entity.getCourseId());
                    // addDate below overwrites the header flag written on the next line with the
                    // new checkbox state, so after the click the flag and the checkbox match.
                    cbCourseName.setChecked(!cbCourseName.isChecked());
                    entity.setCheckout(!cbCourseName.isChecked());
                    if (cbCourseName.isChecked()) {
                        int selsectNum = addDate(entityList, entity, true);
                        if (listener != null) {
                            listener.addData(selsectNum);
                        }
                    } else {
                        int selsectNum = addDate(entityList, entity, false);
                        if (listener != null) {
                            listener.subtractData(selsectNum);
                        }
                    }
                    // Only the inner list is refreshed here; the outer adapter is not notified.
                    adapter.notifyDataSetChanged();
                }
            });
        }

        /**
         * Example: in a group of five with two already checked, status true changes three entries
         * and returns 3, so the caller adds 3 to the total. Unchecking right after changes all
         * five and returns 5.
         */
        public int addDate(List<CoursewareEntity> entityList, CourseAllAttachmentsEntity entity, boolean status) {
            int select = 0;
            entity.setCheckout(status);
            for (int i = 0; i < entityList.size(); i++) {
                if (entityList.get(i).ischeckout() != status) {
                    entityList.get(i).setIscheckout(status);
                    select += 1;
                }
            }
            return select;
        }
    }

}
