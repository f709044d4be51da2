/*
 * Shows one row of the downloading-audio list: a horizontally scrollable item whose main area
 * shows a download entity's title, size and status, with a delete button that a left swipe
 * reveals. setEntity stores a DownloadCoursewareEntity and fills the views from it. A click on the
 * main area pauses or resumes the download through DownloadCoursewareService. The delete button
 * stops the download, removes the file at the entity's dir and deletes its database record. A drag
 * that starts outside the checkbox, main area and delete button scrolls the inner
 * HorizontalScrollView, and on release a Scroller, advanced in computeScroll, snaps the row open
 * or shut. setFragment must be called before any swipe, because the touch handlers call the
 * fragment directly.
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
 * The row's only child is mainView, so all sizing and scrolling happen inside the inflated layout
 * rather than on this LinearLayout.
 */
public class DownloadingAudioItemView extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private Context context;
    private LayoutInflater inflater;

    public View mainView;

    public CheckBoxInListView checkBox;
    public ImageView iv_pic;
    public TextView tv_title;
    public TextView tv_intro;
    public TextView tv_progress;
    private Button btn_delete;
    private HorizontalScrollView scrollView;
    private RelativeLayout rl_main;
    private ImageView iv_intro;
    private RelativeLayout rl_checkbox;
    private DownloadCoursewareEntity entity;
    private DownloadCoursewareDaoUtil util;
    /**
     * X of the previous move event; each move scrolls by the gap between it and the new X.
     */
    private float lastX;
    /**
     * Touch-down position, used to choose the snap on release and to compare horizontal with
     * vertical travel.
     */
    private float startX;
    private float startY;
    private Scroller mScroller;
    private DownloadingAudioFragment fragment;

    private long preEndPos = 0;

    /**
     * Kept so that bindViews can apply the checkbox visibility again whenever a new entity is
     * bound.
     */
    private boolean isShowCheckBox = false;
    /**
     * Set on ACTION_DOWN when the touch lands on the checkbox area, main area or delete button, so
     * the later events of that gesture go to the children.
     */
    private boolean shouldNotHandleMove = false;
    /**
     * While true, requestLayout calls on this view are dropped.
     */
    private boolean isScrolling = false;

    private DownloadingAudioAdater.OnCheckStateChangeListner onCheckStateChangeListner;

    public DownloadingAudioItemView(Context context) {
        this(context, null);
    }

    public DownloadingAudioItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run before registerListner, because the listeners are set on the views that
     * initViews inflates and looks up.
     */
    public DownloadingAudioItemView(Context context, AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initViews();
        registerListner();
        addView(mainView);
    }

    public void setFragment(DownloadingAudioFragment fragment) {
        this.fragment = fragment;
    }

    private void registerListner() {
        rl_main.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        rl_checkbox.setOnClickListener(this);
        checkBox.setOnCheckedChangeListener(this);
    }

    private void initViews() {
        // Inflated with a null root, so the layout_ attributes of the XML root are not applied and
        // sizes are set in code below and in bindViews.
        mainView = inflater.inflate(R.layout.view_downloading_courseware, null);
        scrollView = (HorizontalScrollView) mainView.findViewById(R.id.view_downloading_resource_scrollview);
        checkBox = (CheckBoxInListView) mainView.findViewById(R.id.view_downloading_resource_checkbox);
        iv_pic = (ImageView) mainView.findViewById(R.id.view_downloading_resource_iv_pic);
        tv_title = (TextView) mainView.findViewById(R.id.view_downloading_resource_tv_title);
        tv_intro = (TextView) mainView.findViewById(R.id.view_downloading_resource_tv_introduction);
        tv_progress = (TextView) mainView.findViewById(R.id.view_downloading_resource_tv_size);
        btn_delete = (Button) mainView.findViewById(R.id.view_downloading_resource_btn_delete1);
        rl_main = (RelativeLayout) mainView.findViewById(R.id.view_downloading_resource_rl_main);
        rl_checkbox = (RelativeLayout) mainView.findViewById(R.id.view_downloading_resource_rl_checkbox);
        iv_intro = (ImageView) mainView.findViewById(R.id.view_downloading_resource_tv_introduction_image);
        ViewGroup.LayoutParams params = rl_main.getLayoutParams();
        // The main area is forced to the full screen width, so the rest of the scroll view's
        // content, including the delete button, stays off screen until the row is scrolled.
        params.width = Utils.getScreenWH(context)[0];
        rl_main.setLayoutParams(params);
    }

    public void setEntity(DownloadCoursewareEntity entity) {
        this.entity = entity;
        bindViews();
    }

    private void bindViews() {
        if (entity != null) {
            // A null or empty bundle name clears the title, so text from an earlier entity does
            // not stay on the row.
            if (entity.getBundleName() != null && entity.getBundleName().length() > 0) {
                tv_title.setText(entity.getBundleName());
            } else {
                tv_title.setText("");
            }
            // When the numeric size is known it is formatted by Utils.getSize; otherwise the
            // stored fileSize string is shown, or an empty string when that is null or empty.
            if (entity.getSize() != 0) {
                tv_progress.setVisibility(View.VISIBLE);
                tv_progress.setText(Utils.getSize(entity.getSize()));
            } else {
                tv_progress.setVisibility(View.VISIBLE);
                String fileSize = TextUtils.isEmpty(entity.getFileSize()) ? "" : entity.getFileSize();
                tv_progress.setText(fileSize);
            }

            preEndPos = entity.getEndPos();

            // With a null status the intro line keeps whatever it showed before.
            if (entity.getStatus() != null) {
                parseStatus(entity.getStatus());
            }
            if (entity.getFileName() != null) {
                iv_pic.setBackgroundResource(getImageResourceId(entity.getFileName()));
            }
            if (isShowCheckBox) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
            // Each bind resets the scroll view to screen width by 96dp, with the dp value
            // converted to pixels for this device.
            scrollView.setLayoutParams(new LinearLayout.LayoutParams(Utils.getScreenWH(context)[0], (int) Utils.dip2px(context, 96)));
        }
    }

    private int getImageResourceId(String fileName) {
        if (fileName == null) {
            return R.drawable.new_course_data_image_mp3;
        } else {
            return R.drawable.new_course_data_image_mp3;
        }
    }

    /**
     * Maps the status codes 1 to 5 to the intro text and color; status 4 hides the intro, and any
     * other value leaves it unchanged.
     */
    private void parseStatus(Integer status) {

        switch (status) {
            case 1: // 待下载
                tv_intro.setVisibility(View.VISIBLE);
                tv_intro.setText("待下载");
                tv_intro.setTextColor(context.getResources().getColor(R.color._999999));
                break;
            case 2: // 暂停下载
                tv_intro.setVisibility(View.VISIBLE);
                tv_intro.setText("已暂停，点击继续下载");
                tv_intro.setTextColor(context.getResources().getColor(R.color.question_type_red));
                break;
            case 3:  // 下载中，显示进度百分比
                tv_intro.setVisibility(View.VISIBLE);
                int percent = 0;
                if (entity.getSize() != 0) {
                    // Float arithmetic, so the percentage is not cut to zero before the division;
                    // for example endPos 250 and size 1000 give 250 × 100 / 1000 = 25, shown as
                    // "25%". The size check above avoids dividing by zero.
                    percent = (int) (entity.getEndPos() * 100.0F / entity.getSize());
                }
                tv_intro.setText(percent + "%");
                tv_intro.setTextColor(context.getResources().getColor(R.color.question_type_red));
                break;
            case 4:
                tv_intro.setVisibility(View.GONE);
                break;
            case 5: // 下载失败
                tv_intro.setVisibility(View.VISIBLE);
                tv_intro.setText("下载失败请重试");
                tv_intro.setTextColor(context.getResources().getColor(R.color._999999));
                break;
            default:
                break;
        }
    }

    /**
     * The flag is set at once so a later bindViews agrees, while the visibility change is posted
     * to the UI thread; the cast needs the view to have been created with an Activity context.
     */
    public void showCheckBox() {
        isShowCheckBox = true;
        if (context != null) ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkBox.setVisibility(View.VISIBLE);
            }
        });
    }

    public void vanishCheckBox() {
        isShowCheckBox = false;
        if (context != null) ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkBox.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 将删除按钮滑出视野
     *
     * @return 是否开始了滑动
     */
    public boolean vanishRightButton() {
        // The animation only starts here; computeScroll applies each step over 500 ms, from the
        // current scrollX back to 0. Returns false when the row is already closed.
        if (scrollView != null && scrollView.getScrollX() != 0) {
            if (mScroller == null) {
                mScroller = new Scroller(context);
            }
            mScroller.startScroll(scrollView.getScrollX(), 0, -scrollView.getScrollX(), 0, 500);
            return true;
        }
        return false;
    }

    public void showRightButton() {
        // Animates scrollX to the delete button's width; for example with a 200 px button and
        // scrollX 60 it scrolls by 140 to reach 200.
        if (scrollView != null && scrollView.getScrollX() != btn_delete.getWidth()) {
            if (mScroller == null) {
                mScroller = new Scroller(context);
            }
            mScroller.startScroll(scrollView.getScrollX(), 0, btn_delete.getWidth() - scrollView.getScrollX(), 0, 500);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // A click on the main area pauses or resumes the download based on the entity's current
        // status.
        if (i == R.id.view_downloading_resource_rl_main) {
            handleControl();
        } else if (i == R.id.view_downloading_resource_btn_delete1) {
            Log.i("DownloadingAudio…", "onEmojiClick view_downloading_resource_btn_delete1");
            // The row is slid shut before its download is deleted.
            vanishRightButton();
            deleteDownload();
        } else if (i == R.id.view_downloading_resource_rl_checkbox) {
            Log.i("DownloadingAudio…", "onEmojiClick view_downloading_resource_rl_checkbox");
            // Toggles the checkbox, which then reports through onCheckedChanged.
            checkBox.performClick();
        }
    }

    private DownloadCoursewareDaoUtil getDaoUtil() {
        if (util == null && context != null) {
            util = new DownloadCoursewareDaoUtil(context);
        }
        return util;
    }

    /**
     * Order: the service is told to stop first, then the file is removed, then the database
     * record.
     */
    private void deleteDownload() {
        if (entity != null) {
            stopDownload();
            deleteFile();
            deleteData();
        }
    }

    private void deleteData() {
        if (entity != null) {
            getDaoUtil().deleteEntity(entity);
        }
    }

    private void deleteFile() {
        if (entity != null && entity.getDir() != null) {
            File file = new File(entity.getDir());
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Sends the entity to the service with the "stop" extra, then stores status 2 on the local
     * entity and in the database, so the row reads as paused without waiting for the service.
     */
    private void stopDownload() {
        if (entity != null) {
            Intent intent = new Intent();
            intent.setClass(context, DownloadCoursewareService.class);
            intent.putExtra("DownloadCoursewareEntity", entity);
            intent.putExtra("stop", true);
            context.startService(intent);
            entity.setStatus(2); // 标记为已暂停
            getDaoUtil().updateEntity(entity);
        }
    }

    /**
     * Status 1 or 3 pauses, 2 or 5 starts again, and 4 does nothing. The switch unboxes the
     * Integer status, so a null status throws NullPointerException here.
     */
    private void handleControl() {
        if (entity != null) {
            switch (entity.getStatus()) {
                case 1:
                    stopDownload();//  将状态从待下载点击变为已暂停
                    break;
                case 2:
                    startDownload();// 已经点击暂停则开始下载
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

    private void startDownload() {
        if (entity == null && context != null) {
        } else {
            // Same intent as stopDownload but without the "stop" extra, and the stored status is
            // not changed here.
            Intent intent = new Intent();
            intent.setClass(context, DownloadCoursewareService.class);
            intent.putExtra("DownloadCoursewareEntity", entity);
            context.startService(intent);
        }
    }

    /**
     * 根据触点位置判断触点是否落在参数view上
     */
    private boolean isTouchInViewArea(View v, MotionEvent event) {
        // Compares raw screen coordinates with the view's on-screen rectangle, edges included; for
        // example a view at (0, 300) sized 1080 × 288 contains a touch at (500, 400). Hidden and
        // gone views never match.
        if (v == null || event == null || v.getVisibility() != View.VISIBLE) {
            return false;
        }
        float eventX = event.getRawX();
        float eventY = event.getRawY();
        int[] l = new int[2];
        v.getLocationOnScreen(l);
        int viewX = l[0];
        int viewY = l[1];
        int viewWidth = v.getWidth();
        int viewHeight = v.getHeight();
        Log.i("DownloadingAudio…", "event:[" + eventX + "," + eventY + "]");
        Log.i("DownloadingAudio…", "viewX:[" + viewX + "," + (viewX + viewWidth) + "]");
        Log.i("DownloadingAudio…", "viewY:[" + viewY + "," + (viewY + viewHeight) + "]");
        return eventX >= viewX && eventX <= viewX + viewWidth && eventY >= viewY && eventY <= viewY + viewHeight;
    }

    /**
     * 根据触点位置判断触点是否落在删除按钮区域
     */
    public boolean isTouchInRightButtonArea(MotionEvent event) {
        return isTouchInViewArea(btn_delete, event);
    }

    /**
     * 根据触点位置判断触点是否落在this区域
     */
    public boolean isTouchInViewArea(MotionEvent event) {
        return isTouchInViewArea(this, event);
    }

    /**
     * 触点不在子控件上时拦截事件，用于左右滑动
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean r = false;
        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_DOWN:
                Log.i("DownloadingAudio…", "onInterceptTouchEvent ACTION_DOWN 111");
                // A touch-down on a child leaves the gesture to that child. Anywhere else the row
                // records the start point, marks itself scrolling and intercepts, so the following
                // events of the gesture go to onTouchEvent.
                if (isTouchInViewArea(rl_checkbox, ev) || isTouchInViewArea(rl_main, ev)
                        || isTouchInViewArea(btn_delete, ev) //是否点击在按钮上
                        ) {
                    shouldNotHandleMove = true;
                    r = false;
                } else {
                    Log.i("DownloadingAudio…", "onInterceptTouchEvent ACTION_DOWN 222");
                    shouldNotHandleMove = false;
                    startX = lastX = ev.getX();
                    startY = ev.getY();
                    // The fragment is told a swipe has begun; this dereferences the fragment set
                    // through setFragment.
                    fragment.setIsScrolling(true);
                    this.isScrolling = true;
                    r = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                Log.i("DownloadingAudio…", "onInterceptTouchEvent ACTION_UP 111");
                if (shouldNotHandleMove) {
                    // 该控件由于不是滑动，而不处理事件，让子控件去处理
                    r = false;
                } else {
                    // 该控件根据自己的逻辑取弃是否让子控件去处理事件
                    r = false;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                Log.i("DownloadingAudio…", "onInterceptTouchEvent ACTION_MOVE 111");
                if (shouldNotHandleMove) {
                    // 该控件由于不是滑动，而不处理事件，让子控件去处理
                    r = false;
                } else {
                    // 该控件是处理事件的
                    r = true;
                    Log.i("DownloadingAudio…", "onInterceptTouchEvent ACTION_MOVE 222");
                }
                break;
            default:
                r = super.onInterceptTouchEvent(ev);
                break;
        }
        return r;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean r = false;
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                Log.i("DownloadingAudio…", "onTouchEvent ACTION_DOWN");
                // Claims the down event so that the move and up events of the gesture reach this
                // method.
                r = true;
                break;
            case MotionEvent.ACTION_UP:
                Log.i("DownloadingAudio…", "onTouchEvent ACTION_UP");
                if (shouldNotHandleMove) {
                    // 该控件根据自己的逻辑取弃是否让子控件去处理事件
                    shouldNotHandleMove = false;
                    r = false;
                } else {
                    // Snap rule: a drag longer than half the button's width opens or closes the
                    // row in the drag's direction, and a shorter drag returns it. For example with
                    // a 200 px button, down at x 500 and up at x 380 is 120 px to the left, over
                    // 100, so the button is shown. An up at exactly startX snaps neither way.
                    if (event.getX() > startX) {
                        if (Math.abs(event.getX() - startX) > btn_delete.getWidth() * 0.5) {
                            vanishRightButton();
                        } else {
                            showRightButton();
                        }
                    } else if (event.getX() < startX) {
                        if (Math.abs(event.getX() - startX) > btn_delete.getWidth() * 0.5) {
                            showRightButton();
                        } else {
                            vanishRightButton();
                        }
                    }
                    // Clears the swipe state; isScrolling is reset before requestLayout so that
                    // this layout request is no longer dropped.
                    startX = 0;
                    lastX = 0f;
                    fragment.setIsScrolling(false);
                    this.isScrolling = false;
                    requestLayout();
                    r = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Log.i("DownloadingAudio…", "onTouchEvent ACTION_MOVE");
                if (shouldNotHandleMove) {
                    // 该控件不应该由自己来处理事件，事件应该交给子控件处理
                    shouldNotHandleMove = true;
                    r = false;
                } else {
                    // Once horizontal travel since touch-down exceeds vertical travel, the row
                    // passes itself to the fragment through setBlockTouchEventView.
                    if (shouldBlockFatherViewTouchEvent(event)) {
                        fragment.setBlockTouchEventView(this);
                    }
                    float curX = event.getX();
                    // Scrolls by the move delta: a finger moving 30 px left gives scrollBy(30),
                    // which brings the delete button further into view.
                    scrollView.scrollBy((int) (lastX - curX), 0);
                    lastX = curX;
                    r = true;    //该控件运动过程中，事件由该控件全权处理，直到抬起或取消
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.i("DownloadingAudio…", "onTouchEvent ACTION_CANCEL");
                if (shouldNotHandleMove) {
                    // 该控件根据自己的逻辑取弃是否让子控件去处理事件
                    shouldNotHandleMove = false;
                    r = false;
                } else {
                    // A cancelled swipe snaps with the same rule as ACTION_UP, so the row never
                    // stays half open.
                    if (event.getX() > startX) {
                        if (Math.abs(event.getX() - startX) > btn_delete.getWidth() * 0.5) {
                            vanishRightButton();
                        } else {
                            showRightButton();
                        }
                    } else if (event.getX() < startX) {
                        if (Math.abs(event.getX() - startX) > btn_delete.getWidth() * 0.5) {
                            showRightButton();
                        } else {
                            vanishRightButton();
                        }
                    }
                    startX = 0;
                    lastX = 0f;
                    fragment.setIsScrolling(false);
                    this.isScrolling = false;
                    requestLayout();
                    r = true;
                }
                break;
            default:
                r = super.onTouchEvent(event);
                break;
        }
        return r;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Events over the delete button go straight to it, bypassing the interception above. A
        // copy of the event is moved from raw screen coordinates to the button's own coordinates
        // and recycled after dispatch, so the original event is not changed.
        if (isTouchInViewArea(btn_delete, ev)) {
            // 触点在删除按钮上时，事件直接交给删除按钮
            MotionEvent event = MotionEvent.obtain(ev);
            int[] l = new int[2];
            btn_delete.getLocationOnScreen(l);
            event.setLocation(ev.getRawX() - l[0], ev.getRawY() - l[1]);
            boolean handled = btn_delete.dispatchTouchEvent(event);
            event.recycle();
            return handled;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean shouldBlockFatherViewTouchEvent(MotionEvent event) {
        // Counts as horizontal when X travel since touch-down is larger than Y travel; equal
        // travel does not.
        return Math.abs(event.getX() - startX) > Math.abs(event.getY() - startY);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While a snap animation runs, the scroll view is moved to the Scroller's current X.
        if (mScroller != null && mScroller.computeScrollOffset()) {
            scrollView.scrollTo(mScroller.getCurrX(), 0);
        }
        // Requests the next animation frame so that computeScroll keeps being called and the
        // Scroller can advance.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * 左右滑动时不处理该控件的requestLayout
     */
    @Override
    public void requestLayout() {
        // Layout requests are dropped during a swipe; onTouchEvent asks for one again once the
        // swipe ends.
        if (!this.isScrolling) {
            super.requestLayout();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A checked box reports the entity through onAddItem, an unchecked box through
        // onDeleteItem; with no listener set the change is not reported.
        if (onCheckStateChangeListner != null) {
            if (isChecked) {
                onCheckStateChangeListner.onAddItem(entity);
            } else {
                onCheckStateChangeListner.onDeleteItem(entity);
            }
        }
    }

    public void setOnCheckStateChangeListner(DownloadingAudioAdater.OnCheckStateChangeListner onCheckStateChangeListner) {
        this.onCheckStateChangeListner = onCheckStateChangeListner;
    }

    /**
     * Posted to the UI thread; changing the checked state also triggers onCheckedChanged and so
     * notifies the listener.
     */
    public void setChecked(final boolean checkState) {
        if (context != null) ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkBox.setChecked(checkState);
            }
        });
    }

    /**
     * Posted to the UI thread like setChecked, but goes through
     * CheckBoxInListView.setInitialChecked.
     */
    public void setInitialChecked(final boolean checkState) {
        if (context != null) ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkBox.setInitialChecked(checkState);
            }
        });
    }
}
