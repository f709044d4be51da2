/*
 * Shows a row of up to five page dots from a layout. setCount shows as many dots as there are
 * pages and hides the whole row when there are zero or one. setCurrentItem highlights one dot by
 * 0-based index and dims the rest. setCount never changes the first dot's visibility, so it stays
 * as the layout defines it.
 */
package com.zalvarix.comes.business.learn;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zalvarix.comes.R;

public class IndicatorView extends LinearLayout{

    View num1,num2,num3,num4,num5;
    public IndicatorView(Context context) {
        super(context);
        init(context);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // this layout's own children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.indicator_num_layout, this, true);
        this.setOrientation(LinearLayout.HORIZONTAL);
        num1 = rootView.findViewById(R.id.indicator_num_1);
        num2 = rootView.findViewById(R.id.indicator_num_2);
        num3 = rootView.findViewById(R.id.indicator_num_3);
        num4 = rootView.findViewById(R.id.indicator_num_4);
        num5 = rootView.findViewById(R.id.indicator_num_5);
    }

    public void setCount(int count){
        // A count of 0, 1 or less hides the row. A count of 2 to 5 shows that many dots. A count
        // above 5 keeps the row visible but leaves the dots as they were.
        if(count<=1){
            this.setVisibility(View.GONE);
        }else{
            this.setVisibility(View.VISIBLE);
            if(count==2){
                num2.setVisibility(View.VISIBLE);
                num3.setVisibility(View.GONE);
                num4.setVisibility(View.GONE);
                num5.setVisibility(View.GONE);
            }else if(count==3){
                num2.setVisibility(View.VISIBLE);
                num3.setVisibility(View.VISIBLE);
                num4.setVisibility(View.GONE);
                num5.setVisibility(View.GONE);
            }if(count==4){
                num2.setVisibility(View.VISIBLE);
                num3.setVisibility(View.VISIBLE);
                num4.setVisibility(View.VISIBLE);
                num5.setVisibility(View.GONE);
            }if(count==5){
                num2.setVisibility(View.VISIBLE);
                num3.setVisibility(View.VISIBLE);
                num4.setVisibility(View.VISIBLE);
                num5.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * All five dots are dimmed first, so exactly one is bright afterwards; an index outside 0 to 4
     * leaves all of them dim.
     */
    public void setCurrentItem(int index){
        num1.setBackgroundResource(R.drawable.round_rect_4dffffff);
        num2.setBackgroundResource(R.drawable.round_rect_4dffffff);
        num3.setBackgroundResource(R.drawable.round_rect_4dffffff);
        num4.setBackgroundResource(R.drawable.round_rect_4dffffff);
        num5.setBackgroundResource(R.drawable.round_rect_4dffffff);

        // The index is 0-based: index 2 becomes case 3 and highlights num3.
        switch (index+1){
            case 1:
                num1.setBackgroundResource(R.drawable.round_rect_ffffff);
                break;
            case 2:
                num2.setBackgroundResource(R.drawable.round_rect_ffffff);
                break;
            case 3:
                num3.setBackgroundResource(R.drawable.round_rect_ffffff);
                break;
            case 4:
                num4.setBackgroundResource(R.drawable.round_rect_ffffff);
                break;
            case 5:
                num5.setBackgroundResource(R.drawable.round_rect_ffffff);
                break;
        }
    }
}
