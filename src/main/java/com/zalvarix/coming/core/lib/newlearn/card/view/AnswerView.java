/*
 * Draws one selectable answer as a rounded box with text and an optional icon, in two styles: the
 * neutral look set by reset and the result look set by setChecked. The stored Answer decides both
 * the text and whether the result look is green or red.
 */
package com.zalvarix.coming.core.lib.newlearn.card.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvarix.coming.core.lib.R;
import com.zalvarix.coming.core.lib.newlearn.card.item.Answer;

public class AnswerView extends RelativeLayout {

    private View root;
    private ImageView img;
    private TextView textView;
    /**
     * Null until setAnswerItem is called. Until then reset only restores the background, and
     * setChecked does nothing.
     */
    private Answer answerItem;
    public AnswerView(Context context) {
        super(context);
        init(context);
    }

    public AnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // Inflated without attaching and then added, so the root, img and textView fields belong
        // to this view's own child.
        View view = LayoutInflater.from(context).inflate(R.layout.answer_item,this,false);

        root = view.findViewById(R.id.answer_item_root);
        img = (ImageView) view.findViewById(R.id.answer_item_img);
        textView = (TextView) view.findViewById(R.id.answer_item_txt);
        addView(view);
    }

    /**
     * Stores the answer and then runs reset so that its text shows at once in the neutral style.
     */
    public void setAnswerItem(Answer anserItem){
        this.answerItem = anserItem;
        reset();
    }

    /**
     * The neutral look: white bordered background, no icon, dark text.
     */
    public void reset() {
        root.setBackgroundResource(R.drawable.round_rect_ffffff_border);
        if(answerItem != null){
            textView.setText(answerItem.getAnswer());
            img.setVisibility(GONE);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.ff333333));
        }
    }

    /**
     * Shows the result for this slot. When getIsRight() equals 1 it turns green with a check icon,
     * otherwise red with a close icon; in both cases the text turns white.
     */
    public void setChecked(){
        if(answerItem != null){
            if(answerItem.getIsRight() == 1L){
                root.setBackgroundResource(R.drawable.round_rect_ff24db57);
                textView.setText(answerItem.getAnswer());
                img.setVisibility(VISIBLE);
                img.setImageResource(R.drawable.ic_check_white);
            }else{
                root.setBackgroundResource(R.drawable.round_rect_ff3838);
                textView.setText(answerItem.getAnswer());
                img.setVisibility(VISIBLE);
                img.setImageResource(R.drawable.ic_close);
            }
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }
    }
}
