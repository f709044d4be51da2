/*
 * Shows a custom panel inside the host Activity's content frame, not in a separate window, with
 * slide-in and slide-out animations and dismissal by the back key. The constructor inflates a
 * full-screen root that holds a content container, whose LayoutParams come from the overridable
 * getmParams, and loads both animations. Callers then fill the container with inflateCustomView
 * and call show, which adds the root to the content frame. The mIsShowing and mIsDismissing flags,
 * together with the root's parent, stop a second show or dismiss from running while one is already
 * in progress. The removal itself is posted to the decor view's message queue.
 */
package com.zalvarix.coming.core.lib.base.view.contentview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.zalvarix.coming.core.lib.R;

public class ContentView {
    protected final int DEFAULT_LEFT_RIGHT_BUTTON_NORMAL_COLOR = 0xFF057DFF;
    protected final int DEFAULT_LEFT_RIGHT_BUTTON_PRESS_COLOR = 0xFFC2DAF5;
    protected final int DEFAULT_TOPBAR_BACKGROUND_COLOR = 0xFFF5F5F5;
    protected final int DEFAULT_TOPBAR_TITLE_STRING_COLOR = 0xFF000000;
    protected final int DEFAULT_WHEEL_VIEW_BACKGROUND_COLOR = 0xFFFFFFFF;

    private boolean mIsShowing;
    /**
     * Set by the show overloads; the slide-in runs only when both this and mIsAnim are true.
     */
    private boolean mIsInAnim = true;

    private Context mContext;

    protected ViewGroup mRootView;
    protected ViewGroup mDecorView;
    protected ViewGroup mContentContainer;
    protected ViewGroup mDialogView;

    protected View mClickView;

    private Animation mInAnim, mOutAnim;
    protected boolean mIsAnim = true;
    private int mGravity = Gravity.BOTTOM;

    private boolean mCancelable;
    /**
     * Mirrors the outside-cancel setting and is also forwarded to mDialog when one is present.
     */
    private boolean mIsCancelable;

    //这里需要保存下标志位
    protected boolean mDismissByBackKey = false;
    protected boolean mBackKeyCancelable;

    /**
     * Set by dismiss and cleared only inside the posted removal, so repeated dismiss calls during
     * the slide-out start no second animation.
     */
    private boolean mIsDismissing;

    private Dialog mDialog;

    private String mTag;

    protected String showColor = "#60000000";
    protected String dismissColor = "#f0f2f4";


    /**
     * The context is cast to Activity in initViews, so any other Context fails with a
     * ClassCastException during construction.
     */
    public ContentView(Context context) {
        mContext = context;
        initView();
    }

    /**
     * Called from the constructor, so a subclass override runs before that subclass's own field
     * initializers have executed.
     */
    protected FrameLayout.LayoutParams getmParams() {
        return new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
    }

    private void initView() {
        // Both flags still hold their default false values here, and mDialog is null, so these
        // calls only store false.
        setDialogOutSideCancelable(mCancelable);
        setKeyBackCancelable(mBackKeyCancelable);

        initViews(0);

        init();
    }

    /**
     * The layoutRes argument is used as a background colour, not a layout id, and 0 leaves the
     * background unchanged.
     */
    protected void initViews(int layoutRes) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // The content frame is looked up once and reused on later calls.
        if (mDecorView == null) {
            mDecorView = (ViewGroup) ((Activity) mContext).getWindow().getDecorView()
                    .findViewById(android.R.id.content);
        }
        mRootView = (ViewGroup) layoutInflater.inflate(R.layout.semi_base_view_layout,
                mDecorView, false);
        mRootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        if (layoutRes != 0) {
            mRootView.setBackgroundColor(layoutRes);
        }

        mContentContainer = (ViewGroup) mRootView.findViewById(R.id.content_container);
        mContentContainer.setLayoutParams(getmParams());

        // onKeyBackListener is a field initializer, which runs before this constructor body, so it
        // is already set when this attaches it.
        setKeyBackListener();
    }

    protected void init() {
        mInAnim = getInAnimation();
        mOutAnim = getOutAnimation();
    }


    protected void initEvents() {
    }


    /**
     * Clears the container first, so each call replaces the previous content. Because a root is
     * passed, LayoutInflater returns the container itself, not the inflated child.
     */
    public View inflateCustomView(int layoutId) {
        if (mContext == null || mContentContainer == null) {
            return null;
        }
        mContentContainer.removeAllViews();
        return LayoutInflater.from(mContext).inflate(layoutId, mContentContainer);
    }

    public void show(View clickView, boolean isinAnim) {
        mClickView = clickView;
        mIsInAnim = isinAnim;
        show();
    }

    public void show(boolean isInAnim) {
        mIsInAnim = isInAnim;
        show();
    }


    public void show(View clickView) {
        mClickView = clickView;
        show();
    }

    /**
     * Requesting focus on the root lets onKeyBackListener receive the back key while the panel is
     * shown.
     */
    public void show() {
        if (!isShowing()) {
            mIsShowing = true;
            onAttached(mRootView);
            mRootView.requestFocus();
        }
    }

    /**
     * Overridable hook that attaches the root to the content frame and plays the slide-in.
     */
    protected void onAttached(View view) {
        mDecorView.addView(view);
        if (mIsAnim && mIsInAnim) {
            mContentContainer.startAnimation(mInAnim);
        }
    }

    public boolean isShowing() {
        // The flag also counts a panel as showing before it is attached, and after
        // dismissImmediately until the posted removal runs.
        return mRootView.getParent() != null || mIsShowing;
    }

    /**
     * 动画执行完成后接受回调
     */
    public void dismiss() {
        if (!mIsDismissing) {
            // When animated, the root is removed in onAnimationEnd, so the panel stays attached
            // until the slide-out finishes.
            if (mIsAnim) {
                mOutAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        dismissImmediately();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mContentContainer.startAnimation(mOutAnim);
            } else {
                dismissImmediately();
            }
            // Set after dismissImmediately because that removal is posted; the posted runnable
            // therefore clears this flag only after it has been set here.
            mIsDismissing = true;
        }
    }

    public void dismissImmediately() {
        // Removal and the flag resets run in a later pass of the UI thread, not during this call.
        mDecorView.post(new Runnable() {
            @Override
            public void run() {
                mDecorView.removeView(mRootView);
                mIsShowing = false;
                mIsDismissing = false;
            }
        });

    }

    /**
     * Empty hook that the back-key handler calls with KEYCODE_BACK as the reason.
     */
    public void cancel(Object reason) {
    }

    public Animation getInAnimation() {
        return AnimationUtils.loadAnimation(mContext, R.anim.semi_slide_in_bottom);
    }

    public Animation getOutAnimation() {
        return AnimationUtils.loadAnimation(mContext, R.anim.semi_slide_out_bottom);
    }


    public void setKeyBackListener() {
        ViewGroup root = mRootView;
        root.setFocusable(true);
        root.setFocusableInTouchMode(true);
        root.setOnKeyListener(onKeyBackListener);
    }

    protected View.OnKeyListener onKeyBackListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {

            // Every back key-down while the panel is showing is consumed, even when back-cancel is
            // off, so the Activity does not handle it. The panel is dismissed only when
            // mBackKeyCancelable is true. Other keys, and key-up events, fall through.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && isShowing()) {
                    if (mBackKeyCancelable) {
                        dismiss();
                        cancel(KeyEvent.KEYCODE_BACK);
                        mDismissByBackKey = true;
                    }
                    return true;
                }
            }
            return false;
        }
    };

    public void setDialogOutSideCancelable(boolean cancelable) {
        mIsCancelable = cancelable;
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
    }

    /**
     * Dismisses on ACTION_DOWN but returns false, so the touch still reaches other handlers.
     */
    protected final View.OnTouchListener onCancelableTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            return false;
        }
    };

    public View findViewById(int id) {
        // Searches only inside the content container, not the whole root or Activity.
        return mContentContainer.findViewById(id);
    }

    public boolean isDialog() {
        return mDialog != null;
    }

    public void setKeyBackCancelable(boolean keyBackCancelable) {
        mBackKeyCancelable = keyBackCancelable;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public String getTag() {
        return mTag;
    }

    public void setDismissByBackKey(boolean isDismissByBackKey) {
        this.mDismissByBackKey = isDismissByBackKey;
    }

    public String getShowColor() {
        return showColor;
    }

    public void setShowColor(String showColor) {
        this.showColor = showColor;
    }

    public String getDismissColor() {
        return dismissColor;
    }

    public void setDismissColor(String dismiscolor) {
        this.dismissColor = dismiscolor;
    }

    public boolean getDismissByBackKey() {
        return this.mDismissByBackKey;
    }

    /**
     * 接受其他view的点击监听，这将会替换该view原有的点击监听
     */
    public void setClickListener(int id, View.OnClickListener clickListener) {
        // Ids that are not found are ignored without error.
        View view = mContentContainer.findViewById(id);
        if (view != null) {
            view.setOnClickListener(clickListener);
        }
    }

}
