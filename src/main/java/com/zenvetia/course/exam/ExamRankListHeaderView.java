/*
 * Header for the exam ranking that shows the top three entries, each as a name followed by a red
 * score. setHeaderData needs a non-empty list and checks whether the first entry is the logged-in
 * user. If it is, that entry is treated as the user's own row and the top three come from entries
 * 1 to 3; otherwise they come from entries 0 to 2. Each of the three texts is built by
 * getSpannableStringBuilder.
 */
package com.zenvetia.course.exam;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.ExamRankListEntity;

import java.util.List;

/**
 *
 * 考试排行榜view
 */
public class ExamRankListHeaderView extends FrameLayout {

    @BindView(R.id.activity_exam_ranklist_tv_first)
    TextView tvFirst;
    @BindView(R.id.activity_exam_ranklist_tv_sec)
    TextView tvSec;
    @BindView(R.id.activity_exam_ranklist_tv_third)
    TextView tvThird;
    private List<ExamRankListEntity> rankList;
    private Context mContext;

    public ExamRankListHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public ExamRankListHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExamRankListHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a root, so the attributes on the layout's top-level XML element are not
        // applied; addView then gives the view this container's default parameters.
        View mainView = inflater.inflate(R.layout.headerview_exam_ranklist, null);
        initView(mainView);
        addView(mainView);
    }

    private void initView(View mainView) {
        ButterKnife.bind(this, mainView);
    }

    public void setHeaderData(List<ExamRankListEntity> rankList) {
        boolean isMine = false;
        this.rankList = rankList;

        //获取第一条数据，如果是当前账号则前三名从第二条数据开始取
        int stuId = rankList.get(0).getStuId();
        int userId = AccountUtils.getIntUserId(mContext);
        if (userId == stuId) {
            isMine = true;
        }

        //前三名的姓名和分数
        setTopThree(isMine);
    }

    /**
     * Walks the whole list, but only indices 0 to 3 set any text. With fewer entries than needed,
     * the remaining TextViews keep whatever they showed before. For example, with isMine true and
     * three entries, indices 1 and 2 fill first and second, and tvThird is not touched.
     */
    private void setTopThree(boolean isMine) {
        int size = rankList.size();
        for (int i = 0; i < size; i++) {
            ExamRankListEntity entity = rankList.get(i);
            String stuName = entity.getStuName();
            double score = entity.getTotalScore();
            String totalScore = Utils.getExamScore(score);
            if (isMine) {
                if (i == 1) {
                    tvFirst.setText(getSpannableStringBuilder(stuName, totalScore));
                } else if (i == 2) {
                    tvSec.setText(getSpannableStringBuilder(stuName, totalScore));
                } else if (i == 3) {
                    tvThird.setText(getSpannableStringBuilder(stuName, totalScore));
                }
            } else {
                if (i == 0) {
                    tvFirst.setText(getSpannableStringBuilder(stuName, totalScore));
                } else if (i == 1) {
                    tvSec.setText(getSpannableStringBuilder(stuName, totalScore));
                } else if (i == 2) {
                    tvThird.setText(getSpannableStringBuilder(stuName, totalScore));
                }
            }
        }
    }

    private SpannableStringBuilder getSpannableStringBuilder(String stuName, String totalScore) {

        // For example, name "Ab" and score "90" give "Ab90分". The span below then runs from index
        // 2 to 5, coloring "90分" and leaving the name in its default color.
        String text = stuName + totalScore + "分";
        SpannableStringBuilder sp = new SpannableStringBuilder(text);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#CE0000")), stuName.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置分数部分的字体颜色
        return sp;
    }
}
