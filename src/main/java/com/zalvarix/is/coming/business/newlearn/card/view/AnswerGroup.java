/*
 * Shows up to four answer choices for a question and, when one is tapped, marks it right or wrong
 * and reveals a hint row with that answer's remark. setAnswerItems first calls init to hide and
 * reset every row and the hint. It then binds the first four answers in order to item1 through
 * item4 and makes those rows visible. Each row's click listener resets the other three rows,
 * checks itself through AnswerView.setChecked and fills the shared hint text and image, so after a
 * tap only that row shows as checked.
 */
package com.zalvarix.is.coming.business.newlearn.card.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvarix.is.coming.R;
import com.zalvarix.is.coming.business.newlearn.card.item.Answer;

import java.util.List;

public class AnswerGroup extends LinearLayout {
    /**
     * The four answer rows are bound by position, from item1 showing answer 0 through item4
     * showing answer 3.
     */
    AnswerView item1;
    AnswerView item2;
    AnswerView item3;
    AnswerView item4;
    ImageView hintImg;
    TextView hintTxt;
    /**
     * Container of hintImg and hintTxt; it stays GONE until a row is tapped.
     */
    View hint;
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
     * Inflates the layout on the first call and reuses the attached one after that, hides the hint
     * and all four items, and clears their state. The inflated view is attached only while the
     * group has no children yet.
     */
    public void init(Context context){
        setOrientation(LinearLayout.VERTICAL);
        // Later calls reuse the already attached child, so repeated resets find the same views
        // instead of inflating a second copy. attachToRoot is false, so the view is added
        // explicitly below.
        View view= getChildCount()>0 ? getChildAt(0) : LayoutInflater.from(context).inflate(R.layout.answer_group,this,false);
        hint = view.findViewById(R.id.hint_container);
        hintImg = (ImageView)view.findViewById(R.id.learn_course_item_question_answer_img);
        hintTxt = (TextView)view.findViewById(R.id.learn_course_item_question_answer_hint);
        item1= (AnswerView)view.findViewById(R.id.answer_item_1);
        item2= (AnswerView)view.findViewById(R.id.answer_item_2);
        item3= (AnswerView)view.findViewById(R.id.answer_item_3);
        item4= (AnswerView)view.findViewById(R.id.answer_item_4);

        hint.setVisibility(View.GONE);
        item1.setVisibility(View.GONE);
        item2.setVisibility(View.GONE);
        item3.setVisibility(View.GONE);
        item4.setVisibility(View.GONE);
        item1.reset();
        item2.reset();
        item3.reset();
        item4.reset();
        // Only the first call adds the view; later calls found it as child 0 and must not add it
        // again.
        if(getChildCount()<=0){
            addView(view);
        }

    }

    /**
     * Binds answers 0 to 3 and wires a click listener to every row. A null or empty list leaves
     * the group reset with all rows hidden, and answers beyond the fourth are ignored. With three
     * answers, for example, only item1 to item3 become visible.
     */
    public void setAnswerItems(final List<Answer> answerItems) {
        init(getContext());
        if(null==answerItems||answerItems.size()==0){
            return;
        }
        if(answerItems.size()>=1) {
            item1.setAnswerItem(answerItems.get(0));
            item1.setVisibility(View.VISIBLE);
        }
        if(answerItems.size()>=2) {
            item2.setAnswerItem(answerItems.get(1));
            item2.setVisibility(View.VISIBLE);
        }
        if(answerItems.size()>=3) {
            item3.setAnswerItem(answerItems.get(2));
            item3.setVisibility(View.VISIBLE);
        }
        if(answerItems.size()>=4) {
            item4.setAnswerItem(answerItems.get(3));
            item4.setVisibility(View.VISIBLE);
        }

        // A tap clears the other three rows first so only one choice shows as selected, then
        // reveals the hint. setOnClickListener replaces any listener from an earlier call, so each
        // row reads from the list passed most recently.
        item1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                item2.reset();
                item3.reset();
                item4.reset();
                item1.setChecked();
                hint.setVisibility(View.VISIBLE);
                // A getIsRight value of 1 marks the correct answer and gets the smile image; any
                // other value gets the cry image. The remark text is shown in both cases.
                if(answerItems.get(0).getIsRight() == 1) {
                    hintTxt.setText(answerItems.get(0).getRemark());
                    hintImg.setImageResource(R.drawable.ic_smile_l);
                }else{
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
                hint.setVisibility(View.VISIBLE);
                if(answerItems.get(1).getIsRight() == 1) {
                    hintTxt.setText(answerItems.get(1).getRemark());
                    hintImg.setImageResource(R.drawable.ic_smile_l);
                }else{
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
                hint.setVisibility(View.VISIBLE);
                if(answerItems.get(2).getIsRight() == 1) {
                    hintTxt.setText(answerItems.get(2).getRemark());
                    hintImg.setImageResource(R.drawable.ic_smile_l);
                }else{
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
                hint.setVisibility(View.VISIBLE);
                if(answerItems.get(3).getIsRight() == 1) {
                    hintTxt.setText(answerItems.get(3).getRemark());
                    hintImg.setImageResource(R.drawable.ic_smile_l);
                }else{
                    hintTxt.setText(answerItems.get(3).getRemark());
                    hintImg.setImageResource(R.drawable.ic_cry);
                }
            }
        });
    }
}
