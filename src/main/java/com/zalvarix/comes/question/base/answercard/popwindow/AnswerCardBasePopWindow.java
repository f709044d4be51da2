/*
 * Builds a full-screen popup that shows an answer card in a six-column grid and routes its taps.
 * The constructor inflates the subclass layout, takes the adapter from the subclass and connects
 * the adapter's item and submit callbacks to the link and submit listeners set on this class,
 * closing the popup afterwards. showWindows shows the popup at the bottom of the given view and
 * then hands the question list to the adapter.
 */
package com.zalvarix.comes.question.base.answercard.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.base.QuestionChangeLink;
import com.zalvarix.comes.question.model.QuestionBaseModel;

import java.util.List;

/**
 * 答题卡的弹框
 */
public abstract class AnswerCardBasePopWindow<A extends AnswerCardBaseAdapter> {
    public interface SubmitClick {
        /**
         * Receives the adapter's current question list when the submit cell is tapped.
         */
        void onSubmitClick(List<QuestionBaseModel> list);
    }

    private PopupWindow answerCardWindow;
    private LinearLayout llBG;
    private RecyclerView rvCard;
    private ImageView imClose;
    private QuestionChangeLink linkListener;
    private SubmitClick submitClick;

    public void setLinkListener(QuestionChangeLink linkListener) {
        this.linkListener = linkListener;
    }

    public void setSubmitClick(SubmitClick submitClick) {
        this.submitClick = submitClick;
    }

    public AnswerCardBasePopWindow(final Context context) {
        // getLayoutId and initView are subclass methods called from this constructor, before
        // subclass field initializers run; the layout must contain ll_bg, rv_answer and im_close.
        final View view = View.inflate(context, getLayoutId(), null);
        llBG = view.findViewById(R.id.ll_bg);
        rvCard = view.findViewById(R.id.rv_answer);
        imClose = view.findViewById(R.id.im_close);
        initView(view);
        // 宽、高均为-1，即填充父窗体
        answerCardWindow = new PopupWindow(view, -1, -1);
        //设置透明背景
        answerCardWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置外部点击消失
        answerCardWindow.setOutsideTouchable(true);
        // getAdapter must not return null, because listeners are attached to the adapter right
        // away.
        adapter = getAdapter();
        adapter.setItemClickListener(position -> {
            if (linkListener != null) {
                // Forwards the tapped position with a fixed second argument of 0; the popup then
                // closes even when no link listener is set.
                linkListener.link(position, 0);
            }
            dismissWindow();
        });
        adapter.setSubmitClickListener(() -> {
            // Unlike an item tap, a submit tap closes the popup only when a submit listener is
            // set.
            if (submitClick != null) {
                submitClick.onSubmitClick(adapter.getQusetions());
                dismissWindow();
            }
        });
        GridLayoutManager manager = new GridLayoutManager(context, 6);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The last item, the submit cell, spans all 6 columns so it sits on a row of its
                // own, while each question takes 1 column. With 14 questions the cells fill rows
                // of 6, 6 and 2, and the submit cell takes a fourth row.
                if (adapter.getItemCount() - 1 == position) {
                    return 6;
                } else {
                    return 1;
                }
            }
        });
        rvCard.setLayoutManager(manager);
        rvCard.setAdapter(adapter);
        // Tapping the background area or the close icon dismisses the popup.
        llBG.setOnClickListener(view1 -> dismissWindow());
        imClose.setOnClickListener(view1 -> dismissWindow());
    }

    /**
     * Assigned in the constructor from getAdapter and open to subclasses.
     */
    protected A adapter;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public abstract A getAdapter();

    public void dismissWindow() {
        // Does nothing when the popup is not showing, so every dismiss path can call it without
        // checking first.
        if (answerCardWindow != null && answerCardWindow.isShowing()) {
            answerCardWindow.dismiss();
        }
    }

    public void showWindows(View view, List<? extends QuestionBaseModel> list) {
        // The popup is shown first, and the list is then passed to the subclass adapter's
        // setQusetions.
        answerCardWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        adapter.setQusetions(list);
    }

    public boolean isShow() {
        return answerCardWindow.isShowing();
    }
}
