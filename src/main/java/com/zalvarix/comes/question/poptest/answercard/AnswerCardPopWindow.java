/*
 * Full-screen popup that shows the answer-card grid. Tapping a number forwards its position to the
 * link listener and closes the card. The submit button hands the adapter's current question list
 * to SubmitClick and closes it. Tapping the background area or the close icon only closes it.
 * showWindows refills the grid each time the card opens.
 */
package com.zalvarix.comes.question.poptest.answercard;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.model.CommonQuestionModel;
import com.zalvarix.comes.question.poptest.PopTestQuestionChangeLink;

import java.util.List;

public class AnswerCardPopWindow {

    //答题卡外的区域
    private LinearLayout llBG;
    //显示答题卡的RecyclerView
    private RecyclerView rvCard;
    //关闭按钮
    private ImageView imClose;
    //提交按钮
    private TextView btnSubmit;

    private AnswerCardAdapter adapter;

    private PopupWindow answerCardWindow;

    //切换题目的接口
    private PopTestQuestionChangeLink linkListener;
    //点击提交按钮的接口
    private SubmitClick submitClick;

    public interface SubmitClick {
        void onSubmitClick(List<CommonQuestionModel> models);
    }

    public void setLinkListener(PopTestQuestionChangeLink linkListener) {
        this.linkListener = linkListener;
    }

    public void setSubmitClick(SubmitClick submitClick) {
        this.submitClick = submitClick;
    }

    public AnswerCardPopWindow(Context context) {
        View contentView = View.inflate(context, R.layout.pop_answer_card, null);
        llBG = contentView.findViewById(R.id.ll_bg);
        rvCard = contentView.findViewById(R.id.rv_answer);
        imClose = contentView.findViewById(R.id.im_close);
        btnSubmit = contentView.findViewById(R.id.btn_submit);
        // MATCH_PARENT both ways covers the whole screen, so the area around the card is the ll_bg
        // view, whose click listener closes the popup.
        answerCardWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A fully transparent background lets ll_bg's own layout decide what shows around the
        // card.
        answerCardWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //点击外部消失
        answerCardWindow.setOutsideTouchable(true);
        adapter = new AnswerCardAdapter();
        // Both listeners are null-checked, so they may be set after construction or never. The
        // card closes in every case.
        adapter.setItemClickListener(position -> {
            if (linkListener != null) {
                linkListener.link(position);
            }
            dismissWindow();
        });
        // Five columns, so 12 questions fill two full rows and leave 2 cells in a third row.
        rvCard.setLayoutManager(new GridLayoutManager(context, 5));
        rvCard.setAdapter(adapter);
        //设置点击外部为关闭pop
        llBG.setOnClickListener(v -> dismissWindow());
        imClose.setOnClickListener(v -> {
            dismissWindow();
        });
        //点击提交按钮
        btnSubmit.setOnClickListener(v -> {
            if (submitClick != null) {
                submitClick.onSubmitClick(adapter.getQusetions());
            }
            dismissWindow();
        });
    }

    private void dismissWindow() {
        // Does nothing when the window is not showing, so repeated close taps do no harm.
        if (answerCardWindow != null && answerCardWindow.isShowing()) {
            answerCardWindow.dismiss();
        }
    }

    public void showWindows(View view, List<CommonQuestionModel> models) {
        // The window is shown first and filled second. setQusetions calls notifyDataSetChanged, so
        // the grid redraws with the new list.
        answerCardWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        adapter.setQusetions(models);
    }
}
