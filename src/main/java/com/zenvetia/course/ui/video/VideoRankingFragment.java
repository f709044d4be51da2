/*
 * Shows the live-room ranking: a list of ranking rows, a panel for the viewer's own value and an
 * empty-state panel. onCreateView inflates and binds the layout. It then builds the presenter,
 * which sends a gift-contribution request at once, and an empty adapter for the list. The
 * presenter calls the public setters from its network callbacks, and each setter posts its change
 * with runOnUiThread. Those that touch bound views first check them for null, so they do nothing
 * before the view is created or after onDestroyView clears the bindings.
 */
package com.zenvetia.course.ui.video;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenvetia.course.R;
import com.zenvetia.course.entity.VideoRankEntity;

import java.util.List;

public class VideoRankingFragment extends Fragment {
    @BindView(R.id.fragment_video_ranking_week_gift_contribution_btn)
    TextView giftContributionBtn;
    @BindView(R.id.fragment_video_ranking_btn_layout)
    LinearLayout fragmentVideoRankingBtnLayout;
    @BindView(R.id.fragment_video_ranking_title_content)
    TextView fragmentVideoRankingTitleContent;
    @BindView(R.id.fragment_video_ranking_mine_layout)
    LinearLayout fragmentVideoRankingMineLayout;
    @BindView(R.id.fragment_video_ranking_data_listview)
    ListView dataListview;
    @BindView(R.id.fragment_video_ranking_mine_title_content)
    TextView fragmentVideoRankingMineTitleContent;
    @BindView(R.id.item_video_ranking_learning_time_image)
    ImageView itemVideoRankingLearningTimeImage;
    @BindView(R.id.item_video_ranking_content_textview)
    TextView itemVideoRankingContentTextview;
    @BindView(R.id.item_video_ranking_content_shangdeyuan_image)
    ImageView itemVideoRankingContentShangdeyuanImage;
    @BindView(R.id.fragment_video_ranking_mine_title_layout)
    RelativeLayout fragmentVideoRankingMineTitleLayout;
    @BindView(R.id.fragment_video_ranking_title_layout)
    RelativeLayout fragmentVideoRankingTitleLayout;
    @BindView(R.id.fragment_onlive_video_ranking_rl_empty)
    RelativeLayout rankingRlEmpty;
    @BindView(R.id.fragment_video_ranking_btn_rl_layout)
    RelativeLayout rankingBtnRlLayout;
    private VideoRankingAdapter adapter;
    private VideoRankingPresenter presenter;
    private View mianView;
    /**
     * Set in onAttach and used for every runOnUiThread post and as the context for presenter and
     * adapter; null until attached.
     */
    public Activity act;
    /**
     * Read when the view is created, so a value set later reaches getDataForService but not the
     * presenter's first request.
     */
    private long teachUnitId = 0;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        act = activity;
    }

    @Override
    public void onAttach(Context context) {
        // context 不一定是 Activity
        super.onAttach(context);
        // Only an Activity can post to the UI thread here, so a plain Context leaves act
        // unchanged.
        if (context instanceof Activity) {
            act = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Holds the binding made in initView; onDestroyView unbinds it, which nulls every bound view
     * field.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each call inflates a new view and builds a new presenter and adapter, so every view
        // creation sends a fresh request.
        initView(inflater);
        return mianView;
    }

    public void setTeachUnitId(long teachUnitId) {
        this.teachUnitId = teachUnitId;
    }

    public void initView(LayoutInflater inflater) {
        // Inflated with a null parent, so layout attributes on the XML root are not applied here.
        mianView = inflater.inflate(R.layout.fragment_video_ranking, null);
        unbinder = ButterKnife.bind(this, mianView);
        // The constructor starts the first gift-contribution request right away; setRankingAdapter
        // ignores results while adapter is still null.
        presenter = new VideoRankingPresenter(this, act, teachUnitId);
        // Starts empty; rows arrive later through setRankingAdapter.
        adapter = new VideoRankingAdapter(act, null);
        dataListview.setAdapter(adapter);
    }

    /**
     * 显示自己的时长或者礼物贡献
     *
     * @param isLearning 在线时间是true，礼物贡献是false
     * @param value      显示的时长或者礼物贡献
     */
    public void setFragmentVideoRankingMineView(final boolean isLearning, final String value) {
        // Checks the views before posting and again inside the task, since onDestroyView may clear
        // them between the two. The value is shown as given, already formatted by the caller.
        if (act != null && itemVideoRankingLearningTimeImage != null && itemVideoRankingContentShangdeyuanImage != null
                && itemVideoRankingContentTextview != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (itemVideoRankingContentShangdeyuanImage == null || itemVideoRankingContentTextview == null) {
                        return;
                    }
                    itemVideoRankingContentShangdeyuanImage.setVisibility(View.VISIBLE);
                    itemVideoRankingContentTextview.setText(value);
                }
            });
        }


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void setRankingAdapter(final List<VideoRankEntity> entities) {
        // A null list is ignored and the old rows stay. Otherwise the list is copied into the
        // adapter on the UI thread, and the list is then told to redraw.
        if (act != null && entities != null && adapter != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.setVideoRankingList(entities);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view to null; the setters' null checks rely on this.
        unbinder.unbind();
    }

    public void setFragmentVideoRankingMineLayout(final boolean isVisible) {
        // Shows or hides the own-rank title bar on the UI thread; does nothing before the view is
        // bound.
        if (act != null && fragmentVideoRankingMineTitleLayout != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isVisible) {
                        fragmentVideoRankingMineTitleLayout.setVisibility(View.VISIBLE);
                    } else {
                        fragmentVideoRankingMineTitleLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    public void setFragmentVideoRankingMineTitleContent() {
        // Always writes the same "your gift contribution is not on the list, keep trying" message;
        // whether it is seen depends on setFragmentVideoRankingMineLayout.
        if (act != null && fragmentVideoRankingMineTitleContent != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragmentVideoRankingMineTitleContent.setText("您的礼物贡献未上榜，还需努力呦！");
                }
            });
        }
    }

    public void setrankingRlEmptyVisible(final boolean showFlag) {
        // True swaps the button row for the empty panel and false does the reverse, so after the
        // posted task runs exactly one of the two is visible.
        if (act != null && rankingRlEmpty != null && rankingBtnRlLayout != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (showFlag) {
                        rankingRlEmpty.setVisibility(View.VISIBLE);
                        rankingBtnRlLayout.setVisibility(View.GONE);
                    } else {
                        rankingRlEmpty.setVisibility(View.GONE);
                        rankingBtnRlLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    public void getDataForService() {
        // Refetches with the current teachUnitId; does nothing until onCreateView has built the
        // presenter.
        if (presenter != null) {
            presenter.getRankingByGiftContributionsForService(teachUnitId);
        }
    }
}
