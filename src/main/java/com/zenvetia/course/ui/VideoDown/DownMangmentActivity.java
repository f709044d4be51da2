/*
 * Shows the downloading screen: a four-page ViewPager with a row of four tab buttons above it and
 * a back image. onCreate inflates the layout, initialises the PlaybackDownloader singleton, looks
 * up the views and then registers listeners. registerListener has to follow initView because it
 * copies the looked-up text and indicator views into the tabs and views arrays. Tab clicks only
 * move the pager, and onPageSelected then recolours the tabs through switchTab, so the highlight
 * follows the pager's selected page. switchTab is not called in onCreate, so the first tab's
 * starting look comes from the layout.
 */
package com.zenvetia.course.ui.VideoDown;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.course.R;
import com.zalrerex.sdk.offline.PlaybackDownloader;

public class DownMangmentActivity extends BaseActivity implements View.OnClickListener ,ViewPager.OnPageChangeListener{
    private TextView tv_title;
    private ImageView returnPreviousPage;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private RelativeLayout course_history_btn_course,activity_mangment_btn_audio,activity_mangment_btn_courseware,course_history_btn_resource;
    private TextView courseText,audioText,coursewareText,resourceText;
    private View  courseView,resourceView,audioView,coursewareView;
    private TextView theEditor;
    /**
     * Parallel arrays indexed by page position (0 course, 1 audio, 2 courseware, 3 resource),
     * filled in registerListener. Their length of 4 has to match the adapter's page count for
     * switchTab to stay in bounds.
     */
    private TextView[] tabs = new TextView[4];
    private View[] views = new View[4];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mangment_downloading);
        initZalrerex();
        initView();
        registerListener();
    }

    /**
     * Runs the downloader setup only while it reports not inited, so entering this screen again
     * does not re-initialise it. The single download thread is set only during that first setup.
     */
    public void initZalrerex(){
        if (!PlaybackDownloader.getInstance().isInited()) {
            PlaybackDownloader.getInstance().init(this);
            PlaybackDownloader.getInstance().setDownLoadThreadSize(1);
        }

    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.activity_mangment_viewPager);
        tv_title = (TextView) findViewById(R.id.activity_download_return_text);
        returnPreviousPage = (ImageView) findViewById(R.id.activity_download_return_image);
        theEditor = (TextView) findViewById(R.id.activity_download_right_text);

        course_history_btn_course = (RelativeLayout) findViewById(R.id.activity_mangment_btn_course);
        activity_mangment_btn_audio = (RelativeLayout) findViewById(R.id.activity_mangment_btn_audio);
        activity_mangment_btn_courseware = (RelativeLayout) findViewById(R.id.activity_mangment_btn_courseware);
        course_history_btn_resource  = (RelativeLayout) findViewById(R.id.activity_mangment_btn_resource);

        courseText = (TextView) findViewById(R.id.activity_mangment_btn_course_text);
        audioText = (TextView) findViewById(R.id.activity_mangment_btn_audio_text);
        coursewareText = (TextView) findViewById(R.id.activity_mangment_btn_courseware_text);
        resourceText  = (TextView) findViewById(R.id.activity_mangment_btn_resource_text);

        courseView = findViewById(R.id.activity_mangment_btn_course_view);
        audioView = findViewById(R.id.activity_mangment_btn_audio_view);
        coursewareView = findViewById(R.id.activity_mangment_btn_courseware_view);
        resourceView =  findViewById(R.id.activity_mangment_btn_resource_view);

        tv_title.setText("正在下载");
        returnPreviousPage.setOnClickListener(this);
        pagerAdapter = new DownMangmentViewpagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Swiping between pages is disabled; pages change only via the tab buttons
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch keeps drag events from ever reaching the pager.
                return true;
            }
        });
    }

    private void registerListener(){

        tabs[0]=courseText;
        tabs[1]=audioText;
        tabs[2]=coursewareText;
        tabs[3]=resourceText;

        views[0]=courseView;
        views[1]=audioView;
        views[2]=coursewareView;
        views[3]=resourceView;

        course_history_btn_course.setOnClickListener(this);
        activity_mangment_btn_audio.setOnClickListener(this);
        activity_mangment_btn_courseware.setOnClickListener(this);
        course_history_btn_resource.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Resets all four tabs to grey and hides every indicator, then colours only the chosen tab red
     * and shows its indicator. For index 2, coursewareText turns red and coursewareView is the
     * only indicator left visible. An index outside 0..3 throws.
     */
    private  void switchTab(int index){
        for(int i=0;i<tabs.length;i++){
            tabs[i].setTextColor(Color.parseColor("#323232"));
            views[i].setVisibility( View.GONE);
        }
        tabs[index].setTextColor(Color.parseColor("#ce0000"));
        views[index].setVisibility(View.VISIBLE);
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_download_return_image) {
            this.finish();
        } else if (id == R.id.activity_mangment_btn_course) {
            viewPager.setCurrentItem(0, true);
        } else if (id == R.id.activity_mangment_btn_audio) {
            viewPager.setCurrentItem(1, true);
        } else if (id == R.id.activity_mangment_btn_courseware) {
            viewPager.setCurrentItem(2, true);
        } else if (id == R.id.activity_mangment_btn_resource) {
            viewPager.setCurrentItem(3, true);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switchTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
