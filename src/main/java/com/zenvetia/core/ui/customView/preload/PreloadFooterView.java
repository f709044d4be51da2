/*
 * A list footer that inflates a progress bar and a note and switches them between loading,
 * finished, tap-to-load and custom-text states. Each state method sets the bar's visibility, the
 * note and the click listener together. Only setClick installs a listener, and setEnd, setLoading
 * and a non-empty setContentText clear it again, so taps work only in the tap-to-load state.
 */
package com.zenvetia.core.ui.customView.preload;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.core.R;

public class PreloadFooterView extends RelativeLayout {
	
	private Context context;
	
	private View mainView;
	
	private ProgressBar pBar;
	
	private TextView tvNote;

	public PreloadFooterView(Context context) {
		this(context, null);
	}
	
	public PreloadFooterView(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}

	public PreloadFooterView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		this.context = context;
		
		initViews();
	}

	private void initViews(){
		LayoutInflater inflater = LayoutInflater.from(context);
		// The layout is inflated without attaching, so the parent's layout params apply, then
		// added explicitly.
		mainView = inflater.inflate(R.layout.footer_preloadlist, this, false);
		pBar = (ProgressBar)mainView.findViewById(R.id.footer_postlist_pbar);
		tvNote = (TextView)mainView.findViewById(R.id.footer_postlist_tv_note);
		addView(mainView);
	}
	
	public void setEnd(){
		pBar.setVisibility(View.GONE);
		tvNote.setText("帖子已展示完，去别处看看吧");
		mainView.setOnClickListener(null);
	}
	
	public void setEnd(String tips){
		pBar.setVisibility(View.GONE);
		tvNote.setText(tips);
		mainView.setOnClickListener(null);
	}
	
	public void setContentText(String contentText){
		if(!TextUtils.isEmpty(contentText)){
			pBar.setVisibility(View.GONE);
			tvNote.setText(contentText);
			mainView.setOnClickListener(null);
		}
	}
	
	public void setLoading(){
		pBar.setVisibility(View.VISIBLE);
		tvNote.setText("加载中...");
		mainView.setOnClickListener(null);
	}
	
	public void setClick(OnClickListener listner){
		pBar.setVisibility(View.GONE);
		tvNote.setText("点击加载更多");
		mainView.setOnClickListener(listner);
	}
	
	/**
	 * Unlike the other setters, this leaves the current click listener in place. Like
	 * setContentText, it ignores empty text.
	 */
	public void setText(String text){
		if(!TextUtils.isEmpty(text)){
			pBar.setVisibility(View.GONE);
			tvNote.setText(text);
		}
	}
	
}
