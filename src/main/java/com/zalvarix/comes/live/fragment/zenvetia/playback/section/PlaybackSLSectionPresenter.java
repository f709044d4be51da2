/*
 * Fetches a unit's chapter list from CourseRepository and passes it to the attached view. The
 * request runs through the AsynThread transformer, and addSubscription ties it to this presenter.
 * Success with chapters sends the list, while an empty result or an error sends null so the view
 * shows its empty state. Nothing is delivered if no view is attached.
 */
package com.zalvarix.comes.live.fragment.zenvetia.playback.section;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.data.CourseRepository;
import com.zalvarix.comes.utils.rx.AsynThread;

/**
 * 回放 目录
 */
class PlaybackSLSectionPresenter extends BaseMvpPresenter<PlaybackSLSectionFragmentView> {

    /**
     * Created once in the constructor and reused for every load.
     */
    private CourseRepository courseRepository;

    PlaybackSLSectionPresenter() {
        courseRepository = new CourseRepository();
    }

    /**
     * 获取目录
     */
    void getSectionData(int id) {

        addSubscription(
                courseRepository.getLiveSLSection(id)
                        .compose(new AsynThread<>())
                        .subscribe(result -> {
                            // An empty or missing chapter list passes null, so the view shows its
                            // empty state.
                            if (result.getChapters() != null && result.getChapters().size() > 0) {
                                ifViewAttached(view -> view.setChapterList(result.getChapters()));
                            } else {
                                ifViewAttached(view -> view.setChapterList(null));
                            }
                        }, throwable -> {
                            // A failed request is handled like an empty result, so the screen
                            // never stays without a state.
                            ifViewAttached(view -> view.setChapterList(null));
                        }));
    }
}
