/*
 * A list row for one unfinished courseware download: it inflates a layout whose horizontal scroll
 * view holds a screen-wide content area with a delete button to its right, and fills it from the
 * DownloadCoursewareEntity passed to setEntity. Tapping the content area pauses or resumes the
 * download by sending intents to DownloadCoursewareService, and the delete button stops the
 * download, removes the file at the entity's dir and deletes its database record. Horizontal drags
 * are claimed in onInterceptTouchEvent, scrolled by hand in onTouchEvent, and on release settled
 * open or closed by a Scroller that computeScroll applies each frame. In edit mode the checkbox is
 * shown and reports selection to the adapter's listener, and the drag state is shared with the
 * fragment through setIsScrolling and setBlockTouchEventView.
 */
package com.zenvetia.course.ui.Download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.zenvetia.core.greendao.dao.DownloadCoursewareDaoUtil;
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.service.DownloadCoursewareService;
import com.zenvetia.course.ui.customView.CheckBoxInListView;

import java.io.File;

/**
 * 下载页面单个item布局
 */

public class DownloadingCoursewareItemView extends LinearLayout implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {

    public TextView tv_title;
    public TextView tv_intro;
    public ImageView iv_pic;
    public TextView tv_progress;//展示文件大小
    private Button btn_delete;

    private ImageView iv_intro;

    private Context context;

    private HorizontalScrollView scrollView;

    public CheckBoxInListView checkBox;

    public View mainView;
    private RelativeLayout rl_checkbox;
    private RelativeLayout rl_main;//自定义点击范围

    /**
     * Receives onAddItem or onDeleteItem when the checkbox changes; while it is null, check
     * changes are not reported.
     */
    private DownloadingCoursewareAdapter.OnCheckStateChangeListner onCheckStateChangeListner;

    private LayoutInflater inflater;

    /**
     * The row's current data; null until setEntity is called, and each action method checks it
     * before acting.
     */
    private DownloadCoursewareEntity entity;
    private DownloadCoursewareDaoUtil util;

    /**
     * Created on the first settle; it only computes positions, and computeScroll moves scrollView
     * to them.
     */
    private Scroller mScroller;

    private long preEndPos=0;

    /**
     * Kept so that bindViews restores the checkbox visibility last chosen by showCheckBox or
     * vanishCheckBox.
     */
    private boolean isShowCheckBox=false;

    /**
     * X of the previous move event in this view's coordinates; each move scrolls by the difference
     * from it.
     */
    private float lastX;
    /**
     * X where the drag began, compared on release to choose between opening and closing the row.
     */
    private float startX;
    /**
     * Set on ACTION_DOWN when the touch lands on the checkbox area, the content area or the delete
     * button, so the moves that follow are left to those children instead of scrolling the row.
     */
    private boolean shouldNotHandleMove=false;
    /**
     * While true, requestLayout is suppressed so layout passes do not run during a drag.
     */
    private boolean isScrolling=false;

    /**
     * Must be set before any drag starts, because the touch handlers call it directly.
     */
    private DownloadingCoursewareFragment fragment;

    public void setFragment(DownloadingCoursewareFragment fragment) {
        this.fragment = fragment;
    }

    public DownloadingCoursewareItemView(Context context) {
        this(context,null);
    }

    public DownloadingCoursewareItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DownloadingCoursewareItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context=context;

        this.inflater=LayoutInflater.from(context);

        // initViews must run first: registerListner and addView both use the views it creates.
        initViews();

        registerListner();

        // mainView is inflated with no parent, so it joins this layout only through this call.
        addView(mainView);

    }

    private void registerListner() {
        rl_main.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        rl_checkbox.setOnClickListener(this);
        checkBox.setOnCheckedChangeListener(this);
    }

    private void initViews() {
        mainView=inflater.inflate(R.layout.view_downloading_courseware,null);

        scrollView = (HorizontalScrollView) mainView.findViewById(R.id.view_downloading_resource_scrollview);
        checkBox= (CheckBoxInListView) mainView.findViewById(R.id.view_downloading_resource_checkbox);
        iv_pic = (ImageView) mainView.findViewById(R.id.view_downloading_resource_iv_pic);
        tv_title = (TextView) mainView.findViewById(R.id.view_downloading_resource_tv_title);
        tv_intro = (TextView) mainView.findViewById(R.id.view_downloading_resource_tv_introduction);
        tv_progress = (TextView) mainView.findViewById(R.id.view_downloading_resource_tv_size);
        btn_delete = (Button) mainView.findViewById(R.id.view_downloading_resource_btn_delete1);
        rl_main= (RelativeLayout) mainView.findViewById(R.id.view_downloading_resource_rl_main);
        rl_checkbox= (RelativeLayout) mainView.findViewById(R.id.view_downloading_resource_rl_checkbox);
        iv_intro= (ImageView) mainView.findViewById(R.id.view_downloading_resource_tv_introduction_image);

        //设置rl_main宽度为屏幕宽度
        ViewGroup.LayoutParams params=rl_main.getLayoutParams();
        // rl_main is made exactly one screen wide, so inside the horizontal scroll view the delete
        // button sits just off screen and is revealed by scrolling by its width.
        params.width=Utils.getScreenWH(context)[0];
        rl_main.setLayoutParams(params);

    }

    /**
     * Stores the entity and rebinds every view at once, so it must be called on the UI thread.
     */
    public void setEntity(DownloadCoursewareEntity entity) {
        this.entity = entity;
        bindViews();
    }

    private void bindViews(){
        if(this.entity!=null){
            if(entity.getBundleName()!=null && entity.getBundleName().length()>0) {
                tv_title.setText(entity.getBundleName());
            } else {
                tv_title.setText("");
            }
            // A known byte size is formatted by Utils.getSize; when size is 0 the stored fileSize
            // text is shown instead, or empty text if that is empty too.
            if(entity.getSize()!=0){
                tv_progress.setVisibility(VISIBLE);
                tv_progress.setText(Utils.getSize(entity.getSize()));
            }else{
                tv_progress.setVisibility(VISIBLE);
                tv_progress.setText(TextUtils.isEmpty(entity.getFileSize())?"":entity.getFileSize());
            }
            preEndPos = entity.getEndPos();
            // Status is an Integer and may be null; then the intro line keeps whatever it showed
            // before.
            if(entity.getStatus()!=null){
                parseStatus(entity.getStatus());
            }
            if(entity.getFileName()!=null){
                iv_pic.setBackgroundResource(getImageResourceId(entity.getFileName()));
            }

            if(isShowCheckBox){
                checkBox.setVisibility(VISIBLE);
            }else{
                checkBox.setVisibility(GONE);
            }

            // One screen wide and 96dp high, so only the content area is visible until the row is
            // scrolled.
            scrollView.setLayoutParams(new LayoutParams(Utils.getScreenWH(context)[0], (int) (Utils.dip2px(context,96))));
        }
    }

    /**
     * Matches by plain, case-sensitive suffix, so a name ending in PDF, a name with no known
     * extension, and null all get the pdf icon.
     */
    private int getImageResourceId(String fileName) {

        if(fileName==null) return R.drawable.new_course_data_image_pdf;

        int typeResId;//通过文件的类型，找到对应的缩略图

        if (fileName.endsWith("pdf")) {
            typeResId=R.drawable.new_course_data_image_pdf;
        } else if (fileName.endsWith("ppt") || fileName.endsWith("pptx")) {
            typeResId=R.drawable.new_course_data_image_ppt;
        } else if (fileName.endsWith("doc") || fileName.endsWith("docx")) {
            typeResId=R.drawable.new_course_data_image_word;

        } else if (fileName.endsWith("xls") || fileName.endsWith("xlsx")) {
            typeResId=R.drawable.new_course_data_image_excel;
        } else if (fileName.endsWith("zip")) {
            typeResId=R.drawable.new_course_data_image_zip;
        } else if (fileName.endsWith("rar")) {
            typeResId=R.drawable.new_course_data_image_rar;

        } else {
            typeResId=R.drawable.new_course_data_image_pdf;
        }

        return typeResId;
    }

    /**
     * Maps status codes to the intro line: 1 waiting, 2 paused with a tap-to-resume hint, 3
     * downloading with a percentage, 4 finished with the line hidden, 5 failed with a retry hint;
     * any other value leaves the line unchanged.
     */
    private void parseStatus(Integer status) {
        switch (status){
            case 1://待下载
                tv_intro.setVisibility(VISIBLE);
                tv_intro.setText("待下载");
                tv_intro.setTextColor(context.getResources().getColor(R.color._999999));
                break;
            case 2://已暂停
                tv_intro.setVisibility(VISIBLE);
                tv_intro.setText("已暂停，点击继续下载");
                tv_intro.setTextColor(context.getResources().getColor(R.color.question_type_red));
                break;
            case 3://下载中

                tv_intro.setVisibility(VISIBLE);
                int percent=0;
                if(entity.getSize()!=0){
                    // endPos as a share of size, computed in float and truncated: endPos 1,536,000
                    // of size 4,096,000 gives 37.5, shown as 37%. A size of 0 skips the division
                    // and shows 0%.
                    percent = (int) (entity.getEndPos()*100f/entity.getSize());
                }
                tv_intro.setText(percent+"%");
                tv_intro.setTextColor(context.getResources().getColor(R.color.question_type_red));
                break;

            case 4://已完成
                tv_intro.setVisibility(View.GONE);
                break;
            case 5://下载失败
                tv_intro.setVisibility(VISIBLE);
                tv_intro.setText("下载失败请重试");
                tv_intro.setTextColor(context.getResources().getColor(R.color._999999));
                break;
        }
    }

    //----------------------------------------------查看&&删除 开始----------------------------------------------

    public void showCheckBox() {
        // The flag is set at once so a later bindViews agrees; the visibility change is posted to
        // the UI thread, which requires context to be an Activity for the cast.
        isShowCheckBox=true;
        if(context!=null) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkBox.setVisibility(VISIBLE);
                }
            });
        }
    }

    public void vanishCheckBox(){
        isShowCheckBox=false;
        if(context!=null) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkBox.setVisibility(GONE);
                }
            });
        }
    }

    /**
     * Starts a 500 ms scroll from the current offset back to 0 and returns true when the row was
     * open; when the offset is already 0 it does nothing and returns false.
     */
    public boolean vanishRightButton(){
        if(scrollView!=null && scrollView.getScrollX()!=0) {
            if(mScroller==null){
                mScroller=new Scroller(context);
            }
            mScroller.startScroll(scrollView.getScrollX(),0,-scrollView.getScrollX(),0,500);
            return true;
        }
        return false;
    }

    /**
     * Scrolls to exactly the delete button's width, revealing the whole button: at offset 40 with
     * a 160-pixel button it scrolls by 120 over 500 ms. Does nothing if already there.
     */
    public void showRightButton(){
        if(scrollView!=null && scrollView.getScrollX()!=btn_delete.getWidth()) {
            if(mScroller==null){
                mScroller=new Scroller(context);
            }
            mScroller.startScroll(scrollView.getScrollX(), 0, btn_delete.getWidth() - scrollView.getScrollX(), 0, 500);
        }
    }

    //----------------------------------------------查看&&删除 结束----------------------------------------------

    //----------------------------------------------点击下载任务 开始----------------------------------------------

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_downloading_resource_rl_main) {
            handleControl();
        } else if (id == R.id.view_downloading_resource_btn_delete1) {
            Log.e("duoduo","onEmojiClick view_downloading_resource_btn_delete1");
            // The row is closed before the download is stopped and its file and record removed.
            vanishRightButton();
            deleteDownload();
        } else if (id == R.id.view_downloading_resource_rl_checkbox) {
            Log.e("duoduo","onEmojiClick view_downloading_resource_rl_checkbox");
            // A tap anywhere in the checkbox area toggles the checkbox, which then reports through
            // onCheckedChanged.
            checkBox.performClick();
        }
    }

    /**
     * Created on first use and reused for both the status update and the delete.
     */
    private DownloadCoursewareDaoUtil getDaoUtil() {
        if(util==null){
            util = new DownloadCoursewareDaoUtil(context);
        }
        return util;
    }

    //----------------------------------------------删除下载任务 开始----------------------------------------------

    private void deleteDownload(){
        // stopDownload writes status 2 to the database, then deleteData removes the same record,
        // so the order leaves no record behind.
        if(entity!=null){
            stopDownload();
            deleteFile();
            deleteData();
        }
    }

    private void deleteData(){
        if(entity!=null){
            getDaoUtil().deleteEntity(entity);
        }
    }

    //通过路径删除已经下载的文件
    private void deleteFile() {
        if(entity!=null && entity.getDir()!=null) {
            // dir is used as the path of the downloaded file itself; the result of delete is not
            // checked.
            File file = new File(entity.getDir());
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private void stopDownload() {
        if(entity!=null){
            Intent intent=new Intent();
            intent.setClass(context, DownloadCoursewareService.class);
            // The service gets the entity and a stop flag set to true; startDownload sends the
            // same entity extra without the flag.
            intent.putExtra("DownloadCoursewareEntity",entity);
            intent.putExtra("stop",true);
            context.startService(intent);
            //下面这个是为了改变item的正在下载中还是暂停，并不是为了下载操作
            entity.setStatus(2);
            getDaoUtil().updateEntity(entity);
        }
    }

    //----------------------------------------------删除下载任务 结束----------------------------------------------

    //----------------------------------------------点击暂停&&恢复&&重新开始下载任务 开始----------------------------------------------

    private void handleControl(){
        // A tap toggles by status: 1 (waiting) and 3 (downloading) stop, 2 (paused) and 5 (failed)
        // start again, 4 (finished) does nothing.
        if(entity!=null) {
            switch (entity.getStatus()) {
                case 1:
                    stopDownload();
                    break;
                case 2:
                    startDownload();
                    break;
                case 3:
                    stopDownload();
                    break;
                case 4:
                    break;
                case 5:
                    startDownload();
                    break;
            }
        }
    }

    private void startDownload(){
        if(entity!=null && context!=null){
            Intent intent=new Intent();
            intent.setClass(context, DownloadCoursewareService.class);
            intent.putExtra("DownloadCoursewareEntity",entity);
            context.startService(intent);
        }
    }

    //----------------------------------------------点击暂停&&恢复&&重新开始下载任务 结束----------------------------------------------

    //----------------------------------------------判断点击事件 开始----------------------------------------------

    private boolean isTouchInViewArea(View view,MotionEvent event){
        // Compares raw screen coordinates with the view's on-screen bounds, edges included, so it
        // works for any descendant however the row is scrolled; a view that is not VISIBLE never
        // matches. A view at (0, 300) sized 1080×288 matches a touch at raw y 450.
        if(view!=null && event!=null && view.getVisibility() == View.VISIBLE ) {
            float x = event.getRawX();
            float y = event.getRawY();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int viewX = location[0];
            int viewY = location[1];
            int width = view.getWidth();
            int height = view.getHeight();
            Log.e("duoduo","event:["+x+","+y+"]");
            Log.e("duoduo","viewX:["+viewX+","+(viewX+width)+"]");
            Log.e("duoduo","viewY:["+viewY+","+(viewY+height)+"]");

            if ((x >= viewX && x <= viewX + width && y >= viewY && y <= viewY + height)) {
                return true;
            }
        }
        return false;
    }

    public boolean isTouchInRightButtonArea(MotionEvent event){
        return isTouchInViewArea(btn_delete,event);
    }

    public boolean isTouchInViewArea(MotionEvent event){
        return isTouchInViewArea(this,event);
    }

    //----------------------------------------------判断点击事件 结束----------------------------------------------

    //----------------------------------------------左右滑动滑动逻辑 开始----------------------------------------------
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claims the gesture only when ACTION_DOWN falls outside the checkbox area, the content
        // area and the delete button; returning true then routes the rest of the gesture to
        // onTouchEvent. A down on one of those children returns false and sets
        // shouldNotHandleMove, so its later moves pass through as well.
        final int actionMasked = MotionEventCompat.getActionMasked(ev);
        switch (actionMasked){
            case MotionEvent.ACTION_DOWN:

                Log.e("duoduo","onInterceptTouchEvent ACTION_DOWN 111");

                if(isTouchInViewArea(rl_checkbox,ev)){
                    shouldNotHandleMove=true;
                    return false;
                }

                if(isTouchInViewArea(rl_main,ev)){
                    shouldNotHandleMove=true;
                    return false;
                }

                if(isTouchInViewArea(btn_delete,ev)){
                    shouldNotHandleMove=true;
                    return false;
                }

                Log.e("duoduo","onInterceptTouchEvent ACTION_DOWN 222");

                shouldNotHandleMove=false;
                // The start point serves both the release decision and the incremental scrolling;
                // startY feeds shouldBlockFatherViewTouchEvent.
                startX=lastX=ev.getX();
                startY=ev.getY();

                // The fragment learns a drag is under way; onTouchEvent clears this on release.
                fragment.setIsScrolling(true);

                isScrolling=true;

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                Log.e("duoduo","onInterceptTouchEvent ACTION_UP 111");
                return false;
            case MotionEvent.ACTION_MOVE:
                Log.e("duoduo","onInterceptTouchEvent ACTION_MOVE 111");
                if(shouldNotHandleMove){
                    shouldNotHandleMove=true;
                    return false;
                }
                Log.e("duoduo", "onInterceptTouchEvent ACTION_MOVE 222");
                break;
            default:
                return super.onInterceptTouchEvent(ev);
        }
        // Reached for a claimed down and for moves that are not passed through, so the gesture is
        // intercepted from then on.
        return true;
    }

    private float startY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int actionMasked = MotionEventCompat.getActionMasked(event);
        switch (actionMasked){
            case MotionEvent.ACTION_DOWN:
                Log.e("duoduo","onTouchEvent ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                Log.e("duoduo","onTouchEvent ACTION_MOVE");
                if(shouldNotHandleMove) {
                    shouldNotHandleMove=true;
                    return false;
                }

                // Once horizontal travel from the start exceeds vertical travel, the fragment is
                // told this row owns the gesture.
                if(shouldBlockFatherViewTouchEvent(event)){
                    fragment.setBlockTouchEventView(DownloadingCoursewareItemView.this);
                }

                // lastX is read, then replaced by the new x within the same expression, so the
                // amount is previous minus current: a finger moving from x 300 to 280 scrolls by
                // +20, pulling the delete button into view.
                scrollView.scrollBy((int) (lastX - (lastX=event.getX())), 0);
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.e("duoduo","onTouchEvent ACTION_CANCEL");
                if(shouldNotHandleMove){
                    shouldNotHandleMove=false;
                    return false;
                }
            // A cancel for a claimed drag falls through to here, so it settles the row just as a
            // release does.
            case MotionEvent.ACTION_UP:
                if(actionMasked==MotionEvent.ACTION_UP) {
                    Log.e("duoduo","onTouchEvent ACTION_UP");
                }
                if(shouldNotHandleMove) {
                    shouldNotHandleMove=false;
                    return false;
                }

                // The final state depends on distance from startX against half the button width:
                // with a 160-pixel button, a rightward drag over 80 closes the row and a shorter
                // one reopens it, while a leftward drag over 80 opens it and a shorter one closes
                // it. With no movement the scroll stays where it is.
                if(event.getX()>startX) {
                    if ((Math.abs(event.getX()-startX))>(btn_delete.getWidth()*0.5)) {
                        vanishRightButton();
                    } else {
                        showRightButton();
                    }
                }else if(event.getX()<startX){
                    if(Math.abs(event.getX()-startX)>(btn_delete.getWidth()*0.5)){
                        showRightButton();
                    }else{
                        vanishRightButton();
                    }
                }

                startX=lastX=0;

                fragment.setIsScrolling(false);
                isScrolling=false;
                // isScrolling is cleared first, so this call reaches the superclass.
                requestLayout();

                break;
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any event inside the delete button's screen bounds goes straight to the button, with its
        // coordinates translated into the button's own space, bypassing interception and the
        // scroll view; the copy made by obtain is recycled afterwards. Every other event takes the
        // normal path.
        if(isTouchInViewArea(btn_delete,ev)){
            MotionEvent event=MotionEvent.obtain(ev);
            int[] l=new int[2];
            btn_delete.getLocationOnScreen(l);
            event.setLocation(ev.getRawX()-l[0],ev.getRawY()-l[1]);
            boolean handled=btn_delete.dispatchTouchEvent(event);
            event.recycle();
            return handled;
        }else{
            return super.dispatchTouchEvent(ev);
        }
    }

    private boolean shouldBlockFatherViewTouchEvent(MotionEvent event){
        // Equal horizontal and vertical distances return false.
        if(Math.abs(event.getX()-startX)>Math.abs(event.getY()-startY)){
            return true;
        }
        return false;
    }

    @Override
    public void computeScroll() {
        // While the Scroller is running, each frame moves scrollView to its current x; another
        // animation frame is posted on every call so the settle keeps going.
        super.computeScroll();
        if(mScroller!=null) {
            if (mScroller.computeScrollOffset()) {
                scrollView.scrollTo(mScroller.getCurrX(), 0);
            }
        }
        ViewCompat.postInvalidateOnAnimation(this);
    }
    //----------------------------------------------左右滑动滑动逻辑 结束----------------------------------------------

    @Override
    public void requestLayout() {
        // While a drag is in progress, layout requests are dropped, including those that children
        // pass up to this view.
        if(!isScrolling){
            super.requestLayout();
        }
    }

    //----------------------------------------------checkbox选中状态改变 开始----------------------------------------------

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking adds the entity to the listener's selection and unchecking removes it; before
        // setEntity the entity passed is null.
        if(onCheckStateChangeListner!=null){
            if(isChecked){
                onCheckStateChangeListner.onAddItem(entity);
            }else{
                onCheckStateChangeListner.onDeleteItem(entity);
            }
        }
    }

    public void setOnCheckStateChangeListner(DownloadingCoursewareAdapter.OnCheckStateChangeListner onCheckStateChangeListner) {
        this.onCheckStateChangeListner = onCheckStateChangeListner;
    }

    public void setChecked(final boolean checkState) {
        // Posted to the UI thread, which requires context to be an Activity.
        if(context!=null) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkBox.setChecked(checkState);
                }
            });
        }
    }

    public void setInitialChecked(final boolean checkState){
        if(context!=null) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkBox.setInitialChecked(checkState);
                }
            });
        }
    }
}
