/*
 * Shows a gift panel in the live video screen, where the user picks a gift from paged two-column
 * grids, pays for it from a coin balance, and sends it. setGiftLayoutView keeps only a fixed set
 * of product ids, splits them into pages of eight with one GridView each, and builds a dot row;
 * tapping a grid item stores the choice in sendGiftEntity. The send button and the combo layout
 * both call sendGiftCombo first, which adds the price to a running total and checks it against
 * myZenvetiaCoin. A send that passes uploads a record through the presenter and then closes the
 * dialog and the host's more-operation panels. Most UI updates go through act.runOnUiThread, and
 * act is cast to NewVideoOnliveActivity, so the host must be that activity.
 */
package com.zenvetia.course.ui.video.gift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.ui.customView.OutsideClickDialog;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;
import com.zenvetia.course.entity.VideoGiftEntity;
import com.zenvetia.course.ui.video.newVideo.NewVideoOnliveActivity;
import com.zenvetia.course.ui.video.newVideo.VideoGiftShowOrHideListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends OutsideClickDialog, whose onTouchOutside hook is overridden below, and serves as the
 * single click listener for every control wired in initData, branching on the view id.
 */
public class VideoOnliveGiftDialog extends OutsideClickDialog implements View.OnClickListener {

    /**
     * Holds one GridView per page of gifts; sendGift disables it while a send is under way, and
     * setProgressTimer enables it again after the upload.
     */
    @BindView(R2.id.item_video_gift_dialog_gift_show_layout)
    ViewPager itemVideoGiftDialogGiftShowLayout;
    /**
     * Dot indicator row with one child per pager page, rebuilt by setOvalLayout each time the gift
     * list is set.
     */
    @BindView(R2.id.item_video_gift_dialog_ll_dot)
    LinearLayout mLlDot;
    // item_video_gift_dialog_gift_empty_image 礼物为空显示
    @BindView(R2.id.item_video_gift_dialog_gift_empty_image)
    ImageView emptyImage;
    // item_video_gift_dialog_gift_empty_text 礼物为空显示
    @BindView(R2.id.item_video_gift_dialog_gift_empty_text)
    TextView emptyText;
    // item_video_gift_dialog_image_instructions 礼物点击_ 上德元 点击跳转对应活动界面
    @BindView(R2.id.item_video_gift_dialog_image_instructions)
    ImageView itemVideoGiftDialogImageInstructions;
    // item_video_gift_dialog_my_shangdeyuan 礼物点击_ 个人礼物余额显示
    @BindView(R2.id.item_video_gift_dialog_my_shangdeyuan)
    TextView itemVideoGiftDialogMyShangdeYuan;
    // item_video_gift_dialog_send_gift_btn 礼物点击_ 礼物发送
    @BindView(R2.id.item_video_gift_dialog_send_gift_btn)
    Button itemVideoGiftDialogSendGiftBtn;
    // item_video_gift_dialog_show_gift_animation 礼物点击 _礼物动画
    @BindView(R2.id.item_video_gift_dialog_show_gift_animation)
    ImageView giftEffects;
    // item_video_gift_dialog_show_gift_text 礼物点击_ 礼物数量
    @BindView(R2.id.item_video_gift_dialog_show_gift_text)
    VideoOnliveGiftMagicTextView itemVideoGiftDialogShowGiftText;
    @BindView(R2.id.item_video_gift_dialog_instaructions_layout)
    RelativeLayout itemVideoGiftDialogInstaructionsLayout;
    /**
     * Shows the combo count once it passes one, and is set back to the 连击 label by
     * setProgressTextDone.
     */
    @BindView(R2.id.item_video_gift_dialog_gift_click_text)
    TextView clickText;
    /**
     * Combo tap area, handled in onClick; setOnclickGift hides it in both of its branches.
     */
    @BindView(R2.id.item_video_gift_dialog_gift_continuous_click_layout)
    RelativeLayout itemVideoGiftDialogGiftContinuousClickLayout;
    @BindView(R2.id.item_video_gift_dialog_gift_show_relativelayout)
    RelativeLayout itemVideoGiftDialogGiftShowRelativelayout;
    /**
     * Hidden through setshowGiftLayoutVisible(false) at the start and end of a non-immediate send.
     */
    @BindView(R2.id.item_video_gift_dialog_show_gift_rlayout)
    RelativeLayout showGiftLayout;
    /**
     * Effects toggle: shown in portrait, hidden in landscape, and restyled by
     * setGiftEffectsLayout.
     */
    @BindView(R2.id.item_video_gift_dialog_effects_layout)
    RelativeLayout rlEffectsLayout;
    @BindView(R2.id.tv_show_gift_effects)
    TextView txEffects;
    @BindView(R2.id.tv_effects_image)
    TextView txEffectsImage;
    /**
     * Hidden by setOrientation in both orientations but still given a click listener in initData.
     */
    @BindView(R2.id.iv_more_operation_gift)
    ImageView ivMoreOperation;
    @BindView(R2.id.dialog_back)
    ImageView ivBack;

    /**
     * Copy of the filtered gift list; it is cleared and refilled on the UI thread, and its size
     * sets pageCount.
     */
    private List<VideoGiftEntity> entityList = new ArrayList<>();
    /**
     * Receives insertGiftAnim calls from onLiveGiftShow; may be null, which onLiveGiftShow checks.
     */
    private VideoOnliveGiftLinstener onliveGiftLinstener;
    // sendGiftEntity 选中要赠送的礼物
    private VideoGiftEntity sendGiftEntity;

    private LayoutInflater inflater;
    /**
     * Non-null while a gift frame animation is held; setAnimationDrawable builds a new one only
     * when this is null, and stopAnimatoinDrawable stops it and clears it.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Host activity; UI work is posted to it, and several methods cast it to
     * NewVideoOnliveActivity.
     */
    private Activity act;
    // userMobile 手机号码
    private String userMobile;
    /**
     * Created in initData during onCreate; the send, retry and record paths all call it.
     */
    private VideoOnliveGiftPresenter presenter;
    // 是否点击赠送按钮
    private boolean isOnclick = false;
    // 判断赠送哪一个礼物gridview的position
    private int giftOnclickPosition = -1;
    // courseName 课程名称
    private String courseName;
    // 礼物数量缩放动画
    private NumAnim giftNumAnim;
    // teachUnitId 课程ID
    private long teachUnitId;
    // myZenvetiaCoin 个人用户尚德元
    private int myZenvetiaCoin;
    // sendComboZenvetiaConin 发送礼物的尚德元的连续点击 的积累
    private int sendComboZenvetiaConin = 0;
    // mPagerList viewpager中的页面
    private List<View> mPagerList = new ArrayList<>();
    private boolean showGiftStatus = true;
    // pageSize 每个gridview的item的数量
    private int pageSize = 8;
    //viewpager总页数
    private int pageCount;
    // orientation 方向
    private int orientation;
    // VERTICAL 竖屏，礼物框显示在底部
    private static final int VERTICAL = 0;
    // HORIZONTAL 横屏，礼物框显示在右侧
    private static final int HORIZONTAL = 1;
    // curIndex 当前页卡编号
    private int curIndex = 0;
    // changeGiftOnclick 确认赠送的礼物动画状态
    private boolean changeGiftOnclick = false;

    /**
     * The same filtered list that the grid adapters receive; grid taps index into it with a page
     * offset, so it must match the pages on screen.
     */
    private List<VideoGiftEntity> showSendGiftEntity = new ArrayList<>();
    /**
     * Optional; when set, it is told whether gift effects are shown and is notified when the
     * toggle is tapped.
     */
    private VideoGiftShowOrHideListener videoGiftShowOrHideListener;
    // continuousStatus 是否点击过连击
    private boolean continuousStatus = false;
    // progressItem 礼物点击个数，显示到礼物展示界面
    private int progressItem = 0;
    // courseId 课程
    private String courseId;

    /**
     * setGiftEffectsLayout only notifies this listener if it is already set, so set it before the
     * dialog is created if it should get the portrait effects flag from onCreate.
     */
    public void setVideoGiftShowOrHideListener(VideoGiftShowOrHideListener videoGiftShowOrHideListener) {
        this.videoGiftShowOrHideListener = videoGiftShowOrHideListener;
    }

    /**
     * Stores the inputs and reads the phone number once; the bound views are null until onCreate
     * runs ButterKnife.bind.
     */
    public VideoOnliveGiftDialog(@NonNull Activity context, @StyleRes int themeResId, VideoOnliveGiftLinstener onliveGiftLinstener, long teachUnitId, String courseName, int orientation) {
        super(context, themeResId);
        this.act = context;
        this.onliveGiftLinstener = onliveGiftLinstener;
        this.teachUnitId = teachUnitId;
        this.courseName = courseName;
        this.orientation = orientation;
        // Read once here and passed unchanged into every gift record the presenter uploads.
        userMobile = AccountUtils.getPhoneNum(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_video_onlive_gift_dialog);
        // Binding must follow setContentView, since it looks up views in the inflated layout, and
        // precede setOrientation and initData, which use those fields.
        ButterKnife.bind(this);
        inflater = LayoutInflater.from(act);
        // Applies the window size and position first, then wires listeners; the inflater above is
        // later used to build the grid pages and dots.
        setOrientation();
        initData();
        // This runs after setOrientation. Only portrait re-applies the saved effects flag, so
        // landscape keeps effects off.
        if (orientation == VERTICAL) {
            // In landscape the stored flag is not applied, so the effects listener is left with
            // the false sent by setOrientation.
            setGiftEffectsLayout(AccountUtils.getGiftDialogEffectsShow(act));
        }
    }

    /**
     * 设置横竖屏显示问题
     */
    public void setOrientation() {
        // Window parameters are changed and written back with setAttributes; changes to the
        // attributes object alone are not applied.
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // When the window has no attributes, neither layout nor the effects state is changed.
        if (attributes != null) {
            // Any orientation other than VERTICAL is treated as landscape: a full-height panel
            // 307dp wide on the right, with the effects toggle hidden and effects turned off. Both
            // branches use the same window animation style.
            if (orientation != VERTICAL) {
                window.setWindowAnimations(R.style.rightInRightOut);
                window.setGravity(Gravity.RIGHT);
                attributes.width = (int) Utils.dip2px(act, 307);
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(attributes);
                ivMoreOperation.setVisibility(View.GONE);
                rlEffectsLayout.setVisibility(View.GONE);
                setGiftEffectsLayout(false);
            } else {
                // Portrait: a full-width panel 400dp tall at the bottom, with the effects toggle
                // shown in the state saved in AccountUtils.
                window.setWindowAnimations(R.style.rightInRightOut);
                window.setGravity(Gravity.BOTTOM);
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = (int) Utils.dip2px(act, 400);
                window.setAttributes(attributes);
                ivMoreOperation.setVisibility(View.GONE);
                rlEffectsLayout.setVisibility(View.VISIBLE);
                setGiftEffectsLayout(AccountUtils.getGiftDialogEffectsShow(act));
            }
        }
    }

    /**
     * Only stores the value; call setOrientation() afterwards for the window layout to change.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }


    private void initData() {
        // The presenter gets both this dialog and the activity; the retry, send and record paths
        // depend on it.
        presenter = new VideoOnliveGiftPresenter(this, act);
        giftNumAnim = new NumAnim();
        // All seven controls share this dialog's onClick, which tells them apart by view id.
        itemVideoGiftDialogSendGiftBtn.setOnClickListener(this);
        itemVideoGiftDialogImageInstructions.setOnClickListener(this);
        itemVideoGiftDialogGiftContinuousClickLayout.setOnClickListener(this);
        rlEffectsLayout.setOnClickListener(this);
        emptyText.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivMoreOperation.setOnClickListener(this);
    }

    /**
     * 设置用户尚德元
     *
     * @param myZenvetiaCoin
     */
    public void setMyZenvetiaCoin(int myZenvetiaCoin) {
        // Caches the balance used by sendGiftCombo and by setZenvetiaCoin(…, false), then shows
        // it.
        this.myZenvetiaCoin = myZenvetiaCoin;
        setZenvetiaCoin(myZenvetiaCoin, true);

    }

    /**
     * 设置尚德元显示
     *
     * @param value      尚德元个数
     * @param isVisbable true 显示传入的个数，false 显示用户当前尚德元
     */
    public void setZenvetiaCoin(final int value, final boolean isVisbable) {
        // Does nothing when act is null; the number is placed in HTML so it appears in red after
        // the label.
        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When isVisbable is false, the cached myZenvetiaCoin is shown and value is
                    // ignored.
                    if (isVisbable) {
                        itemVideoGiftDialogMyShangdeYuan.setText(Html.fromHtml("我的尚德元 <font color='#CE0000'>" + value + "</font>"));
                    } else {
                        itemVideoGiftDialogMyShangdeYuan.setText(Html.fromHtml("我的尚德元 <font color='#CE0000'>" + myZenvetiaCoin + "</font>"));
                    }                }
            });
        }
    }

    /**
     * 设置GridView的适配器
     *
     * @param videoGiftEntityList 适配器的数据
     */
    public void setGiftLayoutView(List<VideoGiftEntity> videoGiftEntityList) {
        // A null list is ignored, so the pages built earlier stay in place.
        if (act == null || videoGiftEntityList == null) {
            return;
        }
        // Filtering runs on the calling thread; the view and list changes below run on the UI
        // thread.
        final List<VideoGiftEntity> videoGiftEntities = getGiftEntityList(videoGiftEntityList);
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSendGiftEntity = videoGiftEntities;
                entityList.clear();
                entityList.addAll(videoGiftEntities);
                // Rounds up: 17 gifts give 17/8 = 2.125, so 3 pages; an empty list gives 0 pages,
                // no grids and no dots.
                pageCount = (int) Math.ceil(entityList.size() * 1.0 / pageSize);
                Log.e("giftdebug","pageCount:"+pageCount);
                mPagerList.clear();
                for (int j = 0; j < pageCount; j++) {
                    GridView gridView = (GridView) inflater.inflate(R.layout.video_onlive_gift_gridview, itemVideoGiftDialogGiftShowLayout, false);
                    gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                    gridView.setNumColumns(2);
                    // Each page's adapter gets the whole filtered list together with its page
                    // index j and pageSize.
                    final VideoOnliveGiftAdapter adapter = new VideoOnliveGiftAdapter(act, videoGiftEntities, j, pageSize);
                    gridView.setAdapter(adapter);
                    mPagerList.add(gridView);
                    // 礼物点击事件
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                            // Taps are ignored while isOnclick is set, which covers a
                            // non-immediate send until setProgressTimer clears it.
                            if (act != null && adapter != null) {
                                if (!isOnclick) {
                                    Log.d("giftdebug", "position :" + position);
                                    // Turns the position within a page into a list index using
                                    // curIndex: position 3 on the second page (curIndex 1) gives 3
                                    // + 1 × 8 = 11. This depends on curIndex tracking the visible
                                    // page.
                                    final int pos = position + curIndex * pageSize;
                                    Log.d("giftdebug", "pos :" + pos);
                                    giftOnclickPosition = pos;
                                    // Choosing a gift resets the running total, so combo cost
                                    // counts from zero for the new gift.
                                    sendComboZenvetiaConin = 0;
                                    sendGiftEntity = showSendGiftEntity.get(giftOnclickPosition);
                                    // The statistics value is the product id string followed by
                                    // teachUnitId.
                                    UserActionStatisticUtil.recordAction(act, "click_gift_selected", "courselivepage", sendGiftEntity.getProdId() + teachUnitId);
                                    // Enables onLiveGiftShow to forward this gift to the listener.
                                    changeGiftOnclick = true;
                                    act.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            itemVideoGiftDialogSendGiftBtn.setEnabled(true);
                                            adapter.setPositionList(pos);
                                        }
                                    });
                                }
                            }
                        }
                    });
                }
                // A new adapter replaces the old pages; the dots are then rebuilt to match
                // pageCount.
                itemVideoGiftDialogGiftShowLayout.setAdapter(new ViewPagerAdapter(mPagerList));
                setOvalLayout();

            }
        });
    }

    public void setOvalLayout() {
        // 添加点
        mLlDot.removeAllViews();
        // Reset because the new adapter starts on the first page, and grid taps use curIndex for
        // their offset.
        curIndex = 0;
        for (int i = 0; i < pageCount; i++) {
            mLlDot.addView(inflater.inflate(R.layout.item_video_onlive_gift_dot, null));
        }
        // The first dot is marked and the page listener attached only when at least one page
        // exists; with zero pages there is no listener.
        if (mLlDot.getChildAt(0) != null && mLlDot.getChildAt(0).findViewById(R.id.item_video_gift_dot_view) != null) {
            mLlDot.getChildAt(0).findViewById(R.id.item_video_gift_dot_view).setBackgroundResource(R.drawable.item_video_gift_dot_selected);
            // 添加翻页监听
            itemVideoGiftDialogGiftShowLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                    // 不断改变ViewPager条目的背景，形成小白点运动的效果
                    mLlDot.getChildAt(curIndex).findViewById(R.id.item_video_gift_dot_view).setBackgroundResource(R.drawable.item_video_gift_dot_normal);
                    mLlDot.getChildAt(arg0).findViewById(R.id.item_video_gift_dot_view).setBackgroundResource(R.drawable.item_video_gift_dot_selected);
                    curIndex = arg0;
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });
        }
    }

    /**
     * 获取需要显示的礼物种类
     *
     * @param videoGiftEntityList
     * @return
     */
    public List<VideoGiftEntity> getGiftEntityList(List<VideoGiftEntity> videoGiftEntityList) {
        // Keeps gifts whose product id is one of the fourteen listed below, in their original
        // order, and drops the rest. The sending and animation switches rely on this set.
        List<VideoGiftEntity> giftEntities = new ArrayList<>();
        for (int i = 0; i < videoGiftEntityList.size(); i++) {
            String prodId = videoGiftEntityList.get(i).getProdId();
            switch (prodId) {
                case "300":
                case "301":
                case "302":
                case "303":
                case "304":
                case "305":
                case "306":
                case "307":
                case "315":
                case "316":
                case "317":
                case "318":
                case "319":
                case "320":
                    giftEntities.add(videoGiftEntityList.get(i));
                    break;
                default:
                    break;
            }
        }
        return giftEntities;
    }

    /**
     * 设置显示或不显示没礼物的界面
     *
     * @param isVisible
     */
    public void setEmptyLayoutVisible(final boolean isVisible) {
        // The empty image and its retry text are always shown or hidden together.
        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isVisible) {
                        emptyImage.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.VISIBLE);
                    } else {
                        emptyImage.setVisibility(View.GONE);
                        emptyText.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * 礼物按钮点击
     */
    public void sendGift() {
        //赠送礼物时，礼物实体不能为空
        if (sendGiftEntity == null) {
            // Nothing is charged or sent until a grid item has set sendGiftEntity.
            return;
        }

        //礼物余额判断
        boolean isEnough = sendGiftCombo();

        //判断尚德元余额
        if (!isEnough) {
            // A failed check has already added the price to the running total and shown the
            // balance toast.
            return;
        }

        //判断是否为立即执行的礼物
        itemVideoGiftDialogGiftShowLayout.setEnabled(false);
        // The count goes up before branching, so the first send of a fresh count reports 1.
        progressItem = progressItem + 1;
        // These five ids are sent at once with a count argument of 1 and then the dialog closes.
        // Every other id goes through the frame animation path that ends in setProgressTimer.
        switch (sendGiftEntity.getProdId()) {
            case "306":
            case "307":
            case "318":
            case "319":
            case "320":
                // Arguments: teachUnitId (passed twice), running total, tap count, course name,
                // phone, numeric product id, unit price and 1. parseInt accepts these ids because
                // each one is numeric.
                presenter.sendGiftAddScoreRecord(teachUnitId, sendComboZenvetiaConin, progressItem, teachUnitId, courseName, userMobile, Integer.parseInt(sendGiftEntity.getProdId()), sendGiftEntity.getProdPrice(), 1);
                setCancel();
                ((NewVideoOnliveActivity) act).closeMoreOperationLand();
                ((NewVideoOnliveActivity) act).closeMoreOperationFragment();
                break;
            default:
                // Blocks further grid taps, hides the send button, shows the count, starts the
                // animation, then uploads and closes through setProgressTimer.
                isOnclick = true;
                setOnclickGift(true);
                setshowGiftLayoutVisible(false);
                setGiftItemTextView(true);
                setAnimationDrawable();
                setProgressTimer();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Every wired control lands here; branches are chosen by view id.
        int i = v.getId();
        if (i == R.id.item_video_gift_dialog_send_gift_btn) {
            sendGift();
            // The statistic is recorded even when sendGift returned early.
            UserActionStatisticUtil.recordAction(act, "click_present_send", "livepage");

        } else if (i == R.id.item_video_gift_dialog_image_instructions) {
            // Navigation to the record screen happens only while no combo tap has set
            // continuousStatus; the dialog is closed before routing.
            if (act != null && !continuousStatus) {
                setCancel();
                ARouter.getInstance().build("/app/sunlandamountrecordactivity")
                        .withInt("record_flag", 2)
                        .withBoolean("onclick_status", false)
                        .navigation();
            }

        } else if (i == R.id.item_video_gift_dialog_gift_continuous_click_layout) {
            //判断连续点击尚德元余额
            boolean isEnough = sendGiftCombo();
            if (!isEnough) {
                return;
            }

            if (act != null) {
                // Counts the tap, shows the new count, then uploads and closes through
                // setProgressTimer.
                continuousStatus = true;
                setClickProgress();
                setGiftItemTextView(true);
                setProgressTimer();
            }

        } else if (i == R.id.item_video_gift_dialog_gift_empty_text) {
            if (presenter != null && act != null) {
                // Retry: hides the empty view and asks the presenter to reload both the gift list
                // and the balance.
                setEmptyLayoutVisible(false);
                //重新从接口获取礼物列表和尚德元
                presenter.getGiftListForService();
                presenter.getZenvetiaCoinForService();
            }

        } else if (i == R.id.item_video_gift_dialog_effects_layout) {
            UserActionStatisticUtil.recordAction(act, "check_present_effect", "livepage");
            // Both lines negate the same stored flag, which is not yet changed, so the view and
            // the saved value agree: stored true makes the layout off and saves false.
            setGiftEffectsLayout(!AccountUtils.getGiftDialogEffectsShow(act));
            AccountUtils.saveGiftDialogEffectsShow(act, !AccountUtils.getGiftDialogEffectsShow(act));
            if (videoGiftShowOrHideListener != null) {
                videoGiftShowOrHideListener.saveGiftEffectsShow();
            }

        } else if (i == R.id.dialog_back) {
            // Back only closes the dialog; the more-operation button also closes the host's
            // panels.
            cancel();

        } else if (i == R.id.iv_more_operation_gift) {
            cancel();
            ((NewVideoOnliveActivity) act).closeMoreOperationLand();
            ((NewVideoOnliveActivity) act).closeMoreOperationFragment();
        }
    }

    /**
     * Tells the listener first, then styles the toggle red when effects are on and grey when off;
     * it does not save the flag.
     */
    public void setGiftEffectsLayout(boolean isShowGiftAnimation) {
        if (videoGiftShowOrHideListener != null) {
            videoGiftShowOrHideListener.showGiftLayout(isShowGiftAnimation);
        }
        if (isShowGiftAnimation) {
            rlEffectsLayout.setBackgroundResource(R.drawable.new_gift_dialog_effeect_select_bg);
            txEffects.setTextColor(Color.parseColor("#CE0000"));
            txEffectsImage.setBackgroundResource(R.drawable.dialog_gift_effects_select_bg);
        } else {
            rlEffectsLayout.setBackgroundResource(R.drawable.new_gift_dialog_effeect_unselect_bg);
            txEffects.setTextColor(act.getResources().getColor(R.color.color_gray_d9d9d9));
            txEffectsImage.setBackgroundResource(R.drawable.dialog_gift_effects_unselect_bg);
        }
    }

    /**
     * 累加本次赠送的尚德元并判断余额是否足够，不足时提示
     */
    public boolean sendGiftCombo() {
        boolean isSuccess = false;
        // The price is added to the running total before the check, so a failed check still leaves
        // it in sendComboZenvetiaConin. With a balance of 10 and a price of 3, the totals go 3, 6,
        // 9; the fourth tap makes 12 and shows the error. sendGiftEntity must already be set by a
        // grid tap.
        sendComboZenvetiaConin = sendComboZenvetiaConin + sendGiftEntity.getProdPrice();
        // Equality passes: a balance of 9 with a total of 9 succeeds. The balance is not reduced
        // here; only the running total grows.
        if (myZenvetiaCoin - sendComboZenvetiaConin < 0) {
            sendGiftError();
        } else {
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * 尚德元赠送不足，提示错误
     */
    public void sendGiftError() {
        // The toast is posted to the UI thread because this can be reached from any caller of
        // sendGiftCombo.
        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastManager.showText(act, "您的尚德元余额不足");
                }
            });
        }
    }

    /**
     * Posts no delay; the runnable restores the send button, clears the count text, stops the
     * animation, unlocks grid taps, uploads the record, resets the count, re-enables the pager and
     * closes the dialog and the host panels.
     */
    private void setProgressTimer() {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setOnclickGift(false);
                setGiftItemTextView(false);
                stopAnimatoinDrawable();
                isOnclick = false;
                setshowGiftLayoutVisible(false);
                // 上传赠送记录
                presenter.sendGiftAddScoreRecord(teachUnitId, sendComboZenvetiaConin, progressItem, teachUnitId, courseName, userMobile, Integer.parseInt(sendGiftEntity.getProdId()), sendGiftEntity.getProdPrice(), progressItem);
                changeGiftOnclick = true;
                // Runs after the upload has read progressItem, so the next send starts counting
                // from 1 again.
                setProgressTextDone();
                itemVideoGiftDialogGiftShowLayout.setEnabled(true);
                setCancel();
                ((NewVideoOnliveActivity) act).closeMoreOperationLand();
                ((NewVideoOnliveActivity) act).closeMoreOperationFragment();
            }
        });
    }

    /**
     * 隐藏dialog
     */
    public void setCancel() {
        cancel();
    }

    /**
     * 展示赠送的礼物数量
     */
    public void setGiftItemTextView(final boolean isShowText) {
        // Reads progressItem when the runnable runs, not when it is posted; true shows "x" plus
        // the count with a scale pulse, and false clears the text.
        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isShowText) {
                        itemVideoGiftDialogShowGiftText.setText("x" + progressItem);
                        giftNumAnim.start(itemVideoGiftDialogShowGiftText);
                    } else {
                        itemVideoGiftDialogShowGiftText.setText("");
                    }
                }
            });
        }
    }

    public void setshowGiftLayoutVisible(final boolean isVisible) {
        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isVisible) {
                        showGiftLayout.setVisibility(View.VISIBLE);
                    } else {
                        showGiftLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * 设置礼物动画
     */
    public void setAnimationDrawable() {
        // Builds an animation only when none is held. The cast assumes each listed drawable is an
        // animation list. Ids with no case here leave the field null, so nothing starts.
        if (sendGiftEntity != null) {
            if (animationDrawable == null) {
                switch (sendGiftEntity.getProdId()) {
                    case "300":
                        animationDrawable = (AnimationDrawable) ResourcesCompat.getDrawable(act.getResources(), R.drawable.anim_video_onlive_gift_pen_big, null);
                        break;
                    case "301":
                        animationDrawable = (AnimationDrawable) ResourcesCompat.getDrawable(act.getResources(), R.drawable.anim_video_onlive_gift_latiao_big, null);
                        break;
                    case "304":
                        animationDrawable = (AnimationDrawable) ResourcesCompat.getDrawable(act.getResources(), R.drawable.anim_video_onlive_gift_fan_big, null);
                        break;
                    case "302":
                        animationDrawable = (AnimationDrawable) ResourcesCompat.getDrawable(act.getResources(), R.drawable.anim_video_onlive_gift_golden_big, null);
                        break;
                    case "303":
                        animationDrawable = (AnimationDrawable) ResourcesCompat.getDrawable(act.getResources(), R.drawable.anim_video_onlive_gift_666_big, null);
                        break;
                    case "305":
                        animationDrawable = (AnimationDrawable) ResourcesCompat.getDrawable(act.getResources(), R.drawable.anim_video_onlive_gift_china_teacher_big, null);
                        break;
                    case "315":
                        animationDrawable = (AnimationDrawable) ResourcesCompat.getDrawable(act.getResources(), R.drawable.anim_video_onlive_gift_clapping_big, null);
                        break;
                    case "316":
                        animationDrawable = (AnimationDrawable) ResourcesCompat.getDrawable(act.getResources(), R.drawable.anim_video_onlive_gift_likeyou_big, null);
                        break;
                    case "317":
                        animationDrawable = (AnimationDrawable) ResourcesCompat.getDrawable(act.getResources(), R.drawable.anim_video_onlive_gift_lollipop_big, null);
                        break;
                }
                if (animationDrawable != null) {
                    // setBackground needs API 16; older devices use setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        giftEffects.setBackground(animationDrawable);
                    } else {
                        giftEffects.setBackgroundDrawable(animationDrawable);
                    }
                    animationDrawable.start();
                }
            }
        }
    }

    public void stopAnimatoinDrawable() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        // Clearing the field lets the next send load the drawable for whichever gift is then
        // selected.
        animationDrawable = null;
    }

    private void endEndTimer() {
    }

    /**
     * 设置  progressItem礼物点击个数，动画的时候展示
     */
    public void setClickProgress() {
        // Incremented on the UI thread; the label only changes from the second tap on: a count of
        // 1 leaves it unchanged, and 2 shows "2".
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressItem = progressItem + 1;
                if (progressItem > 1) {
                    clickText.setText("" + progressItem);
                }
            }
        });
    }

    /**
     * 设置progressItem礼物点击个数清零
     */
    public void setProgressTextDone() {
        // Not posted to the UI thread; its caller in setProgressTimer already runs inside a
        // UI-thread runnable.
        progressItem = 0;
        clickText.setText("连击");
    }

    /**
     * 设置礼物赠送按钮显示和不显示，连击按钮始终隐藏
     *
     * @param isClick
     */
    public void setOnclickGift(final boolean isClick) {
        // true hides the send button and false shows it; the combo layout is hidden in both cases.
        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isClick) {
                        itemVideoGiftDialogSendGiftBtn.setVisibility(View.GONE);
                        itemVideoGiftDialogGiftContinuousClickLayout.setVisibility(View.GONE);
                    } else {
                        itemVideoGiftDialogSendGiftBtn.setVisibility(View.VISIBLE);
                        itemVideoGiftDialogGiftContinuousClickLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * 把赠送的礼物信息交给监听器做动画处理
     *
     * @param progressItem
     */
    public void onLiveGiftShow(final int progressItem) {
        // Forwards only when a listener exists and changeGiftOnclick is set. That flag is set only
        // after a gift is chosen, so sendGiftEntity is not null here.
        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (onliveGiftLinstener != null && changeGiftOnclick) {
                        onliveGiftLinstener.insertGiftAnim(sendGiftEntity.getProdId(), sendGiftEntity.getProdName(), progressItem);
                    }
                }
            });
        }
    }

    /**
     * 点击对话框外部时关闭更多操作面板
     */
    @Override
    protected void onTouchOutside() {
        ((NewVideoOnliveActivity) act).closeMoreOperationLand();
        ((NewVideoOnliveActivity) act).closeMoreOperationFragment();
    }

    /**
     * Scale pulse for the count text: from 1.3 to 1.0 on both axes over 200 ms with an overshoot.
     * Starting it again ends the previous pulse first.
     */
    public class NumAnim {
        private Animator lastAnimator = null;

        public void start(View view) {
            if (lastAnimator != null) {
                // Listeners are removed before end so the old animation's end callbacks do not
                // run, and end leaves the view at scale 1.0 before the new pulse starts.
                lastAnimator.removeAllListeners();
                lastAnimator.end();
                lastAnimator.cancel();
            }
            ObjectAnimator scaleTextFont1 = ObjectAnimator.ofFloat(view, "scaleX", 1.3f, 1.0f);
            ObjectAnimator scaleTextFont2 = ObjectAnimator.ofFloat(view, "scaleY", 1.3f, 1.0f);
            AnimatorSet animSet = new AnimatorSet();
            lastAnimator = animSet;
            animSet.setDuration(200);
            animSet.setInterpolator(new OvershootInterpolator());
            animSet.playTogether(scaleTextFont1, scaleTextFont2);
            animSet.start();
        }
    }

    /**
     * 礼物页：每页一个 GridView。
     */
    private static class ViewPagerAdapter extends PagerAdapter {
        /**
         * Pages are built in advance; instantiateItem uses each view as its own key, so
         * isViewFromObject compares by identity.
         */
        private final List<View> views;

        ViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Adds the prebuilt page and returns that same view as the key that destroyItem
            // receives later.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view from the pager; the view stays in the list and can be added
            // again.
            container.removeView((View) object);
        }
    }
}
