/*
 * Shows one in-progress video download as a list row and lets the user control it. The row
 * displays the entity's title, course package name, add time, percent and speed, plus a
 * download-state button, and a horizontal swipe reveals a delete button. setEntity stores the
 * entity and calls bindViews to fill the views. The download button maps the stored numeric status
 * to a start or stop intent. That intent, and the delete intent, go to one of two services, chosen
 * by the provider string. Touches flow through dispatchTouchEvent, onInterceptTouchEvent,
 * onTouchEvent and computeScroll, which drag the inner HorizontalScrollView and snap it open or
 * closed. setFragment must be called before any drag reaches the row, because the drag paths call
 * the fragment directly.
 */
package com.zenvetia.course.ui.VideoDown;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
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

import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;
import com.zenvetia.core.net.NetUtil;
import com.zenvetia.core.utils.L;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.greendao.daoutils.VodDownloadEntityDaoUtil;
import com.zenvetia.course.service.DownloadBaiJiaVideoService;
import com.zenvetia.course.service.VideoDownloadService;
import com.zenvetia.course.ui.Download.DownloadStateButton;
import com.zenvetia.course.ui.customView.CheckBoxInListView;

import java.io.File;

/**
 * The row is its own listener: clicks on all three clickable children come to onClick and are told
 * apart by view id, and checkbox changes come to onCheckedChanged.
 */
public class VideoDownloadingItemVIew extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    public ImageView iv_pic;
    public TextView tv_title, tv_intro, tv_time, tv_progress;
    public DownloadStateButton btn_down;
    public CheckBoxInListView checkBox;
    private Button btn_delete;
    public View mainView;
    private LayoutInflater inflater;
    private Context context;
    private RelativeLayout rl_main, rl_checkbox;

    private HorizontalScrollView scrollView;
    private Scroller mScroller;

    /**
     * X of the previous MOVE event, so each MOVE scrolls only by the distance moved since the last
     * one.
     */
    private float lastX;
    /**
     * X and Y at ACTION_DOWN. They decide whether a drag is horizontal and which way the row snaps
     * on release.
     */
    private float startX;
    private float startY;
    /**
     * Bytes reached at the previous bind. The speed text is the difference between two consecutive
     * binds, and it is not reset when a different entity is bound.
     */
    private long preEndPos = 0;

    private boolean isShowCheckBox = false;

    /**
     * Set when a gesture starts on the checkbox area, the download button or the delete button.
     * The row then ignores that gesture's moves, and UP or CANCEL clears it.
     */
    private boolean shouldNotHandleMove = false;

    private VideoDownloadingAdapter.OnCheckStateChangeListner onCheckStateChangeListner;

    private VideoDownloadingFragment act;

    private VodDownloadEntityDaoUtil util;

    private VodDownLoadMyEntity entity;

    /**
     * Bytes finished, supplied only through the two-argument setEntity and used only in the
     * "baijia" percent calculation.
     */
    private long finish;
    private TextView tv_download_speed;

    public VideoDownloadingItemVIew(Context context)
    {
        this(context, null);
    }

    public VideoDownloadingItemVIew(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public VideoDownloadingItemVIew(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        inflater = LayoutInflater.from(context);
        this.context = context;
        initViews();
        registerListner();
        addView(mainView);
    }

    public void setFragment(VideoDownloadingFragment act)
    {
        this.act = act;
    }

    private void registerListner()
    {
        btn_down.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        rl_checkbox.setOnClickListener(this);
        checkBox.setOnCheckedChangeListener(this);
    }

    /**
     * While true, requestLayout is swallowed so a relayout cannot disturb the scroll position
     * during a drag.
     */
    private boolean isScrolling = false;

    private void initViews()
    {
        // The inflated layout is attached to this LinearLayout in the constructor, after the
        // listeners are registered.
        mainView = inflater.inflate(R.layout.view_downloading_resource, null);
        scrollView = (HorizontalScrollView) mainView
                .findViewById(R.id.view_downloading_resource_scrollview);
        checkBox = (CheckBoxInListView) mainView
                .findViewById(R.id.view_downloading_resource_checkbox);
        iv_pic = (ImageView) mainView.findViewById(R.id.view_downloading_resource_iv_pic);
        tv_title = (TextView) mainView.findViewById(R.id.view_downloading_resource_tv_title);
        tv_intro = (TextView) mainView
                .findViewById(R.id.view_downloading_resource_tv_introduction);
        tv_time = (TextView) mainView.findViewById(R.id.view_downloading_resource_tv_time);
        tv_progress = (TextView) mainView.findViewById(R.id.view_downloading_resource_tv_size);
        btn_down = (DownloadStateButton) mainView
                .findViewById(R.id.view_downloading_resource_btn_down);
        btn_delete = (Button) mainView.findViewById(R.id.view_downloading_resource_btn_delete1);
        rl_main = (RelativeLayout) mainView.findViewById(R.id.view_downloading_resource_rl_main);
        rl_checkbox = (RelativeLayout) mainView
                .findViewById(R.id.view_downloading_resource_rl_checkbox);
        tv_download_speed = (TextView) mainView.findViewById(R.id.tv_download_speed);
        // The main content is made exactly one screen wide, so it fills the visible row and pushes
        // the delete button off-screen to the right, where only horizontal scrolling reaches it.
        ViewGroup.LayoutParams lp = rl_main.getLayoutParams();
        lp.width = Utils.getScreenWH(context)[0];
        rl_main.setLayoutParams(lp);
    }

    public void setEntity(VodDownLoadMyEntity entity)
    {
        this.entity = entity;
        bindViews();
    }

    /**
     * Stores finish before binding. The one-argument overload keeps whatever finish was set last.
     */
    public void setEntity(VodDownLoadMyEntity entity, long finish)
    {
        this.entity = entity;
        this.finish = finish;
        bindViews();
    }

    private void bindViews()
    {
        if (entity != null)
        {
            // For "baijia" entities with a known total length, the percent is recomputed and
            // written back into the entity. Multiplying by 100 before dividing keeps integer
            // precision. Example: finish 30, videoSizes 20, nLength 200 gives (30+20)*100/200 =
            // 25, or 30*100/200 = 15 when the video-download flag is false.
            if ("baijia".equals(entity.getLiveProvider()) && entity.getNLength() != 0)
            {
                if (entity.getWhetherVideoDownload())
                {
                    int i = (int) ((finish + entity.getVideoSizes()) * 100 / entity.getNLength());
                    entity.setNPercent(i);

                }
                else
                {
                    int i = (int) (finish * 100 / entity.getNLength());
                    entity.setNPercent(i);
                }
            }
            if (null != entity.getVodSubject() && entity.getVodSubject().length() > 0)
            {
                tv_title.setText(entity.getVodSubject());
            }
            else
            {
                tv_title.setText("");
            }
            if (null != entity.getCoursePackageName() && entity.getCoursePackageName().length() > 0)
            {
                tv_intro.setText(entity.getCoursePackageName());
            }
            else
            {
                tv_intro.setText("暂无");
            }
            if (null != entity.getSAddTime() && entity.getSAddTime().length() > 0)
            {
                tv_time.setText(entity.getSAddTime() + "发布");
            }
            else
            {
                tv_time.setText("暂无");
            }
            // A percent outside 0..100 blanks the progress text and leaves the button's progress
            // rate as it was.
            if (0 <= entity.getNPercent() && 100 >= entity.getNPercent())
            {
                tv_progress.setText(entity.getNPercent() + "%");
                btn_down.setProgressRate(entity.getNPercent());
            }
            else
            {
                tv_progress.setText("");
            }
            // Byte position is derived from the percent. Example: nLength 1,000,000 at 40% gives
            // 400,000, and with preEndPos 350,000 the speed shows 50,000 bytes. A negative
            // difference is shown as 0.
            long current = 0;
            if (entity.getNLength() != 0)
            {
                current = entity.getNLength() * entity.getNPercent() / 100;
                long byteNum = current - preEndPos;
                tv_download_speed.setText(Utils.getSize(byteNum >= 0 ? byteNum : 0) + "/S");
            }
            else
            {
                tv_download_speed.setText("0k/s");
            }
            // Stored even when the length is unknown, in which case current stays 0.
            preEndPos = current;
            // A null status leaves the button in its previous state.
            if (null != entity.getNStatus())
            {
                btn_down.setStatus(parseStatus(entity.getNStatus()));
            }
            // Reapplies the flag set by showCheckBox or vanishCheckBox, so a rebound row keeps the
            // current selection mode.
            if (isShowCheckBox)
            {
                checkBox.setVisibility(View.VISIBLE);
            }
            else
            {
                checkBox.setVisibility(View.GONE);
            }
            // Resized on every bind to screen width by 96dp, matching the full-screen-width main
            // content.
            scrollView.setLayoutParams(new LayoutParams(Utils.getScreenWH(context)[0],
                    (int) Utils.dip2px(context, 96)));
        }
    }

    /**
     * The flag makes later binds keep the checkbox visible. The visibility change is posted to the
     * UI thread so callers on other threads can use it, which requires the context to be an
     * Activity.
     */
    public void showCheckBox()
    {
        isShowCheckBox = true;
        if (null != context)
        {
            ((Activity) context).runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    checkBox.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    /**
     * Mirror of showCheckBox: clears the flag and posts the hide.
     */
    public void vanishCheckBox()
    {
        isShowCheckBox = false;
        if (null != context)
        {
            ((Activity) context).runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    checkBox.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Maps stored codes 1 to 5 to WAIT, STOP, START, DONE and ERROR. Any other value falls back to
     * WAIT.
     */
    private DownloadStateButton.Status parseStatus(Integer integerStatus)
    {
        DownloadStateButton.Status status = DownloadStateButton.Status.WAIT;
        switch (integerStatus)
        {
        case 1:
            status = DownloadStateButton.Status.WAIT;
            break;
        case 2:
            status = DownloadStateButton.Status.STOP;
            break;
        case 3:
            status = DownloadStateButton.Status.START;
            break;
        case 4:
            status = DownloadStateButton.Status.DONE;
            break;
        case 5:
            status = DownloadStateButton.Status.ERROR;
            break;
        default:
            status = DownloadStateButton.Status.WAIT;
            break;
        }
        return status;
    }

    /**
     * Compares raw screen coordinates with the view's on-screen rectangle, edges included.
     * Invisible or gone views never match. Example: a view at (100,200) that is 50 wide and 40
     * high contains raw (150,240) but not (151,240).
     */
    private boolean isTouchInViewArea(View view, MotionEvent ev)
    {
        View targetView = view;
        MotionEvent motionEvent = ev;
        if (targetView == null || motionEvent == null)
        {
            return false;
        }
        if (targetView.getVisibility() != View.VISIBLE)
        {
            return false;
        }
        float rawX = motionEvent.getRawX();
        float rawY = motionEvent.getRawY();

        // 获取view在屏幕上的位置
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];

        int width = targetView.getWidth();
        int height = targetView.getHeight();

        Log.e("duoduo", "event:[" + rawX + "," + rawY + "]");
        Log.e("duoduo", "viewX:[" + viewX + "," + (viewX + width) + "]");
        Log.e("duoduo", "viewY:[" + viewY + "," + (viewY + height) + "]");

        // 如果触摸位置在view的区域范围内
        return (rawX >= viewX && rawX <= (viewX + width)) && (rawY >= viewY && rawY <= (viewY + height));
    }

    /**
     * 隐藏右边点击区域
     * 
     * @return 若成功隐藏delete按钮(即按钮之前被显示)，则返回true
     */
    public boolean vanishRightButton()
    {
        // The Scroller only computes positions. computeScroll applies them each frame. Example:
        // scrollX 120 starts startScroll(120, 0, -120, 0, 500), animating back to 0 over 500 ms.
        if (scrollView != null && scrollView.getScrollX() != 0)
        {
            if (null == mScroller)
            {
                mScroller = new Scroller(context);
            }
            mScroller.startScroll(scrollView.getScrollX(), 0, -scrollView.getScrollX(), 0, 500);

            return true;
        }
        return false;
    }

    public void showRightButton()
    {
        // Animates the scroll to exactly the delete button's width. Example: width 180 and scrollX
        // 60 give dx 120.
        if (scrollView != null && scrollView.getScrollX() != btn_delete.getWidth())
        {
            if (null == mScroller)
            {
                mScroller = new Scroller(context);
            }
            mScroller.startScroll(scrollView.getScrollX(), 0, btn_delete.getWidth()
                    - scrollView.getScrollX(), 0, 500);
        }
    }

    public boolean isTouchInRightButtonArea(MotionEvent ev)
    {
        return isTouchInViewArea(btn_delete, ev);
    }

    /**
     * Statuses 1 (waiting) and 3 (running) send a stop, and 2 (stopped) and 5 (error) send a
     * start. Status 4 and any other value do nothing.
     */
    private void handleControl()
    {
        if (entity == null)
            return;
        switch (entity.getNStatus())
        {
        case 1:
            stopDownload();
            break;
        case 3:
            stopDownload();
            break;
        case 2:
            startDownload();
            break;
        case 5:
            L.i("mmp", "error");
            startDownload();
            break;
        default:
            break;
        }
    }

    /**
     * 停止下载
     */
    private void stopDownload()
    {
        if (entity == null || context == null)
        {
            return;
        }
        // The service class is picked by provider: "baijia" goes to the BaiJia service and
        // everything else to the general one.
        Intent intent = new Intent();

        if (entity.getLiveProvider().equals("baijia"))
        {
            intent.setClass(context, DownloadBaiJiaVideoService.class);
        }
        else
        {
            intent.setClass(context, VideoDownloadService.class);
        }

        intent.putExtra("VodDownLoadMyEntity", entity);
        intent.putExtra("downStatus", "stop");
        context.startService(intent);
        // After the stop intent, the entity is marked 2 and persisted, so the next bind shows
        // STOP. startDownload leaves the status unchanged here.
        entity.setNStatus(2);
        getDaoUtil().updateEntity(entity);
    }

    /**
     * 开始下载
     */
    private void startDownload()
    {
        L.i("mmp", "startcon");
        // The network check runs before the null checks. With no network the user sees a toast and
        // no intent is sent.
        if (NetUtil.getNetworkState(context) == NetUtil.NETWORK_NONE)
        {
            ToastManager.showText(context, "请检查网络连接");
            return;
        }
        if (entity == null || context == null)
        {
            return;
        }

        Intent intent = new Intent();
        if (entity.getLiveProvider().equals("baijia"))
        {
            intent.setClass(context, DownloadBaiJiaVideoService.class);
        }
        else
        {
            intent.setClass(context, VideoDownloadService.class);
        }

        // A start intent carries no "downStatus" extra. That is how it differs from the stop and
        // delete intents.
        intent.putExtra("VodDownLoadMyEntity", entity);
        context.startService(intent);
    }

    /**
     * Created lazily on first use. It stays null if there is no context.
     */
    private VodDownloadEntityDaoUtil getDaoUtil()
    {
        if (null == util && null != context)
        {
            util = new VodDownloadEntityDaoUtil(context);
        }
        return util;
    }

    /**
     * Hit test against the whole row rather than one child.
     */
    public boolean isTouchInViewArea(MotionEvent ev)
    {
        return isTouchInViewArea(VideoDownloadingItemVIew.this, ev);
    }

    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.view_downloading_resource_btn_down)
        {
            handleControl();
        }
        else if (id == R.id.view_downloading_resource_btn_delete1)
        {
            Log.e("duoduo", "onEmojiClick view_downloading_resource_btn_delete1");
            // Closes the revealed row before the entity is deleted.
            vanishRightButton();
            deleteDownload();
        }
        else if (id == R.id.view_downloading_resource_rl_checkbox)
        {
            Log.e("duoduo", "onEmojiClick view_downloading_resource_rl_checkbox");
            // Makes the whole checkbox container a tap target. The resulting check change reaches
            // onCheckedChanged.
            checkBox.performClick();
        }
    }

    /**
     * 删除记录及文件
     */
    private void deleteDownload()
    {
        if (entity == null)
        {
            return;
        }
        deleteData();
    }

    private void deleteData()
    {
        if (entity == null || context == null)
        {
            return;
        }
        Intent intent = new Intent();

        if (entity.getLiveProvider().equals("baijia"))
        {
            intent.setClass(context, DownloadBaiJiaVideoService.class);
        }
        else
        {
            intent.setClass(context, VideoDownloadService.class);
        }

        intent.putExtra("VodDownLoadMyEntity", entity);
        intent.putExtra("downStatus", "delete");
        context.startService(intent);

        // Only "gensee" entities also have a local file removed, at this fixed base path joined
        // with the entity's local path. Other providers get only the service intent.
        String sdPath = "/storage/emulated/0/GSVod/DownLoad/0";
        if ("gensee".equals(entity.getLiveProvider()))
        {
            File file = new File(sdPath + "/" + entity.getLocalPath());
            if (file.exists())
            {
                file.delete();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Interception decides which gestures this row claims from its children.
        int action = MotionEventCompat.getActionMasked(ev);
        switch (action)
        {
        case MotionEvent.ACTION_DOWN:
            Log.e("duoduo", "onInterceptTouchEvent ACTION_DOWN 111");
            // 点击在可触摸区域，不处理移动事件了
            if (isTouchInViewArea(rl_checkbox, ev) || isTouchInViewArea(btn_down, ev)
                    || isTouchInViewArea(btn_delete, ev))
            {
                // The gesture started on a clickable child. Returning false lets the child receive
                // the tap, and the flag keeps later moves from being treated as a drag.
                shouldNotHandleMove = true;
                return false;
            }

            Log.e("duoduo", "onInterceptTouchEvent ACTION_DOWN 222");
            // Any other DOWN is claimed: the start point is recorded, the fragment is told a
            // scroll is in progress, and returning true routes the rest of the gesture to
            // onTouchEvent.
            lastX = startX = ev.getX();
            startY = ev.getY();
            act.setIsScrolling(true);
            isScrolling = true;
            return true;
        case MotionEvent.ACTION_MOVE:
            Log.e("duoduo", "onInterceptTouchEvent ACTION_MOVE 111");
            if (shouldNotHandleMove)
            {
                return false;
            }
            Log.e("duoduo", "onInterceptTouchEvent ACTION_MOVE 222");
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            Log.e("duoduo", "onInterceptTouchEvent ACTION_UP 111");
            // Every gesture ends here, so the next DOWN starts fresh.
            shouldNotHandleMove = false;
            return false;
        default:
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        final int action = MotionEventCompat.getActionMasked(ev);
        switch (action)
        {
        case MotionEvent.ACTION_DOWN:
            Log.e("duoduo", "onTouchEvent ACTION_DOWN");
            break;
        case MotionEvent.ACTION_MOVE:
            Log.e("duoduo", "onTouchEvent ACTION_MOVE");

            if (shouldNotHandleMove)
            {
                shouldNotHandleMove = true;
                return false;
            }

            // 判断本次触摸事件是否应该拦截掉，不传给父View
            if (shouldBlockFatherViewTouchEvent(ev))
            {
                act.setBlockTouchEventView(this);
            }

            float curX = ev.getX();
            // Example: moving the finger left from 300 to 270 gives deltaX +30, which scrolls
            // content right and reveals more of the delete button.
            float deltaX = lastX - curX;
            lastX = curX;

            scrollView.scrollBy((int) deltaX, 0);

            break;
        case MotionEvent.ACTION_UP:
            Log.e("duoduo", "onTouchEvent ACTION_UP");

            if (shouldNotHandleMove)
            {
                shouldNotHandleMove = false;
                return false;
            }

            // Snap rule with half the delete width as threshold. Example: width 200 means a
            // threshold of 100. Swiping right 120 closes and right 80 reopens. Swiping left 120
            // opens and left 80 closes. No net movement starts no animation.
            if (ev.getX() > startX)
            {
                if (Math.abs(ev.getX() - startX) > btn_delete.getWidth() * 0.5)
                    vanishRightButton();
                else
                    showRightButton();
            }
            else if (ev.getX() < startX)
            {
                if (Math.abs(ev.getX() - startX) > btn_delete.getWidth() * 0.5)
                    showRightButton();
                else
                    vanishRightButton();
            }
            // isScrolling is cleared before requestLayout, so this layout request is not
            // swallowed.
            startX = 0;
            lastX = 0;
            act.setIsScrolling(false);
            isScrolling = false;
            requestLayout();

            break;
        // CANCEL ends the drag exactly like UP, so a gesture taken by a parent still leaves the
        // row fully open or closed.
        case MotionEvent.ACTION_CANCEL:
            Log.e("duoduo", "onTouchEvent ACTION_CANCEL");

            if (shouldNotHandleMove)
            {
                shouldNotHandleMove = false;
                return false;
            }

            if (ev.getX() > startX)
            {
                if (Math.abs(ev.getX() - startX) > btn_delete.getWidth() * 0.5)
                    vanishRightButton();
                else
                    showRightButton();
            }
            else if (ev.getX() < startX)
            {
                if (Math.abs(ev.getX() - startX) > btn_delete.getWidth() * 0.5)
                    showRightButton();
                else
                    vanishRightButton();
            }
            startX = 0;
            lastX = 0;
            act.setIsScrolling(false);
            isScrolling = false;
            requestLayout();

            break;
        default:
            return super.onTouchEvent(ev);
        }

        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Any event inside the delete button's screen rectangle goes straight to that button,
        // skipping interception, so it stays tappable while the row is open. The copy is moved
        // into button-local coordinates and then recycled. Example: button at screen (900,300) and
        // raw (950,320) give local (50,20).
        if (isTouchInViewArea(btn_delete, ev))
        {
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

    private boolean shouldBlockFatherViewTouchEvent(MotionEvent ev)
    {
        // Horizontal movement since DOWN must strictly exceed vertical movement. Example: dx 40
        // and dy 10 return true, and equal distances return false.
        if (Math.abs(ev.getX() - startX) > Math.abs(ev.getY() - startY))
            return true;

        return false;
    }

    @Override
    public void computeScroll()
    {
        super.computeScroll();
        // While an open or close animation runs, the scroll view is moved to the Scroller's
        // current X.
        if (mScroller != null && mScroller.computeScrollOffset())
        {
            scrollView.scrollTo(mScroller.getCurrX(), 0);
        }
        // Posted on every call, so computeScroll keeps running each animation frame.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void requestLayout()
    {
        // Suppressed while dragging so a relayout does not interrupt the scroll. onTouchEvent
        // requests layout again after the drag ends.
        if (isScrolling)
            return;
        super.requestLayout();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Without a listener, check changes only change the box.
        if (null == onCheckStateChangeListner)
        {
            return;
        }
        // Reports the bound entity, not the checkbox, so the listener can add it to or remove it
        // from its selection.
        if (isChecked)
        {
            onCheckStateChangeListner.onAddItem(entity);
        }
        else
        {
            onCheckStateChangeListner.onDeleteItem(entity);
        }
    }

    public void setOnCheckStateChangeListner(VideoDownloadingAdapter.OnCheckStateChangeListner listner)
    {
        this.onCheckStateChangeListner = listner;
    }

    /**
     * Posted to the UI thread like showCheckBox, so it also assumes the context is an Activity.
     * Checking this way fires onCheckedChanged.
     */
    public void setChecked(final boolean isChecked)
    {
        if (null != context)
        {
            ((Activity) context).runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    checkBox.setChecked(isChecked);
                }
            });
        }
    }

    /**
     * Posted the same way as setChecked, but it calls the checkbox's setInitialChecked instead of
     * setChecked.
     */
    public void setInitialChecked(final boolean isChecked)
    {
        if (null != context)
        {
            ((Activity) context).runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    checkBox.setInitialChecked(isChecked);
                }
            });
        }
    }
}
