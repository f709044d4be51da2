/*
 * A list footer that inflates a layout holding a progress bar and a note, and switches between
 * loading, click-to-load, end and custom-text states. Only setClick installs a click handler on
 * the footer. setLoading, setEnd and a non-empty setContentText remove it, while setText leaves
 * any handler as it is.
 */
package com.zenvetia.course.ui.free.lectures;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.course.R;

public class PostListFooterView extends RelativeLayout {

    private Context context;
    private View mainView;
    private ProgressBar pBar;
    private TextView tvNote;


    public PostListFooterView(Context context) {
        this(context, null);
    }

    public PostListFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostListFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with this as parent but not attached, so the root keeps layout params for a
        // RelativeLayout; addView below attaches it.
        mainView = inflater.inflate(R.layout.footer_postlist,this,false);
        pBar = (ProgressBar) mainView.findViewById(R.id.footer_postlist_pbar);
        tvNote = (TextView) mainView.findViewById(R.id.footer_postlist_tv_note);
        addView(mainView);
    }

    public void setEnd(){
        setEnd("没有数据了");
    }

    public void setEnd(String text){
        pBar.setVisibility(View.GONE);
        tvNote.setText(text);
        mainView.setOnClickListener(null);
    }

    public boolean isEnd(){
        // True whenever the bar is GONE, which setClick, setContentText and setText also cause, so
        // it is true in the click-to-load state too.
        return pBar.getVisibility() == View.GONE;
    }

    public void setContentText(String contentText){
        // Empty or null text leaves the footer unchanged.
        if(!TextUtils.isEmpty(contentText)) {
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

    /**
     * The only state that keeps a click handler; the next setLoading, setEnd or non-empty
     * setContentText clears it.
     */
    public void setClick(View.OnClickListener listner) {
        pBar.setVisibility(View.GONE);
        tvNote.setText("点击加载更多");
        mainView.setOnClickListener(listner);
    }

    public void setText(String text){
        // Unlike setContentText, this keeps any click listener; empty text does nothing.
        if (!TextUtils.isEmpty(text)) {
            pBar.setVisibility(View.GONE);
            tvNote.setText(text);
        }
    }
}
