/*
 * Renders the downloadable resources of a course package as list rows by merging each row's list
 * item with its stored download record. For every row, getView looks the record up by bundle id
 * and creates it from the list item when it is absent. If a matching file already sits on the SD
 * card, it promotes the record to finished (status 4). bindViews then copies the record's status
 * back into the list item, clears its selection in some states and refreshes the listener's count.
 * parseStatus decides which of the time text, time icon and checkbox show.
 */
package com.zenvetia.course.ui.vip;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.core.greendao.dao.DownloadIndexDaoUtil;
import com.zenvetia.core.greendao.dao.DownloadIndexEntity;
import com.zenvetia.core.greendao.entity.DownloadIndexEntity2;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.vip.courseDownload.CoursePackageNumberListener;

import java.io.File;
import java.util.List;

public class CoursePackageDetailResourceAdapter extends BaseAdapter {
    // 整体
    private LayoutInflater mInflater;
    /**
     * SD card locations, fetched once in the constructor and searched by bundle name in every
     * getView call.
     */
    private File[] files;
    private List<DownloadIndexEntity2> entityList;
    private Activity activity;
    // 部分
    private String fileSize = null;
    /**
     * Told to recount after every row is bound; may be null.
     */
    private CoursePackageNumberListener listener;

    /**
     * Two separate DAO helpers over the same activity: util reads and inserts records, and
     * downloadIndexDaoUtil writes the finished state back.
     */
    private DownloadIndexDaoUtil downloadIndexDaoUtil, util;
    private  List<DownloadIndexEntity> entities;

    public CoursePackageDetailResourceAdapter(Activity activity, List<DownloadIndexEntity> entities, List<DownloadIndexEntity2> indexEntity, CoursePackageNumberListener listener) {
        this.activity = activity;
        this.mInflater = LayoutInflater.from(activity);
        this.files = Utils.getSDPathList();
        this.entityList = indexEntity;
        this.entities = entities;
        this.listener = listener;
        util = new DownloadIndexDaoUtil(activity);
        downloadIndexDaoUtil = new DownloadIndexDaoUtil(activity);
    }

    /**
     * Only triggers a redraw; the adapter keeps reading the list passed to the constructor, so
     * that list must be changed in place before this is called.
     */
    public void setList() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entityList.size();
    }

    @Override
    public Object getItem(int position) {
        return entityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View contentView,
                        ViewGroup viewGroup) {
        // Reuses the recycled row's holder when there is one, otherwise inflates a fresh row.
        ViewHolder holder = creatHolder(contentView);
        DownloadIndexEntity2 entity2 = entityList.get(position);
        DownloadIndexEntity entity = util.getDownloadEntity(entityList.get(position).getBundleId());
        // No stored record yet, so the list item is saved and an in-memory copy is built from it.
        // The copy starts at status 0 (checkbox only) and is marked unopened.
        if (entity == null){
            util.addEntity(entity2);
           entity = new DownloadIndexEntity();
            entity.setSize(entity2.getSize());
            entity.setAddTime(entity2.getAddTime());
            entity.setBundleId(entity2.getBundleId());
            entity.setBundleName(entity2.getBundleName());
            entity.setCreateTime(entity2.getCreateTime());
            entity.setDir(entity2.getDir());
            entity.setDsc(entity2.getDsc());
            entity.setEndPos(entity2.getEndPos());
            entity.setFileName(entity2.getFileName());
            entity.setFilePath(entity2.getFilePath());
            entity.setHasOpen(false);
            entity.setId(entity2.getId());
            entity.setStatus(0);
            entity2.setStatus(0);
        }

        // 本地已存在该文件时标记为下载完成
        fileSize = Utils.getFileName(files, entity.getBundleName());
        // A found file overrides any stored progress. End position and size both take Utils.size,
        // so the row shows as complete. The directory becomes the SD card path plus /zenvetia/ and
        // the bundle name. Only the stored record is written back; the list item changes in
        // memory.
        if (fileSize != null) {
            entity.setEndPos(Utils.size);
            entity2.setEndPos(Utils.size);
            entity.setSize(Utils.size);
            entity2.setSize(Utils.size);
            entity.setStatus(4);
            entity2.setStatus(4);
            entity.setDir(Utils.getSDCardPath() + "/zenvetia/" + entity.getBundleName());
            entity2.setDir(Utils.getSDCardPath() + "/zenvetia/" + entity.getBundleName());
            downloadIndexDaoUtil.updateEntity(entity);
            bindViews(holder, entity, entity2);
        } else {
            bindViews(holder, entity, entity2);
        }

        return holder.mainView;
    }

    /**
     * A recycled view must carry its ViewHolder in its tag, which the inflate branch guarantees by
     * setting it.
     */
    private ViewHolder creatHolder(View mainView) {
        ViewHolder viewHolder = null;
        if (mainView == null) {
            viewHolder = new ViewHolder();
            mainView = mInflater.inflate(
                    R.layout.course_detail_resource_resourcelist_item, null);
            viewHolder.iv_pic = (ImageView) mainView
                    .findViewById(R.id.course_detail_resource_resourcelist_item_iv_category);
            viewHolder.tv_title = (TextView) mainView
                    .findViewById(R.id.course_detail_resource_resourcelist_item_tv_title);
            viewHolder.tv_time = (TextView) mainView
                    .findViewById(R.id.course_detail_resource_resourcelist_item_tv_time);
            viewHolder.tv_progress = (TextView) mainView
                    .findViewById(R.id.course_detail_resource_resourcelist_item_tv_size);
            viewHolder.rl_main = (RelativeLayout) mainView
                    .findViewById(R.id.course_detail_resource_resourcelist_item_scrollview);
            viewHolder.iv_time = (ImageView) mainView
                    .findViewById(R.id.course_detail_resource_resourcelist_item_tv_time_image);
            viewHolder.checkBox = (CheckBox) mainView.findViewById(R.id.course_detail_resource_resourcelist_item_rl_checkbox);
            viewHolder.mainView = mainView;
            mainView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) mainView.getTag();
        }
        return viewHolder;
    }

    /**
     * Caches a row's child views so recycled rows skip the findViewById lookups.
     */
    private static class ViewHolder {
        public ImageView iv_pic, iv_time;
        public RelativeLayout rl_main;
        public TextView tv_title;
        public TextView tv_time;
        public TextView tv_progress;
        public View mainView;
        public CheckBox checkBox;
    }

    /**
     * 进行 ui 赋值<br>
     * 注意数据在这里进行ui 处理
     *
     */
    private void bindViews(ViewHolder viewHolder, DownloadIndexEntity entity, DownloadIndexEntity2 entity2) {
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getFileName())) {
                viewHolder.tv_title.setText(entity.getFileName()); // 文件名称
            }
            // A size of 0 shows an empty size label rather than a formatted zero.
            if (entity.getSize() != 0) // 文件大小
                viewHolder.tv_progress
                        .setText(Utils.getSize(entity.getSize()));
            else
                viewHolder.tv_progress.setText("");
            // The stored record's status wins over the list item's own status.
            if (entity.getStatus() != null) {
                entity2.setStatus(entity.getStatus());
                // Finished (4), pending (1) and in-progress (3) items are deselected; parseStatus
                // hides their checkbox in those states, so they cannot stay selected unseen.
                if (entity.getStatus() == 4 || entity.getStatus() == 1 || entity.getStatus() == 3){
                    entity2.setCheckout(false);
                }
                parseStatus(viewHolder, entity.getStatus(), entity);
            }  else {
                entity2.setStatus(0);
                viewHolder.tv_time.setVisibility(View.GONE);
                viewHolder.iv_time.setVisibility(View.GONE);
                viewHolder.checkBox.setVisibility(View.VISIBLE);
            }

            // Runs after each row's status and selection are settled, so a count taken inside
            // already reflects this row.
            if (listener != null){
                listener.updateNum();
            }
            if (entity.getFileName() != null){
                viewHolder.iv_pic.setBackgroundResource(getImageResourceId(entity.getFileName()));
            }
            // Set from the list item's flag on every bind, so a recycled row never keeps the
            // previous row's tick.
            viewHolder.checkBox.setChecked(entity2.isCheckout());
        }

    }

    /**
     * Chooses the file-type icon from the end of the name. The match is case-sensitive and needs
     * no dot, so report.DOCX falls through to the PDF icon, as does any unknown or null name.
     */
    private int getImageResourceId(String fileName) {
        int resId = R.drawable.new_course_data_image_pdf;
        if (fileName == null) {
            return resId;
        }
        if(fileName.endsWith("pdf")) {
            resId =  R.drawable.new_course_data_image_pdf;
        } else if (fileName.endsWith("ppt") || fileName.endsWith("pptx")) {
            resId = R.drawable.new_course_data_image_ppt;
        } else if (fileName.endsWith("doc") || fileName.endsWith("docx")) {
            resId = R.drawable.new_course_data_image_word;
        } else if (fileName.endsWith("xls") || fileName.endsWith("xlsx")) {
            resId = R.drawable.new_course_data_image_excel;
        } else if (fileName.endsWith("zip")) {
            resId = R.drawable.new_course_data_image_zip;
        } else if (fileName.endsWith("rar")) {
            resId = R.drawable.new_course_data_image_rar;
        } else {
            resId = R.drawable.new_course_data_image_pdf;
        }
        return resId;
    }

    /**
     * Maps a download status to the row's widgets: 0 shows the checkbox only, 1 grey
     * waiting-to-download text, 2 red paused text with the checkbox, 3 a red percentage, 4 the
     * time icon with no text or checkbox, 5 grey download-failed-please-retry text with the
     * checkbox. Other values leave the widgets as the recycled row had them.
     */
    private void parseStatus(ViewHolder viewHolder, Integer status, DownloadIndexEntity entity) {
        switch (status) {
            case 0:
                viewHolder.iv_time.setVisibility(View.GONE);
                viewHolder.tv_time.setVisibility(View.GONE);
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                break;
            case 1:
                viewHolder.iv_time.setVisibility(View.GONE);
                viewHolder.tv_time.setVisibility(View.VISIBLE);
                viewHolder.tv_time.setText("待下载");
                viewHolder.checkBox.setVisibility(View.INVISIBLE);
                viewHolder.tv_time.setTextColor(activity.getResources().getColor(R.color._999999));
                break;
            case 3:
                viewHolder.iv_time.setVisibility(View.GONE);
                viewHolder.tv_time.setVisibility(View.VISIBLE);
                int pos = 0;
                // A zero size would divide by zero, so the percentage stays 0. Otherwise the
                // product is computed in long so endPos times 100 cannot overflow int; for
                // example, endPos 512 of size 2048 gives 25%.
                if (entity.getSize() != 0) {
                    pos = (int) ((long) entity.getEndPos() * 100 / (long) entity.getSize());
                }

                viewHolder.tv_time.setText(pos + "%");
                viewHolder.checkBox.setVisibility(View.INVISIBLE);
                viewHolder.tv_time.setTextColor(activity.getResources().getColor(R.color.question_type_red));
                break;
            case 2:
                viewHolder.iv_time.setVisibility(View.GONE);
                viewHolder.tv_time.setVisibility(View.VISIBLE);
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.tv_time.setText("已暂停");
                viewHolder.tv_time.setTextColor(activity.getResources().getColor(R.color.question_type_red));
                break;
            case 4:
                viewHolder.iv_time.setVisibility(View.VISIBLE);
                viewHolder.tv_time.setVisibility(View.GONE);
                viewHolder.checkBox.setVisibility(View.INVISIBLE);
                viewHolder.tv_time.setTextColor(activity.getResources().getColor(R.color._999999));
                break;
            case 5:
                viewHolder.iv_time.setVisibility(View.GONE);
                viewHolder.tv_time.setVisibility(View.VISIBLE);
                viewHolder.tv_time.setText("下载失败请重试");
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.tv_time.setTextColor(activity.getResources().getColor(R.color._999999));
                break;
            default:
                break;
        }
    }

}
