/*
 * Hosts a question collection screen with two tabs, each backed by a fragment in one shared
 * container: a list of questions, and a classified view. A filter panel switches between all,
 * wrong and collected questions. onCreate reads the order and subject ids from the intent, binds
 * the views, wires the clickable views to onClick, then adds only the list fragment. When that
 * fragment reports its view is created, the classify fragment is added hidden, so both are
 * preloaded. The fragments read and write shared state (ids, current filter type, node id and
 * question counts) through the public getters and setters.
 */
package com.zenvetia.course.newquestionlibrary.collector;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;

@Route(path = "/course/QuestionCollectorDetailActivity")
public class QuestionCollectorDetailActivity extends BaseActivity implements View.OnClickListener, CollectorListFragment.OnViewCreatedListener {

    /**
     * Both ids come from the intent extras in initData and are -1 when an extra is missing; they
     * are read through the getters and by jumpToListAty.
     */
    private int mOrderDetailId;
    private int mSubjectId;
    private View mBtnBack;
    private View mTabNew;
    private View mTabClassify;
    private ImageView mBtnRight;
    private View mIndicatorNew;
    private View mIndicatorClassify;
    private View mClassifyView;
    private TextView mClassifyTitle;
    private QuestionCollectorDetailPresenter mPresenter;
    /**
     * Selected filter, one of the COLLECTIONTYPE_ constants. It starts at ALL and is changed by
     * the filter rows or setCurrentType. toggleClassifyDialog uses it to decide which row is
     * highlighted.
     */
    private int mCurrentType = COLLECTIONTYPE_ALL;
    /**
     * Node id stored by setLastLevelNodeId and sent on by jumpToListAty, so it has to be set
     * before that call.
     */
    private int mLastLevelNodeId;
    private TextView mNewText;
    private TextView mClassifyText;
    /**
     * Counts for the three filters, written through the setters. The filter panel shows them in
     * brackets, and a count of 0 makes the matching filter row call onNoData instead of requesting
     * the list.
     */
    private int mAllQuestionNum;
    private int mWrongQuestionNum;
    private int mFavQuestionNum;
    /*
        分类或最新试题标签
     */
    public static final int STATUS_CLASSIFY = 2;
    /**
     * Tab states handled by setTabStatus. Any other value still closes an open filter panel but
     * changes no tab or fragment.
     */
    public static final int STATUS_LIST = 1;
    public static final int STATUS_CLASSIFY_LIST = 3;
    /*
    全部试题、错题，收藏试题的标签（三种情况）
     */
    public static final int COLLECTIONTYPE_ALL = 0;
    public static final int COLLECTIONTYPE_WRONG = 1;
    public static final int COLLECTIONTYPE_COLLECTED = 2;

    /**
     * Intent extra keys shared by newIntent, which writes them, and initData, which reads them
     * back.
     */
    public static final String SUBJECTID = "subjectId";
    public static final String ORDERDETAILID = "ordDetailId";
    public static final String LASTLEVELNODEID = "lastlevelnodeid";
    public static final String LASTLEVELNODENAME = "lastLevelNodeName";


    private FragmentManager mFgtManager;
    private CollectorListFragment mListFragment;
    private CollectorClassifyFragment mClassifyFragment;
    private static final String TAG_LIST_FRAGMENT = "collector_list_fragment";
    private static final String TAG_CLASSIFY_FRAGMENT = "collector_classify_fragment";
    /**
     * Single container that both fragments are added to. They are switched with hide and show
     * rather than replace, so each keeps its view while the other tab is active.
     */
    int mFgtLayoutResId = R.id.col_detail_layout;

    private View mPopBar;


    private ImageView mPopIconAll;
    private ImageView mPopIconWrong;
    private ImageView mPopIconFav;
    private View mPopAll;
    private View mPopWrong;
    private View mPopFav;
    private TextView mPopNumAll;
    private TextView mPopNumWrong;
    private TextView mPopNumFav;
    private TextView mPopTextAll;
    private TextView mPopTextWrong;
    private TextView mPopTextFav;
    private View mPopSpace;
    //两个fragment是否已经加载的标志
    private boolean mClassifyFgtHasCreated = false;
    /**
     * Set true in onViewCreated when the matching fragment reports that its view exists.
     */
    private boolean mListFgtHasCreated = false;
    /**
     * 第一次加载时需要进行两个fragment的预加载
     */
    private boolean mIsFirstLoaded = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_question_collector_detail);
        super.onCreate(savedInstanceState);
        // initViews must run before registerListener and setTabStatus, which use the view fields.
        // initData runs before the fragments are added, so the ids are in place before either
        // fragment starts.
        initViews();
        initData();
        registerListener();
        initFragment();

    }

    private void registerListener() {
        mBtnBack.setOnClickListener(this);
        mTabClassify.setOnClickListener(this);
        mTabNew.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
        mPopAll.setOnClickListener(this);
        mPopWrong.setOnClickListener(this);
        mPopFav.setOnClickListener(this);
        mPopSpace.setOnClickListener(this);
        mPopBar.setOnClickListener(this);

    }

    private void initFragment() {
        mFgtManager = getFragmentManager();
        // After the activity is recreated, the manager can still hold fragments under these tags.
        // Reusing them avoids putting a second copy of each into the container.
        Fragment restoredList = mFgtManager.findFragmentByTag(TAG_LIST_FRAGMENT);
        mListFragment = restoredList instanceof CollectorListFragment
                ? (CollectorListFragment) restoredList : CollectorListFragment.newInstance();
        // The list fragment calls back into onViewCreated, where the classify fragment is first
        // added. The listener is attached here, before the transaction is committed, so that first
        // callback reaches this activity.
        mListFragment.addOnViewCreatedListener(this);
        Fragment restoredClassify = mFgtManager.findFragmentByTag(TAG_CLASSIFY_FRAGMENT);
        mClassifyFragment = restoredClassify instanceof CollectorClassifyFragment
                ? (CollectorClassifyFragment) restoredClassify : CollectorClassifyFragment.newInstance();
        FragmentTransaction transaction = mFgtManager.beginTransaction();
        // Only the list fragment is added now, and a restored one that is already attached is not
        // added again. The classify fragment waits for onViewCreated.
        if (!mListFragment.isAdded()) {
            transaction.add(mFgtLayoutResId, mListFragment, TAG_LIST_FRAGMENT);
        }
        // commitAllowingStateLoss lets the commit go through even after state has been saved; a
        // change made then is not kept if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    private void initData() {
        Intent i = getIntent();
        if (i != null) {
            // -1 marks a missing extra. With no intent at all, both fields keep their default 0.
            mOrderDetailId = i.getIntExtra(ORDERDETAILID, -1);
            mSubjectId = i.getIntExtra(SUBJECTID, -1);
        }
    }

    private void initViews() {
        mBtnBack = findViewById(R.id.col_detail_back_image);
        mTabNew = findViewById(R.id.col_detail_new);
        mTabClassify = findViewById(R.id.col_detail_classify);
        mBtnRight = (ImageView) findViewById(R.id.col_detail_right_image);
        mIndicatorNew = findViewById(R.id.col_detail_indicator_new);
        mIndicatorClassify = findViewById(R.id.col_detail_indicator_classify);
        mClassifyView = findViewById(R.id.col_list_aty_pop);
        mClassifyTitle = (TextView) findViewById(R.id.col_detail_title);
        mNewText = (TextView) findViewById(R.id.col_detail_new_text);
        mClassifyText = (TextView) findViewById(R.id.col_detail_classify_text);
        mPopIconAll = (ImageView) findViewById(R.id.classify_pop_all_icon);
        mPopIconWrong = (ImageView) findViewById(R.id.classify_pop_wrong_icon);
        mPopIconFav = (ImageView) findViewById(R.id.classify_pop_fav_icon);
        mPopNumAll = (TextView) findViewById(R.id.classify_pop_all_num);
        mPopNumWrong = (TextView) findViewById(R.id.classify_pop_wrong_num);
        mPopNumFav = (TextView) findViewById(R.id.classify_pop_fav_num);
        mPopTextAll = (TextView) findViewById(R.id.classify_pop_all_text);
        mPopTextWrong = (TextView) findViewById(R.id.classify_pop_wrong_text);
        mPopTextFav = (TextView) findViewById(R.id.classify_pop_fav_text);
        mPopAll = findViewById(R.id.classify_pop_all);
        mPopWrong = findViewById(R.id.classify_pop_wrong);
        mPopFav = findViewById(R.id.classify_pop_fav);
        mPopSpace = findViewById(R.id.classify_pop_space);
        mPopBar = findViewById(R.id.classify_pop_bar);
    }

    public void setTabStatus(int currentTabStatus) {
        // Switching tabs closes an open filter panel first and resets the right icon to its closed
        // image, the same two steps toggleClassifyDialog takes when closing.
        int visibility = mClassifyView.getVisibility();
        //分类框可见就关掉
        if (visibility == View.VISIBLE) {
            mClassifyView.setVisibility(View.GONE);
            mBtnRight.setImageResource(R.drawable.tiku_col_label_);
        }
        if (currentTabStatus == STATUS_LIST) {
            // The selected tab's text gets the highlight colour and the other tab's text the dark
            // grey.
            mNewText.setTextColor(ContextCompat.getColor(this, R.color._CE0000));
            mClassifyText.setTextColor(ContextCompat.getColor(this, R.color.color_black_323232));
            mTabNew.setVisibility(View.VISIBLE);
            mTabClassify.setVisibility(View.VISIBLE);
            // setTabLayoutVisible(true) makes both indicators visible, so the two lines after it
            // must follow it to leave only this tab's indicator showing.
            setTabLayoutVisible(true);
            mIndicatorNew.setVisibility(View.VISIBLE);
            mIndicatorClassify.setVisibility(View.GONE);
            // The selected fragment is added if it is not attached yet and shown otherwise. The
            // other fragment is hidden in the same transaction, so only one of the two is visible.
            if (!mListFragment.isAdded()) {
                mFgtManager.beginTransaction()
                        .hide(mClassifyFragment)
                        .add(mFgtLayoutResId, mListFragment, TAG_LIST_FRAGMENT)
                        .commitAllowingStateLoss();
            } else {
                mFgtManager.beginTransaction()
                        .hide(mClassifyFragment)
                        .show(mListFragment)
                        .commitAllowingStateLoss();
            }
        } else if (currentTabStatus == STATUS_CLASSIFY) {
            mNewText.setTextColor(ContextCompat.getColor(this, R.color.color_black_323232));
            mClassifyText.setTextColor(ContextCompat.getColor(this, R.color._CE0000));
            mTabNew.setVisibility(View.VISIBLE);
            mTabClassify.setVisibility(View.VISIBLE);
            setTabLayoutVisible(true);
            mIndicatorNew.setVisibility(View.GONE);
            mIndicatorClassify.setVisibility(View.VISIBLE);
            // Mirror of the list branch: the classify fragment is added on first use if preloading
            // has not added it already, otherwise it is shown.
            if (!mClassifyFragment.isAdded()) {
                mFgtManager.beginTransaction()
                        .hide(mListFragment)
                        .add(mFgtLayoutResId, mClassifyFragment, TAG_CLASSIFY_FRAGMENT)
                        .commitAllowingStateLoss();
            } else {
                mFgtManager.beginTransaction()
                        .hide(mListFragment)
                        .show(mClassifyFragment)
                        .commitAllowingStateLoss();
            }

        }
    }

    /**
     * 控制tab栏的可见性
     */
    private void setTabLayoutVisible(boolean b) {
        // true shows both tabs and both indicators and hides the title; false does the reverse.
        // Callers choose which indicator remains by hiding the other one afterwards.
        if (b) {
            mIndicatorNew.setVisibility(View.VISIBLE);
            mIndicatorClassify.setVisibility(View.VISIBLE);
            mTabNew.setVisibility(View.VISIBLE);
            mTabClassify.setVisibility(View.VISIBLE);
            mClassifyTitle.setVisibility(View.GONE);
        } else {
            mIndicatorNew.setVisibility(View.GONE);
            mIndicatorClassify.setVisibility(View.GONE);
            mTabNew.setVisibility(View.GONE);
            mTabClassify.setVisibility(View.GONE);
            mClassifyTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setBtnRightVisble(boolean isvisiable) {
    }

    public int getOrderDetailId() {
        return mOrderDetailId;
    }

    public int getSubjectId() {
        return mSubjectId;
    }


    public void setLastLevelNodeId(int mLastLevelNodeId) {
        this.mLastLevelNodeId = mLastLevelNodeId;
    }


    public int getCurrentType() {
        return mCurrentType;
    }

    public void setCurrentType(int mCurrentType) {
        this.mCurrentType = mCurrentType;
    }

    public int getLastLevelNodeId() {
        return mLastLevelNodeId;
    }

    /**
     * These counts are supplied from outside this class. They are read when the filter panel opens
     * and when a filter row is chosen.
     */
    public int getmAllQuestionNum() {
        return mAllQuestionNum;
    }

    public void setmAllQuestionNum(int mAllQuestionNum) {
        this.mAllQuestionNum = mAllQuestionNum;
    }

    public int getmWrongQuestionNum() {
        return mWrongQuestionNum;
    }

    public void setmWrongQuestionNum(int mWrongQuestionNum) {
        this.mWrongQuestionNum = mWrongQuestionNum;
    }

    public int getmFavQuestionNum() {
        return mFavQuestionNum;
    }

    public void setmFavQuestionNum(int mFavQuestionNum) {
        this.mFavQuestionNum = mFavQuestionNum;
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id. The filter panel rows and its empty space share this
        // handler with the header buttons.
        int itemId = v.getId();
        if (itemId == R.id.col_detail_back_image) {
            onBackPressed();
        } else if (itemId == R.id.col_detail_new) {
            // Tab clicks switch the visible fragment, then record an analytics action.
            setTabStatus(STATUS_LIST);
            //埋点
            UserActionStatisticUtil.recordAction(this,"click_new","wrongAblum");
        } else if (itemId == R.id.col_detail_classify) {
            setTabStatus(STATUS_CLASSIFY);
            //埋点
            UserActionStatisticUtil.recordAction(this,"click_category","wrongAblum");
        } else if (itemId == R.id.col_detail_right_image) {
            // The right image opens and closes the filter, whose rows switch the list's type.
            toggleClassifyDialog();
        } else if (itemId == R.id.classify_pop_all) {
            // Choosing the filter that is already active only closes the panel, so the list is not
            // reloaded.
            if (mCurrentType == COLLECTIONTYPE_ALL) {//选择当前点击的 并且当前标签已为全部标签，跳过重绘界面
                toggleClassifyDialog();
                return;
            }
            // The type is stored before the panel closes. The list fragment is then either told it
            // has no data, when the stored count is 0, or asked to reload with the new type,
            // passing true.
            mCurrentType = COLLECTIONTYPE_ALL;
            toggleClassifyDialog();
            if (mListFragment != null) {
                if (mAllQuestionNum == 0) {
                    mListFragment.onNoData();
                } else {
                    mListFragment.getNewQuestionList(COLLECTIONTYPE_ALL, true);
                }

            }
            // The new-tab indicator is visible only while the list tab is selected, because
            // setTabStatus hides it for the classify tab. The action name records which tab the
            // filter was used from.
            if (mIndicatorNew.getVisibility() == View.VISIBLE) {
                //埋点
                UserActionStatisticUtil.recordAction(this,"click_allFilter_new","wrongAblum");
            }else{
                //埋点
                UserActionStatisticUtil.recordAction(this,"click_allFilter_category","wrongAblum");
            }
        } else if (itemId == R.id.classify_pop_wrong) {
            // Same flow as the all row, using the wrong-question type and count.
            if (mCurrentType == COLLECTIONTYPE_WRONG) {//选择当前点击的 并且当前标签已为错题标签，跳过重绘界面
                toggleClassifyDialog();
                return;
            }
            mCurrentType = COLLECTIONTYPE_WRONG;
            toggleClassifyDialog();
            if (mListFragment != null) {
                if (mWrongQuestionNum == 0) {
                    mListFragment.onNoData();
                } else {
                    mListFragment.getNewQuestionList(COLLECTIONTYPE_WRONG, true);
                }

            }
            if (mIndicatorNew.getVisibility() == View.VISIBLE) {
                //埋点
                UserActionStatisticUtil.recordAction(this,"click_ wrongFilter_new","wrongAblum");
            }else{
                //埋点
                UserActionStatisticUtil.recordAction(this,"click_ wrongFilter_category","wrongAblum");
            }

        } else if (itemId == R.id.classify_pop_fav) {
            // Same flow as the all row, using the collected type and count.
            if (mCurrentType == COLLECTIONTYPE_COLLECTED) {//选择当前点击的 并且当前标签已为收藏试题标签，跳过重绘界面
                toggleClassifyDialog();
                return;
            }
            mCurrentType = COLLECTIONTYPE_COLLECTED;
            toggleClassifyDialog();
            if (mListFragment != null) {
                if (mFavQuestionNum == 0) {
                    mListFragment.onNoData();
                } else {
                    mListFragment.getNewQuestionList(COLLECTIONTYPE_COLLECTED, true);
                }

            }
            if (mIndicatorNew.getVisibility() == View.VISIBLE) {
                //埋点
                UserActionStatisticUtil.recordAction(this,"click_savedFilter_new","wrongAblum");
            }else{
                //埋点
                UserActionStatisticUtil.recordAction(this,"click_savedFilter_category","wrongAblum");
            }

        } else if (itemId == R.id.classify_pop_space) {
            // Tapping the panel's empty area closes the panel.
            toggleClassifyDialog();

        }
    }


    private void toggleClassifyDialog() {
        // Only GONE counts as closed; any other visibility, including INVISIBLE, takes the closing
        // branch.
        int visibility = mClassifyView.getVisibility();
        if (visibility == View.GONE) {
            mClassifyView.setVisibility(View.VISIBLE);
            mBtnRight.setImageResource(R.drawable.tiku_col_label);
            // Counts are rewritten every time the panel opens, so values set since the last
            // opening appear; for example, an mAllQuestionNum of 12 is shown as (12).
            mPopNumAll.setText("(" + String.valueOf(mAllQuestionNum) + ")");
            mPopNumWrong.setText("(" + String.valueOf(mWrongQuestionNum) + ")");
            mPopNumFav.setText("(" + String.valueOf(mFavQuestionNum) + ")");
            //点击分类按钮初始化图标的颜色
            if (mCurrentType == COLLECTIONTYPE_ALL) {
                // The row of the active type gets its selected icon and dark text, and the other
                // two rows get the unselected icon and grey text. A type outside the three
                // constants leaves the previous look unchanged.
                mPopIconAll.setImageResource(R.drawable.col_selectall);
                mPopIconWrong.setImageResource(R.drawable.col_wrong_);
                mPopIconFav.setImageResource(R.drawable.col_fav_);
                mPopTextAll.setTextColor(ContextCompat.getColor(this, R.color.color_323232));
                mPopTextWrong.setTextColor(ContextCompat.getColor(this, R.color.color_gary_898989));
                mPopTextFav.setTextColor(ContextCompat.getColor(this, R.color.color_gary_898989));
                mPopNumAll.setTextColor(ContextCompat.getColor(this, R.color.color_323232));
                mPopNumWrong.setTextColor(ContextCompat.getColor(this, R.color.color_gary_898989));
                mPopNumFav.setTextColor(ContextCompat.getColor(this, R.color.color_gary_898989));

            } else if (mCurrentType == COLLECTIONTYPE_WRONG) {
                mPopIconAll.setImageResource(R.drawable.col_selectall_);
                mPopIconWrong.setImageResource(R.drawable.col_wrong);
                mPopIconFav.setImageResource(R.drawable.col_fav_);
                mPopTextAll.setTextColor(ContextCompat.getColor(this, R.color.color_gary_898989));
                mPopTextWrong.setTextColor(ContextCompat.getColor(this, R.color.color_323232));
                mPopTextFav.setTextColor(ContextCompat.getColor(this, R.color.color_gary_898989));
                mPopNumAll.setTextColor(ContextCompat.getColor(this, R.color.color_gary_898989));
                mPopNumWrong.setTextColor(ContextCompat.getColor(this, R.color.color_323232));
                mPopNumFav.setTextColor(ContextCompat.getColor(this, R.color.color_gary_898989));

            } else if (mCurrentType == COLLECTIONTYPE_COLLECTED) {
                mPopIconAll.setImageResource(R.drawable.col_selectall_);
                mPopIconWrong.setImageResource(R.drawable.col_wrong_);
                mPopIconFav.setImageResource(R.drawable.col_fav);
                mPopTextAll.setTextColor(ContextCompat.getColor(this, R.color.color_gary_898989));
                mPopTextWrong.setTextColor(ContextCompat.getColor(this, R.color.color_gary_898989));
                mPopTextFav.setTextColor(ContextCompat.getColor(this, R.color.color_323232));
                mPopNumAll.setTextColor(ContextCompat.getColor(this, R.color.color_gary_898989));
                mPopNumWrong.setTextColor(ContextCompat.getColor(this, R.color.color_gary_898989));
                mPopNumFav.setTextColor(ContextCompat.getColor(this, R.color.color_323232));

            }
        } else {
            // Closing puts back the right icon's closed image, the same image setTabStatus sets.
            mClassifyView.setVisibility(View.GONE);
            mBtnRight.setImageResource(R.drawable.tiku_col_label_);
        }
    }


    @Override
    public void onViewCreated(Fragment fragment) {
        // Only the first creation of the list view preloads. The classify fragment is added into
        // the same container and hidden in one transaction, while the list stays shown. Later
        // recreations of the list view leave both fragments as they are.
        if (fragment instanceof CollectorListFragment) {
            mListFgtHasCreated = true;
            if (mIsFirstLoaded) {
                mIsFirstLoaded = false;
                FragmentTransaction transaction = mFgtManager.beginTransaction();
                if (!mClassifyFragment.isAdded()) {
                    transaction.add(mFgtLayoutResId, mClassifyFragment, TAG_CLASSIFY_FRAGMENT);
                }
                // The transaction is dropped without a commit if the activity is finishing or
                // already destroyed.
                if(isFinishing() ||isDestroyed()){
                    return;
                }
                transaction.hide(mClassifyFragment)
                        .show(mListFragment)
                        .commitAllowingStateLoss();
            }
        }
        if (fragment instanceof CollectorClassifyFragment) {
            mClassifyFgtHasCreated = true;
        }
    }

    public void jumpToListAty(String lastLevelNodeName) {
        // Opens the list screen for one node with the stored order, subject and node ids.
        // setLastLevelNodeId must be called first; otherwise the last stored id, 0 at the start,
        // is sent.
        Intent i = CollectorListActivity.newIntent(this, mOrderDetailId, mSubjectId, mLastLevelNodeId, lastLevelNodeName);
        startActivity(i);
    }

    /**
     * Builds the launch intent with the two extras that initData reads back.
     */
    public static Intent newIntent(Context context, int orderDetailId, int subjectId) {
        Intent i = new Intent(context, QuestionCollectorDetailActivity.class);
        i.putExtra(ORDERDETAILID, orderDetailId);
        i.putExtra(SUBJECTID, subjectId);
        return i;
    }
}
