/*
 * Draws a bar of four tabs from one inflated layout and turns button clicks into index callbacks.
 * Each constructor runs init, which resolves the colors and inflates the layout to fill the
 * indicator, title and button arrays. Only after that does it attach click listeners, because they
 * need the buttons. A click on a tab other than tabIndex logs a tracking event and calls the
 * listener but does not change the selection itself. The listener must call setTabSelected, which
 * repaints icons and text colors and records the new index.
 */
package com.zalvarix.is.coming.business.homepage.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvarix.is.coming.R;
import com.zalvarix.is.coming.base.track.TrackUtil;

public class ControlBarLayout extends LinearLayout {
 
       private Context mContext;
       private LayoutInflater inflater;
       /**
        * Icon ids by tab position; DRAWABLE_NORMAL and DRAWABLE_SELECTED must keep the same order
        * as buttons btn1 to btn4.
        */
       private final int []DRAWABLE_NORMAL = new int[]{R.drawable.ic_home_default,R.drawable.ic_academy_default,R.drawable.ic_q_a_default,
               R.drawable.ic_profile_default};
       private final int []DRAWABLE_SELECTED = new int[]{ R.drawable.ic_home_selected,R.drawable.ic_academy_selected,R.drawable.ic_q_a_selected,
               R.drawable.ic_profile_selected};
       public ControlBarLayout(Context context) {
              super(context);
              init(context);
       }
 
       public ControlBarLayout(Context context, @Nullable AttributeSet attrs) {
              super(context, attrs);
              init(context);
       }
 
       public ControlBarLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
              super(context, attrs, defStyleAttr);
              init(context);
       }
 
       private int colorSelected ;
       private int colorNormal ;

       /**
        * Holds the last value passed to setTabSelected and starts at 0; a click on this index is
        * ignored.
        */
       private int tabIndex;
       public interface onTabClickListener {
              void onTabClick(int index);
       }
 
       private  onTabClickListener mTabClickListener;
       private void init(Context context) {
              mContext = context;
              inflater = LayoutInflater.from(context);
              initColors();
              addViews();
              registerListener();
       }
 
       private void registerListener(){
              for (int i = 0;i<4;i++){
                     final int buttonIndex = i;
                     final int clickedIndex = i;
                     buttons[i].setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                   // Clicking the tab that is already selected does nothing, not
                                   // even tracking; buttonIndex and clickedIndex both hold i.
                                   if (tabIndex!=buttonIndex){
                                          if (clickedIndex==0){
                                                 TrackUtil.trackCustomEvent("tab_home_click");
                                          }else if (clickedIndex==1){
                                                 TrackUtil.trackCustomEvent("tab_major_click");
                                          }else if(clickedIndex==2){
                                                 TrackUtil.trackCustomEvent("tab_ask_click");
                                          }else if (clickedIndex==3){
                                                 TrackUtil.trackCustomEvent("tab_mine_click");
                                          }
                                          // With no listener set, the click is only tracked.
                                          if (mTabClickListener!=null){
                                                 mTabClickListener.onTabClick(buttonIndex);
                                          }
                                   }
                            }
                     });
              }
       }
       public void setOnTabClickListener(onTabClickListener listener){
              mTabClickListener = listener;
       }
 
       /**
        * These arrays are field initializers, which Java runs after the LinearLayout constructor
        * returns and before init, so they exist when addViews fills them.
        */
       ImageView[] indicators = new ImageView[4];
       TextView[] titles = new TextView[4];
       View buttons[] = new View[4];
       private void addViews() {
              // Inflated with no parent, so the layout's own root parameters are not applied;
              // MATCH_PARENT parameters are given explicitly when it is added.
              View v = inflater.inflate(R.layout.layout_homepage_controlbar,null);
              LinearLayout.LayoutParams resultParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
              addView(v,resultParams );
              indicators[0] = (ImageView) v.findViewById(R.id.img1);
              indicators[1] = (ImageView) v.findViewById(R.id.img2);
              indicators[2] = (ImageView) v.findViewById(R.id.img3);
              indicators[3] = (ImageView) v.findViewById(R.id.img4);
              titles[0] = (TextView) v.findViewById(R.id.text1);
              titles[1] = (TextView) v.findViewById(R.id.text2);
              titles[2] = (TextView) v.findViewById(R.id.text3);
              titles[3] = (TextView) v.findViewById(R.id.text4);
              buttons[0] = v.findViewById(R.id.btn1);
              buttons[1] = v.findViewById(R.id.btn2);
              buttons[2] = v.findViewById(R.id.btn3);
              buttons[3] = v.findViewById(R.id.btn4);
       }
 
 
 
       private void initColors() {
             // resolve the resource ids to actual color values for setTextColor
             colorSelected = mContext.getResources().getColor(R.color.color_0093ff);
             colorNormal = mContext.getResources().getColor(R.color.color_808080);
       }
 
       /**
        * Paints selectedIndex with its selected icon and color and every other tab as normal. An
        * index outside 0 to 3 marks no tab but is still stored and returned by getSelectedIndex.
        */
       public void setTabSelected(int selectedIndex) {
              tabIndex = selectedIndex;
              for (int j=0;j<4;j++){
                     if (j!=selectedIndex){
                            indicators[j].setImageResource(DRAWABLE_NORMAL[j]);
                            titles[j].setTextColor(colorNormal);
                     }else {
                            indicators[j].setImageResource(DRAWABLE_SELECTED[j]);
                            titles[j].setTextColor(colorSelected);
                     }
              }
 
       }

       public int getSelectedIndex() {
              return tabIndex;
       }
}
