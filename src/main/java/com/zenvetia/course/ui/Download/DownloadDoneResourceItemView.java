/*
 * Renders one finished download as a row filled from a DownloadIndexEntity by bindViews: an icon
 * chosen from the file's extension, a title, a size, an unopened marker and an optional checkbox.
 * A tap on the row opens the file with an outside app and marks the entity as opened in the
 * database through DownloadIndexDaoUtil. A tap on the checkbox area toggles the checkbox. Check
 * changes and long presses go to listeners declared on DownloadDoneResourceAdapter, so the
 * selection lives with whoever registers them. Methods that may be called off the main thread cast
 * the context to Activity and post their view changes to its UI thread.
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

import com.zenvetia.core.greendao.dao.DownloadIndexDaoUtil;
import com.zenvetia.core.greendao.dao.DownloadIndexEntity;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.customView.CheckBoxInListView;
import com.zenvetia.course.ui.customView.MyHorizontalScrollView;

public class DownloadDoneResourceItemView extends LinearLayout implements CompoundButton.OnCheckedChangeListener, View.OnClickListener,View.OnLongClickListener {
    public View mainView;
    public ImageView iv_pic;
    public ImageView iv_notice;
    public TextView tv_title;
    public TextView tv_intro;
    public TextView tv_size;
    public CheckBoxInListView checkBox;
    private LinearLayout ll_main;
    private Context context;
    private LayoutInflater inflater;
    private DownloadIndexEntity entity;
    /**
     * Read by bindViews, so a row rebound while edit mode is on keeps its checkbox shown.
     */
    private boolean isShowCheckBox=false;
    private RelativeLayout rl_checkbox;
    private RelativeLayout rl_main;
    private MyHorizontalScrollView scrollView;
    /**
     * Receives the entity on check, uncheck and long press. onLongClick does not test it for null,
     * so it must be set before a long press.
     */
    private DownloadDoneResourceAdapter.OnCheckStateChangeListner onCheckStateChangeListner;
    private DownloadDoneResourceAdapter.OnDeleteFileListner onDeleteFileListner;
    private DownloadIndexDaoUtil util;
    private ImageView iv_intro;

    public DownloadDoneResourceItemView(Context context) {
        this(context,null);
    }

    public DownloadDoneResourceItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DownloadDoneResourceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        // Built here so that bindViews and openFile can write the opened flag.
        util=new DownloadIndexDaoUtil(context);
        inflater=LayoutInflater.from(context);
        initViews();
        // No entity is set yet, so this call binds nothing. setEntity binds again once an entity
        // arrives.
        bindViews();
        addView(mainView);
    }


    /**
     * Every bound field is reset from the new entity. Fields it skips, such as an empty title,
     * keep their previous values.
     */
    public void setEntity(DownloadIndexEntity entity) {
        this.entity=entity;
        bindViews();
    }

    private void initViews() {
        mainView=inflater.inflate(R.layout.item_download_done_resource,null);
        scrollView= (MyHorizontalScrollView) mainView.findViewById(R.id.item_download_done_resource_scrollview);
        checkBox= (CheckBoxInListView) mainView.findViewById(R.id.item_download_done_resource_checkbox);
        checkBox.setChecked(false);
        iv_notice= (ImageView) mainView.findViewById(R.id.item_download_done_resource_iv_notice);
        iv_pic= (ImageView) mainView.findViewById(R.id.item_download_done_resource_iv_pic);
        tv_title= (TextView) mainView.findViewById(R.id.item_download_done_resource_tv_title);
        tv_intro= (TextView) mainView.findViewById(R.id.item_download_done_resource_tv_introduction);
        tv_size= (TextView) mainView.findViewById(R.id.item_download_done_resource_tv_size);
        ll_main= (LinearLayout) mainView.findViewById(R.id.item_download_done_resource_ll_main);
        rl_checkbox= (RelativeLayout) mainView.findViewById(R.id.item_download_done_resource_rl_checkbox);
        rl_main= (RelativeLayout) mainView.findViewById(R.id.item_download_done_resource_rl_main);
        iv_intro= (ImageView) mainView.findViewById(R.id.item_download_done_resource_tv_introduction_image);
        ViewGroup.LayoutParams params=rl_main.getLayoutParams();
        // Stretches the main area to the full screen width, the same width that bindViews gives
        // the scroll view.
        params.width= Utils.getScreenWH(context)[0];
        rl_main.setLayoutParams(params);
        rl_checkbox.setOnClickListener(this);
        rl_main.setOnClickListener(this);
        rl_main.setOnLongClickListener(this);
        checkBox.setOnCheckedChangeListener(this);
    }

    private void bindViews() {
        if(entity!=null){
            // Rebinding re-applies the current edit-mode visibility, so a reused row does not keep
            // the checkbox state of the entity it showed before.
            if(isShowCheckBox){
                checkBox.setVisibility(View.VISIBLE);
            }else{
                checkBox.setVisibility(View.GONE);
            }

            //在这个地方更改状态
            iv_notice.setVisibility(VISIBLE);
            // A null opened flag is treated as unopened: it is set to false and saved with
            // addEntity, and the notice stays visible. Example: null shows the notice and saves,
            // true hides the notice, false keeps it shown. Because of this, openFile, which
            // unboxes the flag, gets a non-null value for any entity bound here.
            if(entity.getHasOpen()==null){
                entity.setHasOpen(false);
                util.addEntity(entity);
            }else if(entity.getHasOpen()){
                iv_notice.setVisibility(GONE);
            }

            if(entity.getBundleName()!=null&&entity.getBundleName().length()>0){
                tv_title.setText(entity.getBundleName());
            }

            // The text intro is always replaced by the fixed done-download image.
            tv_intro.setVisibility(GONE);
            iv_intro.setVisibility(VISIBLE);
            iv_intro.setImageDrawable(context.getResources().getDrawable(R.drawable.courseware_batch_download_done));
            tv_size.setText(Utils.getSize(entity.getSize()));
            if(entity.getFileName()!=null){
                iv_pic.setBackgroundResource(getImageResourceId(entity.getFileName()));
            }
            // The scroll view gets the screen width and a fixed height of 96dp, converted to
            // pixels for this device.
            scrollView.setLayoutParams(new LayoutParams(Utils.getScreenWH(context)[0],
                    (int) Utils.dip2px(context,96)));
        }
    }

    public void showCheckBox() {
        isShowCheckBox = true;
        if(context!=null){
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Scrolls the row back to its start before the checkbox appears.
                    vanishRight();
                    checkBox.setVisibility(View.VISIBLE);
                }
            });

        }
    }

    public void vanishCheckBox() {
        isShowCheckBox=false;
        if(context!=null){
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only hides the box; its checked state stays as it was.
                    checkBox.setVisibility(GONE);
                }
            });
        }
    }

    public void vanishRight() {

        // Scrolling to 0,0 returns the horizontal scroll view to its left edge, undoing any swipe.
        scrollView.scrollTo(0,0);
    }

    public void setOnCheckStateChangeListner(DownloadDoneResourceAdapter.OnCheckStateChangeListner listner){
        this.onCheckStateChangeListner=listner;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(onCheckStateChangeListner!=null){
            // CompoundButton calls this only when the state actually changes, so setChecked with
            // the current value reports nothing. Checking adds the entity to the listener's
            // selection, and unchecking removes it.
            if(isChecked){
                onCheckStateChangeListner.onAddItem(entity);
            }else{
                onCheckStateChangeListner.onDeleteItem(entity);
            }
        }
    }

    public void setOnDeleteFileListner(DownloadDoneResourceAdapter.OnDeleteFileListner onDeleteFileListner) {
        this.onDeleteFileListner=onDeleteFileListner;
    }

    @Override
    public void onClick(View v) {
        // A tap on the main area opens the file. A tap on the checkbox area clicks the box, which
        // toggles it and reaches onCheckedChanged.
        if(v.getId()==R.id.item_download_done_resource_rl_main){
            openFile(entity);
        }else if(v.getId()==R.id.item_download_done_resource_rl_checkbox){
            checkBox.performClick();
        }
    }

    public void setChecked(final boolean checkState) {
        if(context!=null){
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Goes through the change listener, so a check set from code also updates the
                    // listener's selection.
                    checkBox.setChecked(checkState);
                }
            });
        }
    }

    public void setInitialChecked(final boolean checkState) {
        if(context!=null){
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkBox.setInitialChecked(checkState);
                }
            });
        }
    }

    private void openFile(final DownloadIndexEntity entity) {
        if(context!=null){
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Nothing happens for a missing entity or an empty path.
                    if(entity!=null&&entity.getDir()!=null&&entity.getDir().length()>=1){
                        // The first open flips the flag and saves it with updateEntity, so the
                        // notice is hidden on the next bind.
                        if(!entity.getHasOpen()){
                            entity.setHasOpen(true);
                            util.updateEntity(entity);
                        }
                        Intent intent=Utils.getOpenFileIntent(entity.getDir());
                        if(intent!=null){
                            try{
                                context.startActivity(intent);
                            }catch (Exception e){
                                e.printStackTrace();
                                Log.d("kevinwu","cuowu :"+e.toString());
                                ToastManager.showText(context,"无对应可用应用");
                            }
                        }


                    }
                }
            });

        }

    }

    private int getImageResourceId(String fileName) {
        // Matching is on the end of the name and is case-sensitive. Example: report.docx gets the
        // word icon and slides.ppt the ppt icon. REPORT.PDF, notes.txt and a null name all get the
        // default pdf icon.
        if(fileName==null){
            return R.drawable.new_course_data_image_pdf;
        }else if(fileName.endsWith("pdf")){
            return R.drawable.new_course_data_image_pdf;
        }else if(fileName.endsWith("ppt")||fileName.endsWith("pptx")){
            return R.drawable.new_course_data_image_ppt;
        }else if(fileName.endsWith("doc")||fileName.endsWith("docx")){
            return R.drawable.new_course_data_image_word;
        }else if(fileName.endsWith("xls")||fileName.endsWith("xlsx")){
            return R.drawable.new_course_data_image_excel;
        }else if(fileName.endsWith("zip")){
            return R.drawable.new_course_data_image_zip;
        }else if(fileName.endsWith("rar")){
            return R.drawable.new_course_data_image_rar;
        }else{
            return R.drawable.new_course_data_image_pdf;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so the row's click does not also open the file.
        onCheckStateChangeListner.onEdit(entity);
        return true;
    }
}
