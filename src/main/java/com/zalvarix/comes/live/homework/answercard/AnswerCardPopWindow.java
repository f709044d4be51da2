/*
 * Full-screen popup that shows the answer card as a five-column grid of question numbers. The
 * caller supplies the questions through showWindows and receives events through two callbacks.
 * linkListener gets the position of a tapped cell, and submitClick gets the adapter's question
 * list on submit. Every action, including a background or close tap, ends by dismissing the
 * window.
 */
package com.zalvarix.comes.live.homework.answercard;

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
import com.zalvarix.comes.live.HomeWorkQuestionChangeLink;
import com.zalvarix.comes.live.homework.HomeWorkQuestionModle;

import java.util.List;

public class AnswerCardPopWindow {

    private PopupWindow answerCardWindow;
    private LinearLayout llBG;
    private RecyclerView rvCard;
    private ImageView imClose;
    private TextView btnSubmit;
    private AnswerCardAdapter adapter;
    /**
     * Optional; when it is null, tapping a cell only closes the popup.
     */
    public HomeWorkQuestionChangeLink linkListener;
    /**
     * Optional; when it is null, submit only closes the popup.
     */
    public SubmitClick submitClick;

    public void setLinkListener(HomeWorkQuestionChangeLink linkListener) {
        this.linkListener = linkListener;
    }

    public void setSubmitClick(SubmitClick submitClick) {
        this.submitClick = submitClick;
    }

    public AnswerCardPopWindow(Context context) {
        View panel = View.inflate(context, R.layout.pop_answer_card, null);
        llBG = panel.findViewById(R.id.ll_bg);
        rvCard = panel.findViewById(R.id.rv_answer);
        imClose = panel.findViewById(R.id.im_close);
        btnSubmit = panel.findViewById(R.id.btn_submit);
        answerCardWindow = new PopupWindow(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A transparent drawable is set so the window draws no background of its own and outside
        // touches can close it.
        answerCardWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        answerCardWindow.setOutsideTouchable(true);

        //题目卡片列表
        adapter = new AnswerCardAdapter();
        // The link callback runs before dismissal, so the caller can navigate while the popup is
        // still open.
        adapter.setItemClickListener(position -> {
            if (linkListener != null) {
                linkListener.link(position);
            }
            dismissWindow();
        });
        // Five columns; for example, 12 questions lay out as rows of 5, 5 and 2.
        rvCard.setLayoutManager(new GridLayoutManager(context, 5));
        rvCard.setAdapter(adapter);

        llBG.setOnClickListener(view -> dismissWindow());
        imClose.setOnClickListener(view -> dismissWindow());
        btnSubmit.setOnClickListener(view -> {
            if (submitClick != null) {
                // Passes the adapter's own list, which holds the same question objects supplied to
                // showWindows.
                submitClick.onSubmitClick(adapter.getQusetions());
            }

            dismissWindow();

        });
    }

    private void dismissWindow() {
        // Guarded so that repeated taps or calls while the window is hidden do nothing.
        if (answerCardWindow != null && answerCardWindow.isShowing()) {
            answerCardWindow.dismiss();
        }
    }


    public void showWindows(View parent, List<HomeWorkQuestionModle> qusetions) {
        // The window is shown before the data is set; notifyDataSetChanged in setQusetions
        // refreshes the grid afterwards.
        answerCardWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        adapter.setQusetions(qusetions);

    }

    public interface SubmitClick {
        void onSubmitClick(List<HomeWorkQuestionModle> list);
    }
}
