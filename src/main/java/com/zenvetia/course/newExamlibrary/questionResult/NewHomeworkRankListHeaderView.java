/*
 * Shows the names of the top three entries of a homework rank list in three labels. The
 * constructor inflates the header layout and binds the three TextViews to it. setHeaderData stores
 * a non-empty list and checks whether its first entry belongs to the logged-in user. setTopThree
 * then fills the first, second and third labels from indices 0 to 2, or from indices 1 to 3 when
 * that first entry is the user's own. A null or empty list leaves every label as it was.
 */
package com.zenvetia.course.newExamlibrary.questionResult;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;
import com.zenvetia.course.entity.NewHomeworkRankListEntity;

import java.util.List;

public class NewHomeworkRankListHeaderView extends FrameLayout {

    @BindView(R2.id.activity_exam_ranklist_tv_sec)
    TextView tvSec;
    @BindView(R2.id.activity_exam_ranklist_tv_first)
    TextView tvFirst;
    @BindView(R2.id.activity_exam_ranklist_tv_third)
    TextView tvThird;
    private Context mContext;
    /**
     * Last non-empty list given to setHeaderData; setTopThree reads it, and it is never cleared.
     */
    private List<NewHomeworkRankListEntity> rankList;

    public NewHomeworkRankListHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public NewHomeworkRankListHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewHomeworkRankListHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null root, so the layout attributes of the inflated root are not
        // applied, and addView below attaches it with default FrameLayout params.
        View mainView = inflater.inflate(R.layout.headerview_new_homework_ranklist, null);
        initView(mainView);
        addView(mainView);
    }

    private void initView(View mainView) {
        ButterKnife.bind(this, mainView);
    }

    public void setHeaderData(List<NewHomeworkRankListEntity> rankList) {
        boolean isMine = false;
        if (!CollectionUtil.isEmpty(rankList)) {
            this.rankList = rankList;
            // Only the first entry is checked; for example, if it and the logged-in user both have
            // id 42, isMine is true and the labels shift down by one index.
            int stuId = rankList.get(0).getUserId();
            int userId = AccountUtils.getIntUserId(mContext);
            if (userId == stuId) {
                isMine = true;
            }
            // Only reached for a non-empty list, so passing an empty or null list keeps the names
            // shown before.
            setTopThree(isMine);
        }
    }

    /**
     * 设置前三
     */
    private void setTopThree(boolean isMine) {
        if (!CollectionUtil.isEmpty(rankList)) {
            int size = rankList.size();
            // The whole list is walked, but only indices 0 to 3 can write a label; a null entry is
            // skipped and leaves its label unchanged.
            for (int i = 0; i < size; i++) {
                NewHomeworkRankListEntity entity = rankList.get(i);
                if (entity != null) {
                    String stuName = entity.getUsername();
                    entity.getScore();
                    // With isMine, index 0 is skipped and indices 1, 2 and 3 fill first, second
                    // and third; with a three-entry list, tvThird then keeps its old text.
                    if (isMine) {
                        if (i == 1) {
                            tvFirst.setText(getStuName(stuName));
                        } else if (i == 2) {
                            tvSec.setText(getStuName(stuName));
                        } else if (i == 3) {
                            tvThird.setText(getStuName(stuName));
                        }
                    } else {
                        if (i == 0) {
                            tvFirst.setText(getStuName(stuName));
                        } else if (i == 1) {
                            tvSec.setText(getStuName(stuName));
                        } else if (i == 2) {
                            tvThird.setText(getStuName(stuName));
                        }
                    }
                }
            }
        }

    }

    /**
     * Returns "" for a null or zero-length name, otherwise the name unchanged, so a label is never
     * given null.
     */
    private String getStuName(String stuName) {
        return TextUtils.isEmpty(stuName) ? "" : stuName;
    }
}
