/*
 * One row of the finished-audio list: a horizontal scroll view whose main area is sized to the
 * screen width, with a checkbox shown in edit mode. setEntity binds title, size, type icon and an
 * unopened-notice icon from a DownloadCoursewareEntity, storing a missing hasOpen flag as false
 * through DownloadCoursewareDaoUtil. Tapping the main area marks the file opened in the database
 * and starts an app for it, and tapping the checkbox area toggles the checkbox. Checkbox changes
 * go to the adapter's OnCheckStateChangeListner as add or delete, and a long press calls its
 * onEdit.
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

/**
 * 已完成 音频 listView的ItemView
 */
public class DownloadDoneAudioItemView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener, CompoundButton.OnCheckedChangeListener {

    public View mainView;
    public TextView tv_title;
    public TextView tv_intro;
    public ImageView iv_pic;
    public ImageView iv_notice;
    private ImageView iv_intro;
    public TextView tv_size;
    public CheckBoxInListView checkBox;
    private Context context;
    private LinearLayout ll_main;
    private RelativeLayout rl_checkbox;
    private RelativeLayout rl_main;
    /**
     * Set by the adapter on each bind when it has one; checkbox changes are not reported while it
     * is null.
     */
    private DownloadDoneAudioAdapter.OnCheckStateChangeListner onCheckStateChangeListner;
    private DownloadDoneAudioAdapter.OnDeleteFileListner onDeleteFileListner;
    private MyHorizontalScrollView scrollView;
    private DownloadCoursewareEntity entity;
    private LayoutInflater inflater;
    /**
     * Database helper used to store hasOpen changes for the bound entity.
     */
    private DownloadCoursewareDaoUtil util;

    public DownloadDoneAudioItemView(Context context){
        this(context, null);
    }

    public DownloadDoneAudioItemView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    /**
     * context is later cast to Activity for runOnUiThread, so this row must be created with an
     * Activity.
     */
    public DownloadDoneAudioItemView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context = context;
        util = new DownloadCoursewareDaoUtil(context);
        inflater = LayoutInflater.from(context);
        initViews();
        // entity is still null here, so this first bind does nothing.
        bindViews();
        addView(mainView);
    }

    public void setEntity(DownloadCoursewareEntity entity){
        this.entity = entity;
        // Called each time the adapter binds this row, so the row's views are set again for the
        // new entity.
        bindViews();
    }

    private void initViews() {
        // Inflated with a null parent and added as the only child through addView in the
        // constructor.
        mainView = inflater.inflate(R.layout.item_download_done_resource, null);
        scrollView = (MyHorizontalScrollView)mainView.findViewById(R.id.item_download_done_resource_scrollview);
        checkBox = (CheckBoxInListView)mainView.findViewById(R.id.item_download_done_resource_checkbox);
        checkBox.setChecked(false);
        iv_notice = (ImageView)mainView.findViewById(R.id.item_download_done_resource_iv_notice);
        iv_pic = (ImageView)mainView.findViewById(R.id.item_download_done_resource_iv_pic);
        tv_title = (TextView) mainView.findViewById(R.id.item_download_done_resource_tv_title);
        tv_intro = (TextView) mainView.findViewById(R.id.item_download_done_resource_tv_introduction);
        tv_size = (TextView) mainView.findViewById(R.id.item_download_done_resource_tv_size);
        ll_main = (LinearLayout)mainView.findViewById(R.id.item_download_done_resource_ll_main);
        rl_checkbox = (RelativeLayout)mainView.findViewById(R.id.item_download_done_resource_rl_checkbox);
        rl_main = (RelativeLayout)mainView.findViewById(R.id.item_download_done_resource_rl_main);
        iv_intro = (ImageView)mainView.findViewById(R.id.item_download_done_resource_tv_introduction_image);

        // rl_main takes the full screen width, so it fills the visible row inside the horizontal
        // scroll view.
        ViewGroup.LayoutParams params = rl_main.getLayoutParams();
        params.width = Utils.getScreenWH(context)[0];
        rl_main.setLayoutParams(params);

        rl_checkbox.setOnClickListener(this);
        rl_main.setOnClickListener(this);
        rl_main.setOnLongClickListener(this);
        // setChecked changes reach onCheckedChanged through this listener, so they are reported to
        // the adapter's listener too.
        checkBox.setOnCheckedChangeListener(this);
    }

    /**
     * Mirrors the adapter's edit-mode flag; bindViews reads it to show or hide the checkbox.
     */
    private boolean isShowCheckBox = false;

    private void bindViews(){
        if(entity!=null){
            if(isShowCheckBox){
                checkBox.setVisibility(View.VISIBLE);
            }else{
                checkBox.setVisibility(View.GONE);
            }
            // A null flag is stored once as false, so openFile can unbox getHasOpen() without a
            // null check. The notice icon is shown, and hidden once the file has been opened.
            iv_notice.setVisibility(View.VISIBLE);
            if(entity.getHasOpen() == null) {
                entity.setHasOpen(false);
                util.addEntity(entity);
            }
            else if(entity.getHasOpen()){
                iv_notice.setVisibility(View.GONE);
            }

            // A null or empty name leaves tv_title with whatever a reused row showed before.
            if(entity.getFileName()!=null&&entity.getFileName().length()>0){
                tv_title.setText(entity.getFileName());
            }
            tv_intro.setVisibility(View.GONE);
            iv_intro.setVisibility(View.VISIBLE);
            iv_intro.setImageDrawable(context.getResources().getDrawable(R.drawable.courseware_batch_download_done));
            tv_size.setText(Utils.getSize(entity.getSize()));
            if(entity.getFileName()!=null)
                iv_pic.setBackgroundResource(getImageResourceId(entity.getFileName()));
            // The scroll view is fixed at screen width by 96dp, converted to pixels.
            scrollView.setLayoutParams(new LinearLayout.LayoutParams(Utils.getScreenWH(context)[0], (int)Utils.dip2px(context, 96)));

        }
    }

    /**
     * vanishRight runs first, so a row that was scrolled sideways moves back to x=0 before the
     * checkbox appears.
     */
    public void showCheckBox(){
        isShowCheckBox = true;
        if(context!=null){
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    vanishRight();
                    checkBox.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public void vanishCheckBox() {
        isShowCheckBox = false;
        if (context != null) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkBox.setVisibility(View.GONE);
                }
            });
        }
    }

    public void vanishRight(){
        // Scrolling back to x=0 hides anything laid out to the right of the screen-width main
        // area.
        scrollView.scrollTo(0,0);
    }

    public void setOnCheckStateChangeListner(DownloadDoneAudioAdapter.OnCheckStateChangeListner listner){
        onCheckStateChangeListner = listner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(onCheckStateChangeListner!=null) {
            if (isChecked) {
                onCheckStateChangeListner.onAddItem(entity);
            } else {
                onCheckStateChangeListner.onDeleteItem(entity);
            }
        }
    }

    public void setOnDeleteFileListner(DownloadDoneAudioAdapter.OnDeleteFileListner onDeleteFileListner){
        this.onDeleteFileListner = onDeleteFileListner;
    }

    @Override
    public void onClick(View v) {
        // The main area and checkbox area share this listener, so the click is routed by view id.
        if(v.getId() == R.id.item_download_done_resource_rl_main){
            openFile(entity);
        }else if(v.getId() == R.id.item_download_done_resource_rl_checkbox){
            // performClick toggles the checkbox, which then calls onCheckedChanged.
            checkBox.performClick();
        }
    }

    public void setChecked(final boolean checkState){
        if(context!=null){
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkBox.setChecked(checkState);
                }
            });
        }
    }

    /**
     * The adapter calls this on every bind to show the delete-set state.
     */
    public void setInitialChecked(final boolean checkState){
        if(context!=null){
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkBox.setInitialChecked(checkState);
                }
            });
        }
    }

    private void openFile(DownloadCoursewareEntity entity){
        // A missing or empty path returns early, so the file is neither marked opened nor
        // launched.
        if(entity==null||entity.getDir()==null||entity.getDir().length()<1){
            return;
        }

        // The entity is marked opened and saved before launching, so the notice stays hidden on
        // the next bind even if no app can open the file.
        if(!entity.getHasOpen()){
            entity.setHasOpen(true);
            util.updateEntity(entity);
        }

        // A null intent from Utils skips the launch.
        Intent intent = Utils.getOpenFileIntent(entity.getDir());
        if(context!=null&&intent!=null){
            // startActivity throws when no installed app can handle the intent; that is logged and
            // a toast is shown instead.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("filelog", "cuowu :" + e.toString());
                ToastManager.showText(context, "无对应可用应用");
            }
        }
    }

    /**
     * Both branches return the mp3 image, so every row gets it whatever the file name.
     */
    private int getImageResourceId(String fileName){
        if(fileName == null){
            return R.drawable.new_course_data_image_mp3;
        }
        return R.drawable.new_course_data_image_mp3;
    }

    @Override
    public boolean onLongClick(View v) {
        onCheckStateChangeListner.onEdit(entity);
        // Returning true consumes the long press, so rl_main's click does not also fire.
        return true;
    }
}
