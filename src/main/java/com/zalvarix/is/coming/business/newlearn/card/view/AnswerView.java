/*
 * A single answer row that inflates its own layout and switches between a neutral look and a
 * checked look that shows whether its bound answer is right.
 */
package com.zalvarix.is.coming.business.newlearn.card.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvarix.is.coming.R;
import com.zalvarix.is.coming.business.newlearn.card.item.Answer;

public class AnswerView extends RelativeLayout {
    private Answer answerItem;
    private View root;
    private ImageView img;
    private TextView textView;
    public AnswerView(Context context) {
        super(context);
        init(context);
    }

    public AnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AnswerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inflates with attachToRoot false and then adds the view, so root, img and textView are found
     * before the view is attached.
     */
    private void init(Context context){
        View view=LayoutInflater.from(context).inflate(R.layout.answer_item,this,false);
        root=view.findViewById(R.id.answer_item_root);
        img=view.findViewById(R.id.answer_item_img);
        textView=view.findViewById(R.id.answer_item_txt);
        addView(view);
    }

    /**
     * Stores the answer and immediately applies the neutral look so the new text shows.
     */
    public void setAnswerItem(Answer anserItem){
        this.answerItem=anserItem;
        reset();
    }
    /**
     * The white bordered background is always restored; the text, the hidden icon and the dark
     * text color are set only once an answer is bound.
     */
    public void reset(){
        root.setBackgroundResource(R.drawable.round_rect_ffffff_border);
        if(null!=answerItem) {
            textView.setText(answerItem.getAnswer());
            img.setVisibility(GONE);
            textView.setTextColor(ContextCompat.getColor(getContext(),R.color.ff333333));
        }
    }

    /**
     * Does nothing until an answer is bound. A getIsRight value of 1 gives a green background with
     * a check icon, and any other value gives a red background with a close icon; both use white
     * text.
     */
    public void setChecked(){
        if(null!=answerItem) {
            if(answerItem.getIsRight() == 1) {
                root.setBackgroundResource(R.drawable.round_rect_ff24db57);
                textView.setText(answerItem.getAnswer());
                img.setVisibility(VISIBLE);
                img.setImageResource(R.drawable.ic_check_white);
            }else {
                root.setBackgroundResource(R.drawable.round_rect_ff3838);
                textView.setText(answerItem.getAnswer());
                img.setVisibility(VISIBLE);
                img.setImageResource(R.drawable.ic_close);
            }

            textView.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
        }
    }
}
