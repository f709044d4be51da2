/*
 * Draws one finished video download as a horizontally scrollable row: a screen-wide main area with
 * title, course package name, watch progress and file size, plus a checkbox shown only in edit
 * mode. setEntity loads the playback record for the entity's download id and rebinds. bindViews
 * writes isOpen=false to the database for entities with no flag, so the notice icon stays until
 * the row is opened. Tapping the main area marks the entity opened and starts playback through
 * ModuleIntent. Toggling the checkbox reports add or remove to the check-state listener, and a
 * long press reports an edit request.
 */
package com.zenvetia.course.ui.VideoDown;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.core.ModuleIntent;
import com.zenvetia.core.greendao.dao.VideoPlayDataEntity;
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;
import com.zenvetia.core.greendao.daoutils.VideoPlayDataEntityDaoUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.greendao.daoutils.VodDownloadEntityDaoUtil;
import com.zenvetia.course.ui.customView.CheckBoxInListView;
import com.zenvetia.course.ui.customView.MyHorizontalScrollView;

public class VideoDownloadDoneItemView extends LinearLayout implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, View.OnLongClickListener {
    public View mainView;
    private Activity act;
    private LayoutInflater inflater;
    private MyHorizontalScrollView scrollView;
    public CheckBoxInListView checkBox;
    public ImageView iv_notice;
    public ImageView iv_pic;
    public TextView tv_title;
    public TextView tv_intro;
    public TextView openTime;
    public TextView tv_size;
    private TextView tv_total_time;
    private RelativeLayout rl_checkbox,rl_main;
    private boolean isShowCheckBox = false;
    private VodDownLoadMyEntity entity;
    private VodDownloadEntityDaoUtil util;
    private VideoPlayDataEntityDaoUtil videoUtil;
    private VideoDownloadDoneAdapter.OnCheckStateChangeListner onCheckStateChangeListner;
    private VideoPlayDataEntity videoPlayDataEntity;
    private VideoDownloadDoneAdapter.OnDeleteFileListner onDeleteFileListner;


    public VideoDownloadDoneItemView(Activity context) {
        this(context, null);
    }

    public VideoDownloadDoneItemView(Activity context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * The DAO helpers and inflated views exist before bindViews, which does nothing here because
     * no entity is set yet. The inflated row is attached last.
     */
    public VideoDownloadDoneItemView(Activity context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        act = context;
        util = new VodDownloadEntityDaoUtil(context);
        videoUtil = new VideoPlayDataEntityDaoUtil(context);
        inflater = LayoutInflater.from(context);
        initViews();
        bindViews();
        addView(mainView);
    }

    public void setEntity(VodDownLoadMyEntity entity) {
        this.entity = entity;
        videoPlayDataEntity = videoUtil.getEntity(entity.getDownLoadId());
        bindViews();
    }

    private void initViews() {
        // Inflated with no parent, so the XML root's layout params are dropped. Widths are set in
        // code below and in bindViews.
        mainView = inflater.inflate(R.layout.item_download_done_video, null);
        scrollView = (MyHorizontalScrollView) mainView.findViewById(R.id.item_download_done_resource_scrollview);
        checkBox = (CheckBoxInListView) mainView.findViewById(R.id.item_download_done_resource_checkbox);
        checkBox.setChecked(false);
        iv_notice = (ImageView) mainView.findViewById(R.id.item_download_done_resource_iv_notice);
        iv_pic = (ImageView) mainView.findViewById(R.id.item_download_done_resource_iv_pic);
        tv_title = (TextView) mainView.findViewById(R.id.item_download_done_resource_tv_title);
        tv_intro = (TextView) mainView.findViewById(R.id.item_download_done_resource_tv_introduction);
        openTime = (TextView) mainView.findViewById(R.id.item_download_done_resource_tv_time);
        tv_size = (TextView) mainView.findViewById(R.id.item_download_done_resource_tv_size);
        tv_total_time = (TextView) mainView.findViewById(R.id.item_download_done_resource_total_time);
        rl_checkbox= (RelativeLayout) mainView.findViewById(R.id.item_download_done_resource_rl_checkbox);
        rl_main=(RelativeLayout) mainView.findViewById(R.id.item_download_done_resource_rl_main);
        // The main area is sized to the full screen width so it fills the visible part of the
        // scroll view. vanishRight brings it back to the left edge.
        ViewGroup.LayoutParams params = rl_main.getLayoutParams();
        params.width = Utils.getScreenWH(act)[0];
        rl_main.setLayoutParams(params);
        rl_checkbox.setOnClickListener(this);
        rl_main.setOnClickListener(this);
        rl_main.setOnLongClickListener(this);
        checkBox.setOnCheckedChangeListener(this);
    }

    private void bindViews() {
        if (entity != null) {
            if (isShowCheckBox) {
                checkBox.setVisibility(VISIBLE);
            } else {
                checkBox.setVisibility(GONE);
            }
            iv_notice.setVisibility(VISIBLE);
            // A null flag is treated as unopened and written back once. Later binds then go
            // through the else branch, and the icon stays until openFile sets the flag true.
            if (entity.getIsOpen() == null) {
                entity.setIsOpen(false);
                util.updateEntity(entity);
            } else {
                if (entity.getIsOpen()){
                    iv_notice.setVisibility(GONE);
                }
            }
            if (entity.getVodSubject() != null && entity.getVodSubject().length() > 0)
                tv_title.setText(entity.getVodSubject());
            if (entity.getCoursePackageName() != null)
                openTime.setText(entity.getCoursePackageName());
            else
                openTime.setText("");
            // The check is on the entity's total time, but both numbers come from the playback
            // record: 754000 ms played and 3600000 ms total give 已观看12分34秒/共60分0秒.
            if (entity.getTotalTime() != null && videoPlayDataEntity != null){
                tv_total_time.setText(getTime("1",videoPlayDataEntity.getPlayPosition().intValue())+"/"+getTime("2",videoPlayDataEntity.getTotalTime().intValue()));
            }else {
                tv_total_time.setText("暂无时间");
            }
            if (entity.getNLength()!=0){
                tv_size.setText(Utils.getSize(entity.getNLength()));
            }
            scrollView.setLayoutParams(new LayoutParams(Utils.getScreenWH(act)[0], (int) Utils.dip2px(act, 96)));
        }


    }

    /**
     * Turns milliseconds into whole minutes and seconds, folding hours into minutes and dropping
     * the sub-second rest. num "1" picks the watched prefix, and any other value picks the total
     * prefix. For 3725000 ms: 3725 s, quotient by 3600 is 1, and the remainder 125 gives 2 and 5,
     * so the label reads 62分5秒.
     */
    public String getTime(String num, int time) {
        int s = time/1000;
        int min = s / 3600;
        int m = s % 3600 / 60;
        int sec = s % 3600 % 60;
        if (num.equals("1")) {
            return "已观看" + (min * 60 + m) + "分" + sec + "秒";
        }else{
            return "共" + (min * 60 + m) + "分" + sec + "秒";
        }
    }


    /**
     * The flag is set at once so a later bindViews keeps the box visible. The posted step also
     * scrolls the row back to its start.
     */
    public void showCheckBox() {
        isShowCheckBox = true;
        if (act != null)
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    vanishRight();
                    checkBox.setVisibility(VISIBLE);
                }
            });
    }

    public void vanishCheckBox() {
        isShowCheckBox = false;
        if (act != null)
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkBox.setVisibility(GONE);
                }
            });
    }

    public void vanishRight(){
        scrollView.scrollTo(0, 0);
    }

    public void setOnCheckStateChangeListner(VideoDownloadDoneAdapter.OnCheckStateChangeListner onCheckStateChangeListner) {
        this.onCheckStateChangeListner = onCheckStateChangeListner;
    }
    public void setOnDeleteFileListner(VideoDownloadDoneAdapter.OnDeleteFileListner onDeleteFileListner) {
        this.onDeleteFileListner = onDeleteFileListner;
    }


    @Override
    public void onClick(View v) {
        if (v.getId()== R.id.item_download_done_resource_rl_main)
            openFile(entity);
        else if (v.getId()==R.id.item_download_done_resource_rl_checkbox )
             checkBox.performClick();
    }

    /**
     * Clears the notice and saves isOpen=true before any launch, so the row counts as opened even
     * when the live provider is null and nothing is launched. The branches differ only in parsing
     * courseId as long for baijia and as int otherwise. A non-numeric course id or training flag
     * throws NumberFormatException.
     */
    private void openFile(VodDownLoadMyEntity entity){
        iv_notice.setVisibility(GONE);
        entity.setIsOpen(true);
        util.updateEntity(entity);
        if (entity.getLiveProvider()!=null) {
            if ("baijia".equals(entity.getLiveProvider())) {
                ModuleIntent.intentVideoForData(entity.getDownLoadId(), entity.getVodSubject(), entity.getCourseId() == null ? 0 : Long.parseLong(entity.getCourseId()), "", false, Integer.parseInt(entity.getIsTraining()), 4, -1, entity.getCourseId() == null ? 0 : Long.parseLong(entity.getCourseId()), entity.getVodSubject(), "", "POINT", entity.getIsMakeUp(), entity.getLiveProvider(),true);
            }else{
                ModuleIntent.intentVideoForData(entity.getDownLoadId(), entity.getVodSubject(), entity.getCourseId()==null?0L:Integer.parseInt(entity.getCourseId()),"", false, Integer.parseInt(entity.getIsTraining()), 4, -1,entity.getCourseId()==null?0L:Integer.parseInt(entity.getCourseId()),entity.getVodSubject(),"","POINT",entity.getIsMakeUp(),entity.getLiveProvider(),true);

            }
        }
    }

    public void setChecked(final boolean checkState) {
        if (act != null)
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkBox.setChecked(checkState);
                }
            });
    }

    /**
     * The adapter calls this on each bind with delete-set membership. runOnUiThread runs it at
     * once when already on the UI thread, which is where getView runs.
     */
    public void setInitialChecked(final boolean checkState) {
        if (act != null)
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkBox.setInitialChecked(checkState);
                }
            });
    }

    /**
     * Always consumes the long press, so no click follows. It needs a check-state listener to have
     * been set, since unlike onCheckedChanged it does not check for null.
     */
    @Override
    public boolean onLongClick(View v) {
        onCheckStateChangeListner.onEdit(entity);
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (onCheckStateChangeListner!=null){
            if (isChecked)
                onCheckStateChangeListner.onAddItem(entity);
            else
                onCheckStateChangeListner.onDeleteItem(entity);
        }

    }
}
