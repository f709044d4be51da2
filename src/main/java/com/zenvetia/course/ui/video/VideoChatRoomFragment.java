/*
 * Shows a video chat message list and, in live mode only, an input bar with a send button and an
 * emoji popup. Mode and emoji-provider flags are set through the public setters. The live flag is
 * read once in onCreateView, and the provider flags are read once when the popup is first built,
 * so both must be set before those points. In live mode a global-layout listener watches the
 * visible window frame to tell whether the keyboard is open, and widens or restores the input area
 * to match. Sending reads the plain and rich text from the input and hands both to the registered
 * SendMessageInterface, then clears the field.
 */
package com.zenvetia.course.ui.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.gensee.chat.gif.SpanResource;
import com.gensee.view.ChatEditText;
import com.zenvetia.core.ui.customView.NonScrollableGridView;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频的聊天Fragment
 */
public class VideoChatRoomFragment extends Fragment implements View.OnClickListener {

    /**
     * Set only in onAttach and only when the context is an Activity. Until then it is null, and it
     * is used for UI-thread posting, resources, statistics and building views.
     */
    private Activity act;
    /**
     * May be supplied before or after the view exists. The stored value is applied in
     * onCreateView, and setOnChatAdapter applies it directly once the list is there.
     */
    private BaseAdapter adapter;
    /**
     * Null until onCreateView runs, so callers from outside must check it or go through
     * setSelection.
     */
    public ListView listView;
    private HashMap<String, Drawable> genseeMap;
    private HashMap<String, Drawable> zalrerexMap;

    /**
     * Filled by initBaiJiaMap and passed to the 5-column pager when the BaiJia branch is chosen.
     */
    private HashMap<String, Drawable> baiJiaMap;

    private ImageView touying;
    private RelativeLayout bottomNumeLayout;
    private HashMap<String, Drawable> giftMap;//礼物数据

    /**
     * Inflated only in live mode. In every other mode the input widgets below stay null.
     */
    private ViewStub viewStub;
    private ImageView ivEmoji;
    private RelativeLayout rlLeftlayout;
    private ChatEditText etMsg;
    private Button btnSend;
    /**
     * Null until the first emoji tap. After that the same instance is shown and dismissed
     * repeatedly.
     */
    private PopupWindow emojiWindow;
    /**
     * Receives the plain chat text and the rich text of each accepted message. If it is null,
     * messages are cleared without being passed on.
     */
    private SendMessageInterface sendMessageInterface;
    private PagerAdapter pagerAdapter;
    public boolean isFreeVideo = false;
    /**
     * Collapsed width of the input area, taken from the layout params when the stub is inflated
     * and before the keyboard listener can change them. setEditView(false) restores it.
     */
    private int leftWidth = 0;
    /**
     * Declared width of the send button. It is subtracted from the screen width to size the
     * expanded input area.
     */
    private int sendBtnWidth = 0;

    /**
     * Decides whether the input bar is inflated, whether sendMsg does anything, and whether the
     * bottom controls stay visible. It must be set before onCreateView.
     */
    private boolean isOnlive = false;
    /**
     * Changes only the statistics label recorded for a send tap. It takes precedence over the live
     * and replay labels.
     */
    private boolean isNofree = false;
    /**
     * Gensee is the default provider. Only setZalreRex and setBaiJia turn it off, and nothing
     * turns it back on.
     */
    public boolean isGensee = true;
    public boolean isBaiJia = false;

    /**
     * Safe to call before the view exists, because the adapter is also kept in the field for
     * onCreateView to apply.
     */
    public void setOnChatAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        if (listView != null) {
            listView.setAdapter(this.adapter);
        }
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    /**
     * Ignored if the view has not been created yet. The count is passed straight to
     * ListView.setSelection as a position.
     */
    public void setSelection(int count){
        if(listView!=null){
            listView.setSelection(count);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Non-Activity contexts are ignored, which leaves act null. Most later calls that use act
        // do not check for that.
        if (context instanceof Activity) {
            this.act = (Activity) context;
        }
    }

    public void setIsFreeVideo() {
        isFreeVideo = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_video_chatroom,container,false);
        listView = (ListView) view.findViewById(R.id.fragment_video_chatroom_listview);
        touying = (ImageView) view.findViewById(R.id.activity_new_video_bottom_touying);
        bottomNumeLayout = (RelativeLayout) view.findViewById(R.id.activity_new_video_bottom_eumn_layout);
        // The adapter may still be null here. The list then stays empty until setOnChatAdapter
        // supplies one.
        listView.setAdapter(adapter);
        // A fully transparent selector removes the highlight that would otherwise appear on
        // pressed rows.
        listView.setSelector(new ColorDrawable(0x00000000));
        viewStub = (ViewStub) view.findViewById(R.id.fragment_video_chatroom_viewstub);

        // The flag is read only once. Calling setOnlive after this point adds no input bar.
        if (isOnlive) {
            //只有直播才需要显示聊天输入栏
            viewStub.inflate();
            etMsg = (ChatEditText) view.findViewById(R.id.fragment_video_chatroom_et_message);
            btnSend = (Button) view.findViewById(R.id.fragment_video_chatroom_btn_send);
            btnSend.setOnClickListener(this);
            ivEmoji = (ImageView) view.findViewById(R.id.fragment_video_chatroom_iv_emoji);
            ivEmoji.setOnClickListener(this);
            rlLeftlayout = (RelativeLayout) view.findViewById(R.id.fragment_video_chatroom_left_view);
            // Both widths are captured right after inflation, so they hold the layout's declared
            // values and not a width that was already expanded.
            leftWidth = rlLeftlayout.getLayoutParams().width;
            sendBtnWidth = btnSend.getLayoutParams().width;
        }

        // rlLeftlayout is assigned only in the live branch, so keyboard tracking exists only in
        // live mode.
        if (rlLeftlayout != null) {
            rlLeftlayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    final Rect r = new Rect();
                    rlLeftlayout.getWindowVisibleDisplayFrame(r);
                    int screenHeight = rlLeftlayout.getRootView().getHeight();
                    // The keyboard height is the root view's height minus the bottom of the
                    // visible frame. For example, a 1920 px root with a visible bottom at 1100
                    // gives 820, which counts as open. A visible bottom near 1920 gives a value
                    // close to 0.
                    int keypadHeight = screenHeight - r.bottom;

                    // The 200 threshold is compared in raw pixels, so it leaves room for small
                    // gaps such as a navigation bar without counting them as a keyboard.
                    if (keypadHeight > 200) {
                        // 软键盘显示
                        setEditView(true);
                    } else {
                        // The listener runs on every layout pass. With the keyboard closed, an
                        // open emoji popup is dismissed here before the input area is collapsed.
                        if (emojiWindow != null && emojiWindow.isShowing()) {
                            showOrHideEmojiWindow();
                        }
                        setEditView(false);
                    }
                }
            });
        }
        if (etMsg != null) {
            etMsg.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false lets the touch continue to the edit text, so focus and the
                    // keyboard still work after the action is recorded.
                    UserActionStatisticUtil.recordAction(act, "", "");
                    return false;
                }
            });
        }
        // The bottom controls stay visible only for live, non-free video. Replay and free video
        // both hide them.
        if (isFreeVideo||!isOnlive){
            touying.setVisibility(View.GONE);
            bottomNumeLayout.setVisibility(View.GONE);
        }

        // act is passed as it stands, so it is null if the fragment was attached to a non-Activity
        // context.
        ChatResource.initChatResource(act);
        return view;
    }

    /**
     * Returns an empty string in any mode without an input bar, instead of null.
     */
    public String getEtMsg() {
        String msg = "";
        if (etMsg != null) {
            msg = etMsg.getChatText();
        }
        return msg;
    }

    public void setEtMsgText(String msg) {
        if (etMsg != null) {
            etMsg.setText(msg);
        }
    }

    /**
     * Does nothing unless all five references exist, which holds only in live mode after attach.
     * The work is posted through runOnUiThread so outside callers on other threads can use it. On
     * the UI thread it runs at once.
     */
    public void setEditView(final boolean isshowControl) {
        if (act != null && etMsg != null && btnSend != null && ivEmoji != null && rlLeftlayout != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WindowManager manager = act.getWindowManager();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    manager.getDefaultDisplay().getMetrics(outMetrics);
                    int width = outMetrics.widthPixels;
                    int height = outMetrics.heightPixels;

                    // The send button and emoji icon are visible only while the keyboard is open.
                    // When it closes, the input area goes back to its stored width.
                    btnSend.setVisibility(isshowControl ? View.VISIBLE : View.GONE);
                    ivEmoji.setVisibility(isshowControl ? View.VISIBLE : View.GONE);

                    if (isshowControl) {
                        // In the expanded state the left area takes the screen width minus the
                        // send button's layout width and Utils.dip2px(act, 50). For example, 1080
                        // px with a 150 px button gives 1080 - (150 + Utils.dip2px(act, 50)).
                        rlLeftlayout.getLayoutParams().width = (int) (width - (sendBtnWidth + Utils.dip2px(act, 50)));
                    } else {
                        // Goes back to the width captured at inflation, so repeated open and close
                        // cycles never build on a previous expansion.
                        rlLeftlayout.getLayoutParams().width = leftWidth;
                    }
                }
            });
        }
    }

    public void setIvGiftViewVisible(boolean isVisible) {

    }

    /**
     * Can be replaced at any time. sendMsg reads the field when its posted runnable runs.
     */
    public void setSendMessageInterface(SendMessageInterface sendMessageInterface) {
        this.sendMessageInterface = sendMessageInterface;
    }

    @Override
    public void onClick(View view) {
        // Only the send button and the emoji icon register this listener, and both exist only in
        // live mode.
        int id = view.getId();
        if (id == R.id.fragment_video_chatroom_btn_send) {
            // Labels are checked in order: free first, then live, then replay. A free live session
            // is therefore recorded as freeclass.
            if (isNofree) {
                UserActionStatisticUtil.recordAction(act, "click_inputsend", "freeclass");
            } else if (isOnlive) {
                //在直播点击输入发送
                UserActionStatisticUtil.recordAction(act, "click_inputsend", "livepage");
            } else {
                //在回放点击输入发送
                UserActionStatisticUtil.recordAction(act, "click_inputsend", "replaypage");
            }
            // Called on the UI thread, so the posted runnable runs immediately. The text is read
            // and cleared before the keyboard is hidden.
            sendMsg();
            try {
                // Any failure here is swallowed, for example a null activity after detach. The
                // send itself has already happened.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etMsg.getWindowToken(), 0);
            } catch (Exception e) {
            }
        } else if (id == R.id.fragment_video_chatroom_iv_emoji) {
            // Always labelled livepage, because the emoji icon is inflated only in live mode.
            UserActionStatisticUtil.recordAction(act, "click_inputimage", "livepage");
            showOrHideEmojiWindow();
        }
    }

    @SuppressWarnings("deprecation")
    private void showOrHideEmojiWindow() {
        // The popup is built once and then reused. The provider flags are read only at that first
        // build, so calling setZalreRex() or setBaiJia() after the first open has no effect.
        if (emojiWindow != null && emojiWindow.isShowing()) {
            emojiWindow.dismiss();
        } else {
            if (emojiWindow == null) {
                emojiWindow = createEmojiWindow();
            }
            if (emojiWindow != null) {
                // The popup opens below the emoji icon. A popup created as null is simply not
                // shown.
                emojiWindow.showAsDropDown(ivEmoji);
            }
        }

    }

    private PopupWindow createEmojiWindow() {
        // The pager holds one page, so it works as a fixed container for a single grid and does
        // not scroll between pages.
        ViewPager viewPager = new ViewPager(act);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(layoutParams);
        // Provider priority is Gensee, then BaiJia, then ZalreRex. setBaiJia() clears isGensee.
        // setZalreRex() clears only isGensee, so a BaiJia flag already set still wins.
        if (isGensee) {
            initGenseeMap();
            pagerAdapter = new GenseeEmojiPagerAdapter(SpanResource.getBrowMap(act));
        } else if (isBaiJia) {
            initBaiJiaMap();
            pagerAdapter = new ZalreRexEmojiPagerAdapter(baiJiaMap);
        } else {
            initZalreRexMap();
            pagerAdapter = new ZalreRexEmojiPagerAdapter(zalrerexMap);
        }
        // Rebuilt together with the pager, which happens only when the popup is first created.
        initGiftMap();
        viewPager.setAdapter(pagerAdapter);
        // Fixed popup size of dip2px(200) by dip2px(80). Rows beyond that height are not shown,
        // because the grid itself does not scroll.
        return new PopupWindow(viewPager, (int) Utils.dip2px(act, 200), (int) Utils.dip2px(act, 80));
    }

    private void initGenseeMap() {
        if (genseeMap != null) {
            // The old map is emptied and then replaced by a fresh instance. Each call loads all 18
            // drawables again.
            genseeMap.clear();
        }
        genseeMap = new HashMap<String, Drawable>();
        Resources res = act.getResources();
        // Keys are read from string resources, so the key text follows whatever those resources
        // contain for the current configuration.
        genseeMap.put(res.getString(R.string.brow_nh_cn), ResourcesCompat.getDrawable(res, R.drawable.gensee_emoji_brow_nh, null));
        genseeMap.put(res.getString(R.string.brow_zj_cn), ResourcesCompat.getDrawable(res, R.drawable.gensee_emoji_brow_zj, null));
        genseeMap.put(res.getString(R.string.brow_gx_cn), ResourcesCompat.getDrawable(res, R.drawable.gensee_emoji_brow_gx, null));
        genseeMap.put(res.getString(R.string.brow_sx_cn), ResourcesCompat.getDrawable(res, R.drawable.gensee_emoji_brow_sx, null));
        genseeMap.put(res.getString(R.string.brow_fn_cn), ResourcesCompat.getDrawable(res, R.drawable.gensee_emoji_brow_fn, null));
        genseeMap.put(res.getString(R.string.brow_wl_cn), ResourcesCompat.getDrawable(res, R.drawable.gensee_emoji_brow_wl, null));
        genseeMap.put(res.getString(R.string.brow_lh_cn), ResourcesCompat.getDrawable(res, R.drawable.gensee_emoji_brow_lh, null));
        genseeMap.put(res.getString(R.string.brow_yw_cn), ResourcesCompat.getDrawable(res, R.drawable.gensee_emoji_brow_yw, null));
        genseeMap.put(res.getString(R.string.brow_bs_cn), ResourcesCompat.getDrawable(res, R.drawable.gensee_emoji_brow_bs, null));
        genseeMap.put(res.getString(R.string.brow_xh_cn), ResourcesCompat.getDrawable(res, R.drawable.gensee_emoji_brow_xh, null));
        genseeMap.put(res.getString(R.string.brow_dx_cn), ResourcesCompat.getDrawable(res, R.drawable.gensee_emoji_brow_dx, null));
        genseeMap.put(res.getString(R.string.brow_lw_cn), ResourcesCompat.getDrawable(res, R.drawable.gensee_emoji_brow_lw, null));
        genseeMap.put(res.getString(R.string.brow_tkl_cn), ResourcesCompat.getDrawable(res, R.drawable.gensee_emoji_brow_tkl, null));
        genseeMap.put(res.getString(R.string.brow_tml_cn), ResourcesCompat.getDrawable(res, R.drawable.gensee_emoji_brow_tml, null));
        genseeMap.put(res.getString(R.string.brow_zt_cn), ResourcesCompat.getDrawable(res, R.drawable.gensee_emoji_brow_zt, null));
        genseeMap.put(res.getString(R.string.brow_fd_cn), ResourcesCompat.getDrawable(res, R.drawable.gensee_emoji_brow_fd, null));
        genseeMap.put(res.getString(R.string.brow_gz_cn), ResourcesCompat.getDrawable(res, R.drawable.gensee_emoji_brow_gz, null));
        genseeMap.put(res.getString(R.string.brow_zdsk_cn), ResourcesCompat.getDrawable(res, R.drawable.gensee_emoji_brow_zdsk, null));
    }

    private void initGiftMap() {
        // Unlike the other init methods, this one keeps the same map instance and refills it in
        // place.
        if (giftMap != null) {
            giftMap.clear();
        } else {
            giftMap = new HashMap<>();
        }

        Resources resources = act.getResources();
        // Keys are bracketed tokens, 14 in all. Because the keys are distinct, no entry overwrites
        // another.
        giftMap.put("[floor]", ResourcesCompat.getDrawable(resources, R.drawable.video_onlive_gift_floor, null));
        giftMap.put("[kiss]", ResourcesCompat.getDrawable(resources, R.drawable.video_onlive_gift_kiss, null));
        giftMap.put("[fan]", ResourcesCompat.getDrawable(resources, R.drawable.video_onlive_gift_fan, null));
        giftMap.put("[latiao]", ResourcesCompat.getDrawable(resources, R.drawable.video_onlive_gift_latiao, null));
        giftMap.put("[golden]", ResourcesCompat.getDrawable(resources, R.drawable.video_onlive_gift_golden, null));
        giftMap.put("[666]", ResourcesCompat.getDrawable(resources, R.drawable.video_onlive_gift_666, null));
        giftMap.put("[chalk]", ResourcesCompat.getDrawable(resources, R.drawable.video_onlive_gift_chalk, null));
        giftMap.put("[teacher]", ResourcesCompat.getDrawable(resources, R.drawable.video_onlive_gift_china_teacher, null));
        giftMap.put("[clapping]", ResourcesCompat.getDrawable(resources, R.drawable.anim_video_onlive_gift_clapping, null));
        giftMap.put("[likeyou]", ResourcesCompat.getDrawable(resources, R.drawable.anim_video_onlive_gift_likeyou, null));
        giftMap.put("[lollipop]", ResourcesCompat.getDrawable(resources, R.drawable.anim_video_onlive_gift_lollipop, null));
        giftMap.put("[arrow]", ResourcesCompat.getDrawable(resources, R.drawable.anim_video_onlive_gift_arrow, null));
        giftMap.put("[flower]", ResourcesCompat.getDrawable(resources, R.drawable.anim_video_onlive_gift_bule_flower, null));
        giftMap.put("[ferrari]", ResourcesCompat.getDrawable(resources, R.drawable.anim_video_onlive_gift_ferrari, null));

    }
    /**
     * Ten entries. With 5 columns they make exactly 2 rows in the grid.
     */
    private void initZalreRexMap() {
        if (zalrerexMap != null) {
            zalrerexMap.clear();
        }
        zalrerexMap = new HashMap<String, Drawable>();
        zalrerexMap.put("[aha]", ResourcesCompat.getDrawable(act.getResources(), R.mipmap.aha, null));
        zalrerexMap.put("[hard]", ResourcesCompat.getDrawable(act.getResources(), R.mipmap.hard, null));
        zalrerexMap.put("[good]", ResourcesCompat.getDrawable(act.getResources(), R.mipmap.good, null));
        zalrerexMap.put("[love]", ResourcesCompat.getDrawable(act.getResources(), R.mipmap.love, null));
        zalrerexMap.put("[flower]", ResourcesCompat.getDrawable(act.getResources(), R.mipmap.flower, null));
        zalrerexMap.put("[cool]", ResourcesCompat.getDrawable(act.getResources(), R.mipmap.cool, null));
        zalrerexMap.put("[why]", ResourcesCompat.getDrawable(act.getResources(), R.mipmap.why, null));
        zalrerexMap.put("[pitiful]", ResourcesCompat.getDrawable(act.getResources(), R.mipmap.pitiful, null));
        zalrerexMap.put("[amaz]", ResourcesCompat.getDrawable(act.getResources(), R.mipmap.amaz, null));
        zalrerexMap.put("[bye]", ResourcesCompat.getDrawable(act.getResources(), R.mipmap.bye, null));
    }

    /**
     * Sixteen entries. With 5 columns they need 4 rows, because 16 / 5 is 3.2 and the last row
     * holds one icon.
     */
    private void initBaiJiaMap() {
        if (baiJiaMap != null) {
            baiJiaMap.clear();
        }
        baiJiaMap = new HashMap<String, Drawable>();
        baiJiaMap.put("[wx]", ResourcesCompat.getDrawable(act.getResources(), R.drawable.expression_11, null));
        baiJiaMap.put("[hk]", ResourcesCompat.getDrawable(act.getResources(), R.drawable.expression_12, null));
        baiJiaMap.put("[dy]", ResourcesCompat.getDrawable(act.getResources(), R.drawable.expression_13, null));
        baiJiaMap.put("[pz]", ResourcesCompat.getDrawable(act.getResources(), R.drawable.expression_14, null));
        baiJiaMap.put("[hx]", ResourcesCompat.getDrawable(act.getResources(), R.drawable.expression_21, null));
        baiJiaMap.put("[dk]", ResourcesCompat.getDrawable(act.getResources(), R.drawable.expression_22, null));
        baiJiaMap.put("[tp]", ResourcesCompat.getDrawable(act.getResources(), R.drawable.expression_23, null));
        baiJiaMap.put("[yw]", ResourcesCompat.getDrawable(act.getResources(), R.drawable.expression_24, null));
        baiJiaMap.put("[jy]", ResourcesCompat.getDrawable(act.getResources(), R.drawable.expression_31, null));
        baiJiaMap.put("[lh]", ResourcesCompat.getDrawable(act.getResources(), R.drawable.expression_32, null));
        baiJiaMap.put("[cb]", ResourcesCompat.getDrawable(act.getResources(), R.drawable.expression_33, null));
        baiJiaMap.put("[fz]", ResourcesCompat.getDrawable(act.getResources(), R.drawable.expression_34, null));
        baiJiaMap.put("[yu]", ResourcesCompat.getDrawable(act.getResources(), R.drawable.expression_41, null));
        baiJiaMap.put("[se]", ResourcesCompat.getDrawable(act.getResources(), R.drawable.expression_42, null));
        baiJiaMap.put("[wy]", ResourcesCompat.getDrawable(act.getResources(), R.drawable.expression_43, null));
        baiJiaMap.put("[sh]", ResourcesCompat.getDrawable(act.getResources(), R.drawable.expression_44, null));
    }

    /**
     * Does nothing outside live mode or without an input field. The text is read inside the posted
     * runnable, not at click time.
     */
    private void sendMsg() {
        if (isOnlive) {
            if (etMsg != null) {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String msg = etMsg.getChatText();
                        String msgRich = etMsg.getRichText();
                        // A null or zero-length message shows a toast and keeps the field as it
                        // is.
                        if (msg == null || msg.length() < 1) {
                            ToastManager.showText(act, "发送信息不能为空");
                            return;
                        }

                        // 只含空格和换行的消息不发送
                        if (TextUtils.isEmpty(msg.replaceAll(" ", "").replaceAll("\n", ""))) {
                            etMsg.setText("");
                            return;
                        }

                        if (sendMessageInterface != null) {
                            // getChatText is read a second time. Nothing changes the field between
                            // the two reads, so it matches msg.
                            sendMessageInterface.sendMsg(etMsg.getChatText(), msgRich);
                        }
                        // The field is cleared whether or not a callback is registered.
                        etMsg.setText("");
                    }
                });
            }
        }
    }

    /**
     * Must be called before onCreateView, because the input bar is inflated only then.
     */
    public void setOnlive() {
        isOnlive = true;
    }


    public void setNoQuizzesView() {

    }

    /**
     * Clears the live flag. Like setOnlive, it affects the view only if called before
     * onCreateView.
     */
    public void setPoint() {
        isOnlive = false;
    }

    public void setIsFree() {
        isNofree = true;
    }

    /**
     * Turns off only the Gensee flag.
     */
    public void setZalreRex() {
        isGensee = false;
    }

    public void setBaiJia() {
        isGensee = false;
        isBaiJia = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * This adapter serves both the ZalreRex and the BaiJia maps, in a grid of 5 columns. Emojis are
     * inserted as bitmap spans.
     */
    private class ZalreRexEmojiPagerAdapter extends PagerAdapter implements AdapterView.OnItemClickListener {
        private Map<String, Drawable> map;
        private GenseeEmojiGridViewAdapter adapter;
        private NonScrollableGridView gridView;

        public ZalreRexEmojiPagerAdapter(Map<String, Drawable> map) {
            this.map = map;
            // The grid adapter fixes its key order at construction from the map's key set. For a
            // HashMap that order need not match the insertion order above.
            adapter = new GenseeEmojiGridViewAdapter(map);
            gridView = new NonScrollableGridView(act);
            // Five columns. Ten ZalreRex entries fill 2 rows, and sixteen BaiJia entries need 4.
            gridView.setNumColumns(5);
            gridView.setBackgroundColor(Color.parseColor("#f0f0f0"));
            gridView.setHorizontalSpacing(1);
            gridView.setVerticalSpacing(1);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setCacheColorHint(0);
            gridView.setPadding(5, 0, 5, 0);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridView.setGravity(Gravity.CENTER);
            gridView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(this);
        }

        @Override
        public int getCount() {
            // Exactly one page, which is the single grid created in the constructor.
            return 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Because the one grid instance is the only page, the same view is removed whatever
            // object the pager passes in.
            container.removeView(gridView);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(gridView);
            return gridView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The popup closes on every tap, including taps whose entry fails the checks below.
            emojiWindow.dismiss();
            String key = adapter.getName(position);
            Drawable value = (Drawable) adapter.getItem(position);
            if (key == null || key.length() < 1 || value == null) {
                return;
            }

            if (etMsg != null) {
                // 表情直接以图片插入输入框，文本为表情名
                BitmapDrawable drawable = (BitmapDrawable) value;
                ImageSpan span = new ImageSpan(act, drawable.getBitmap());
                // The span covers the whole key. The field's text therefore holds the token, for
                // example "[aha]" over span range 0 to 5, and only the image is shown.
                SpannableString spannable = new SpannableString(key);
                // EXCLUSIVE_EXCLUSIVE means text typed right before or after the emoji is not
                // drawn as part of the image.
                spannable.setSpan(span, 0, key.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                etMsg.append(spannable);
            }
        }
    }

    private class GenseeEmojiPagerAdapter extends PagerAdapter implements AdapterView.OnItemClickListener {
        private Map<String, Drawable> map;
        private GenseeEmojiGridViewAdapter adapter;
        private NonScrollableGridView gridView;

        public GenseeEmojiPagerAdapter(Map<String, Drawable> map) {
            this.map = map;
            // Initializes ChatResource again before building the grid, in addition to the call in
            // onCreateView.
            ChatResource.initChatResource(act);
            adapter = new GenseeEmojiGridViewAdapter(map);
            gridView = new NonScrollableGridView(act);
            // Six columns, one more than the other pager, on the same background and spacing.
            gridView.setNumColumns(6);
            gridView.setBackgroundColor(Color.parseColor("#f0f0f0"));
            gridView.setHorizontalSpacing(1);
            gridView.setVerticalSpacing(1);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setCacheColorHint(0);
            gridView.setPadding(5, 0, 5, 0);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridView.setGravity(Gravity.CENTER);
            gridView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(this);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(gridView);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(gridView);
            return gridView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            emojiWindow.dismiss();
            String key = adapter.getName(position);
            Drawable value = (Drawable) adapter.getItem(position);
            if (key == null || key.length() < 1 || value == null) {
                return;
            }
            if (etMsg != null) {
                // Insertion goes through ChatEditText.insertAvatar with the entry's key, instead
                // of building the span here as the other pager does.
                etMsg.insertAvatar(key, 0);
            }
        }
    }

    private class GenseeEmojiGridViewAdapter extends BaseAdapter {
        private Map<String, Drawable> map;
        private String[] keys;

        public GenseeEmojiGridViewAdapter(Map<String, Drawable> map) {
            this.map = map;
            // A snapshot of the keys taken at construction. Entries added to the map later are not
            // shown, and removed ones still appear with a null drawable.
            keys = map.keySet().toArray(new String[map.size()]);
        }

        @Override
        public int getCount() {
            return keys.length;
        }

        @Override
        public Object getItem(int position) {
            // Looks up the drawable through the key at the same position, so getName and getItem
            // always refer to the same entry.
            return map.get(keys[position]);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public String getName(int position) {
            return keys[position];
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            // Recycled cells are reused and only their drawable is replaced. New cells are created
            // at a fixed dip2px(30) square and stretched to fit it.
            if (convertView == null) {
                imageView = new ImageView(act);
                imageView.setLayoutParams(new GridView.LayoutParams((int) Utils.dip2px(act, 30),
                        (int) Utils.dip2px(act, 30)));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                imageView = (ImageView) convertView;
            }
            imageView.setImageDrawable((Drawable) getItem(position));
            return imageView;
        }
    }
}
