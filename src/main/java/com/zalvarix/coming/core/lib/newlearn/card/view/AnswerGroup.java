/*
 * Shows a multiple-choice question with up to four answer slots and a hint row, and reports right
 * or wrong when the user picks a slot. setAnswerItems resets every slot, fills and shows one slot
 * per answer, and attaches a click listener to each slot. A click clears the other three slots,
 * marks the clicked one through AnswerView.setChecked, and fills the shared hint with that
 * answer's remark and an icon that depends on getIsRight(). The group's views are built once in
 * init, and every later call works on those same fields.
 */
package com.zalvarix.coming.core.lib.newlearn.card.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvarix.coming.core.lib.R;
import com.zalvarix.coming.core.lib.newlearn.card.item.Answer;

import java.util.List;

/**
 * A vertical LinearLayout that wraps one inflated answer_group layout, which holds four fixed
 * AnswerView slots.
 */
public class AnswerGroup extends LinearLayout {
    /**
     * Container of the hint row, hidden by reset and shown on the first click.
     */
    View hint;
    ImageView hintImg;
    TextView hintTxt;
    /**
     * Fixed slots; answer i of the list always goes to slot i+1.
     */
    AnswerView item1, item2, item3, item4;

    public AnswerGroup(Context context) {
        super(context);
        init(context);
    }

    public AnswerGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AnswerGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each of the three constructors calls this, so the child views exist and the fields are set
     * before any other method runs.
     */
    public void init(Context context){
        setOrientation(VERTICAL);
        // The layout is inflated with attachToRoot false so that the returned view is the layout's
        // own root, which is then attached by the addView below.
        View view = LayoutInflater.from(context).inflate(R.layout.answer_group,this,false);
        hint = view.findViewById(R.id.hint_container);
        hintImg = (ImageView) view.findViewById(R.id.learn_course_item_question_answer_img);
        hintTxt = (TextView) view.findViewById(R.id.learn_course_item_question_answer_hint);

        item1 = (AnswerView)view.findViewById(R.id.answer_item_1);
        item2 = (AnswerView)view.findViewById(R.id.answer_item_2);
        item3 = (AnswerView)view.findViewById(R.id.answer_item_3);
        item4 = (AnswerView)view.findViewById(R.id.answer_item_4);
        addView(view);
    }
    /**
     * Hides the hint and all four slots, then puts each slot back to its unselected style.
     * setAnswerItems runs it before filling slots, so leftovers from an earlier question never
     * stay visible.
     */
    public void reset(){
        hint.setVisibility(GONE);
        item1.setVisibility(GONE);
        item2.setVisibility(GONE);
        item3.setVisibility(GONE);
        item4.setVisibility(GONE);
        // AnswerView.reset changes style only when its slot already holds an answer, so empty
        // slots are left as they are.
        item1.reset();
        item2.reset();
        item3.reset();
        item4.reset();
    }

    /**
     * Fills slots in order from the list; entries past the fourth are ignored. For example, three
     * answers fill and show item1 to item3, while item4 stays hidden.
     */
    public void setAnswerItems(final List<Answer> answerItems) {
        // Starts from a clean state, so a null or empty list leaves every slot and the hint
        // hidden.
        reset();
        if(answerItems != null && answerItems.size() != 0){
            if(answerItems.size() >= 1){
                item1.setAnswerItem(answerItems.get(0));
                item1.setVisibility(VISIBLE);
            }
            if(answerItems.size() >= 2){
                item2.setAnswerItem(answerItems.get(1));
                item2.setVisibility(VISIBLE);
            }
            if(answerItems.size() >= 3){
                item3.setAnswerItem(answerItems.get(2));
                item3.setVisibility(VISIBLE);
            }
            if(answerItems.size() >= 4){
                item4.setAnswerItem(answerItems.get(3));
                item4.setVisibility(VISIBLE);
            }

            // The listeners capture this answerItems list, so a click always reads the answer
            // shown when the listener was set. A later call to setAnswerItems replaces them.
            item1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the other slots first so that only one answer looks selected at a
                    // time.
                    item2.reset();
                    item3.reset();
                    item4.reset();

                    // setChecked styles the slot from its own answer: green with a check when it
                    // is right, red with a close icon when it is wrong.
                    item1.setChecked();
                    hint.setVisibility(VISIBLE);
                    // An answer counts as right only when getIsRight() equals 1. The hint text is
                    // the remark in both cases, and only the icon differs.
                    if(answerItems.get(0).getIsRight() == 1L){
                        hintTxt.setText(answerItems.get(0).getRemark());
                        hintImg.setImageResource(R.drawable.ic_smile_l);
                    }else {
                        hintTxt.setText(answerItems.get(0).getRemark());
                        hintImg.setImageResource(R.drawable.ic_cry);
                    }
                }
            });
            item2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    item1.reset();
                    item3.reset();
                    item4.reset();

                    item2.setChecked();
                    hint.setVisibility(VISIBLE);
                    if(answerItems.get(1).getIsRight() == 1L){
                        hintTxt.setText(answerItems.get(1).getRemark());
                        hintImg.setImageResource(R.drawable.ic_smile_l);
                    }else {
                        hintTxt.setText(answerItems.get(1).getRemark());
                        hintImg.setImageResource(R.drawable.ic_cry);
                    }
                }
            });
            item3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    item2.reset();
                    item1.reset();
                    item4.reset();

                    item3.setChecked();
                    hint.setVisibility(VISIBLE);
                    if(answerItems.get(2).getIsRight() == 1L){
                        hintTxt.setText(answerItems.get(2).getRemark());
                        hintImg.setImageResource(R.drawable.ic_smile_l);
                    }else {
                        hintTxt.setText(answerItems.get(2).getRemark());
                        hintImg.setImageResource(R.drawable.ic_cry);
                    }
                }
            });
            item4.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    item2.reset();
                    item3.reset();
                    item1.reset();

                    item4.setChecked();
                    hint.setVisibility(VISIBLE);
                    if(answerItems.get(3).getIsRight() == 1L){
                        hintTxt.setText(answerItems.get(3).getRemark());
                        hintImg.setImageResource(R.drawable.ic_smile_l);
                    }else {
                        hintTxt.setText(answerItems.get(3).getRemark());
                        hintImg.setImageResource(R.drawable.ic_cry);
                    }
                }
            });
        }
    }

}
