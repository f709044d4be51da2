/*
 * A row of five indicator dots inflated from a layout, used as a page indicator. setCount controls
 * how many dots show, and it hides the whole row when there is at most one page. setCurrentItem
 * highlights one dot by zero-based index and dims all the others.
 */
package com.zalvarix.is.coming.business.learn;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zalvarix.is.coming.R;

public class IndicatorView extends LinearLayout {

    /**
     * Dot views in order; num1 is never hidden on its own, only with the whole row.
     */
    View num1;
    View num2;
    View num3;
    View num4;
    View num5;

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

    private void init(Context context) {
       View view= LayoutInflater.from(context).inflate(R.layout.indicator_num_layout,this,true);
        setOrientation(HORIZONTAL);
        num1= view.findViewById(R.id.indicator_num_1);
        num2= view.findViewById(R.id.indicator_num_2);
        num3= view.findViewById(R.id.indicator_num_3);
        num4= view.findViewById(R.id.indicator_num_4);
        num5= view.findViewById(R.id.indicator_num_5);
    }

    /**
     * A count of 1 or less hides the row. A count from 2 to 5 shows that many leading dots and
     * hides the rest. Any larger count only makes the row visible and leaves each dot's visibility
     * as it was.
     */
    public void  setCount(int count){
        if(count<=1){
            setVisibility(GONE);
        }else{
            setVisibility(VISIBLE);
            if(count==2){
                num2.setVisibility(VISIBLE);
                num3.setVisibility(GONE);
                num4.setVisibility(GONE);
                num5.setVisibility(GONE);
            }else{
               if(count==3){
                   num2.setVisibility(VISIBLE);
                   num3.setVisibility(VISIBLE);
                   num4.setVisibility(GONE);
                   num5.setVisibility(GONE);
               }
                if(count==4){
                    num2.setVisibility(VISIBLE);
                    num3.setVisibility(VISIBLE);
                    num4.setVisibility(VISIBLE);
                    num5.setVisibility(GONE);
                }
                if(count==5){
                    num2.setVisibility(VISIBLE);
                    num3.setVisibility(VISIBLE);
                    num4.setVisibility(VISIBLE);
                    num5.setVisibility(VISIBLE);
                }
            }

        }
    }
    /**
     * Dims every dot first, so only one is ever highlighted. item is zero-based, so item 2 hits
     * case 3 and lights num3; an index outside 0 to 4 leaves all five dots dim.
     */
    public void setCurrentItem(int item){
        num1.setBackgroundResource(R.drawable.round_rect_4dffffff);
        num2.setBackgroundResource(R.drawable.round_rect_4dffffff);
        num3.setBackgroundResource(R.drawable.round_rect_4dffffff);
        num4.setBackgroundResource(R.drawable.round_rect_4dffffff);
        num5.setBackgroundResource(R.drawable.round_rect_4dffffff);
        switch (item+1){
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
