/*
 * Shows the chapters of a playback as a two-column grid and keeps the chapter under the current
 * playback time highlighted. When the view is created it asks PlaybackSLSectionPresenter to load
 * chapters for the unit id taken from the arguments. The presenter answers through setChapterList,
 * which fills SectionSLAdapter and toggles the empty layout. A tapped chapter asks a
 * PlaySLBaseActivity host to seek to that chapter's time. The host pushes the running time through
 * setTimeProgress, which redraws and scrolls only when the highlighted chapter changes.
 */
package com.zalvarix.comes.live.fragment.zenvetia.playback.section;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpFragment;
import com.zalvarix.comes.live.zenvetia.PlaySLBaseActivity;
import com.melsanor.melsanor_live_sdk.MelsanorLiveSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * 回放 目录 Fragment
 */
public class PlaybackSLSectionFragment extends BaseMvpFragment<PlaybackSLSectionFragmentView, PlaybackSLSectionPresenter> implements PlaybackSLSectionFragmentView {

    /**
     * Bound by ButterKnife.bind in onCreateView and null before that call.
     */
    @BindView(R.id.rv)
    RecyclerView sectionLv;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private SectionSLAdapter sectionAdapter;
    /**
     * Copy owned by the fragment; setChapterList clears and refills it, then setData copies it
     * again into the adapter's own list.
     */
    private List<LiveSLSectionModel.LiveSLChapterModel> chapterList = new ArrayList<>();
    private int teachUnitId;
    private boolean isShow = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Remembers the latest visibility hint so the lifecycle callbacks can check it.
        isShow = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isShow) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (isShow) {
        }
    }

    /**
     * Returns null when the fragment is detached or its host is not a PlaySLBaseActivity.
     */
    private MelsanorLiveSdk getSDK() {
        if (getActivity() != null) {
            if (getActivity() instanceof PlaySLBaseActivity) {
                return ((PlaySLBaseActivity) getActivity()).getSDK();
            }
        }
        return null;
    }

    /**
     * levelId is stored under "tag" and cwId under "teachUnitId", which is the key onCreate reads.
     */
    public static PlaybackSLSectionFragment create(String levelId, int cwId) {
        PlaybackSLSectionFragment fragment = new PlaybackSLSectionFragment();
        Bundle args = new Bundle();
        args.putString("tag", levelId);
        args.putInt("teachUnitId", cwId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public PlaybackSLSectionPresenter createPresenter() {
        return new PlaybackSLSectionPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // getArguments() is null unless the fragment was built with a bundle such as the one
        // create supplies, so other construction fails here.
        teachUnitId = getArguments().getInt("teachUnitId");
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_playback_tab_sl_section, container, false);
        ButterKnife.bind(this, view);
        // Starts the chapter load; the result comes back through setChapterList.
        getPresenter().getSectionData(teachUnitId);

        sectionAdapter = new SectionSLAdapter();
        // The listener receives the tapped chapter's time. Outside a PlaySLBaseActivity host, or
        // when detached, the tap does not seek.
        sectionAdapter.setOnItemClickListener((time) -> {
            if (getActivity() != null) {
                if (getActivity() instanceof PlaySLBaseActivity) {
                    ((PlaySLBaseActivity) getActivity()).seekTo(time);
                }
            }
        });

        sectionLv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        sectionLv.setAdapter(sectionAdapter);
        tvEmpty.setText("当前课程没有章节信息");

        return view;
    }

    @Override
    public void setChapterList(List<LiveSLSectionModel.LiveSLChapterModel> list) {
        // A null or empty list leaves the adapter with no rows and shows the empty layout instead
        // of the grid.
        chapterList.clear();
        if (list != null && list.size() > 0) {
            chapterList.addAll(list);
            layoutEmpty.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.VISIBLE);
        }

        // setData also moves the highlight back to the first chapter.
        sectionAdapter.setData(chapterList);
    }

    /**
     * 观看时间戳
     */
    public void setTimeProgress(int time) {
        // Example: with chapters at 0, 60 and 120 and chapter 0 highlighted, times 10 through 59
        // return false, so nothing is redrawn. A time of 70 returns true, which redraws the grid
        // and scrolls to position 1.
        if (sectionAdapter.setNowTime(time)) {
            sectionAdapter.notifyDataSetChanged();
            sectionLv.getLayoutManager().scrollToPosition(sectionAdapter.getNowPosition());
        }
    }
}
