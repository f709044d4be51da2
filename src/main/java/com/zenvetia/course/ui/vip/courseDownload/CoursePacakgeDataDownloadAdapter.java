/*
 * Holds a list of attachment entities for a list built on BaseRecyclerAdapter, reporting one row
 * per attachment. The nested holder only keeps the activity and attachment handed to its bindView.
 */
package com.zenvetia.course.ui.vip.courseDownload;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetia.core.greendao.dao.AttachmentEntity;
import com.zenvetia.core.ui.base.BaseRecyclerAdapter;

import java.util.List;

public class CoursePacakgeDataDownloadAdapter extends BaseRecyclerAdapter {
    private LayoutInflater inflater;
    private Activity act;
    /**
     * Attachments to list. Their count is the row count.
     */
    private List<AttachmentEntity> attachmentEntityList;

    public CoursePacakgeDataDownloadAdapter(Activity act, List<AttachmentEntity> attachmentEntityList) {
        this.act = act;
        inflater = LayoutInflater.from(act);
        this.attachmentEntityList = attachmentEntityList;
    }

    @Override
    public int _getItemCount() {
        // A null list yields zero rows.
        return attachmentEntityList == null ? 0 : attachmentEntityList.size();
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void _onBindViewHolder(RecyclerView.ViewHolder holder, final int realPosition) {
    }

    /**
     * Keeps the activity and attachment for one row. Its initView changes nothing.
     */
    public static class CoursePackageDataViewHolder extends RecyclerView.ViewHolder {
        private Activity act;
        private AttachmentEntity attachmentEntity;

        public CoursePackageDataViewHolder(View itemView) {
            super(itemView);
        }

        public void initView(View itemView) {

        }

        /**
         * Stores both references. It changes no view.
         */
        public void bindView(Activity act, AttachmentEntity attachmentEntity) {
            this.act = act;
            this.attachmentEntity = attachmentEntity;
        }


    }

}
