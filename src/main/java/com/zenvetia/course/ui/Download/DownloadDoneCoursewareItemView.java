/*
 * Shows one finished courseware download as a list row and handles the row's taps, long presses
 * and checkbox. The constructor inflates the row layout. Each setEntity call then fills the title,
 * size, file-type icon and "not yet opened" marker from a DownloadCoursewareEntity. Check changes
 * and long presses go to the adapter's OnCheckStateChangeListner, and a tap on the main area opens
 * the file with an intent. The first open is saved to the DAO. The checkbox helpers post their
 * work through runOnUiThread after casting the context to Activity, so this view must be built
 * with an Activity context.
 */
package com.zenvetia.course.ui.Download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.core.greendao.dao.DownloadCoursewareDaoUtil;
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.customView.CheckBoxInListView;
import com.zenvetia.course.ui.customView.MyHorizontalScrollView;

public class DownloadDoneCoursewareItemView extends LinearLayout implements View.OnClickListener,View.OnLongClickListener,CompoundButton.OnCheckedChangeListener{
    private LayoutInflater inflater;
    //主要的ItemView
    public View mainView;
    //左边的CheckBox
    public CheckBoxInListView checkBox;
    //最左侧的图
    public ImageView iv_notice;
    //pdf等等资源的图标
    public ImageView iv_pic;
    //资源标题
    public TextView tv_title;
    //资源简介
    public TextView tv_intro;
    //资源的图标
    private ImageView iv_intro;
    //资源大小
    public TextView tv_size;
    /**
     * Horizontally scrolling container for the row; vanishRight scrolls it back to offset 0.
     */
    private MyHorizontalScrollView scrollView;
    //主题内容
    private LinearLayout ll_main;
    /**
     * Tapping this area clicks the checkbox, so the hit target is larger than the box itself.
     */
    private RelativeLayout rl_checkbox;
    /**
     * Sized to the screen width in initViews; a tap here opens the file and a long press asks the
     * listener to enter edit mode.
     */
    private RelativeLayout rl_main;
    //资源的实体
    private DownloadCoursewareEntity entity;
    //是否打开有Checkbox，默认false
    private boolean isShowCheckBox = false;
    /**
     * Supplied by the adapter; receives the entity on every check change and on a long press.
     */
    private DownloadDoneCoursewareAdapter.OnCheckStateChangeListner onCheckStateChangeListner;
    private DownloadDoneCoursewareAdapter.OnDeleteFileListner onDeleteFileListner;
    private Context context;
    /**
     * DAO used to save the hasOpen flag when it is first filled in and when the file is first
     * opened.
     */
    private DownloadCoursewareDaoUtil util;

    public DownloadDoneCoursewareItemView(Context context) {
        this(context,null);
    }

    public DownloadDoneCoursewareItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * initViews must run before bindViews because bindViews writes into the views it finds. No
     * entity is set yet, so this first bindViews changes nothing; the row is filled later by
     * setEntity.
     */
    public DownloadDoneCoursewareItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        util = new DownloadCoursewareDaoUtil(context);
        inflater = LayoutInflater.from(context);
        initViews();
        bindViews();
        addView(mainView);
    }

    /**
     * Rows are reused by the adapter, so every call rebinds all fields from the new entity.
     */
    public void setEntity(DownloadCoursewareEntity entity){
        this.entity = entity;
        bindViews();
    }

    private void initViews(){
        // Inflated with a null parent, so the XML root's layout params are not applied; the widths
        // are set in code below.
        mainView = inflater.inflate(R.layout.item_download_done_resource,null);
        scrollView = (MyHorizontalScrollView) mainView.findViewById(R.id.item_download_done_resource_scrollview);
        checkBox = (CheckBoxInListView) mainView.findViewById(R.id.item_download_done_resource_checkbox);
        checkBox.setChecked(false);
        iv_notice = (ImageView) mainView.findViewById(R.id.item_download_done_resource_iv_notice);
        iv_pic = (ImageView) mainView.findViewById(R.id.item_download_done_resource_iv_pic);
        tv_title = (TextView) mainView.findViewById(R.id.item_download_done_resource_tv_title);
        tv_intro = (TextView) mainView.findViewById(R.id.item_download_done_resource_tv_introduction);
        tv_size = (TextView) mainView.findViewById(R.id.item_download_done_resource_tv_size);
        ll_main = (LinearLayout) mainView.findViewById(R.id.item_download_done_resource_ll_main);
        rl_checkbox = (RelativeLayout) mainView.findViewById(R.id.item_download_done_resource_rl_checkbox);
        rl_main = (RelativeLayout) mainView.findViewById(R.id.item_download_done_resource_rl_main);
        iv_intro = (ImageView) mainView.findViewById(R.id.item_download_done_resource_tv_introduction_image);
        // Forces rl_main to the first value from getScreenWH, the screen width, so the main
        // content fills the visible row inside the horizontal scroll view.
        ViewGroup.LayoutParams params = rl_main.getLayoutParams();
        int width = Utils.getScreenWH(context)[0];
        params.width = width;
        rl_main.setLayoutParams(params);
        rl_checkbox.setOnClickListener(this);
        rl_main.setOnClickListener(this);
        rl_main.setOnLongClickListener(this);
        // A CompoundButton calls this listener for any change of its checked state, whether from a
        // tap, performClick or setChecked.
        checkBox.setOnCheckedChangeListener(this);
    }

    /**
     * Does nothing while entity is null. Visibility reflects isShowCheckBox, so a row bound after
     * showCheckBox also shows its box.
     */
    private void bindViews(){
        if(entity != null){
            if(isShowCheckBox){
                checkBox.setVisibility(VISIBLE);
            }else{
                checkBox.setVisibility(GONE);
            }
            iv_notice.setVisibility(VISIBLE);
            // A null hasOpen counts as unopened. It is set to false and saved with addEntity so
            // later reads are non-null. The marker is hidden only when hasOpen is true.
            if(entity.getHasOpen() == null){
                entity.setHasOpen(false);
                util.addEntity(entity);
            }else if(entity.getHasOpen()){
                iv_notice.setVisibility(GONE);
            }
            // The title is filled from the bundle name, but only when the file name is non-empty;
            // otherwise the TextView keeps the text it already had.
            if(entity.getFileName() != null && entity.getFileName().length() > 0){
                tv_title.setText(entity.getBundleName());
            }
            tv_intro.setVisibility(GONE);
            iv_intro.setVisibility(VISIBLE);
            iv_intro.setImageDrawable(context.getResources().getDrawable(R.drawable.courseware_batch_download_done));
            tv_size.setText(Utils.getSize(entity.getSize()));
            if(entity.getFileName() != null){
                // The icon is picked from the file name's suffix, not from the bundle name shown
                // as the title.
                iv_pic.setBackgroundResource(getImageResourceId(entity.getFileName()));
            }

            // Sizes the scroll view to the full screen width and a height of 96dp converted to
            // pixels.
            scrollView.setLayoutParams(new LayoutParams(Utils.getScreenWH(context)[0], (int) Utils.dip2px(context,96)));
        }
    }

    /**
     * The flag is set at once, even when context is null, so the next bindViews still shows the
     * box. The scroll reset and the visibility change run on the UI thread.
     */
    public void showCheckBox(){
        isShowCheckBox = true;
        if(context != null) {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    vanishRight();
                    checkBox.setVisibility(VISIBLE);
                }
            });
        }
    }

    /**
     * Clears the flag first, so a later bindViews keeps the box hidden, then hides it on the UI
     * thread.
     */
    public void vanishCheckBox(){
        isShowCheckBox = false;
        if(context != null) {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkBox.setVisibility(GONE);
                }
            });
        }
    }

    public void vanishRight(){
        scrollView.scrollTo(0,0);
    }

    public void setOnCheckStateChangeListner(DownloadDoneCoursewareAdapter.OnCheckStateChangeListner listner){
        onCheckStateChangeListner = listner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(onCheckStateChangeListner != null){
            if(isChecked){
                onCheckStateChangeListner.onAddItem(entity);
            }else{
                onCheckStateChangeListner.onDeleteItem(entity);
            }
        }
    }

    public void setOnDeleteFileListner(DownloadDoneCoursewareAdapter.OnDeleteFileListner onDeleteFileListner){
        this.onDeleteFileListner = onDeleteFileListner;
    }

    @Override
    public void onClick(View v) {
        // The two click targets set up in initViews are told apart by id. performClick toggles the
        // box, which then reaches onCheckedChanged.
        if(v.getId() == R.id.item_download_done_resource_rl_main){
            openFile(entity);
        }else if(v.getId() == R.id.item_download_done_resource_rl_checkbox){
            checkBox.performClick();
        }
    }

    /**
     * Changing the checked state this way also reaches onCheckedChanged and so the listener.
     */
    public void setChecked(boolean checkState){
        if(context != null) {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkBox.setChecked(checkState);
                }
            });
        }
    }

    public void setInitialChecked(boolean checkState){
        if(context != null) {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkBox.setInitialChecked(checkState);
                }
            });
        }
    }

    /**
     * Needs a non-empty dir. hasOpen is set to true and saved before launching, but the marker
     * icon only changes at the next bindViews. If startActivity throws, for example when no
     * installed app can handle the intent, the error is logged and a toast is shown. A null intent
     * does nothing.
     */
    private void openFile(DownloadCoursewareEntity entity){
        if(entity != null){
            String filePath = entity.getDir();
            if(filePath != null && filePath.length() >= 1){
                    if (!entity.getHasOpen()) {
                        entity.setHasOpen(true);
                        util.updateEntity(entity);
                    }
                    Intent intent = Utils.getOpenFileIntent(entity.getDir());
                    if (context != null && intent != null) {
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d("devuser", "cuowu :" + e.toString());
                            ToastManager.showText(context, "无对应可用应用");
                        }
                    }
            }
        }
    }

    /**
     * Chooses the icon by suffix with case-sensitive endsWith. For example, "a.pptx" gives the ppt
     * icon, while "a.PPTX" and "notes.txt" both fall through to the pdf icon.
     */
    private int getImageResourceId(String fileName){
        if(fileName == null) return R.drawable.new_course_data_image_pdf;
        if(fileName.endsWith("pdf"))return R.drawable.new_course_data_image_pdf;
        if(fileName.endsWith("ppt") || fileName.endsWith("pptx"))return R.drawable.new_course_data_image_ppt;
        if(fileName.endsWith("doc") || fileName.endsWith("docx"))return R.drawable.new_course_data_image_word;
        if(fileName.endsWith("xls") || fileName.endsWith("xlsx"))return R.drawable.new_course_data_image_excel;
        if(fileName.endsWith("zip"))return R.drawable.new_course_data_image_zip;
        if(fileName.endsWith("rar"))return R.drawable.new_course_data_image_rar;
        return R.drawable.new_course_data_image_pdf;
    }

    @Override
    public boolean onLongClick(View v) {
        onCheckStateChangeListner.onEdit(entity);
        return true;
    }
}
