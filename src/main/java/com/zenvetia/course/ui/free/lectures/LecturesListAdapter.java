/*
 * Feeds a RecyclerView with one header row holding all of the user's sign-ups, shown only when
 * that list is non-empty, followed by one row per course; each course row gets a holder chosen
 * from its course type and lesson status. Because the header takes position 0 only when myList has
 * entries, every course index is shifted by getMySize(), which is 0 or 1. Sign-up and cancel
 * results edit myList and the matching course's apply status and subscribe count, then send
 * targeted change notifications. Row clicks and sign-up button clicks go to the two listener
 * interfaces set by the caller.
 */
package com.zenvetia.course.ui.free.lectures;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.core.utils.AndroidUtils;
import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.core.utils.TimeUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.LecturesCourseEntity;
import com.zenvetia.course.entity.LecturesCourseHistoryEntity;
import com.zenvetia.course.entity.LecturesCourseLiveEntity;
import com.zenvetia.course.entity.LecturesMyEntity;
import com.zenvetia.course.exam.RecycleItemClickListener;
import com.zenvetia.course.ui.free.lectures.holder.LecturesBaseHolder;
import com.zenvetia.course.ui.free.lectures.holder.LecturesCourseGoingHolder;
import com.zenvetia.course.ui.free.lectures.holder.LecturesCourseHistoryHolder;
import com.zenvetia.course.ui.free.lectures.holder.LecturesCourseLivingHolder;
import com.zenvetia.course.ui.free.lectures.holder.LecturesMyHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 多个ViewHolder
 */
public class LecturesListAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * Courses in display order. updateList stores the caller's list reference here, so addList and
     * clearData later change that same list.
     */
    private List<LecturesCourseEntity> courseList = new ArrayList<>();
    /**
     * The user's signed-up lessons. All of them are drawn inside the single header row, never as
     * separate adapter rows.
     */
    private List<LecturesMyEntity>     myList     = new ArrayList<>();
    /**
     * View type 0 is also possible: _getItemViewType returns it when no course exists at a
     * position, and _onCreateViewHolder then falls through to the going holder.
     */
    private static final int MY_SIGN_UP = 1;
    private static final int COURSE_LIVING = 2;
    private static final int COURSE_GOING = 3;
    private static final int COURSE_HISTORY = 4;

    /**
     * Both listeners may stay null; every click path checks them before calling.
     */
    private SignUpClickListener listener;
    private CourseListClickListener listClickListener;
    private LayoutInflater mInflater;

    public LecturesListAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    public void setSignUpClickListener(SignUpClickListener listener) {
        this.listener = listener;
    }

    public void setListClickListener(CourseListClickListener listClickListener) {
        this.listClickListener = listClickListener;
    }

    /**
     * A null or empty argument leaves the previous list in place rather than clearing it, so call
     * clearData first to empty a list. No notify call is made here.
     */
    public void updateList(List<LecturesMyEntity> myEntityList, List<LecturesCourseEntity>
                           courseEntityList) {
        if ( !CollectionUtil.isEmpty(courseEntityList)) {
            courseList = courseEntityList;
        }
        if ( !CollectionUtil.isEmpty(myEntityList)) {
            myList = myEntityList;
        }
    }

    /**
     * Appends in place to whichever list courseList currently refers to, after any header row and
     * the existing courses.
     */
    public void addList(List<? extends LecturesCourseEntity> courseEntityList) {
        if ( !CollectionUtil.isEmpty(courseEntityList)) {
            courseList.addAll(courseEntityList);
        }
    }

    /**
     * Clears in place, so lists handed in through updateList are emptied as well.
     */
    public void clearData() {
        courseList.clear();
        myList.clear();
    }

    /**
     * Walks every row and records, under its section title, the first position of each distinct
     * view type, in the order the types first appear. Example: a non-empty myList followed by two
     * live courses and one history course gives types 1,2,2,4, so the map is the title for 1→0,
     * the title for 2→1 and the title for 4→3.
     */
    public LinkedHashMap<String, Integer> extractTitleWithPosition() {
        List<Integer> handleTypeList = new ArrayList<>();
        int count = _getItemCount();
        LinkedHashMap<String, Integer> extractMapData = new LinkedHashMap<>();
        for (int i = 0; i < count; i++) {
            int type = _getItemViewType(i);
            if ( !handleTypeList.contains(type)) {
                handleTypeList.add(type);
                String titleName = getNameByType(type);
                extractMapData.put(titleName, i);
            }
        }
        return extractMapData;
    }

    /**
     * Any type other than 1, 2 or 3, including 0, falls to the default, which is the
     * COURSE_HISTORY title.
     */
    private String getNameByType(int type) {
        String result;
        switch (type) {
            case MY_SIGN_UP:
                result = "我的报名";
                break;
            case COURSE_LIVING:
                result = "正在直播";
                break;
            case COURSE_GOING:
                result = "精彩预告";
                break;
            default:
                result = "历史课程";
                break;
        }
        return result;
    }

    @Override
    public int _getItemCount() {
        // The header adds exactly one row, however many sign-ups myList holds.
        return courseList.size() + getMySize();
    }

    @Override
    public int _getItemViewType(int position) {
        // Starts as COURSE_LIVING, which stays only for a live course whose lesson status is 2.
        int viewType = COURSE_LIVING;
        if (position == 0 && getMySize() > 0) {
            viewType = MY_SIGN_UP;
        } else {
            LecturesCourseEntity item = getCourseItem(position);
            // A null item means the position is at or past the end of the list.
            if (item == null) {
                viewType = 0;
            } else if (3 == item.getCourseType()) {
                viewType = COURSE_HISTORY;
            } else {
                LecturesCourseLiveEntity liveCourse = (LecturesCourseLiveEntity) item;
                if (liveCourse.getLessonStatus() != 2) {
                    viewType = COURSE_GOING;
                }
            }
        }
        return viewType;
    }

    private int getMySize() {
        // Returns 1 rather than the list size, because all sign-ups share one row.
        return CollectionUtil.isEmpty(myList) ? 0 : 1;
    }

    private LecturesCourseEntity getCourseItem(int position) {
        // Subtracts the header offset. Example: with a non-empty myList, adapter position 3 maps
        // to courseList index 2.
        if (position >= _getItemCount()) {return null;}
        return courseList.get(position - getMySize());
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView;
        RecyclerView.ViewHolder holder;
        if (viewType == MY_SIGN_UP) {
            mView = mInflater.inflate(R.layout.item_lectures_my, parent, false);
            holder = new LecturesMyHolder(mView);
        } else if (viewType == COURSE_HISTORY) {
            mView = mInflater.inflate(R.layout.item_lectures_course, parent, false);
            holder = new LecturesCourseHistoryHolder(mView);
        } else if (viewType == COURSE_LIVING) {
            mView = mInflater.inflate(R.layout.item_lectures_course, parent, false);
            holder = new LecturesCourseLivingHolder(mView);
        } else {
            mView = mInflater.inflate(R.layout.item_lectures_course, parent, false);
            holder = new LecturesCourseGoingHolder(mView);
        }

        return holder;
    }

    @Override
    public void _onBindViewHolder(RecyclerView.ViewHolder holder, final int realPosition) {
        if (holder == null) { return; }
        if (holder instanceof LecturesMyHolder) {
            LecturesMyHolder item = (LecturesMyHolder) holder;
            // The header holder receives the whole myList, so the click position passed back is an
            // index into myList, not an adapter position.
            item.bindView(myList, new RecycleItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // myList is read at click time, so the lookup uses the current list contents.
                    LecturesMyEntity myEntity = myList.get(position);
                    if (listClickListener != null) {
                        listClickListener.clickMy(myEntity);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
        } else {
            LecturesBaseHolder item = (LecturesBaseHolder) holder;
            // courseItem is captured by both listeners, so a click reports the object that was
            // bound.
            final LecturesCourseEntity courseItem = getCourseItem(realPosition);
            item.bindView(courseItem);
            // Only going rows carry a sign-up button that needs a listener.
            if (holder instanceof LecturesCourseGoingHolder) {
                ((LecturesCourseGoingHolder) holder).getSignUpView().setOnClickListener(new View.OnClickListener
                        () {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Multi-click prevention is applied to the button only when a listener
                            // is present.
                            AndroidUtils.MultiClickPreventer.preventMultiClick(v);
                            listener.clickSignUp(courseItem);
                        }
                    }
                });
            }
            // Set on every bind, so a recycled holder's earlier listener is replaced.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The type is recomputed when the click happens. History rows reach
                    // clickHistory only if the item really is a history entity, and other rows
                    // reach clickLiving only if it is a live entity; any mismatch does nothing.
                    if (COURSE_HISTORY == _getItemViewType(realPosition)) {
                        if (courseItem instanceof LecturesCourseHistoryEntity) {
                            if (listClickListener != null) {
                                listClickListener.clickHistory(
                                        (LecturesCourseHistoryEntity) courseItem);
                            }
                        }
                    } else {
                        if (courseItem instanceof LecturesCourseLiveEntity) {
                            if (listClickListener != null) {
                                listClickListener.clickLiving((LecturesCourseLiveEntity)
                                        courseItem);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Copies the course into a new sign-up entry unless one with the same id already exists; the
     * begin time fills both beginTime and lessonDate.
     */
    public void signUpSuccess(LecturesCourseLiveEntity item) {
        if ( !containInMy(item.getId())) {
            LecturesMyEntity myNewItem = new LecturesMyEntity();
            myNewItem.setId(item.getId());
            myNewItem.setBeginTime(item.getBeginTime());
            myNewItem.setLessonDate(item.getBeginTime());
            myNewItem.setLessonName(item.getLessonName());
            myNewItem.setLessonStatus(item.getLessonStatus());
            myNewItem.setLiveProvider(item.getLiveProvider());
            myNewItem.setLiveWebcastid(item.getLiveWebcastid());
            myList.add(myNewItem);
            // Re-sorting after each add keeps the header's order consistent with sortCourseList's
            // rules.
            sortCourseList(myList);
        }
        // This runs whether or not a new entry was added, so the course's apply status and
        // subscribe count are updated either way.
        notifyItemsInRecyclerview(item, 1);
    }

    /**
     * Does nothing when no live course with this id is present in courseList.
     */
    public void signUpSuccess(int courseId) {
        LecturesCourseLiveEntity courseEntity = getCourseEntityById(courseId);
        if (courseEntity != null) {
            signUpSuccess(courseEntity);
        }
    }

    /**
     * If the course is in courseList, the full cancel path runs. Otherwise only the sign-up entry
     * is removed and the header is refreshed.
     */
    public void cancelSignUpSuccess(int courseId) {
        LecturesCourseLiveEntity courseEntity = getCourseEntityById(courseId);
        if (courseEntity != null) {
            cancelSignUpSuccess(courseEntity);
        } else {
            if (containInMy(courseId)) {
                myList.remove(indexPositionInMy(courseId));
                if(myList.size() == 0){
                    // When the last sign-up goes, the header row disappears and every course row
                    // moves up one position, so the whole range is refreshed.
                    notifyItemRemoved(0);
                    notifyItemRangeChanged(0, _getItemCount());
                }else{
                    notifyItemChanged(0);
                }
            }
        }
    }

    /**
     * Builds a probe that carries only the id and relies on indexOf, and so on the entities'
     * equals, to find the match. Returns null when nothing matches or when the match is not a live
     * course.
     */
    private LecturesCourseLiveEntity getCourseEntityById(int courseId) {
        LecturesCourseLiveEntity newItem = new LecturesCourseLiveEntity();
        newItem.setId(courseId);
        int index = courseList.indexOf(newItem);
        if (index > -1) {
            LecturesCourseEntity lecturesCourseEntity = courseList.get(index);
            if (lecturesCourseEntity instanceof LecturesCourseLiveEntity) {
                return (LecturesCourseLiveEntity) lecturesCourseEntity;
            }
        }
        return null;
    }

    /**
     * Removes the sign-up entry if it is present, then resets the course's status and decrements
     * its subscribe count.
     */
    public void cancelSignUpSuccess(LecturesCourseLiveEntity item) {
        if (containInMy(item.getId())) {
            myList.remove(indexPositionInMy(item.getId()));
        }
        notifyItemsInRecyclerview(item, 0);
    }

    /**
     * status 1 marks a sign-up and adds one subscriber; status 0 marks a cancel and removes one.
     * When the item is not in courseList, nothing changes and no notification is sent.
     */
    private void notifyItemsInRecyclerview(LecturesCourseLiveEntity item, int status) {
        int curClickItemIndex = courseList.indexOf(item);
        if (curClickItemIndex >= 0) {
            LecturesCourseEntity clickSignUpItem = courseList.get(curClickItemIndex);
            if (clickSignUpItem != null && clickSignUpItem instanceof LecturesCourseLiveEntity) {
                LecturesCourseLiveEntity liveEntity = (LecturesCourseLiveEntity)
                        clickSignUpItem;
                liveEntity.setApplyStatus(status);
                if (status == 1) {
                    liveEntity.setSubscribeCount(liveEntity.getSubscribeCount() + 1);
                } else if (status == 0) {
                    liveEntity.setSubscribeCount(liveEntity.getSubscribeCount() - 1);
                }
            }
            if (status == 1) {
                // After a sign-up, a myList size of 1 means the header has just appeared, so row 0
                // is inserted and all rows are refreshed because the course rows moved down by
                // one.
                if (myList.size() == 1) {
                    notifyItemInserted(0);
                    notifyItemRangeChanged(0, _getItemCount());
                } else {
                    notifyItemChanged(0);
                    // getMySize() is 1 here, so course index i is drawn at adapter position i+1.
                    notifyItemChanged(getMySize() + curClickItemIndex);
                }
            } else if (status == 0) {
                // An empty myList after a cancel means the header row is removed.
                if(myList.size() == 0){
                    notifyItemRemoved(0);
                    notifyItemRangeChanged(0, _getItemCount());
                }else{
                    notifyItemChanged(0);
                    notifyItemChanged(getMySize() + curClickItemIndex);
                }
            }
        }
    }

    /**
     * 使用集合排序方法，对我的报名课程进行更新和排序，排序规则如下：
     * 1、状态相同，按照开课时间升序排序；
     * 2、状态不同，直播中(status=2)靠前，已结束(status=3)靠后
     */
    public static void sortCourseList(List<? extends LecturesCourseSortInterface> list) {
        // Collections.sort is stable, so entries that compare as equal keep their order. Example
        // with lesson statuses 3, 1, 2: the result is 2, 1, 3. Entries with equal status are
        // ordered by the long value that TimeUtil returns for their start time.
        Collections.sort(list, new Comparator<LecturesCourseSortInterface>() {
            @Override
            public int compare(LecturesCourseSortInterface o1, LecturesCourseSortInterface o2) {
                if (o1.getLessonStatus() == o2.getLessonStatus()) {
                    long date1 = TimeUtil.getLongTime(o1.getStartTime());
                    long date2 = TimeUtil.getLongTime(o2.getStartTime());
                    return Long.compare(date1, date2);
                } else {
                    // 其他情况为statu不同
                    if (o1.getLessonStatus() == 3) {// 如果是已经结束的status要放最后
                        return 1;
                    } else if (o1.getLessonStatus() == 2) {// 如果是直播中的status要放在最前面
                        return -1;
                    } else {// 如果是待直播的要放在中间
                        if (o2.getLessonStatus() != 2) {
                            return -1;
                        } else {
                            return 1;
                        }
                    }
                }
            }
        });
    }

    public boolean containInMy(int courseId) {
        return indexPositionInMy(courseId) > -1;
    }

    /**
     * A linear scan that returns the index of the first entry with this id, or -1 when there is
     * none.
     */
    public int indexPositionInMy(int courseId) {
        int position = -1;
        for (int i = 0; i < myList.size(); i++) {
            if (myList.get(i).getId() == courseId) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Called only from the sign-up button on going rows, after multi-click prevention.
     */
    public interface SignUpClickListener {
        void clickSignUp(LecturesCourseEntity course);
    }

    /**
     * clickMy receives an entry from myList; clickLiving and clickHistory receive the course bound
     * to the row that was clicked.
     */
    public interface CourseListClickListener {
        void clickMy(LecturesMyEntity my);

        void clickLiving(LecturesCourseLiveEntity living);

        void clickHistory(LecturesCourseHistoryEntity history);
    }
}
