/*
 * Builds a five-tab bottom bar from an inflated layout, keeping each tab's icon, title and
 * clickable area in three parallel arrays indexed 0 to 4. A click on a tab other than the recorded
 * one sends a tracking event named for that tab, then reports the tab's index to the registered
 * listener. The click itself changes neither the highlight nor the recorded index. Those change
 * only through setTabSelected, which swaps each tab's icon and title color between the normal and
 * selected sets.
 */
package com.zalvarix.comes.business.homepage.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.coming.core.lib.base.track.TrackUtil;

public class ControlBarLayout extends LinearLayout {

    /**
     * Unselected icons, one per tab, read by setTabSelected at the same index as the view arrays
     * below.
     */
    private final int[] DRAWABLE_NORMAL = new int[]{
            R.drawable.ic_home_default,
            R.drawable.ic_academy_default,
            R.drawable.ic_learn_default,
            R.drawable.ic_q_a_default,
            R.drawable.ic_profile_default
    };
    /**
     * Selected icons, read by setTabSelected with the same tab index as DRAWABLE_NORMAL; only
     * indexes 0 to 4 are ever looked up.
     */
    private final int[] DRAWABLE_SELECTED = new int[]{
            R.drawable.ic_home_selected,
            R.drawable.ic_academy_selected,
            R.drawable.ic_learn_selected,
            R.drawable.ic_q_a_selected,
            R.drawable.ic_profile_selected,
            R.drawable.ic_profile_selected
    };

    private onTabClickListener mTabClickListener;
    private LayoutInflater inflater;
    private Context mContext;

    private int colorSelected, colorNormal;
    /**
     * Starts at 0, so until setTabSelected records another index, a click on the first tab is
     * ignored by the click handler.
     */
    private int tabIndex;
    /**
     * Entry i of indicators, titles and buttons all belong to tab i; addViews fills all three.
     */
    ImageView[] indicators = new ImageView[5];
    TextView[] titles = new TextView[5];
    View[] buttons = new View[5];


    public ControlBarLayout(Context context) {
        super(context);
        init(context);
    }

    public ControlBarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ControlBarLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * addViews must run before registerListener, because registerListener calls setOnClickListener
     * on every entry of buttons and those entries are null until addViews fills them.
     */
    private void init(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        initColors();
        addViews();
        registerListener();
    }

    private void registerListener() {
        for (int i = 0; i < 5; i++) {
            // A separate final copy gives each anonymous listener its own tab index instead of the
            // shared loop counter.
            final int finalI = i;
            buttons[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the tab that is already recorded does nothing: it sends no
                    // tracking event and no callback.
                    if (tabIndex != finalI) {
                        if(finalI ==0){
                            TrackUtil.trackCustomEvent("tab_click_home");
                        }else if(finalI == 1){
                            TrackUtil.trackCustomEvent("tab_click_major");
                        }else if(finalI == 2){
                            TrackUtil.trackCustomEvent("tab_click_study");
                        }else if(finalI ==3){
                            TrackUtil.trackCustomEvent("tab_click_ask");
                        }else if(finalI ==4){
                            TrackUtil.trackCustomEvent("tab_click_mine");
                        }
                        if (mTabClickListener != null) {
                            mTabClickListener.onTabClick(finalI);
                        }
                    }
                }
            });
        }
    }

    public void setOnTabClickListener(onTabClickListener listener) {
        this.mTabClickListener = listener;
    }


    private void addViews() {
        View contentView = inflater.inflate(R.layout.layout_homepage_controlbar, null);
        // -1 is MATCH_PARENT, so the inflated content fills this layout in both directions.
        LayoutParams params = new LayoutParams(-1, -1);
        addView(contentView, params);
        // get views
        // indicators
        indicators[0] = contentView.findViewById(R.id.img1);
        indicators[1] = contentView.findViewById(R.id.img2);
        indicators[2] = contentView.findViewById(R.id.img3);
        indicators[3] = contentView.findViewById(R.id.img4);
        indicators[4] = contentView.findViewById(R.id.img5);
        // titles
        titles[0] = contentView.findViewById(R.id.text1);
        titles[1] = contentView.findViewById(R.id.text2);
        titles[2] = contentView.findViewById(R.id.text3);
        titles[3] = contentView.findViewById(R.id.text4);
        titles[4] = contentView.findViewById(R.id.text5);
        // buttons
        buttons[0] = contentView.findViewById(R.id.btn1);
        buttons[1] = contentView.findViewById(R.id.btn2);
        buttons[2] = contentView.findViewById(R.id.btn3);
        buttons[3] = contentView.findViewById(R.id.btn4);
        buttons[4] = contentView.findViewById(R.id.btn5);
    }

    private void initColors() {
        colorSelected = ContextCompat.getColor(mContext, R.color.color_0093ff);
        colorNormal = ContextCompat.getColor(mContext, R.color.color_808080);
    }

    /**
     * Every tab except selectedIndex gets the normal icon and color. An index outside 0 to 4 is
     * still stored in tabIndex but leaves all five tabs looking unselected.
     */
    public void setTabSelected(int selectedIndex){
        this.tabIndex = selectedIndex;
        for(int j=0;j<5;j++){
            if(j != selectedIndex){ // for normal tab
                this.indicators[j].setImageResource(DRAWABLE_NORMAL[j]);
                this.titles[j].setTextColor(colorNormal);

            }else{ // for selected tab
                this.indicators[j].setImageResource(DRAWABLE_SELECTED[j]);
                this.titles[j].setTextColor(colorSelected);
            }
        }
    }

    public int getSelectedIndex() {
        return tabIndex;
    }

    /**
     * Receives the 0-to-4 index of a clicked tab, and only when it differs from the recorded one.
     */
    public interface onTabClickListener {
        void onTabClick(int index);
    }
}
