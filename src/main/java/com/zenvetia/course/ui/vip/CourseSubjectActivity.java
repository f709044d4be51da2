/*
 * Shows one package's subjects for a chosen term and routes to the package's other screens.
 * onCreate reads the card's extras, sets up the header, chooser and list, then asks the presenter
 * for the terms. The presenter answers through setTermList, which picks a term and asks for its
 * subjects, and then through setListEntity or setNoNetworkView. The term list, the chosen term and
 * the subjects live in fields that the chooser popup, the retry button and the row adapter all
 * read.
 */
package com.zenvetia.course.ui.vip;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.ModuleIntent;
import com.zenvetia.core.greendao.dao.CoursePackageListEntity;
import com.zenvetia.core.greendao.dao.CourseSubjectEntity;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.TermListEntity;
import com.zenvetia.course.ui.vip.examplan.ExamPlanActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The old package's subjects of one term (opened from a package card by "/course/subject"): the terms
 * to choose from, each subject's attendance, homework and mock-exam counts, and the package's mock
 * exams, materials and question library. Written from CourseSubjectActivity_ViewBinding,
 * CourseSubjectPresenter and the card's extras.
 */
@Route(path = "/course/subject")
public class CourseSubjectActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, which needs them non-private; they stay null before
     * that call.
     */
    Toolbar toolbar;
    RecyclerView list;
    CollapsingToolbarLayout collapsingToolbar;
    AppBarLayout appBarLayout;
    ImageView headerImage;
    TextView spinner;
    View changeBtn;
    View changeBtnDivider;
    View bottomBar;
    ImageView flushBtn;
    TextView tvPackageName;
    RelativeLayout rlNodata;
    ImageView ivNodata;
    TextView tvNodata;
    HorizontalScrollView tvPackageNameLayout;
    Button btnNodata;

    private final int[] imageArray = new int[]{R.drawable.course_package_bg1, R.drawable.course_package_bg2,
            R.drawable.course_package_bg3};

    private CourseSubjectPresenter presenter;
    /**
     * Zero when the extra is missing; it is passed to the presenter and to the screens opened from
     * here.
     */
    private long orderDetailId;
    private String packageName;
    /**
     * Only the value 1 greys the header; the value is passed on unchanged to the subject detail
     * screen.
     */
    private int isExpired;
    private CoursePackageListEntity packageEntity;
    private List<TermListEntity> terms = new ArrayList<>();
    /**
     * Null until the presenter delivers a non-empty term list; the retry button uses this to
     * decide whether to ask for terms again or for subjects.
     */
    private TermListEntity term;
    /**
     * Final and shared with the adapter, which reads it on each bind; it is cleared and refilled,
     * never replaced.
     */
    private final List<CourseSubjectEntity> subjects = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.course_subject_activity);
        super.onCreate(savedInstanceState);
        // Binding must come before initViews, which touches the view fields.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        orderDetailId = intent.getLongExtra("orderDetailId", 0);
        packageName = intent.getStringExtra("coursePackageName");
        isExpired = intent.getIntExtra("isExpired", 0);
        packageEntity = intent.getParcelableExtra("CoursePackageListEntity");
        initViews(intent.getIntExtra("position", 0));

        // The presenter is asked for terms only after the views exist, since setTermList and its
        // follow-ups write to them.
        presenter = new CourseSubjectPresenter(this);
        presenter.getTermList(orderDetailId);
    }

    private void initViews(int position) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.actionbar_button_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // the package's name stands on its picture (it scrolls when long), not as the bar's title
        collapsingToolbar.setTitleEnabled(false);
        tvPackageName.setText(packageName);
        // The picture cycles with the card's position: position 4 gives 4 % 3 = 1, the second
        // picture.
        headerImage.setImageResource(imageArray[position % imageArray.length]);
        if (isExpired == 1) {
            // an expired package's picture is grey, as on its card
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            headerImage.setColorFilter(new ColorMatrixColorFilter(cm));
        }
        // Shown only when the entity and its flag are both present and the flag equals 1; a
        // missing extra hides the change-plan button and its divider.
        boolean canChange = packageEntity != null && packageEntity.getCanChangeExamPlan() != null
                && packageEntity.getCanChangeExamPlan() == 1;
        changeBtn.setVisibility(canChange ? View.VISIBLE : View.GONE);
        changeBtnDivider.setVisibility(canChange ? View.VISIBLE : View.GONE);
        // the term's chooser has no listener from the binding
        spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the tap to the activity's onClick, which picks the action by view id.
                CourseSubjectActivity.this.onClick(v);
            }
        });
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new SubjectAdapter());
    }

    /**
     * Dispatches by view id; any other id does nothing.
     */
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.course_subject_spinner) {
            showTerms();
        } else if (id == R.id.course_subject_changeplan) {
            startActivity(ExamPlanActivity.Companion.newIntent(this, orderDetailId));
        } else if (id == R.id.course_subject_flushbtn) {
            loadSubjects(true);
        } else if (id == R.id.activity_course_packagelist_btn_nodata) {
            // With no term yet, the terms were never loaded, so they are fetched again; otherwise
            // the current term's subjects are reloaded with force set.
            if (term == null) {
                presenter.getTermList(orderDetailId);
            } else {
                loadSubjects(true);
            }
        } else if (id == R.id.course_subject_exam) {
            startActivity(new Intent(this, CoursePackageExamDetailActivity.class).putExtra("orderDetailId", (int) orderDetailId));
        } else if (id == R.id.course_subject_material) {
            // A missing entity or package id sends 0.
            int packageId = packageEntity == null || packageEntity.getPackageId() == null ? 0 : packageEntity.getPackageId().intValue();
            startActivity(CoursePackageDetailResourceActivity.newIntent(this, packageId, 1));
        } else if (id == R.id.course_subject_questionlib) {
            ModuleIntent.intentOldCourseQuestion(packageEntity == null || packageEntity.getPackageId() == null
                    ? 0 : packageEntity.getPackageId().intValue());
        }
    }

    /** The terms of the package; the current one (or else the first) is shown. */
    void setTermList(List<TermListEntity> termList) {
        // A null list is treated as empty and shows the no-data panel without a retry button.
        terms = termList == null ? new ArrayList<TermListEntity>() : termList;
        if (terms.isEmpty()) {
            showNodata(getString(R.string.course_subject_no_data_tips), false);
            return;
        }
        TermListEntity chosen = terms.get(0);
        // The last term marked current wins; with none marked, the first stays chosen. Example:
        // terms 1, 2 and 3 with only term 2 marked gives term 2.
        for (TermListEntity t : terms) {
            if (t.getCurrentTerm() == 1) {
                chosen = t;
            }
        }
        chooseTerm(chosen);
    }

    private void chooseTerm(TermListEntity chosen) {
        term = chosen;
        // Term number 2 shows as 第2学期, and the same label is built for each popup item.
        spinner.setText("第" + chosen.getTermNum() + "学期");
        // A term change asks without force; the refresh and retry taps pass true.
        loadSubjects(false);
    }

    private void loadSubjects(boolean force) {
        // Does nothing before a term is chosen.
        if (term != null) {
            presenter.getSubjectList(orderDetailId, term.getTermStart(), term.getTermEnd(), term.getTermNum(), force);
        }
    }

    private void showTerms() {
        LinearLayout items = new LinearLayout(this);
        items.setOrientation(LinearLayout.VERTICAL);
        items.setBackgroundResource(android.R.color.white);
        // As wide as the chooser and focusable; a new popup and its rows are built from the
        // current terms on every tap.
        final PopupWindow popup = new PopupWindow(items, spinner.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (final TermListEntity t : terms) {
            View item = LayoutInflater.from(this).inflate(R.layout.course_subject_spinner_item, items, false);
            ((TextView) item.findViewById(R.id.course_subject_spinner_item_text)).setText("第" + t.getTermNum() + "学期");
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes before the chosen term starts loading.
                    popup.dismiss();
                    chooseTerm(t);
                }
            });
            items.addView(item);
        }
        popup.showAsDropDown(spinner);
    }

    /** The subjects of the chosen term. */
    void setListEntity(List<CourseSubjectEntity> listEntity) {
        subjects.clear();
        if (listEntity != null) {
            subjects.addAll(listEntity);
        }
        // The list is redrawn first, so an empty result also clears rows left from the previous
        // term.
        list.getAdapter().notifyDataSetChanged();
        if (subjects.isEmpty()) {
            showNodata(getString(R.string.course_subject_no_data_tips), false);
        } else {
            // Hides a panel left from an earlier empty or failed load.
            rlNodata.setVisibility(View.GONE);
        }
    }

    void setNoNetworkView() {
        showNodata(getString(R.string.course_package_no_net_tips), true);
    }

    private void showNodata(String tips, boolean retry) {
        rlNodata.setVisibility(View.VISIBLE);
        tvNodata.setText(tips);
        // The retry button appears only for the no-network case.
        btnNodata.setVisibility(retry ? View.VISIBLE : View.GONE);
    }

    /** Done of all, in per cent; nothing to do counts as none done. */
    private static int percent(Integer done, Integer all) {
        // Integer division truncates: 3 done of 8 gives 300 / 8 = 37; a total of 0 or a missing
        // value gives 0 instead of dividing by zero.
        return done == null || all == null || all == 0 ? 0 : done * 100 / all;
    }

    private static int count(Integer value) {
        // Missing counts show as 0 in the row texts.
        return value == null ? 0 : value;
    }

    private class SubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the row's
            // views are looked up with findViewById on every bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.course_subject_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final CourseSubjectEntity subject = subjects.get(position);
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.course_subject_item_name)).setText(subject.getSubjectName());
            ((TextView) row.findViewById(R.id.course_subject_item_attendance)).setText(
                    "出勤 " + count(subject.getAttendLessonCount()) + "/" + count(subject.getTotalLessonCountOfStarted()));
            ((TextView) row.findViewById(R.id.course_subject_item_homework)).setText(
                    "作业 " + count(subject.getCompletedWorkCount()) + "/" + count(subject.getTotalWorkCount()));
            ((TextView) row.findViewById(R.id.course_subject_item_exam)).setText(
                    "模考 " + count(subject.getParticipateMockExamCount()) + "/" + count(subject.getTotalMockExamCount()));
            // Each row text reads done/total, for example 出勤 3/8 for 3 of 8. A tap opens the
            // detail screen with the same counts as percentages, plus the current term.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(NewCoursePackageDetailActivity.newIntent(CourseSubjectActivity.this,
                            percent(subject.getAttendLessonCount(), subject.getTotalLessonCountOfStarted()),
                            percent(subject.getCompletedWorkCount(), subject.getTotalWorkCount()),
                            percent(subject.getParticipateMockExamCount(), subject.getTotalMockExamCount()),
                            subject.getSubjectId().intValue(), (int) orderDetailId, isExpired, packageName,
                            subject.getSubjectName(), subject, term));
                }
            });
        }

        @Override
        public int getItemCount() {
            return subjects.size();
        }
    }
}
