/*
 * Shows the transcript home screen: a tab ViewPager of tickets above a ViewPager of fragments, one
 * per package and ticket pair from TranscriptVModel. onCreate clears the shared TranscriptUtils
 * maps, builds the binding and view model, and sets up both pagers before asking the view model to
 * query student info. bindFragmentData and updateAdapter fill the fragment and tab adapters from
 * the view model. Selecting a tab moves the fragment pager to the same index, restyles the new and
 * previous tabs, and shows the share button when shareVisibleMap marks that index. The share
 * button opens the share screen for the package and ticket at that index.
 */
package com.zenvetia.course.ui.transcript;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.databinding.ActivityTranscriptBinding;
import com.zenvetia.course.ui.transcript.adapter.TranscriptFgtAdapter;
import com.zenvetia.course.ui.transcript.adapter.TranscriptTabAdapter;
import com.zenvetia.course.ui.transcript.vmodel.TranscriptVModel;

/**
 * <p>成绩单首页</p>
 *
 */
@Route(path = "/course/TranscriptActivity")
public class TranscriptActivity extends BaseActivity implements TranscriptView {

    private Context context;
    private ActivityTranscriptBinding binding;
    private TranscriptVModel viewModel;
    private TranscriptTabAdapter tabAdapter;
    private TranscriptFgtAdapter transcriptFgtAdapter;

    private ViewPager viewpagerTab;
    private ViewPager viewpagerFragment;
    /**
     * Tab position last highlighted by onPageSelected; -1 means none yet, so no earlier tab is
     * restyled.
     */
    private int lastPosition = -1;
    /**
     * Index shared by the tab and fragment pagers; it picks the packageIdList, ticketIdList and
     * shareVisibleMap entries used for sharing.
     */
    private int currentPagerIndex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the static maps in TranscriptUtils so entries from an earlier instance don't
        // apply to this screen's pages.
        initConstants();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transcript);
        viewModel = new TranscriptVModel(this, binding);
        binding.setVmodel(viewModel);
        binding.setHandler(new HandlerImpl());
        initViews(binding);
        // The pagers and tab adapter must exist before queryStuInfo, because bindFragmentData and
        // updateAdapter use them.
        initViewPagers();
        viewModel.queryStuInfo();
    }

    private void initConstants() {
        context = this;
        currentPagerIndex = 0;
        TranscriptUtils.shareVisibleMap.clear();
        TranscriptUtils.loadingMap.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initViews(ActivityTranscriptBinding binding) {
        binding.noNetLayout.setNoNetworkTips(getString(R.string.tscript_notvip_tips));
        binding.noNetLayout.setButtonVisible(false);
        binding.noNetLayout.setNoNetworkPicture(R.drawable.zenvetia_has_submit_pic);
    }

    public class HandlerImpl implements TranscriptActionbarHandler {

        @Override
        public void onClick(View view) {
            UserActionStatisticUtil.recordAction(context,"score_back","scorepage",
                    AccountUtils.getUserId(context));
            onBackPressed();
        }

        @Override
        public void onRightImageClick(View view) {
            // Both lists must be non-empty, and entries are then read at currentPagerIndex, so
            // each list must hold an entry for that index.
            boolean noPackage = viewModel.packageIdList.size() == 0;
            boolean noTicketId = viewModel.ticketIdList.size() == 0;
            if (noPackage | noTicketId) return;
            UserActionStatisticUtil.recordAction(context,"score_share","scorepage",
                    AccountUtils.getUserId(context));
            ARouter.getInstance().build("/course/TranscriptShareActivity")
                    .withInt("packageId", viewModel.packageIdList.get(currentPagerIndex))
                    .withString("ticketId", viewModel.ticketIdList.get(currentPagerIndex))
                    .navigation();
        }

        /**
         * The right image stays hidden; the share button's visibility comes from
         * checkIsShowShareButton instead.
         */
        @Override
        public boolean getRightImageVisible() {
            return false;
        }
    }

    private void initViewPagers() {
        viewpagerTab = binding.viewpagerTabTscript;
        viewpagerFragment = binding.viewpagerContentTscript;
        tabAdapter = new TranscriptTabAdapter(this);
        // ViewPager raises any limit below 1 to 1, so the fragment on each side of the current
        // page is still kept.
        viewpagerFragment.setOffscreenPageLimit(0);

        viewpagerTab.setAdapter(tabAdapter);
        // Only the tab pager gets a page-change listener in this class, and through onPageSelected
        // it drives the fragment pager.
        viewpagerTab.addOnPageChangeListener(getTabViewPagerListener());
        // Keeps up to ten tab pages on either side attached, so the tabs that onPageSelected
        // restyles are in the pager.
        viewpagerTab.setOffscreenPageLimit(10);
        lastPosition = -1;
    }


    @Override
    public void onNoData() {

    }

    @Override
    public <E> void onBindData(E e) {
    }

    /**
     * Shows the no-network layout with the problem picture and failure tips, turns the toolbar
     * title black and sets the back icon to actionbar_button_back.
     */
    @Override
    public void onError() {
        hideLoading();
        binding.noNetLayout.setNoNetworkPicture(R.drawable.zenvetia_has_problem_pic);
        binding.noNetLayout.setNoNetworkTips(getString(R.string.new_question_fail_tips));
        binding.noNetLayout.setVisibility(View.VISIBLE);
        binding.toolbarTscript.commonWhiteActionBarTitle.setTextColor(Color.BLACK);
        binding.toolbarTscript.commonWhiteButtonBack.setImageResource(R.drawable.actionbar_button_back);
    }

    /**
     * Stretches the tab pager to full width, creating 45dp-high RelativeLayout params if it has
     * none.
     */
    public void showSingleView() {
        ViewGroup.LayoutParams layoutParams = viewpagerTab.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) Utils.dip2px(context, 45));
        } else {
            layoutParams.width = (ViewGroup.LayoutParams.MATCH_PARENT);
        }
        viewpagerTab.setLayoutParams(layoutParams);
    }

    private ViewPager.OnPageChangeListener getTabViewPagerListener() {
        return new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                TranscriptActivity.this.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
    }

    /**
     * Handles a tab selection. currentPagerIndex is first read again from the fragment pager so
     * the left or right statistic compares against the page shown. For example, with fragment page
     * 1 shown and tab 3 selected, it logs score_rightticket and score_play, moves the fragment
     * pager to 3, highlights tab 3, greys the tab at lastPosition and sets lastPosition to 3.
     * Selecting the tab already shown only refreshes the share button.
     */
    private void onPageSelected(int position) {
        currentPagerIndex = viewpagerFragment.getCurrentItem();
        if (position > currentPagerIndex) {
            UserActionStatisticUtil.recordAction(context,"score_rightticket","scorepage",
                    AccountUtils.getUserId(context));
        }else if(position < currentPagerIndex){
            UserActionStatisticUtil.recordAction(context,"score_leftticket","scorepage",
                    AccountUtils.getUserId(context));
        }
        if (currentPagerIndex == position) {
            checkIsShowShareButton();
            return;
        }
        UserActionStatisticUtil.recordAction(context,"score_play","scorepage",
                AccountUtils.getUserId(context));
        currentPagerIndex = position;
        viewpagerFragment.setCurrentItem(currentPagerIndex);
        // Pages join the pager out of position order, so a tab is found by the position that the
        // adapter tags on its ticket image, whose parent is the tab's page.
        View viewChecked = (View) viewpagerTab.findViewWithTag(currentPagerIndex).getParent();
        TextView text = (TextView) viewChecked.findViewById(R.id.tscript_ticket);
        TextView textNumber = (TextView) viewChecked.findViewById(R.id.tscript_ticket_number);
        View indicator = viewChecked.findViewById(R.id.tscript_indicator);
        text.setTextColor(ContextCompat.getColor(context, R.color.color_black_323232));
        // The ticket number is greyed even on the selected tab when the view model has no ticket
        // IDs.
        if (viewModel.ticketIdList.size() == 0) {
            textNumber.setTextColor(ContextCompat.getColor(context, R.color.color_gray_acacac));
        } else {
            textNumber.setTextColor(ContextCompat.getColor(context, R.color.color_black_323232));
        }
        indicator.setVisibility(View.VISIBLE);
        // Skipped on the first selection, when no tab has been highlighted yet.
        if (lastPosition != -1) {
            View viewLast = (View) viewpagerTab.findViewWithTag(lastPosition).getParent();
            TextView textLast = (TextView) viewLast.findViewById(R.id.tscript_ticket);
            TextView textNumberLast = (TextView) viewLast.findViewById(R.id.tscript_ticket_number);
            View indicatorLast = viewLast.findViewById(R.id.tscript_indicator);
            textLast.setTextColor(ContextCompat.getColor(context, R.color.color_gray_acacac));
            textNumberLast.setTextColor(ContextCompat.getColor(context, R.color.color_gray_acacac));
            indicatorLast.setVisibility(View.INVISIBLE);
        }
        lastPosition = currentPagerIndex;
        checkIsShowShareButton();
    }

    /**
     * Reads the flag for the current index from shareVisibleMap; if the lookup throws, isVisible
     * stays false and the button is hidden.
     */
    private void checkIsShowShareButton() {
        boolean isVisible = false;
        try {
            isVisible = TranscriptUtils.shareVisibleMap.get(currentPagerIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.toolbarTscript.commonRightButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Each call builds a new adapter over the given lists and replaces any earlier one on the
     * fragment pager.
     */
    public void bindFragmentData(ObservableArrayList<Integer> packageIdList, ObservableArrayList<String> ticketIdList) {
        //绑定fragmentpagerAdapter
        transcriptFgtAdapter = new TranscriptFgtAdapter(getSupportFragmentManager(), packageIdList, ticketIdList);
        viewpagerFragment.setAdapter(transcriptFgtAdapter);
    }

    /**
     * Sets the same picture, tips and hidden button as initViews and makes the layout visible,
     * with the toolbar back icon and title colour reset.
     */
    public void showNoExamStudent() {
        hideLoading();
        binding.noNetLayout.setNoNetworkTips(getString(R.string.tscript_notvip_tips));
        binding.noNetLayout.setButtonVisible(false);
        binding.noNetLayout.setNoNetworkPicture(R.drawable.zenvetia_has_submit_pic);
        binding.noNetLayout.setVisibility(View.VISIBLE);
        binding.toolbarTscript.commonWhiteButtonBack.setImageResource(R.drawable.actionbar_button_back);
        binding.toolbarTscript.commonWhiteActionBarTitle.setTextColor(ContextCompat.getColor(context, R.color.color_actionbar_title));
    }

    /**
     * Rebinds the tab adapter to the view model, so it must run after initViewPagers has created
     * tabAdapter.
     */
    public void updateAdapter() {
        tabAdapter.bindData(viewModel);
    }


}
