/*
 * Shows a student's question-collection records as a horizontal strip of purchased packages above
 * a vertical list of terms, each term listing its subjects with a collected-question count. On
 * start it fetches every package, marks index 0 as selected, and either requests that package's
 * collection info or, if the package is frozen, shows the frozen empty view. Tapping a package
 * swaps the selection, empties the term list at once, re-centres the strip and repeats that
 * choice. Responses are compared with the currently selected package's ordDetailId, so late
 * answers for an earlier selection are dropped. Tapping a subject row opens the detail screen with
 * the last requested ordDetailId and that subject's id.
 */
package com.zenvetia.course.newquestionlibrary.collector;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONArrayCallback;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.GsonUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.PackageInfoEntity;
import com.zenvetia.course.entity.QuestionCollectorEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path string
 * rather than by class.
 */
@Route(path = "/course/QuestionCollectorActivity")
public class QuestionCollectorActivity extends BaseActivity {

    private Context mContext;
    /**
     * Terms of the selected package; each successful response replaces the list, while switching
     * packages or hitting a frozen one clears it in place so the course adapter sees it empty.
     */
    private List<QuestionCollectorEntity.TermListEntity> mTermList = new ArrayList<>();
    private RecyclerView mPackageList;
    private RecyclerView mCourseList;
    private PackageAdapter mPackageAdapter;
    private CourseAdapter mCourseAdapter;
    /**
     * Package tiles cycle through these three backgrounds by position modulo 3, so position 4 gets
     * index 1, the second drawable.
     */
    private int[] mPackageBgRes = {
            R.drawable.tiku_list_bg_a,
            R.drawable.tiku_list_bg_b,
            R.drawable.tiku_list_bg_c
    };
    /**
     * Index into mPackageInfoEntities; its default of 0 matches the first package that
     * getAllPackageInfo loads automatically.
     */
    private int mCurrentSelectedPackage;
    private ZenvetiaNoNetworkLayout mEmptyView;
    /**
     * Null until the package request succeeds, during which the package adapter reports zero
     * items.
     */
    private List<PackageInfoEntity> mPackageInfoEntities;
    /**
     * Set when a collection request starts, not when it returns, and read at click time by the
     * subject rows to build the detail intent.
     */
    private int mOrdDetailId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_question_collector);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mContext = this;
        // initViews must run before initData, since the network callbacks touch the adapters,
        // lists and empty view that initViews creates.
        initViews();
        initData();
    }


    private void initViews() {
        TextView tvTitle = (TextView) customActionBar.findViewById(R.id.actionbarTitle);
        if (tvTitle != null) {
            tvTitle.setText(getString(R.string.new_question_my_questions));
        }

        mEmptyView = ((ZenvetiaNoNetworkLayout) findViewById(R.id.question_empty_view));
        mPackageAdapter = new PackageAdapter();
        mPackageList = ((RecyclerView) findViewById(R.id.question_package_list));
        mPackageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mPackageList.setAdapter(mPackageAdapter);

        mCourseAdapter = new CourseAdapter();
        mCourseList = (RecyclerView) findViewById(R.id.question_course_list);
        mCourseList.setLayoutManager(new LinearLayoutManager(this));
        mCourseList.addItemDecoration(getPackageItemDecoration());
        mCourseList.setAdapter(mCourseAdapter);
    }

    /**
     * Only getItemOffsets has an effect here: the first course row gets a 22dp top gap and every
     * other row keeps zero offsets; the draw hooks just delegate.
     */
    private RecyclerView.ItemDecoration getPackageItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);

            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // A view with no adapter position yields -1, so it never matches 0 and gets no
                // gap.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.top = (int) Utils.dip2px(mContext, 22);
                }
            }
        };
    }


    private void initData() {
        getAllPackageInfo();
    }

    /**
     * The check in both callbacks drops stale results: if the user taps package A and then B
     * before A answers, A's ordDetailId no longer equals the selected package's and its response
     * is ignored.
     */
    private void getQuestionInfoByPackageId(final int ordDetailId) {
        mOrdDetailId = ordDetailId;
        ZenvetiaOkHttp.post()
                .url(NetEnv.getNewExamServer() + "/questionCollection/queryStuQuestionCollectionInfo")
                .putInt("studentId", AccountUtils.getIntUserId(mContext))
                .putInt("ordDetailId", ordDetailId)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onResponse(JSONObject json, int id) {
                        // An empty JSON object, or the answer for a package no longer selected,
                        // leaves the lists and the empty view as they are.
                        if (json != null && json.length() >= 1 && mPackageInfoEntities.get(mCurrentSelectedPackage).getOrdDetailId() == ordDetailId) {
                            // A parsed object whose term list is null or empty shows the empty
                            // view with -1, which keeps the current picture, and an empty tip,
                            // which falls back to the default text.
                            QuestionCollectorEntity entity = GsonUtil.jsonToObj(json.toString(), QuestionCollectorEntity.class);
                            mTermList = entity.getTermList();
                            if (mTermList == null || mTermList.size() == 0) {
                                showEmptyView(-1, "");
                            } else {
                                hideEmptyView();
                            }
                            mCourseAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure for the still-selected package swaps in the no-network picture
                        // and tip.
                        if (e != null && mPackageInfoEntities.get(mCurrentSelectedPackage).getOrdDetailId() == ordDetailId) {
                            Log.i("G_C", "onError: " + e.getMessage());
                            showEmptyView(R.drawable.zenvetia_no_network_pic, getString(R.string.no_network_tips));
                        }
                    }
                });

    }

    /**
     * Loads every package of the student; a null or empty array shows the empty-collection view,
     * and an error is only logged, leaving the screen as it was.
     */
    private void getAllPackageInfo() {
        ZenvetiaOkHttp.post()
                .url(NetEnv.getNewExamServer() + "/common/queryStuAllPackages")
                .putInt("studentId", AccountUtils.getIntUserId(mContext))
                .build()
                .execute(new JSONArrayCallback() {
                    @Override
                    public void onResponse(JSONArray response, int id) {
                        if (response != null && response.length() >= 1) {
                            TypeToken<List<PackageInfoEntity>> typeToken = new TypeToken<List<PackageInfoEntity>>() {
                            };
                            mPackageInfoEntities = GsonUtil.jsonToList(response.toString(), typeToken);
                            mPackageAdapter.notifyDataSetChanged();

                            // Index 0 is used because mCurrentSelectedPackage starts at 0, so the
                            // later staleness check in getQuestionInfoByPackageId compares against
                            // this same package.
                            PackageInfoEntity packageInfoEntity = mPackageInfoEntities.get(0);
                            if (packageInfoEntity != null) {
                                String stuPackageStatus = packageInfoEntity.getStuPackageStatus();
                                if ("FREEZED".equals(stuPackageStatus)) {
                                    clearData();
                                    showEmptyView(R.drawable.zenvetia_frozen_pic, getString(R.string.question_record_freezed_tips));
                                } else {
                                    hideEmptyView();
                                    getQuestionInfoByPackageId(packageInfoEntity.getOrdDetailId());
                                }
                            }


                        } else {
                            showEmptyView(R.drawable.zenvetia_empty_pic, getString(R.string.collection_empty_tips));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (e != null) {
                            Log.i("G_C", "onError: " + e.getMessage());
                        }
                    }
                });
    }

    /**
     * A null or empty tips argument shows the default text, and -1 keeps whatever picture the view
     * already has; the course list is hidden and the retry button suppressed.
     */
    private void showEmptyView(int imageResId, String tips) {
        if (tips != null && !tips.isEmpty())
            mEmptyView.setNoNetworkTips(tips);
        else
            mEmptyView.setNoNetworkTips("您暂时还没有做过题呢~");
        mEmptyView.setVisibility(View.VISIBLE);
        mCourseList.setVisibility(View.GONE);
        mEmptyView.setButtonVisible(false);
        if (imageResId != -1)
            mEmptyView.setNoNetworkPicture(imageResId);
    }

    /**
     * Only changes the text; visibility of the empty view and the course list stays as it is.
     */
    private void showNoNetworkView() {
        mEmptyView.setNoNetworkTips("好像出了点问题, 请重新试试");
    }

    private void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
        mCourseList.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing in place matters because the course adapter reads this same list object; when it is
     * null only the refresh happens.
     */
    private void clearData() {
        if (mTermList != null) {
            mTermList.clear();
        }
        mCourseAdapter.notifyDataSetChanged();
    }

    /**
     * Backs the package strip directly with mPackageInfoEntities; null entries are left unbound.
     */
    class PackageAdapter extends RecyclerView.Adapter<PackageVH> {
        @Override
        public PackageVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PackageVH(LayoutInflater.from(mContext).inflate(R.layout.question_collector_package_item, parent, false));
        }

        @Override
        public void onBindViewHolder(PackageVH holder, int position) {
            if (mPackageInfoEntities != null) {
                PackageInfoEntity entity = mPackageInfoEntities.get(position);
                if (entity != null) {
                    holder.bindView(entity, position);
                }
            }
        }

        @Override
        public int getItemCount() {
            return mPackageInfoEntities == null ? 0 : mPackageInfoEntities.size();
        }
    }

    /**
     * Keeps the entity and position of its latest bind so the click listener, rebuilt on every
     * bind, acts on the item the recycled view now shows.
     */
    class PackageVH extends RecyclerView.ViewHolder {
        private final String STATUS_PAID = "PAID";
        private final String STATUS_FREEZED = "FREEZED";
        private final String STATUS_EXPIRED = "EXPIRED";
        private TextView coursePackageName;
        private ImageView ivSelected;
        private ImageView ivStatus;
        private View courseLayout;
        private int position;
        private PackageInfoEntity entity;

        PackageVH(View itemView) {
            super(itemView);
            coursePackageName = (TextView) itemView.findViewById(R.id.collector_item_packagename);
            ivSelected = (ImageView) itemView.findViewById(R.id.iv_selected);
            ivStatus = (ImageView) itemView.findViewById(R.id.iv_subject_status);
            courseLayout = itemView;
        }

        void bindView(PackageInfoEntity entity, int position) {
            coursePackageName.setText(entity.getPackageName());

            int index = position % 3;
            this.entity = entity;
            this.position = position;
            courseLayout.setBackgroundResource(mPackageBgRes[index]);

            String stuPackageStatus = entity.getStuPackageStatus();
            // Only the tile whose position equals mCurrentSelectedPackage shows the check mark; a
            // tap refreshes the whole adapter to move it.
            ivSelected.setVisibility(position == mCurrentSelectedPackage ? View.VISIBLE : View.GONE);
            // PAID hides the status label, while FREEZED and EXPIRED show their own label image.
            if (STATUS_PAID.equals(stuPackageStatus)) {
                ivStatus.setVisibility(View.GONE);
            } else if (STATUS_FREEZED.equals(stuPackageStatus)) {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.lable_frozen);

            } else if (STATUS_EXPIRED.equals(stuPackageStatus)) {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.lable_invalid);
            }
            // Re-registering on each bind replaces the previous listener on both the tile and its
            // name.
            registerListener(courseLayout, coursePackageName);
        }


        /**
         * The click first updates the selection and empties the term list so old subjects vanish
         * at once, then redraws the strip and scrolls the tapped tile to an offset of half the
         * screen width minus 75dp; on a 1080px screen at density 3 that is 540 - 225 = 315px from
         * the left.
         */
        void registerListener(View... views) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mCurrentSelectedPackage = position;
                    if (mTermList != null) {
                        mTermList.clear();
                        mCourseAdapter.notifyDataSetChanged();
                    }
                    mPackageAdapter.notifyDataSetChanged();
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mPackageList.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(position, (int) (Utils.getScreenWidth(mContext) / 2 - Utils.dip2px(mContext, 150) / 2.0F));

                    // A frozen package is never requested; any other status hides the empty view
                    // and fetches that package's collection info.
                    String stuPackageStatus = entity.getStuPackageStatus();
                    if (STATUS_FREEZED.equals(stuPackageStatus)) {
                        clearData();
                        showEmptyView(R.drawable.zenvetia_frozen_pic, getString(R.string.question_record_freezed_tips));
                    } else {
                        hideEmptyView();
                        getQuestionInfoByPackageId(entity.getOrdDetailId());
                    }
                }
            };
            for (View view : views) {
                view.setOnClickListener(listener);
            }
        }
    }


    /**
     * One row per term of mTermList; null entries are left unbound.
     */
    class CourseAdapter extends RecyclerView.Adapter<CourseVH> {
        @Override
        public CourseVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CourseVH(LayoutInflater.from(mContext).inflate(R.layout.question_collector_course_item, parent, false));
        }

        @Override
        public void onBindViewHolder(CourseVH holder, int position) {
            if (mTermList != null) {
                QuestionCollectorEntity.TermListEntity entity = mTermList.get(position);
                if (entity != null) {
                    holder.bindView(entity);
                }
            }
        }

        @Override
        public int getItemCount() {
            return mTermList == null ? 0 : mTermList.size();
        }
    }

    /**
     * The item view is a LinearLayout whose first child is the term title; subject rows are
     * appended after it on each bind.
     */
    class CourseVH extends RecyclerView.ViewHolder {

        private TextView termName;
        private LinearLayout courseLayout;

        CourseVH(View itemView) {
            super(itemView);
            termName = (TextView) itemView.findViewById(R.id.collector_course_termname);
            courseLayout = (LinearLayout) itemView;
        }

        void bindView(QuestionCollectorEntity.TermListEntity entity) {
            termName.setText(entity.getTerm());
            // A term without subjects hides both its title and its whole row.
            if (entity.getSubjectList() == null || entity.getSubjectList().size() == 0) {
                termName.setVisibility(View.GONE);
                courseLayout.setVisibility(View.GONE);
            } else {
                termName.setVisibility(View.VISIBLE);
                courseLayout.setVisibility(View.VISIBLE);
            }
            // 去除因为回收机制产生的子节点
            int childCount = courseLayout.getChildCount();
            View child;
            // Children are copied first because removing by live index would shift them: with four
            // children, removing index 1 and then reading index 2 would skip one; every child
            // except the title at index 0 is removed.
            ArrayList<View> childs = new ArrayList<>();
            for (int i = 0; i < childCount; i++) {
                child = courseLayout.getChildAt(i);
                childs.add(child);
            }

            for (int i = 0; i < childCount; i++) {
                if (i != 0) {
                    courseLayout.removeView(childs.get(i));
                }
            }

            List<QuestionCollectorEntity.TermListEntity.SubjectListEntity> subjectList = entity.getSubjectList();
            if (subjectList != null) {
                for (int i = 0; i < subjectList.size(); i++) {
                    QuestionCollectorEntity.TermListEntity.SubjectListEntity subjectListEntity = subjectList.get(i);
                    if (subjectListEntity != null) {
                        // Inflated without a parent, so the row gets explicit params below: full
                        // width and a 48dp height.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.question_collector_subject_item, null);
                        TextView subjectName = (TextView) view.findViewById(R.id.collector_course_subjectname);
                        TextView number = (TextView) view.findViewById(R.id.collector_course_number);
                        ImageView imageView = (ImageView) view.findViewById(R.id.collector_course_image);
                        subjectName.setText(subjectListEntity.getSubjectName() == null ? "" : subjectListEntity.getSubjectName());
                        int questionCollectionCount = subjectListEntity.getQuestionCollectionCount();
                        number.setText(String.valueOf(questionCollectionCount));

                        // The whole row, its name, its count and its image share one listener for
                        // this subject id.
                        registerItemClickListener(subjectListEntity.getSubjectId(), view,subjectName,number,imageView);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,(int) Utils.dip2px(mContext,48));
                        view.setLayoutParams(params);
                        courseLayout.addView(view);
                    }
                }
            }
        }

        /**
         * mOrdDetailId is read when the row is tapped, not when it was bound, so the intent
         * carries the most recently requested package.
         */
        private void registerItemClickListener(final int subjectId, View... views) {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent newIntent = QuestionCollectorDetailActivity.newIntent(mContext, mOrdDetailId, subjectId);
                    startActivity(newIntent);
                }
            };

            for (View view : views) {
                view.setOnClickListener(onClickListener);
            }
        }

        /**
         * Detaches any click listener from each given view.
         */
        private void unregisterItemClickListener(View... views) {
            for (View view : views) {
                view.setOnClickListener(null);
            }
        }
    }
}
