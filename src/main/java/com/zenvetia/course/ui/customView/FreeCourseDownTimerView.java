/*
 * A countdown view that shows hours, minutes and seconds as six single-digit TextViews, or a day
 * count in a separate layout. setTime splits values into digits. start() schedules a Timer task
 * every 1000 ms that posts a message to a Handler. The Handler is bound to the thread that created
 * the view and runs countDown there. countDown reads the digits back from the TextViews and
 * decrements them, so the displayed text is the countdown state, and setTime has to fill the
 * digits before start(). stop() cancels the timer and notifies the listener.
 */
package com.zenvetia.course.ui.customView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.course.R;

import java.util.Timer;
import java.util.TimerTask;

public class FreeCourseDownTimerView extends LinearLayout {

	private TextView tv_hour_decade;
	private TextView tv_hour_unit;
	private TextView tv_min_decade;
	private TextView tv_min_unit;
	private TextView tv_sec_decade;
	private TextView tv_sec_unit;

	private Context context;
	/**
	 * Null whenever no countdown is running. start() does nothing while it is set.
	 */
	private Timer timer;
	private OnTimerStopListner onTimerStopListner;
	private View day_layout;
	private View time_layout;
	private TextView tv_day;

	public FreeCourseDownTimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.view_free_course_down_timer, this);

		tv_hour_decade = (TextView) layout.findViewById(R.id.item_free_course_hour_decade);
		tv_hour_unit = (TextView) layout.findViewById(R.id.item_free_course_hour_unit);

		tv_min_decade = (TextView) layout.findViewById(R.id.item_free_course_min_decade);
		tv_min_unit = (TextView) layout.findViewById(R.id.item_free_course_min_unit);

		tv_sec_decade = (TextView) layout.findViewById(R.id.item_free_course_sec_decade);
		tv_sec_unit = (TextView) layout.findViewById(R.id.item_free_course_sec_unit);

		time_layout = layout.findViewById(R.id.free_course_LinearLayout_time);

		day_layout = layout.findViewById(R.id.free_course_LinearLayout_day);
		tv_day = (TextView) layout.findViewById(R.id.item_free_course_day);

	}

	public void start() {
		if (timer == null) {
			timer = new Timer();
			// With a delay of 0, the first tick, and so the first decrement, comes right away.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					handler.sendEmptyMessage(0);
				}
			}, 0, 1000);
		}
	}

	public void stop() {
		Log.d("DownTimer", "stop  : " + timer);
		if (timer != null) {
			timer.cancel();
			timer = null;

			// The listener fires only when a running timer was cancelled, not on repeated stop()
			// calls.
			if (onTimerStopListner != null) {
				onTimerStopListner.onTimerStop();
			}
		}
	}

	public void setOnTimerStopListner(OnTimerStopListner onTimerStopListner) {
		this.onTimerStopListner = onTimerStopListner;
	}

	public void setDay(int day) {
		// Only switches which layout is visible and shows the number; days are not counted down.
		time_layout.setVisibility(View.GONE);
		day_layout.setVisibility(View.VISIBLE);
		
		tv_day.setText(""+day);
	}
	
	/**
	 * The last digits computed by setTime. countDown works on the TextView text, not on these.
	 */
	private int hour_decade;
	private int hour_unit;
	private int min_decade;
	private int min_unit;
	private int sec_decade;
	private int sec_unit;

	 public void setTime(int hour, int min, int sec) {

		// Minutes or seconds of 60 or more, or any negative value, leave the display unchanged.
		if (min >= 60 || sec >= 60 || hour < 0 || min < 0 || sec < 0) {
		} else {
			time_layout.setVisibility(View.VISIBLE);
			day_layout.setVisibility(View.GONE);
			
			// Example: setTime(7, 5, 42) gives digits 0,7 : 0,5 : 4,2.
			hour_decade = hour / 10;
			hour_unit = hour - hour_decade * 10;
			min_decade = min / 10;
			min_unit = min - min_decade * 10;
			sec_decade = sec / 10;
			sec_unit = sec - sec_decade * 10;

			tv_hour_decade.setText(""+hour_decade);
			tv_hour_unit.setText(""+hour_unit);
			
			tv_min_decade.setText(""+min_decade);
			tv_min_unit.setText(""+min_unit);
			
			tv_sec_decade.setText(""+sec_decade);
			tv_sec_unit.setText(""+sec_unit);
			 
		 }
		 
	 }
	 
	 /**
	  * Created without a Looper argument, so it uses the Looper of the thread that builds the
	  * view. This moves the timer ticks off the Timer thread before the TextViews are touched.
	  */
	 private Handler handler = new Handler(){
		 @Override
		 public void handleMessage(Message msg) {
			 countDown();
		 }
	 };
	 
	/**
	 * Decrements the seconds unit. Each digit that wraps carries into the next, e.g. 01:00:00
	 * becomes 00:59:59. stop() runs once the display reaches 00:00:00.
	 */
	private void countDown() {
		
		// A display that is already at zero stops without being decremented.
		if(isZero()) {
			stop();
			return;
		}
		
		// Each call decrements one digit and returns true only when it wrapped, which then
		// decrements the next digit. Example: 00:10:00 turns the seconds unit from 0 to 9 and the
		// seconds tens from 0 to 5, both wrapping. The minutes unit goes from 0 to 9, wrapping,
		// and the minutes tens goes from 1 to 0 without wrapping, giving 00:09:59.
		if(isCarry4Unit(tv_sec_unit)) {
			if(isCarry4Decade(tv_sec_decade)) {
				if(isCarry4Unit(tv_min_unit)) {
					if(isCarry4Decade(tv_min_decade)) {
						if(isCarry4Unit(tv_hour_unit)) {
							if(isCarry4Decade(tv_hour_decade)) {
								
								stop();
								
							}
						}
					}
				}
			}
		}
		
		// Stops on the tick that reaches zero, e.g. from 00:00:01, instead of waiting one more
		// second.
		if(isZero()) {
			stop();
		}
	}
	
	private boolean isZero() {
		return Integer.valueOf(tv_hour_decade.getText().toString()) == 0
				&& Integer.valueOf(tv_hour_unit.getText().toString()) == 0
				&& Integer.valueOf(tv_min_decade.getText().toString()) == 0
				&& Integer.valueOf(tv_min_unit.getText().toString()) == 0
				&& Integer.valueOf(tv_sec_decade.getText().toString()) == 0
				&& Integer.valueOf(tv_sec_unit.getText().toString()) == 0;
	}
	
	/**
	 * A tens digit wraps to 5, matching 59 as the highest value for minutes and seconds.
	 */
	private boolean isCarry4Decade(TextView tv) {
		boolean isCarry;
		int time = Integer.valueOf(tv.getText().toString());
		time--;
		if(time < 0) {
			time = 5;
			tv.setText(""+time);
			isCarry = true;
		} else {
			tv.setText(""+time);
			isCarry = false;
		}
		return isCarry;
	}
	/**
	 * A units digit wraps from below 0 to 9 and reports the carry.
	 */
	private boolean isCarry4Unit(TextView tv) {
		boolean isCarry;
		int time = Integer.valueOf(tv.getText().toString());
		time--;
		if(time < 0) {
			time = 9;
			tv.setText(""+time);
			isCarry = true;
		} else {
			tv.setText(""+time);
			isCarry = false;
		}
		return isCarry;
	}
	

	public interface OnTimerStopListner {
		void onTimerStop();
	}
}
