/*
 * Lists score-improvement entries in a RecyclerView. Each row shows a first-level node name, an
 * estimated score gain and a nested list of last-level nodes, and StudyReportQuickSecondAdapter
 * renders that nested list. Counting, creating and binding go through BaseRecyclerAdapter's
 * underscore hooks. The isHightFragment flag, fixed per adapter, decides which parts of a row are
 * visible and is passed on to the nested adapter.
 */
package com.zenvetia.course.ui.studyReport;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.ReportQuickIncreaseScoreEntity;

import java.util.List;

/**
 * 备考报告快速提分适配器
 */

public class StudyReportQuickPracticeAdapter extends BaseRecyclerAdapter {
    private LayoutInflater layoutInflater;
    /**
     * The caller's list is stored as passed, without a copy.
     */
    private List<ReportQuickIncreaseScoreEntity> entities;
    private Context context;

    /**
     * True shows the item layout and score and hides the package name; false does the reverse.
     */
    private boolean isHightFragment;

    public StudyReportQuickPracticeAdapter(Context context, List<ReportQuickIncreaseScoreEntity> entities, boolean isHightFragment) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.entities = entities;
        this.isHightFragment = isHightFragment;
    }

    @Override
    public int _getItemCount() {
        // A null list counts as zero rows, so binding never indexes into it.
        return entities != null ? entities.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row gets the parent's layout params without being added;
        // the RecyclerView attaches it itself.
        View view = layoutInflater.inflate(R.layout.item_study_report_quick_practice_adapter, parent, false);
        return new MyViewHodler(view);
    }

    @Override
    public void _onBindViewHolder(RecyclerView.ViewHolder holder, int realPosition) {
        // Holders of any other type are left untouched.
        if (holder instanceof MyViewHodler) {
            MyViewHodler viewHodler = (MyViewHodler) holder;
            viewHodler.bindView(entities.get(realPosition));
        }
    }

    class MyViewHodler extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private TextView examName;
        private TextView improveSore;
        private StudyReportQuickSecondAdapter adapter;
        private TextView packageName;
        private RelativeLayout itemLayout;

        public MyViewHodler(View itemView) {
            super(itemView);
            examName = (TextView) itemView.findViewById(R.id.course_package_item_name);
            improveSore = (TextView) itemView.findViewById(R.id.course_improve_the_score);
            packageName = (TextView) itemView.findViewById(R.id.course_frist_package_name);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.course_package_item_listview);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.course_package_item_layout);
        }

        public void bindView(ReportQuickIncreaseScoreEntity entity) {
            // A null entity leaves the row's previous content in place.
            if (entity != null) {
                // The estimate sits inside an HTML font span between fixed text; for example, an
                // estimate of 5 renders the 5 in the span's color.
                improveSore.setText(Html.fromHtml("预计提<font color='#CE0000'>" + entity.getEstimateIncreaseScore() + "</font>分"));
                packageName.setText(TextUtils.isEmpty(entity.getFirstLevelNodeName()) ? "" : entity.getFirstLevelNodeName());
                // Both branches set all three views, because holders are recycled and would
                // otherwise keep the visibility of an earlier row.
                if (isHightFragment) {
                    itemLayout.setVisibility(View.VISIBLE);
                    packageName.setVisibility(View.GONE);
                    improveSore.setVisibility(View.VISIBLE);
                } else {
                    itemLayout.setVisibility(View.GONE);
                    packageName.setVisibility(View.VISIBLE);
                    improveSore.setVisibility(View.GONE);
                }

                // Runs after the mode branch, so a zero estimate hides the score even in high
                // mode; the branch above restores it for the next bind.
                if (entity.getEstimateIncreaseScore() == 0) {
                    improveSore.setVisibility(View.GONE);
                }
                examName.setText(TextUtils.isEmpty(entity.getFirstLevelNodeName()) ? "" : entity.getFirstLevelNodeName());
                // Each bind creates a new nested adapter and layout manager, so nested state is
                // not carried over between rows.
                adapter = new StudyReportQuickSecondAdapter(context, entity.getLastLevelNodeList(), isHightFragment);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(adapter);
            }
        }
    }
}
