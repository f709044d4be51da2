/*
 * Builds a four-tab panel whose tabs swap chat, Q&A, class summary and homework fragments inside
 * R.id.fragment_content. Which tabs appear and which fragment class each tab number maps to depend
 * on one of three modes (HT_BACK, SL_BACK, SL_LIVE). setType must run first: it calls init, which
 * collects the tab views and bars into index-matched lists, takes the host activity's fragment
 * manager and opens tab 1. Every tab switch goes through showFragment or showLiveHomeWork, which
 * share one FragmentTransaction field: they hide each fragment created so far, then create or
 * re-show the one for the tab, and commit. The data setters reach a fragment only once it exists,
 * and addTokenAndId supplies the ids that the summary and homework fragments are created with.
 */
package com.zalvarix.comes.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarix.comes.R;
import com.zalvarix.comes.live.fragment.funtalk.chat.PlaybackHTChatFragment;
import com.zalvarix.comes.live.fragment.funtalk.question.PlaybackHTQuestionFragment;
import com.zalvarix.comes.live.fragment.funtalk.section.PlaybackHTSectionFragment;
import com.zalvarix.comes.live.fragment.zenvetia.live.chat.LiveIMBean;
import com.zalvarix.comes.live.fragment.zenvetia.live.chat.LiveSLChatFragment;
import com.zalvarix.comes.live.fragment.zenvetia.playback.chat.PlaybackSLChatFragment;
import com.zalvarix.comes.live.fragment.zenvetia.playback.section.PlaybackSLSectionFragment;
import com.zalvarix.comes.question.poptest.PopTestFragment;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.PullVideoMsgRecord;

import java.util.ArrayList;
import java.util.List;

public class PlaybackMessageView extends LinearLayout implements View.OnClickListener {
    /**
     * Mode values for type: they decide which tabs init shows and which fragment each tab number
     * opens in showFragment.
     */
    public static int HT_BACK = 1;
    public static int SL_BACK = 2;
    public static int SL_LIVE = 3;


    @BindView(R.id.tab_layout_1)
    RelativeLayout tab1;
    @BindView(R.id.tab_layout_2)
    RelativeLayout tab2;
    @BindView(R.id.tab_layout_3)
    RelativeLayout tab3;
    @BindView(R.id.tab_layout_4)
    RelativeLayout tab4;
    @BindView(R.id.tab_bar_1)
    View tabBar1;
    @BindView(R.id.tab_bar_2)
    View tabBar2;
    @BindView(R.id.tab_bar_3)
    View tabBar3;
    @BindView(R.id.tab_bar_4)
    View tabBar4;
    @BindView(R.id.im_arrow)
    ImageView imArrow;


    /**
     * Shared with showHomeWork, which adds to the transaction its caller already began, so
     * showHomeWork must only run between beginTransaction and commit.
     */
    FragmentTransaction fragmentTransaction;
    FragmentManager supportFragmentManager;
    /**
     * Index i holds tab i+1, and tabBars matches it position for position. Both lists are built in
     * init, so they are null before setType.
     */
    private List<RelativeLayout> tabRLs;
    private List<View> tabBars;
    /**
     * Each fragment is created lazily, at most once per field. It then stays in the manager and is
     * hidden or shown rather than replaced, so the same instance is reused across tab switches.
     */
    private PlaybackHTChatFragment chatHTFragment;
    private PlaybackHTQuestionFragment questionHTFragment;
    private PlaybackHTSectionFragment sectionHTFragment;
    private PlaybackSLSectionFragment sectionSLFragment;
    private PlaybackSLChatFragment chatSLFragment;
    private LiveSLChatFragment liveSLChatFragment;
    private PopTestFragment popTestFragment;
    /**
     * Number of the tab last opened. The value 0 means none yet, so init's showFragment(1) is
     * never cut short by the early return.
     */
    private int showTab = 0;
    private int type = HT_BACK;
    /**
     * Guards onClick so that taps before setType cannot reach showFragment while tabRLs and the
     * fragment manager are still null.
     */
    private boolean isInit = false;
    /**
     * Stored by addTokenAndId and read only when a summary or homework fragment is created, so
     * later changes don't reach fragments that already exist.
     */
    private int teachUnitId;
    private int quizzesGroupId;
    private Context context;

    public PlaybackMessageView(Context context) {
        this(context, null);
    }

    public void setType(int type) {
        this.type = type;
        init();
    }

    public PlaybackMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaybackMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = inflate(context, R.layout.tab_container_play_back, null);
        ButterKnife.bind(this, view);
        addView(view);
    }

    public void init() {
        isInit = true;
        tabRLs = new ArrayList<>();
        tabRLs.add(tab1);
        tabRLs.add(tab2);
        tabRLs.add(tab3);
        tabRLs.add(tab4);
        tabBars = new ArrayList<>();
        tabBars.add(tabBar1);
        tabBars.add(tabBar2);
        tabBars.add(tabBar3);
        tabBars.add(tabBar4);
        // The cast requires the view to be created with a FragmentActivity context; any other
        // context throws ClassCastException here.
        supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        // Every mode uses tab 1 as its chat tab, so this is the starting tab in all three.
        showFragment(1);
        // Tabs 1 and 4 are not touched here, because tab 4 is governed by addTokenAndId. SL_BACK
        // drops the Q&A tab, and SL_LIVE drops both Q&A and summary.
        if (type == SL_BACK) {
            tab2.setVisibility(GONE);
            tab3.setVisibility(VISIBLE);
        } else if (type == HT_BACK) {
            tab2.setVisibility(VISIBLE);
            tab3.setVisibility(VISIBLE);
        } else if (type == SL_LIVE) {
            tab2.setVisibility(GONE);
            tab3.setVisibility(GONE);
        }

    }

    /**
     * This and the next two forwarders drop data silently until their fragment exists.
     * liveSLChatFragment is only created in SL_LIVE mode, and chatSLFragment only in SL_BACK.
     */
    public void addAllLiveSLChatData(List<LiveIMBean> list) {
        if (liveSLChatFragment == null) return;
        liveSLChatFragment.addAllData(list);
    }

    public void addLiveSLChatData(LiveIMBean sl) {
        if (liveSLChatFragment == null) return;
        liveSLChatFragment.addData(sl);
    }

    public void setFKSLChatData(List<PullVideoMsgRecord.MessageRecord> records) {
        if (chatSLFragment == null) return;
        chatSLFragment.addData(records);
    }

    /**
     * Jumps straight to tab 4 (list index 3) for a given paper. If tab 4 is already current it
     * only calls showPull; otherwise it selects index 3 alone and hides all fragments.
     */
    public void showLiveHomeWork(int paperId) {
        if (4 == showTab) {
            popTestFragment.showPull();
            return;
        }
        fragmentTransaction = supportFragmentManager.beginTransaction();
        for (int i = 0; i < tabRLs.size(); i++) {
            if (i == 3) {
                tabRLs.get(i).setSelected(true);
                tabBars.get(i).setVisibility(VISIBLE);
            } else {
                tabRLs.get(i).setSelected(false);
                tabBars.get(i).setVisibility(GONE);
            }
        }

        if (chatHTFragment != null) {
            fragmentTransaction.hide(chatHTFragment);
        }
        if (questionHTFragment != null) {
            fragmentTransaction.hide(questionHTFragment);
        }
        if (sectionHTFragment != null) {
            fragmentTransaction.hide(sectionHTFragment);
        }
        if (sectionSLFragment != null) {
            fragmentTransaction.hide(sectionSLFragment);
        }
        if (chatSLFragment != null) {
            fragmentTransaction.hide(chatSLFragment);
        }
        if (popTestFragment != null) {
            fragmentTransaction.hide(popTestFragment);
        }
        if (liveSLChatFragment != null) {
            fragmentTransaction.hide(liveSLChatFragment);
        }
        // Only SL_LIVE adds or shows homework here. A new fragment receives paperId at creation
        // with the live flag true, and an existing one gets it through showQuestionPaperId.
        if (type == SL_LIVE) {
            if (popTestFragment == null) {
                popTestFragment = PopTestFragment.create(new PopTestFragment.IsShowArrow() {
                    @Override
                    public void isShow(boolean visible) {
                        if (visible)
                            imArrow.setVisibility(View.VISIBLE);
                        else
                            imArrow.setVisibility(View.GONE);
                    }
                }, new PopTestFragment.IsPullArrow() {
                    @Override
                    public void isPull(boolean arrowverUp) {
                        if (arrowverUp) {
                            imArrow.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.arrow_up_for_homework));
                        } else {
                            imArrow.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.arrow_down_for_homework));
                        }
                    }
                }, teachUnitId, quizzesGroupId, paperId, true);
                fragmentTransaction.add(R.id.fragment_content, popTestFragment);
            } else {
                fragmentTransaction.show(popTestFragment);
                popTestFragment.showQuestionPaperId(paperId);
            }
        }
        // Marks tab 4 as current, so a repeated request for it takes the early-return path to
        // showPull.
        showTab = 4;
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * num is 1-based: for example, num 3 selects tabRLs index 2 and shows only tabBars index 2.
     * Re-selecting the current tab does nothing, except on tab 4 where it calls showPull.
     */
    public void showFragment(int num) {
        if (num == showTab) {
            if (showTab == 4) popTestFragment.showPull();
            return;
        }
        // Before any switch away from the current tab, hidePull is called on the homework fragment
        // if one exists.
        if (popTestFragment != null) popTestFragment.hidePull();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        for (int i = 0; i < tabRLs.size(); i++) {
            if (i == num - 1) {
                tabRLs.get(i).setSelected(true);
                tabBars.get(i).setVisibility(VISIBLE);
            } else {
                tabRLs.get(i).setSelected(false);
                tabBars.get(i).setVisibility(GONE);
            }
        }

        // Hides every fragment made so far, whatever mode created it, so at most the one added or
        // shown below is visible after the commit.
        if (chatHTFragment != null) {
            fragmentTransaction.hide(chatHTFragment);
        }
        if (questionHTFragment != null) {
            fragmentTransaction.hide(questionHTFragment);
        }
        if (sectionHTFragment != null) {
            fragmentTransaction.hide(sectionHTFragment);
        }
        if (sectionSLFragment != null) {
            fragmentTransaction.hide(sectionSLFragment);
        }
        if (chatSLFragment != null) {
            fragmentTransaction.hide(chatSLFragment);
        }
        if (popTestFragment != null) {
            fragmentTransaction.hide(popTestFragment);
        }
        if (liveSLChatFragment != null) {
            fragmentTransaction.hide(liveSLChatFragment);
        }


        // A tab number without a case for the current mode, such as 2 in SL_BACK, leaves all
        // fragments hidden.
        if (type == SL_BACK) {
            switch (num) {
                case 1://聊天
                    if (chatSLFragment == null) {
                        chatSLFragment = PlaybackSLChatFragment.create();
                        fragmentTransaction.add(R.id.fragment_content, chatSLFragment);
                    } else {
                        fragmentTransaction.show(chatSLFragment);
                    }
                    break;

                case 3://课堂摘要
                    if (sectionSLFragment == null) {
                        // The SL summary receives teachUnitId at creation, and setSeekBarProgress
                        // later feeds it the playback position.
                        sectionSLFragment = PlaybackSLSectionFragment.create("section", teachUnitId);
                        fragmentTransaction.add(R.id.fragment_content, sectionSLFragment);
                    } else {
                        fragmentTransaction.show(sectionSLFragment);
                    }
                    break;

                case 4://作业
                    // Playback homework is created with live false and paper id 0.
                    showHomeWork(false);
                    break;
                default:
                    break;
            }
        } else if (type == HT_BACK) {
            switch (num) {
                case 1://聊天
                    if (chatHTFragment == null) {
                        chatHTFragment = PlaybackHTChatFragment.create();
                        fragmentTransaction.add(R.id.fragment_content, chatHTFragment);
                    } else {
                        fragmentTransaction.show(chatHTFragment);
                    }
                    break;
                case 2://问答
                    if (questionHTFragment == null) {
                        questionHTFragment = PlaybackHTQuestionFragment.create();
                        fragmentTransaction.add(R.id.fragment_content, questionHTFragment);
                    } else {
                        fragmentTransaction.show(questionHTFragment);
                    }
                    break;
                case 3://课堂摘要
                    if (sectionHTFragment == null) {
                        sectionHTFragment = PlaybackHTSectionFragment.create("section");
                        fragmentTransaction.add(R.id.fragment_content, sectionHTFragment);
                    } else {
                        fragmentTransaction.show(sectionHTFragment);
                    }
                    break;

                case 4://作业
                    showHomeWork(false);
                    break;
                default:
                    break;
            }
        } else if (type == SL_LIVE) {
            switch (num) {
                case 1:
                    if (liveSLChatFragment == null) {
                        liveSLChatFragment = LiveSLChatFragment.create();
                        fragmentTransaction.add(R.id.fragment_content, liveSLChatFragment);
                    } else {
                        fragmentTransaction.show(liveSLChatFragment);
                    }
                    break;

                case 4: //作业
                    // The live variant passes true, the same flag that showLiveHomeWork uses.
                    showHomeWork(true);
                    break;

                default:
                    break;
            }
        }
        showTab = num;
        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state, but then the change is not part of the restored state.
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * Adds the homework fragment to the transaction the caller began, or shows the existing one.
     * It never commits, so the caller must commit.
     */
    private void showHomeWork(boolean live) {
        if (popTestFragment == null) {
            // The two callbacks let the fragment drive imArrow: one toggles its visibility, the
            // other swaps between the up and down arrow images.
            popTestFragment = PopTestFragment.create(new PopTestFragment.IsShowArrow() {
                @Override
                public void isShow(boolean visible) {
                    if (visible)
                        imArrow.setVisibility(View.VISIBLE);
                    else
                        imArrow.setVisibility(View.GONE);
                }
            }, new PopTestFragment.IsPullArrow() {
                @Override
                public void isPull(boolean arrowverUp) {
                    if (arrowverUp) {
                        imArrow.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.arrow_up_for_homework));
                    } else {
                        imArrow.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.arrow_down_for_homework));
                    }
                }
            }, teachUnitId, quizzesGroupId, 0, live);
            fragmentTransaction.add(R.id.fragment_content, popTestFragment);
        } else {
            fragmentTransaction.show(popTestFragment);
        }
    }

    /**
     * The binding class routes clicks on the four tab layouts here. Clicks are ignored until
     * setType has run init.
     */
    @Override
    @OnClick({R.id.tab_layout_1, R.id.tab_layout_2, R.id.tab_layout_3, R.id.tab_layout_4})
    public void onClick(View v) {
        if (!isInit) return;
        switch (v.getId()) {
            case R.id.tab_layout_1:
                showFragment(1);
                break;
            case R.id.tab_layout_2:
                showFragment(2);
                break;
            case R.id.tab_layout_3:
                showFragment(3);
                break;
            case R.id.tab_layout_4:
                showFragment(4);
                break;
            default:
                break;
        }
    }

    /**
     * A teachUnitId of 0 hides the homework tab, and any other value shows it. Both ids are only
     * stored, so call this before the summary or homework tab is first opened.
     */
    public void addTokenAndId(int teachUnitId, int quizzesGroupId) {
        this.teachUnitId = teachUnitId;
        this.quizzesGroupId = quizzesGroupId;
        if (teachUnitId == 0)
            tab4.setVisibility(GONE);
        else tab4.setVisibility(VISIBLE);
    }

    /**
     * Does nothing until the live chat fragment exists, which happens only in SL_LIVE mode after
     * init.
     */
    public void setCanSendIM(boolean canSendIM) {
        if (liveSLChatFragment != null)
            liveSLChatFragment.setCanSendIM(canSendIM);
    }


    /**
     * Reaches only the SL playback summary, which exists once tab 3 has been opened in SL_BACK
     * mode.
     */
    public void setSeekBarProgress(int progress) {
        if (sectionSLFragment != null) {
            sectionSLFragment.setTimeProgress(progress);
        }
    }

    public void clear() {

    }

}
