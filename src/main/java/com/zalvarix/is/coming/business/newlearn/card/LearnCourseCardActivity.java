/*
 * Shows one course's cards in a RecyclerView that snaps one card at a time. onCreate reads the
 * course id and the saved card index from the intent built by getIntent. If the id is missing it
 * finishes at once; otherwise it binds the header buttons, attaches LearnCourseCardPresenter and
 * asks it for the card list. The presenter answers through showSuccess, which scrolls to the saved
 * card, or through showError, which hides the list and offers a retry of the same request. The
 * presenter is detached again in onDestroy.
 */
package com.zalvarix.is.coming.business.newlearn.card;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvarix.is.coming.R;
import com.zalvarix.is.coming.base.BaseActivity;
import com.zalvarix.is.coming.base.BaseMvpView;
import com.zalvarix.is.coming.base.view.HintView;
import com.zalvarix.is.coming.business.newlearn.category.LearnCourseCatagoryActivity;
import com.zalvarix.is.coming.util.UIToast;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LearnCourseCardActivity extends BaseActivity<BaseMvpView, LearnCourseCardPresenter> implements BaseMvpView {
    private int courseId;
    private int currentPosition;
    private int lastLeaveIndex;
    private RecyclerView mRecyclerView;
    private ImageView mUpSwipe, mClose, mCatalog;
    private TextView mTitle;

    /**
     * onCreate reads both extras back under these same keys; a lastLeaveCardIndex of 0 or less
     * opens the list at the first card.
     */
    public static Intent getIntent(Context context, int courseId, int lastLeaveCardIndex) {
        Intent intent = new Intent(context, LearnCourseCardActivity.class);
        intent.putExtra("course_id", courseId);
        intent.putExtra("last_leave_card_index", lastLeaveCardIndex);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.learn_course_card_list);
        super.onCreate(savedInstanceState);
        // Alpha 0 selects the fully transparent branch of setTransparentBar.
        setTransparentBar(0, 0);
        Intent intent = getIntent();
        // -1 is the marker for a missing id, so a real course id of -1 would also close the
        // screen, while 0 is accepted.
        if (intent == null || intent.getIntExtra("course_id", -1) == -1) {
            finish();
        } else {
            courseId = intent.getIntExtra("course_id", -1);
            lastLeaveIndex = intent.getIntExtra("last_leave_card_index", -1);
            initView();
            initListView();
        }
    }


    /**
     * On Lollipop and later, lets content draw under the status and navigation bars and colours
     * both bars with color at the given alpha; on KitKat it only sets both bars translucent.
     */
    public void setTransparentBar(@ColorInt int color, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            if (alpha == 0) {
                window.setNavigationBarColor(Color.TRANSPARENT);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                // The colour's own alpha is dropped: color 0xFF336699 with alpha 128 gives
                // 0x80336699.
                int finalColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
                window.setNavigationBarColor(finalColor);
                window.setStatusBarColor(finalColor);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            ViewGroup mContentView;
            mContentView = (ViewGroup) window.getDecorView();
            if (alpha != 0) {
                int statusBarColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    private void initListView() {
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);
        getPresenter().attachView(this);
        // Catalog id 0 is always sent; the retry in showError repeats this same request.
        getPresenter().getLearnCourseCardList(String.valueOf(courseId), String.valueOf(0));
        showLoading();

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
                startActivity(LearnCourseCatagoryActivity.getIntent(LearnCourseCardActivity.this, String.valueOf(courseId)));
            }
        });
        mTitle.setText("英语音标入门");
        mUpSwipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentPosition is only set in showSuccess from the saved index, so this jumps
                // back to that card, or to the first card when none was saved.
                mRecyclerView.scrollToPosition(currentPosition);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once detached, the presenter's ifViewAttached skips any response still in flight, so no
        // callback reaches this destroyed screen.
        getPresenter().detachView();
    }

    @Override
    public void showError(String msg, int type, String url) {
        // msg, type and url are not shown; the user sees the same failure text whether the content
        // was bad or the request failed.
        onError("请求数据失败");
        mRecyclerView.setVisibility(View.GONE);
        mUpSwipe.setVisibility(View.GONE);
        // The retry shows the list again and reissues the request for the same course with catalog
        // 0.
        setErrorRefresh(new HintView.OnRefreshAction() {
            @Override
            public void onRefresh() {
                mRecyclerView.setVisibility(View.VISIBLE);
                getPresenter().getLearnCourseCardList(String.valueOf(courseId), String.valueOf(0));
                showLoading();
            }
        });
    }

    @Override
    public void showSuccess(Object object, String url) {
        // Only card-list results are handled; a success tagged with any other url is ignored.
        if (url.equals(LearnCourseCardPresenter.LEARN_COURSE_CARD_LIST)) {
            UIToast.show(this, "数据返回成功");
            if (object == null) {
                showError("服务器返回数据错误", 1, LearnCourseCardPresenter.LEARN_COURSE_CARD_LIST);
            } else {
                // The cast is unchecked; the presenter passes the List<MultiItemEntity> it built.
                List<MultiItemEntity> multiItemEntities = (List<MultiItemEntity>) object;
                if (multiItemEntities.size() == 0) {
                    // An empty list gets the empty view rather than the error retry; the presenter
                    // itself reports an empty card_list through showError.
                    showEmptyView("服务器没有返回数据");
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    hideLoading();
                    // The saved card index is 1-based, as the server's card_index.
                    if (lastLeaveIndex > 0) {
                        // For example, a saved index of 3 gives position 2; 0, or the -1 read when
                        // the extra is absent, leaves the list at its start.
                        currentPosition = lastLeaveIndex - 1;
                        mRecyclerView.scrollToPosition(currentPosition);
                    }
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
