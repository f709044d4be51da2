/*
 * Shows one course as a vertical list of cards that snaps one page at a time, loading the cards
 * one catalog at a time through the presenter. The first load asks for the catalog and card index
 * passed in the intent. Reaching the end appends the next catalog, and pulling down or up-fetching
 * near the top prepends the previous one. Each catalog's card list is cached in mDatas under the
 * current catalog id of its first card, so a repeat visit skips the request. The flags
 * isLoadingMore and isPullingDown record which kind of request is pending, and showSuccess and
 * showError branch on them to replace, append or prepend; video players in cards are started,
 * suspended and released as pages settle and leave the screen.
 */
package com.zalvarix.coming.core.lib.newlearn.card;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalvarix.coming.core.lib.R;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.zalvarix.coming.core.lib.base.BaseMvpView;
import com.zalvarix.coming.core.lib.base.track.TrackUtil;
import com.zalvarix.coming.core.lib.base.view.HintView;
import com.zalvarix.coming.core.lib.newlearn.card.item.CardCoverItem;
import com.zalvarix.coming.core.lib.newlearn.card.item.CardImgItem;
import com.zalvarix.coming.core.lib.newlearn.card.item.CardItem;
import com.zalvarix.coming.core.lib.newlearn.card.item.CardQuestionItem;
import com.zalvarix.coming.core.lib.newlearn.card.item.CardResultItem;
import com.zalvarix.coming.core.lib.newlearn.card.item.CardVideoItem;
import com.zalvarix.coming.core.lib.newlearn.category.LearnCourseCatagoryActivity;
import com.zalvarix.coming.core.lib.newlearn.category.LearnCourseCatagoryItem;
import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.zalvarix.coming.core.lib.util.ThreadHelper;
import com.zalvarix.coming.core.lib.util.UIToast;
import com.zalvarix.coming.core.lib.video.ijk.NiceVideoPlayer;
import com.zalvarix.coming.core.lib.video.ijk.NiceVideoPlayerManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrolix.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own MVP view: showSuccess acts only on results whose request path is
 * v2/public/card-list, and it and showError depend on the two request flags below being set before
 * a presenter call is made.
 */
public class LearnCourseCardActivity extends BaseActivity<BaseMvpView, LearnCourseCardPresenter> implements BaseMvpView {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * True while a request for the previous catalog is pending. upFetchData sets it, and it is
     * cleared on that reply's success or failure, or when onLoadMore, reEnterCourse or a catalog
     * jump takes over.
     */
    private boolean isPullingDown = false;
    /**
     * True while a request for the next catalog is pending. upFetchData clears it before setting
     * isPullingDown, and onLoadMore does the reverse, so these paths never leave both flags set
     * together.
     */
    private boolean isLoadingMore = false;
    /**
     * ANDed into canScrollVertically, so clearing it blocks vertical scrolling in both directions.
     * It is cleared for 500 ms only when a logged-out user is sent to the login route.
     */
    private boolean canScrollUp = true;

    private ImageView mClose;
    private ImageView mUpSwipe;
    private TextView mTitle;
    private ImageView mCatalog;
    /**
     * Card lists keyed by the current catalog id of their first card. The first list stored for an
     * id is kept and never replaced, and both load directions and catalog jumps read it before
     * making a network request.
     */
    private Map<Integer, List<CardItem>> mDatas = new HashMap<>();

    private int courseId;
    private int lastLeaveCatalogId;
    /**
     * First and last visible positions recorded at the last page change; onScrolled compares them
     * with the new ones to tell forward moves from backward moves. -1 means nothing has been
     * recorded yet.
     */
    private int pfirstItemPosition = -1;
    private int plastItemPosition = -1;
    /**
     * Card index from the intent, treated as 1-based (showSuccess subtracts 1). It is used by the
     * first full load only and then reset to -1.
     */
    private int lastLeaveCardIndex;

    /**
     * Child views in the first and last visible slots at the last page change. The one leaving the
     * screen is handed to GCView so a video player inside it gets released.
     */
    private View fistView;
    private View lastView;
    private LearnCourseCardAdapter mLearnCourseCardAdapter;
    /**
     * First visible position when scrolling last settled, reset to 0 by each full load. showError
     * reads it to decide whether a failed previous-catalog load shows a toast.
     */
    private int currentPosition;

    /**
     * Pass -1 as courseCatagoryId to start from catalog 0, and -1 as last_leave_card_index to
     * start at the first card. A courseId of -1 makes onCreate finish at once.
     */
    public static Intent getIntent(Context context, int courseId, int courseCatagoryId, int last_leave_card_index) {
        Intent intent = new Intent(context, LearnCourseCardActivity.class);
        intent.putExtra("course_id", courseId);
        intent.putExtra("last_leave_catalog_id", courseCatagoryId);
        intent.putExtra("last_leave_card_index", last_leave_card_index);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.learn_course_card_list);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // An absent intent, or a course_id of -1 (also the default when the extra is missing),
        // closes the screen before any view or presenter setup. As a result, onDestroy can see a
        // null mRecyclerView.
        if (intent == null || intent.getIntExtra("course_id", -1) == -1) {
            finish();
            return;
        }

        courseId = intent.getIntExtra("course_id", -1);
        lastLeaveCatalogId = intent.getIntExtra("last_leave_catalog_id", -1);
        lastLeaveCardIndex = intent.getIntExtra("last_leave_card_index", -1);

        if (courseId == -1) {
            finish();
        } else {
            // The order matters: initView must run first because initRecyclerView uses
            // mRecyclerView, initData attaches the presenter and sends the first request, and
            // registering with EventBus enables onReceiveCatagoryJumpEvent.
            initView();
            initRecyclerView();
            initData();
            initSwipeRefresh();
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Pulling the refresh layout calls the same upFetchData as the adapter's up-fetch, so both
     * gestures load the previous catalog and share its spinner and flag handling.
     */
    private void initSwipeRefresh() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.FFFF0000);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setProgressViewEndTarget(true, 100);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                upFetchData();
            }
        });
    }

    private void initRecyclerView() {
        // With PagerSnapHelper, every fling settles on a single card. The rest of the class relies
        // on that by treating findFirstVisibleItemPosition and child 0 as the current card.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return canScrollUp & super.canScrollVertically();
            }
        });
        mLearnCourseCardAdapter = new LearnCourseCardAdapter(new ArrayList<CardItem>());
        mLearnCourseCardAdapter.setLoadMoreView(new LearnLoadMoreView());
        mLearnCourseCardAdapter.setEnableLoadMore(true);
        mLearnCourseCardAdapter.setUpFetchEnable(true);
        mLearnCourseCardAdapter.enableLoadMoreEndClick(true);
        // Load-more is requested one item before the end, and up-fetch is enabled with a start
        // position of 4, so both directions begin loading before the user reaches the edge of the
        // loaded cards.
        mLearnCourseCardAdapter.setPreLoadNumber(1);
        mLearnCourseCardAdapter.setStartUpFetchPosition(4);

        mLearnCourseCardAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                                          @Override
                                                          public void onLoadMoreRequested() {
                                                              onLoadMore();
                                                          }
                                                      }, mRecyclerView
        );

        mLearnCourseCardAdapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
            @Override
            public void onUpFetch() {
                upFetchData();
            }
        });


        mRecyclerView.setAdapter(mLearnCourseCardAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
                if (mLayoutManager instanceof LinearLayoutManager && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    currentPosition = ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
                    CardItem cardItem = mLearnCourseCardAdapter.getData().get(currentPosition);
                    updateTitle(cardItem);
                    View v = recyclerView.getChildAt(0);

                    if (v.findViewById(R.id.nice_video_player) != null) {
                        final NiceVideoPlayer videoPlayer = (NiceVideoPlayer) v.findViewById(R.id.nice_video_player);
                        if (videoPlayer != null) {
                            videoPlayer.start();
                        }

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
                if (mLayoutManager instanceof LinearLayoutManager) {
                    int fistVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
                    int lastItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();

                    // A scroll step of more than 15 pixels in either direction suspends the shared
                    // video player so playback stops while a card is moving.
                    if (Math.abs(dy) > 15) {
                        NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();

                    }
                    int visibleItemCount = mLayoutManager.getChildCount();

                    Log.d("dy:", String.valueOf(dy));

                    // Login gate for logged-out users: a forward step of more than 15 pixels while
                    // the first visible card is the result card with parent catalog index 1 and
                    // catalog index 1 locks scrolling, sends a tracking event and opens the login
                    // route. The return skips the view bookkeeping below for that step.
                    if (dy > 15 && !AccountUtils.getLoginStatus()) {
                        CardItem cardItem = mLearnCourseCardAdapter.getItem(fistVisibleItemPosition);
                        if (cardItem instanceof CardResultItem) {
                            int courseIndex = ((CardResultItem) cardItem).getParentCatalogIndex();
                            int sectionIndex = ((CardResultItem) cardItem).getCatalogIndex();
                            if (courseIndex == 1 && sectionIndex == 1) {
                                canScrollUp = false;
                                // The lock is lifted 500 ms later on the UI thread; until then
                                // canScrollVertically returns false and the scroll cannot continue
                                // past the result card.
                                ThreadHelper.postOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        canScrollUp = true;
                                    }
                                }, 500);

                                TrackUtil.trackCustomEvent("study_content_scroll_login");
                                ARouter.getInstance().build("/user/login").navigation();
                                return;
                            }
                        }
                    }


                    // When the first visible position grows, the list moved forward, so the old
                    // first view is released; when the last visible position shrinks, it moved
                    // back, so the old last view is released. For example, going from cards 3–4
                    // visible to 4–5 gives 3 < 4, so the view that showed card 3 goes to GCView
                    // and both positions become 4 and 5.
                    if (pfirstItemPosition < fistVisibleItemPosition) {
                        pfirstItemPosition = fistVisibleItemPosition;
                        plastItemPosition = lastItemPosition;

                        GCView(fistView);
                        fistView = recyclerView.getChildAt(0);
                        // The child count was read before this step, so the last child index here
                        // matches the visible range just recorded.
                        lastView = recyclerView.getChildAt(visibleItemCount - 1);
                    } else if (plastItemPosition > lastItemPosition) {
                        pfirstItemPosition = fistVisibleItemPosition;
                        plastItemPosition = lastItemPosition;
                        GCView(lastView);
                        fistView = recyclerView.getChildAt(0);
                        lastView = recyclerView.getChildAt(visibleItemCount - 1);
                    }
                }

            }

        });


    }

    /**
     * Loads the catalog before the current card. A pending load-more is dropped first and its
     * footer ended, because if both flags were set, showSuccess would fall into its empty final
     * branch and the reply would be lost.
     */
    private void upFetchData() {
        if (isLoadingMore) {
            isLoadingMore = false;
            OkHttpUtils.getInstance().cancelTag(getPresenter());
            mLearnCourseCardAdapter.loadMoreEnd();
        }
        // Cancels any request tagged with the presenter, including an earlier previous-catalog
        // request, so at most one card-list reply is expected at a time.
        OkHttpUtils.getInstance().cancelTag(getPresenter());
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int startPosition = mLayoutManager.findFirstVisibleItemPosition();

        // -1 means no card is laid out, so there is nothing to anchor on; the spinner and the
        // up-fetching state are cleared.
        if (startPosition < 0) {
            mLearnCourseCardAdapter.setUpFetching(false);
            swipeRefreshLayout.setRefreshing(false);
        } else if (startPosition < mLearnCourseCardAdapter.getData().size()) {
            CardItem cardItem = mLearnCourseCardAdapter.getData().get(startPosition);
            final int previouseId = cardItem.getPreviousCatalogId();

            //第一章了
            if (previouseId == 0) {
                swipeRefreshLayout.setRefreshing(false);
                mLearnCourseCardAdapter.setUpFetching(false);
            } else {
                // If any loaded card already belongs to the previous catalog, those cards are
                // already in the list above, and the spinner is just stopped. For example, with
                // catalogs 5 and 6 loaded and the top card in 6 (previous id 5), nothing is
                // fetched.
                boolean isLearned = false;
                for (CardItem item : mLearnCourseCardAdapter.getData()) {
                    if (item.getCurrentCatalogId() == previouseId) {
                        isLearned = true;
                        break;
                    }
                }
                if (isLearned) {
                    mLearnCourseCardAdapter.setUpFetching(false);
                    swipeRefreshLayout.setRefreshing(false);
                } else {

                    //查看之前有没有加载过数据
                    if (mDatas.get(previouseId) != null) {
                        // Up-fetching stays true during the 500 ms delay, so the adapter does not
                        // start a second up-fetch before the cached cards are inserted at index 0.
                        mLearnCourseCardAdapter.setUpFetching(true);

                        ThreadHelper.postOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                List<CardItem> cardItems = mDatas.get(previouseId);
                                mLearnCourseCardAdapter.addData(0, cardItems);
                                mLearnCourseCardAdapter.setUpFetching(false);
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }, 500);
                    } else {
                        // With no cached copy, the request goes out; isPullingDown makes
                        // showSuccess prepend the reply, and showError stop the spinner.
                        isPullingDown = true;
                        mLearnCourseCardAdapter.setUpFetching(true);
                        getPresenter().getLearnCourseCardList(String.valueOf(courseId), String.valueOf(previouseId));
                    }
                }
            }
        }

    }


    /**
     * The view is used only to check whether it contains a video player; if it does, the manager's
     * release is called. Null views, such as before the first page change, are ignored.
     */
    private void GCView(View v) {
        if (v == null) {
            return;
        }

        if (v.findViewById(R.id.nice_video_player) != null) {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
    }


    /**
     * Mirrors upFetchData for the next catalog: a pending previous-catalog load is cancelled and
     * its spinner stopped, so that only isLoadingMore is set when the reply arrives.
     */
    private void onLoadMore() {
        if (isPullingDown) {
            isPullingDown = false;
            OkHttpUtils.getInstance().cancelTag(getPresenter());
            mLearnCourseCardAdapter.setUpFetching(false);
            swipeRefreshLayout.setRefreshing(false);
        }
        OkHttpUtils.getInstance().cancelTag(getPresenter());
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int startPosition = mLayoutManager.findFirstVisibleItemPosition();
        if (startPosition < mLearnCourseCardAdapter.getData().size()) {
            CardItem cardItem = mLearnCourseCardAdapter.getData().get(startPosition);
            final int nextId = cardItem.getNextCatalogId();


            // A next id of 0 means the current card's catalog is the last. The footer is
            // completed, and if the current card is the last item, a dialog that cannot be
            // cancelled is shown; its positive button restarts the course through reEnterCourse,
            // and its negative button only closes it.
            if (nextId == 0) {
                mLearnCourseCardAdapter.loadMoreComplete();
                Log.d("cheng", "currentPostion:" + startPosition + " total size:" + mLearnCourseCardAdapter.getData().size());
                // isDialogShowing keeps repeated load-more callbacks at the end of the list from
                // stacking dialogs; the dismiss listener clears it for either button.
                if (startPosition == mLearnCourseCardAdapter.getData().size() - 1 && !isDialogShowing) {
                    AlertDialog dialog = new AlertDialog.Builder(LearnCourseCardActivity.this).setMessage("恭喜您已全部学完，是否重新学习").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setPositiveButton("重新学习", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            reEnterCourse();
                        }
                    }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            isDialogShowing = false;
                        }
                    }).create();

                    dialog.setCancelable(false);

                    // The dialog is shown only while the activity is alive, and the flag is set
                    // only when it is actually shown.
                    if (isActivityAlive()) {
                        dialog.show();
                        isDialogShowing = true;
                    }
                }
            } else {
                // The same check as upFetchData: if cards of the next catalog are already loaded,
                // the footer is just completed and no cards are added.
                boolean isLearned = false;
                for (CardItem item : mLearnCourseCardAdapter.getData()) {
                    if (item.getCurrentCatalogId() == nextId) {
                        isLearned = true;
                        break;
                    }
                }
                if (isLearned) {
                    mLearnCourseCardAdapter.loadMoreComplete();
                } else {
                    //查看之前有没有加载过数据
                    if (mDatas.get(nextId) != null) {
                        // Cached cards are appended after a 500 ms delay, and only then is the
                        // footer completed.
                        ThreadHelper.postOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                List<CardItem> cardItems = mDatas.get(nextId);
                                mLearnCourseCardAdapter.addData(cardItems);
                                mLearnCourseCardAdapter.loadMoreComplete();
                            }
                        }, 500);
                    } else {
                        // Sends the network request. isLoadingMore routes the reply to the append
                        // branch of showSuccess, or to loadMoreFail on error.
                        isLoadingMore = true;
                        getPresenter().getLearnCourseCardList(String.valueOf(courseId), String.valueOf(nextId));
                    }
                }


            }
        }


    }


    /**
     * True from showing the end-of-course dialog until it is dismissed.
     */
    boolean isDialogShowing = false;

    /**
     * Reads the parent and section index and name from any of the five card types; any other card
     * leaves the title unchanged. A parent index of 0 shows only the section name, a cover card
     * shows the chapter heading format with the parent index and name, and other cards show
     * parent.section plus the name, e.g. parent 2, section 3, name N gives "2.3 N".
     */
    private void updateTitle(CardItem cardItem) {
        int catagoryIndex = 0;
        String catagoryName = "";
        int sectionIndex = 0;
        String sectionName = "";
        boolean isCover = false;
        if (cardItem instanceof CardCoverItem) {
            catagoryIndex = ((CardCoverItem) cardItem).getParentCatalogIndex();
            catagoryName = ((CardCoverItem) cardItem).getParentCatalogName();
            sectionIndex = ((CardCoverItem) cardItem).getCatalogIndex();
            isCover = true;
            sectionName = ((CardCoverItem) cardItem).getCatalogName();
        } else if (cardItem instanceof CardImgItem) {
            catagoryIndex = ((CardImgItem) cardItem).getParentCatalogIndex();
            catagoryName = ((CardImgItem) cardItem).getParentCatalogName();
            sectionName = ((CardImgItem) cardItem).getCatalogName();
            sectionIndex = ((CardImgItem) cardItem).getCatalogIndex();
        } else if (cardItem instanceof CardVideoItem) {
            catagoryIndex = ((CardVideoItem) cardItem).getParentCatalogIndex();
            catagoryName = ((CardVideoItem) cardItem).getParentCatalogName();
            sectionName = ((CardVideoItem) cardItem).getCatalogName();
            sectionIndex = ((CardVideoItem) cardItem).getCatalogIndex();
        } else if (cardItem instanceof CardQuestionItem) {
            catagoryIndex = ((CardQuestionItem) cardItem).getParentCatalogIndex();
            catagoryName = ((CardQuestionItem) cardItem).getParentCatalogName();
            sectionName = ((CardQuestionItem) cardItem).getCatalogName();
            sectionIndex = ((CardQuestionItem) cardItem).getCatalogIndex();
        } else if (cardItem instanceof CardResultItem) {
            catagoryIndex = ((CardResultItem) cardItem).getParentCatalogIndex();
            catagoryName = ((CardResultItem) cardItem).getParentCatalogName();
            sectionName = ((CardResultItem) cardItem).getCatalogName();
            sectionIndex = ((CardResultItem) cardItem).getCatalogIndex();
        } else {
            return;
        }

        if (catagoryIndex == 0) {
            mTitle.setText(String.format("%s", sectionName));
        } else {
            if (isCover) {
                mTitle.setText(String.format("第%s章 %s", catagoryIndex, catagoryName));
            } else {
                mTitle.setText(String.format("%s.%s %s", catagoryIndex, sectionIndex, sectionName));
            }
        }


    }

    /**
     * The view is attached before the first request so the reply reaches this activity. A catalog
     * id of -1 from the intent becomes 0, and tmpCatagoryId remembers it for the error retry; the
     * loading view stays until showSuccess or showError hides it.
     */
    private void initData() {
        getPresenter().attachView(this);
        tmpCatagoryId = lastLeaveCatalogId == -1 ? 0 : lastLeaveCatalogId;
        getPresenter().getLearnCourseCardList(String.valueOf(courseId), String.valueOf(tmpCatagoryId));
        showLoading();
    }

    /**
     * From Lollipop on, content is laid out under the status and navigation bars, and both are
     * tinted with the given color at the given alpha; an alpha of 0 gives a fully transparent
     * color of 0. For example, color 0xFF336699 at alpha 128 yields argb(128, 0x33, 0x66, 0x99).
     * On KitKat, the translucent status and navigation flags are added instead.
     */
    public void setTransparentBar(@ColorInt int color, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            int resultColor = 0;
            if (alpha != 0) {
                resultColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
            }
            window.setNavigationBarColor(resultColor);
            window.setStatusBarColor(resultColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            ViewGroup decorView = (ViewGroup) window.getDecorView();
            if (alpha != 0) {
                int resultColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mClose = (ImageView) findViewById(R.id.close_btn);
        mTitle = (TextView) findViewById(R.id.title);
        mCatalog = (ImageView) findViewById(R.id.catalog_btn);
        mUpSwipe = (ImageView) findViewById(R.id.up_swipe);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mCatalog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The catalog screen gets the current card's catalog id, parent index and index.
                // With no visible card it gets -1, 0 and 0, and for a card of an unknown type
                // nothing opens because of the early return.
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int currentPosition = mLayoutManager.findFirstVisibleItemPosition();
                int catalogId = -1;
                int parentIndex = 0;
                int index = 0;
                if (currentPosition >= 0 && currentPosition < mLearnCourseCardAdapter.getItemCount()) {
                    catalogId = mLearnCourseCardAdapter.getData().get(currentPosition).getCurrentCatalogId();
                    CardItem cardItem = mLearnCourseCardAdapter.getData().get(currentPosition);

                    if (cardItem instanceof CardCoverItem) {
                        parentIndex = ((CardCoverItem) cardItem).getParentCatalogIndex();
                        index = ((CardCoverItem) cardItem).getCatalogIndex();
                    } else if (cardItem instanceof CardImgItem) {
                        parentIndex = ((CardImgItem) cardItem).getParentCatalogIndex();
                        index = ((CardImgItem) cardItem).getCatalogIndex();
                    } else if (cardItem instanceof CardVideoItem) {
                        parentIndex = ((CardVideoItem) cardItem).getParentCatalogIndex();
                        index = ((CardVideoItem) cardItem).getCatalogIndex();
                    } else if (cardItem instanceof CardQuestionItem) {
                        parentIndex = ((CardQuestionItem) cardItem).getParentCatalogIndex();
                        index = ((CardQuestionItem) cardItem).getCatalogIndex();
                    } else if (cardItem instanceof CardResultItem) {
                        parentIndex = ((CardResultItem) cardItem).getParentCatalogIndex();
                        index = ((CardResultItem) cardItem).getCatalogIndex();
                    } else {
                        return;
                    }
                }

                TrackUtil.trackCustomEvent("study_content_list_click");
                startActivity(LearnCourseCatagoryActivity.getIntent(LearnCourseCardActivity.this, String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(parentIndex), String.valueOf(index)));

            }
        });
        // Fixed title shown until updateTitle runs after the first load or scroll.
        mTitle.setText("英语音标入门");
        mUpSwipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Restarts from catalog 0. Both flags are cleared so showSuccess treats the result as a full
     * replacement and scrolls to position 0, since lastLeaveCardIndex has by then been reset to
     * -1. A list cached under id 0 is shown without a request.
     */
    public void reEnterCourse() {
        isPullingDown = false;
        isLoadingMore = false;
        if (mDatas.get(0) != null) {
            showSuccess(mDatas.get(0), "v2/public/card-list");
        } else {
            getPresenter().getLearnCourseCardList(String.valueOf(courseId), String.valueOf(0));
        }
    }

    /**
     * This is the catalog requested by the first load or a catalog jump and reused by the error retry. It is reset
     * to 0 after any successful full load.
     */
    int tmpCatagoryId = 0;

    /**
     * Handles a catalog chosen on the catalog screen, delivered on the main thread. Clearing both
     * flags makes the result replace the list; a cached catalog is shown directly, while an
     * uncached one is requested and remembered in tmpCatagoryId so the error retry asks for the
     * same catalog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCatagoryJumpEvent(LearnCourseCatagoryItem item) {
        int catagoryId = item.getCatalogId();
        isPullingDown = false;
        isLoadingMore = false;
        if (mDatas.get(catagoryId) != null) {
            showSuccess(mDatas.get(catagoryId), "v2/public/card-list");
        } else {
            tmpCatagoryId = catagoryId;
            getPresenter().getLearnCourseCardList(String.valueOf(courseId), String.valueOf(catagoryId));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released and EventBus unregistered before the early return, so these run
        // even when onCreate finished without building the views.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        EventBus.getDefault().unregister(this);
        if (mRecyclerView == null) {
            return;
        }

        LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int currentPosition = mLayoutManager.findFirstVisibleItemPosition();
        // Reports the first visible card's catalog id and card index through sendLastReadPosition,
        // so the next launch can resume from that card.
        if (currentPosition != -1) {
            if (currentPosition >= mLearnCourseCardAdapter.getData().size()) {
                return;
            }

            CardItem target = mLearnCourseCardAdapter.getData().get(currentPosition);

            if (target == null) {
                return;
            }
            // cardIndex stays 0 for any card that is none of the five known types.
            int cardIndex = 0;
            if (target instanceof CardCoverItem) {
                cardIndex = ((CardCoverItem) target).getCardIndex();
            } else if (target instanceof CardImgItem) {
                cardIndex = ((CardImgItem) target).getCardIndex();
            } else if (target instanceof CardVideoItem) {
                cardIndex = ((CardVideoItem) target).getCardIndex();
            } else if (target instanceof CardQuestionItem) {
                cardIndex = ((CardQuestionItem) target).getCardIndex();
            } else if (target instanceof CardResultItem) {
                cardIndex = ((CardResultItem) target).getCardIndex();
            }
            getPresenter().sendLastReadPosition(courseId, target.getCurrentCatalogId(), cardIndex);
        }
        getPresenter().detachView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Playback follows the activity lifecycle: it is suspended in onPause and resumed here.
        NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
    }


    @Override
    public void showError(String errorMessage, int type, String requestUrl) {
        hideLoading();
        // With neither flag set, the failure belongs to a full load: the list is hidden and
        // emptied, and a retry is set that shows the list again and requests tmpCatagoryId.
        if (!isLoadingMore && !isPullingDown) {
            onError("请求数据失败");
            mRecyclerView.setVisibility(View.GONE);
            mUpSwipe.setVisibility(View.GONE);
            mLearnCourseCardAdapter.setNewData(null);
            setErrorRefresh(new HintView.OnRefreshAction() {
                @Override
                public void onRefresh() {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    showLoading();
                    getPresenter().getLearnCourseCardList(String.valueOf(courseId), String.valueOf(tmpCatagoryId));
                }
            });
        } else if (isLoadingMore) {
            isLoadingMore = false;
            mLearnCourseCardAdapter.loadMoreFail();
        } else if (isPullingDown) {
            isPullingDown = false;
            mLearnCourseCardAdapter.setUpFetching(false);
            swipeRefreshLayout.setRefreshing(false);
            if (currentPosition == 0) {
                UIToast.show(LearnCourseCardActivity.this, "加载前一知识点失败");
            }
        }
    }

    @Override
    public void showSuccess(Object data, String requestUrl) {
        if (requestUrl.equals("v2/public/card-list")) {
            // A null reply is treated as a full-load error, or routed by whichever flag is set,
            // through showError.
            if (data == null) {
                showError("服务器返回数据错误", 1, "v2/public/card-list");
            } else {
                List<CardItem> cardItems = (List<CardItem>) data;

                // An empty list counts as an error during incremental loads, so the flag is reset
                // and the footer or spinner stops; for a full load it shows the empty view
                // instead.
                if (cardItems.size() == 0) {
                    if (isPullingDown || isLoadingMore) {
                        showError("加载错误", 1, "v2/public/card-list");
                    } else {
                        showEmptyView("服务器没有返回数据");
                        mRecyclerView.setVisibility(View.GONE);
                    }

                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    // Caching uses the first card's current catalog id; if that id already has a
                    // list, the stored one is kept.
                    int newCatagoryId = cardItems.get(0).getCurrentCatalogId();
                    if (mDatas.get(newCatagoryId) == null) {
                        mDatas.put(newCatagoryId, cardItems);
                    }

                    // The adapter gets a copy, which keeps the cached list apart from the list the
                    // adapter adds cards to.
                    List<CardItem> newData = new ArrayList<>(cardItems);

                    if (!isLoadingMore && !isPullingDown) {
                        mLearnCourseCardAdapter.setNewData(newData);
                        currentPosition = 0;

                        // lastLeaveCardIndex is 1-based, so index 3 gives position 2; it is used
                        // once and then set to -1. A position past the end falls back to 0: index
                        // 3 with 2 cards gives position 2, and since 2 >= 2 the position becomes
                        // 0.
                        int position = 0;
                        if (lastLeaveCardIndex != -1) {
                            position = lastLeaveCardIndex - 1;
                            lastLeaveCardIndex = -1;
                        }
                        if (position >= newData.size()) {
                            position = 0;
                        }
                        mRecyclerView.scrollToPosition(position);
                        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                        updateTitle(newData.get(position));

                        // Resets the adapter's static play position and clears tmpCatagoryId,
                        // since this catalog has now loaded.
                        LearnCourseCardAdapter.setPlayPosition(-1);
                        tmpCatagoryId = 0;
                    } else if (isLoadingMore && !isPullingDown) {
                        isLoadingMore = false;
                        mLearnCourseCardAdapter.loadMoreComplete();
                        CardItem targetItem = newData.get(0);
                        int targetCatalagId = targetItem.getCurrentCatalogId();
                        boolean find = false;
                        for (CardItem cardItem : mLearnCourseCardAdapter.getData()) {
                            if (targetCatalagId == cardItem.getCurrentCatalogId()) {
                                find = true;
                            }
                        }
                        if (!find) {
                            mLearnCourseCardAdapter.addData(newData);
                        }
                    } else if (!isLoadingMore && isPullingDown) {
                        isPullingDown = false;
                        CardItem targetItem = newData.get(0);
                        int targetCatalagId = targetItem.getCurrentCatalogId();
                        boolean find = false;
                        for (CardItem cardItem : mLearnCourseCardAdapter.getData()) {
                            if (targetCatalagId == cardItem.getCurrentCatalogId()) {
                                find = true;
                            }
                        }

                        if (!find) {
                            mLearnCourseCardAdapter.addData(0, newData);
                        }


                        swipeRefreshLayout.setRefreshing(false);
                        mLearnCourseCardAdapter.setUpFetching(false);
                    } else {

                    }

                    // Hides the loading view in all three branches once a non-empty list has been
                    // handled.
                    hideLoading();
                }
            }
        }
    }

    @NonNull
    @Override
    public LearnCourseCardPresenter createPresenter() {
        return new LearnCourseCardPresenter();
    }
}
