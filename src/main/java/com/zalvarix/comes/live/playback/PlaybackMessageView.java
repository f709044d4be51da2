/*
 * Hosts the playback side panel: four tabs over one shared fragment container, where the selected
 * tab's fragment is shown and the rest are hidden. The constructor inflates and binds the layout.
 * Nothing works until setType or init builds the tab lists and fetches the activity's fragment
 * manager, and clicks before that are ignored. The type picks the fragment set. HT uses chat,
 * question and section fragments on tabs 1 to 3. SL has only a chat fragment and hides tabs 2 and
 * 3. Tab 4 holds homework in both. Fragments are created on first selection and reused afterwards.
 */
package com.zalvarix.comes.live.playback;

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
import com.zalvarix.comes.live.homework.HomeWorkFragment;
import com.zalvarix.comes.live.playback.funtalklive.fragment.PlaybackHTChatFragment;
import com.zalvarix.comes.live.playback.funtalklive.fragment.PlaybackHTQuestionFragment;
import com.zalvarix.comes.live.playback.funtalklive.fragment.PlaybackHTSectionFragment;
import com.zalvarix.comes.live.playback.sunlandlive.fragment.PlaybackSLChatFragment;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.PullVideoMsgRecord;

import java.util.ArrayList;
import java.util.List;

public class PlaybackMessageView extends LinearLayout implements View.OnClickListener{
    @BindView(R.id.tab_layout_1)
    RelativeLayout tab1;
    @BindView(R.id.tab_layout_2)
    RelativeLayout tab2;
    @BindView(R.id.tab_layout_3)
    RelativeLayout tab3;
    @BindView(R.id.tab_layout_4)
    RelativeLayout tab4;
    @BindView(R.id.im_arrow)
    ImageView imArrow;
    private PlaybackHTChatFragment chatHTFragment;
    private PlaybackHTQuestionFragment questionHTFragment;
    private PlaybackHTSectionFragment sectionHTFragment;
    private PlaybackSLChatFragment chatSLFragment;
    private HomeWorkFragment homeWorkFragment;

    /**
     * Holds the 1-based position of the selected tab. Starting at 0 matches no tab, so the first
     * showFragment(1) always runs its transaction.
     */
    private int showTab = 0;
    /**
     * Defaults to HT.
     */
    private int type = 1;
    /**
     * Type codes compared with type in init and showFragment.
     */
    public static int HT = 1;
    public static int SL = 2;

    FragmentManager supportFragmentManager;
    /**
     * Opened in showFragment and shared with showHomeWork, which adds to or shows in the same
     * transaction before it is committed.
     */
    FragmentTransaction fragmentTransaction;

    @BindView(R.id.tab_bar_1)
    View tabBar1;
    @BindView(R.id.tab_bar_2)
    View tabBar2;
    @BindView(R.id.tab_bar_3)
    View tabBar3;
    @BindView(R.id.tab_bar_4)
    View tabBar4;

    private Context context;

    private List<RelativeLayout> tabRLs;
    private List<View> tabBars;
    private final String TAG=PlaybackMessageView.class.getName();
    /**
     * Set by init. onClick checks it because the tab lists and the fragment manager are null until
     * init runs.
     */
    private boolean isInit= false;
    private int teachUnitId;
    private int quizzesGroupId;

    public PlaybackMessageView(Context context) {
        this(context, null);
    }

    public PlaybackMessageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PlaybackMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflated without a parent and bound by ButterKnife, so the @BindView fields point into
        // it. It is then added as this layout's only child.
        View view= View.inflate(context, R.layout.tab_container_play_back,null);
        ButterKnife.bind(this,view);
        addView(view);
    }

    /**
     * Each call reruns init. If tab 1 is already selected, showFragment(1) returns straight away,
     * so the fragment already on screen stays.
     */
    public void setType(int type){
        this.type = type;
        init();
    }

    public void init(){
        isInit=true;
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
        // The context passed to the constructor has to be a FragmentActivity, or this cast throws.
        supportFragmentManager = ((FragmentActivity)context).getSupportFragmentManager();
        // Tab 1 is selected before the SL or HT tab visibility is applied.
        showFragment(1);
        if (type == SL) {
            // SL 直播时，没有提问和章节
            tab2.setVisibility(GONE);
            tab3.setVisibility(GONE);
        } else {
            tab2.setVisibility(VISIBLE);
            tab3.setVisibility(VISIBLE);
        }
    }

    /**
     * Records are dropped until the SL chat fragment exists, which happens only once tab 1 has
     * been shown in SL mode.
     */
    public void setFKSLChatData(List<PullVideoMsgRecord.MessageRecord> messageRecords) {
        if (chatSLFragment == null) {
            return;
        }
        chatSLFragment.addData(messageRecords);
    }

    private void showFragment(int pos){
        // Reselecting the current tab skips the transaction; for tab 4 it calls showPull on the
        // homework fragment instead. Switching to any different tab, tab 4 included, first calls
        // hidePull on an existing homework fragment.
        if (pos == showTab) {
            if (showTab == 4) {
                homeWorkFragment.showPull();
            }
            return;
        } else {
            if (homeWorkFragment != null) {
                homeWorkFragment.hidePull();
            }
        }
        fragmentTransaction = supportFragmentManager.beginTransaction();
        // Positions are 1-based and the lists 0-based. For pos 3 only tabRLs[2] is selected and
        // tabBar3 shown; every other tab is unselected and its bar hidden.
        for(int i = 0; i<tabRLs.size(); i++){
            if(i == pos-1){
                tabRLs.get(i).setSelected(true);
                tabBars.get(i).setVisibility(VISIBLE);
            }else{
                tabRLs.get(i).setSelected(false);
                tabBars.get(i).setVisibility(GONE);
            }
        }

        // Every fragment created so far is hidden. Then only the one for pos is added or shown, so
        // at most one is visible after commit.
        if (chatHTFragment != null) {
            fragmentTransaction.hide(chatHTFragment);
        }
        if (questionHTFragment != null) {
            fragmentTransaction.hide(questionHTFragment);
        }
        if (sectionHTFragment != null) {
            fragmentTransaction.hide(sectionHTFragment);
        }
        if (chatSLFragment != null) {
            fragmentTransaction.hide(chatSLFragment);
        }
        if (homeWorkFragment != null) {
            fragmentTransaction.hide(homeWorkFragment);
        }

        // In SL mode positions 2 and 3 have no case. init hides those tabs, so nothing is shown
        // for them.
        if (type == SL) {
            switch (pos) {
                case 1:
                    if (chatSLFragment == null) {
                        chatSLFragment = PlaybackSLChatFragment.create();
                        fragmentTransaction.add(R.id.fragment_content, chatSLFragment);
                    } else {
                        fragmentTransaction.show(chatSLFragment);
                    }
                    break;
                case 4:
                    showHomeWork();
                    break;
            }
        } else {
            switch (pos) {
                case 1:
                    if (chatHTFragment == null) {
                        chatHTFragment = PlaybackHTChatFragment.create("chat_info");
                        fragmentTransaction.add(R.id.fragment_content, chatHTFragment);
                    } else {
                        fragmentTransaction.show(chatHTFragment);
                    }
                    break;
                case 2:
                    if (questionHTFragment == null) {
                        questionHTFragment = PlaybackHTQuestionFragment.create("question_info");
                        fragmentTransaction.add(R.id.fragment_content, questionHTFragment);
                    } else {
                        fragmentTransaction.show(questionHTFragment);
                    }
                    break;
                case 3:
                    if (sectionHTFragment == null) {
                        sectionHTFragment = PlaybackHTSectionFragment.create("section");
                        fragmentTransaction.add(R.id.fragment_content, sectionHTFragment);
                    } else {
                        fragmentTransaction.show(sectionHTFragment);
                    }
                    break;
                case 4:
                    showHomeWork();
                    break;
            }
        }

        // showTab changes before commit, so a repeated call with the same pos takes the early
        // return above.
        showTab = pos;
        fragmentTransaction.commit();
    }

    /**
     * Works only inside showFragment's open transaction, since it adds to or shows in
     * fragmentTransaction. The ids are passed once, at creation, so addTokenAndId needs to run
     * before tab 4 is first opened for them to count. The two callbacks show or hide the arrow and
     * swap its up and down image.
     */
    private void showHomeWork() {
        if (homeWorkFragment == null) {
            homeWorkFragment =
                    HomeWorkFragment.create(isShow -> {
                        if (isShow) {
                            imArrow.setVisibility(VISIBLE);
                        } else {
                            imArrow.setVisibility(GONE);
                        }
                    }, isExpanded -> {
                        if (isExpanded) {
                            imArrow.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.arrow_up_for_homework));
                        } else {
                            imArrow.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.arrow_down_for_homework));
                        }
                    }, teachUnitId, quizzesGroupId);
            fragmentTransaction.add(R.id.fragment_content, homeWorkFragment);
        } else {
            fragmentTransaction.show(homeWorkFragment);
        }
    }

    @Override
    @OnClick({R.id.tab_layout_1, R.id.tab_layout_2, R.id.tab_layout_3, R.id.tab_layout_4})
    public void onClick(View v){

        if(!isInit){
            return;
        }

        switch (v.getId()){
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
        }

    }

    public void addTokenAndId(String token, int teachUnitId, int quizzesGroupId) {
        this.teachUnitId = teachUnitId;
        this.quizzesGroupId = quizzesGroupId;
        // A teachUnitId of 0 hides the homework tab; any other value shows it.
        if (teachUnitId == 0) {
            tab4.setVisibility(GONE);
        } else {
            tab4.setVisibility(VISIBLE);
        }
    }

    public void clear() {
    }
}
