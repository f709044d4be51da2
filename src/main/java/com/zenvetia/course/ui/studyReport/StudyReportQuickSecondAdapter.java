/*
 * Shows a list of last-level nodes as study-report rows, each with a tag image, the node name, and
 * two lines giving its past exam count and exam score. The isHightFragment flag picks which set of
 * tag images is used and which statistic action a click records. Rows whose count and score are
 * both zero hide the two lines and get new layout params. The params captured when each holder is
 * built are put back when that holder is later bound to a row that has statistics. A tap records a
 * statistic action and opens NewHomeworkActivity for that node.
 */
package com.zenvetia.course.ui.studyReport;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.LastLevelNodeListEntity;
import com.zenvetia.course.newExamlibrary.homework.NewHomeworkActivity;

import java.util.List;

public class StudyReportQuickSecondAdapter extends BaseRecyclerAdapter {

    private List<LastLevelNodeListEntity> lastLevelNodeList;
    private LayoutInflater layoutInflater;
    private Context context;
    private boolean isHightFragment;

    public StudyReportQuickSecondAdapter(Context context, List<LastLevelNodeListEntity> lastLevelNodeList, boolean isHightFragment) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.lastLevelNodeList = lastLevelNodeList;
        this.isHightFragment = isHightFragment;
    }

    @Override
    public int _getItemCount() {
        // A null list gives zero rows, so _onBindViewHolder is never called and never reads from
        // it.
        return lastLevelNodeList== null ? 0 : lastLevelNodeList.size();
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(layoutInflater.inflate(R.layout.item_study_report_quick_second_adapter, parent, false));
    }

    @Override
    public void _onBindViewHolder(RecyclerView.ViewHolder holder, int realPosition) {
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bindView(lastLevelNodeList.get(realPosition));
        }

    }
    
    /**
     * Holders are recycled, so bindView resets every view property it changes on any branch,
     * except where noted below.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView coursePackageItemHead;
        private TextView coursePackageItemExamCourse, coursePackageHistorical, coursePackageReviceScore;
        private RelativeLayout packageItemLayout;
        /**
         * Layout params as inflated from the XML, kept so a holder that was given replacement
         * params can be restored.
         */
        private ViewGroup.LayoutParams headLayoutParams, courseLayoutParams;



        public MyViewHolder(View itemView) {
            super(itemView);

            coursePackageItemHead = (ImageView) itemView.findViewById(R.id.course_package_item_head);
            coursePackageItemExamCourse = (TextView) itemView.findViewById(R.id.course_package_item_exam_course);
            coursePackageHistorical = (TextView) itemView.findViewById(R.id.course_package_historical);
            coursePackageReviceScore = (TextView) itemView.findViewById(R.id.course_package_review_score);
            packageItemLayout = (RelativeLayout) itemView.findViewById(R.id.course_package_item_layout);
            // Captured before any bind changes them, so these are the XML-defined params.
            headLayoutParams = coursePackageItemHead.getLayoutParams();
            courseLayoutParams = coursePackageItemExamCourse.getLayoutParams();

        }

        /**
         * A null entity leaves the row exactly as its previous binding left it.
         */
        public void bindView(LastLevelNodeListEntity lastLevelNodeListEntity) {

            if (lastLevelNodeListEntity != null) {
                // Made visible first because the isHightFragment branch may have hidden it for an
                // earlier row in this holder.
                coursePackageItemHead.setVisibility(View.VISIBLE);
                // In this mode only mastery 0 and 1 get an image, and any other value hides the
                // tag.
                if (isHightFragment) {
                    if (lastLevelNodeListEntity.getLastLevelNodeMastery() == 0) {
                        coursePackageItemHead.setImageResource(R.drawable.tag_boruo);
                    } else if (lastLevelNodeListEntity.getLastLevelNodeMastery() == 1) {
                        coursePackageItemHead.setImageResource(R.drawable.tag_wzw);
                    } else {
                        coursePackageItemHead.setVisibility(View.GONE);
                    }
                } else {
                    if (lastLevelNodeListEntity.getLastLevelNodeMastery() == 0) {
                        coursePackageItemHead.setImageResource(R.drawable.icon_zp);
                    } else if (lastLevelNodeListEntity.getLastLevelNodeMastery() == 1) {
                        coursePackageItemHead.setImageResource(R.drawable.icon_gp);
                    } else if (lastLevelNodeListEntity.getLastLevelNodeMastery() == 2) {
                        coursePackageItemHead.setImageResource(R.drawable.icon_jgp);
                    }
                }

                coursePackageItemExamCourse.setText(
                        TextUtils.isEmpty(lastLevelNodeListEntity.getLastLevelNodeName())
                                ? "" : lastLevelNodeListEntity.getLastLevelNodeName());


                coursePackageHistorical.setText("历年考察：" + lastLevelNodeListEntity.getLastLevelNodeExamineNum() + "次");
                coursePackageReviceScore.setText("历年考察分值：" + lastLevelNodeListEntity.getLastLevelNodeExamineScore() + "分");

                // Both values are zero, so the statistic lines are hidden and the tag and name are
                // moved by replacement params. New RelativeLayout params carry none of the XML's
                // positioning rules, only the sizes and margins set here.
                if(lastLevelNodeListEntity.getLastLevelNodeExamineScore() == 0 && lastLevelNodeListEntity.getLastLevelNodeExamineNum() == 0){
                    coursePackageHistorical.setVisibility(View.GONE);
                    coursePackageReviceScore.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParamsHead = new RelativeLayout.LayoutParams((int) Utils.dip2px(context,40f), (int) Utils.dip2px(context,25f));
                    layoutParamsHead.setMargins((int) Utils.dip2px(context,15f),(int) Utils.dip2px(context,24f), 0, 0);
                    coursePackageItemHead.setLayoutParams(layoutParamsHead);
                    RelativeLayout.LayoutParams layoutParamsCourse = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The name's left margin is 18dp plus the tag width just set. For example, if
                    // dip2px gives 36 for 18 and 80 for 40, the margin is 116 px. It is read back
                    // from the tag's params, so it follows the 40dp width above.
                    int wight = (int) Utils.dip2px(context,18f) + coursePackageItemHead.getLayoutParams().width;
                    layoutParamsCourse.setMargins(wight,(int) Utils.dip2px(context,25f), 0, 0);
                    coursePackageItemExamCourse.setLayoutParams(layoutParamsCourse);
                }else {
                    // Restores the visible lines and the original params, in case this recycled
                    // holder last showed a zero-statistics row.
                    coursePackageHistorical.setVisibility(View.VISIBLE);
                    coursePackageReviceScore.setVisibility(View.VISIBLE);
                    coursePackageItemHead.setLayoutParams(headLayoutParams);
                    coursePackageItemExamCourse.setLayoutParams(courseLayoutParams);
                }

                // A new listener is set on every bind, so a tap always uses the entity most
                // recently bound to this holder.
                packageItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (context != null) {
                            // The recorded action name and page label depend on which mode the
                            // adapter was created in.
                            if (isHightFragment) {
                                UserActionStatisticUtil.recordAction(context,"click_chapterExcercise_frequentness","promoteScore");
                            } else {
                                UserActionStatisticUtil.recordAction(context,"click_chapterExcercise_report","myStudyReport");
                            }
                            // Opens the homework screen for this node's id and name. The other
                            // arguments are passed through as fixed values.
                            context.startActivity(NewHomeworkActivity.newQuestionByNodeForStudy(context, lastLevelNodeListEntity.getLastLevelNodeId(),
                                    -1, 1, "CHAPTER_EXERCISE", lastLevelNodeListEntity.getLastLevelNodeName(),true));
                        }

                    }
                });
            }
        }

    }
}
