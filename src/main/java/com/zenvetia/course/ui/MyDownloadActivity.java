/*
 * Screen listing finished downloads in four pager tabs: video, audio, courseware and combined
 * resources. A header shows either the running-task count with live speed, or used and free
 * storage. onCreate builds the views, DAO helpers, fragments, adapter and listeners in that order,
 * and onResume reloads the counts from the DAOs. While tasks are unfinished, a one-second Timer
 * polls the video DAO and turns the percent change into bytes per tick; onPause cancels it. The
 * right-hand button toggles edit mode on the current page's fragment, tracked by isEditing and
 * editingPage, and paging away cancels it.
 */
package com.zenvetia.course.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.greendao.dao.DownloadCoursewareDaoUtil;
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity;
import com.zenvetia.core.greendao.dao.DownloadIndexDaoUtil;
import com.zenvetia.core.greendao.dao.DownloadIndexEntity;
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.customView.CustomViewPager;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.greendao.daoutils.VodDownloadEntityDaoUtil;
import com.zenvetia.course.ui.Download.DownloadDoneAudioFragment;
import com.zenvetia.course.ui.Download.DownloadDoneCoursewareFragment;
import com.zenvetia.course.ui.Download.DownloadDoneResourceFragment;
import com.zenvetia.course.ui.VideoDown.DownMangmentActivity;
import com.zenvetia.course.ui.VideoDown.VideoDownloadDoneResourceFragment;
import com.zalrerex.sdk.offline.PlaybackDownloader;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/course/mydownloadactivity")
public class MyDownloadActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private RelativeLayout rl_now, course_history_btn_course, course_history_btn_audio, course_history_btn_courseware, course_history_btn_resource;
    private TextView tv_now_text, tv_now_stream, tv_space;
    /**
     * Right-hand action-bar text. Tapping it toggles edit mode or deletes, through
     * handleRightClickListner.
     */
    public TextView theEditor;
    private DownloadDoneResourceFragment fragment_resource;// 下载完成综合资源
    private DownloadDoneAudioFragment fragment_audio;// 下载完成音频
    private VideoDownloadDoneResourceFragment fragment_video;// 下载完成视频
    private DownloadDoneCoursewareFragment fragment_courseware;// 下载完成课件
    private CustomViewPager viewPager;
    private TextView tv_title;
    private Timer timer;
    private ImageView returnPreviousPage;

    /**
     * Unfinished and finished lists loaded by setDataList. Only the unfinished sizes feed the
     * header count.
     */
    private List<DownloadIndexEntity> indexList, indexDoneList;
    private List<VodDownLoadMyEntity> videList, videDoneList;
    private List<DownloadCoursewareEntity> coursewareEntities;
    private DownloadIndexDaoUtil indexDaoUtil;
    private VodDownloadEntityDaoUtil videDaoUtil;
    private DownloadCoursewareDaoUtil coursewareDaoUtil;
    /**
     * Every video record, refreshed by getnum on each timer tick.
     */
    private List<VodDownLoadMyEntity> entityList;
    /**
     * Sum of unfinished index, video and courseware records. Above 0, the header switches to the
     * progress row.
     */
    private int unDoneNum = 0;
    /**
     * Percent samples of the tracked video from the current and the previous tick; their
     * difference drives the speed value.
     */
    private float newPercent;
    private float oldPercent;
    /**
     * Length of the video sampled on the previous tick. The value -1 forces a fresh baseline on
     * the first tick after startTimer.
     */
    private long oldLength = -1;
    /**
     * Bytes counted for the last tick, shown with a "/s" suffix.
     */
    private long downloadNum;
    private long streamnum;
    private TextView resourceText, audioText, coursewareText, courseText;
    private View courseView, resourceView, audioView, coursewareView;
    /**
     * Indexed like the pager pages: 0 video, 1 audio, 2 courseware, 3 resource. Filled in
     * registerListener.
     */
    private TextView[] tabs = new TextView[4];
    private View[] views = new View[4];

    /**
     * Shared by all four pages, so at most one page is in edit mode at a time; editingPage records
     * which one.
     */
    private boolean isEditing = false;
    private int editingPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate. The later steps depend on each other: setData
        // needs the fragments from initFragments, and switchTab reads the arrays that
        // registerListener fills.
        setContentView(R.layout.activity_download_done);
        newPercent = 0;
        oldPercent = 0;
        downloadNum = 0;
        super.onCreate(savedInstanceState);
        initZalrerex();
        initView();
        initFragments();
        setData();
        registerListener();
    }

    /**
     * Initialises the PlaybackDownloader singleton once, with one download thread. Later calls
     * find it inited and skip this.
     */
    public void initZalrerex() {
        if (!PlaybackDownloader.getInstance().isInited()) {
            PlaybackDownloader.getInstance().init(this);
            PlaybackDownloader.getInstance().setDownLoadThreadSize(1);
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // The DAO helpers are created here, and setDataList in onResume relies on them existing.
        indexDaoUtil = new DownloadIndexDaoUtil(MyDownloadActivity.this);
        videDaoUtil = new VodDownloadEntityDaoUtil(MyDownloadActivity.this);
        coursewareDaoUtil = new DownloadCoursewareDaoUtil(MyDownloadActivity.this);
        tv_title = (TextView) findViewById(R.id.activity_download_return_text);
        returnPreviousPage = (ImageView) findViewById(R.id.activity_download_return_image);
        rl_now = (RelativeLayout) findViewById(R.id.fragment_download_done_rl_now);
        tv_now_text = (TextView) findViewById(R.id.fragment_download_done_tv_now_text);
        theEditor = (TextView) findViewById(R.id.activity_download_right_text);

        viewPager = (CustomViewPager) findViewById(R.id.activity_download_done_viewpager);
        tv_now_stream = (TextView) findViewById(R.id.fragment_download_done_tv_now_stream);
        tv_space = (TextView) findViewById(R.id.fragment_download_done_tv_space);
        course_history_btn_course = (RelativeLayout) findViewById(R.id.course_history_btn_course);
        course_history_btn_audio = (RelativeLayout) findViewById(R.id.course_history_btn_audio);
        course_history_btn_courseware = (RelativeLayout) findViewById(R.id.course_history_btn_courseware);
        course_history_btn_resource = (RelativeLayout) findViewById(R.id.course_history_btn_resource);
        courseText = (TextView) findViewById(R.id.course_history_btn_course_text);
        audioText = (TextView) findViewById(R.id.course_history_btn_audio_text);
        coursewareText = (TextView) findViewById(R.id.course_history_btn_courseware_text);
        resourceText = (TextView) findViewById(R.id.course_history_btn_resource_text);
        courseView = findViewById(R.id.course_history_btn_course_view);
        audioView = findViewById(R.id.course_history_btn_audio_view);
        coursewareView = findViewById(R.id.course_history_btn_courseware_view);
        resourceView = findViewById(R.id.course_history_btn_resource_view);
        tv_title.setText(getString(R.string.my_download_text));
        setRightButton("编辑");
        // Taps on the right-hand text go to handleRightClickListner for the current page.
        theEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDownloadActivity.this.handleRightClickListner(v);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the counts each time the screen returns, so changes made while another screen
        // was shown appear here.
        setDataList();
    }

    /**
     * Runs the DAO queries on the UI thread. Any exception, such as from a null list, is printed
     * and skips the remaining steps.
     */
    public void setDataList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    indexList = indexDaoUtil.getUnDoneList();
                    videList = videDaoUtil.getUnDoneList();
                    coursewareEntities = coursewareDaoUtil.getUnDoneList();
                    // Example: 2 index, 1 video and 0 courseware records give 3, shown as
                    // "正在下载：3个任务".
                    unDoneNum = indexList.size() + videList.size() + coursewareEntities.size();
                    setNowCount(unDoneNum);
                    indexDoneList = indexDaoUtil.getDoneList();
                    videDoneList = videDaoUtil.getDoneList();
                    setSpaceText();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Adds the NLength of each finished video record. A null or empty list gives 0.
     */
    private long getVideoSize() {
        List<VodDownLoadMyEntity> entities = videDaoUtil.getDoneList();
        long videoAllSize = 0L;
        if (entities != null && entities.size() > 0) {
            for (int i = 0; i < entities.size(); i++) {
                videoAllSize = videoAllSize + entities.get(i).getNLength();
            }
        }
        return videoAllSize;
    }

    /**
     * Builds "已下载<used>，剩余<free>可用". Used is the size of SDPath + "zenvetia/" plus finished video
     * lengths. If that directory is absent, it is the video lengths alone, or "0M" when those are
     * 0. SDPath is joined with no separator, so it must already end with one.
     */
    public String getSpace() {
        StringBuilder space = new StringBuilder("已下载");

        String SDPath = Utils.getSDPath();
        if (SDPath != null) {
            File file = new File(SDPath + "zenvetia/");

            if (file != null && file.exists()) {
                // Directory size and finished video lengths are summed first, then formatted by
                // one Utils.getSize call.
                space.append(Utils.getSize(Utils.getDirSize(file) + getVideoSize()));
            } else {
                if (getVideoSize() > 0) {
                    space.append(Utils.getSize(getVideoSize()));
                } else {
                    space.append("0M");
                }
            }
            space.append("，剩余");

            // Free space is read for the storage root, not for the zenvetia folder.
            File file1 = new File(SDPath);
            if (file1 != null) {
                space.append(Utils.getSize(file1.getFreeSpace()));
            } else {
                space.append("0M");
            }
            space.append("可用");
            return space.toString();
        } else {
            space.append("0M,剩余0M可用");
            return space.toString();
        }
    }

    /**
     * Swaps the storage text for the progress row and starts the speed timer.
     */
    public void showNow() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tv_space != null) {
                    tv_space.setVisibility(View.GONE);
                }
                if (rl_now != null) {
                    rl_now.setVisibility(View.VISIBLE);
                    // The timer starts only when the progress row exists.
                    startTimer();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops speed polling while the screen is hidden. onResume restarts it through setDataList
        // and setNowCount when tasks remain.
        stopTimer();
    }

    /**
     * Hides the progress row and shows freshly computed storage text.
     */
    public void showSpace() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rl_now != null) {
                    rl_now.setVisibility(View.GONE);
                }
                if (tv_space != null) {
                    tv_space.setText(getSpace());
                    tv_space.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void setSpaceText() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_space.setText(getSpace());
            }
        });
    }

    /**
     * Does nothing if the count view is missing. Otherwise a positive count shows the progress row
     * with its text, and zero or less shows storage.
     */
    public void setNowCount(final int count) {
        if (tv_now_text != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (count > 0) {
                        showNow();
                        tv_now_text.setText("正在下载：" + count + "个任务");
                    } else {
                        showSpace();
                    }
                }
            });
        }
    }

    /**
     * 启动定时器
     */
    private void startTimer() {
        // Resets the length baseline so the first tick yields 0 instead of a delta against an
        // older file.
        oldLength = -1;
        timer = new Timer();
        // The first tick comes after 1000 ms, then one every 1000 ms, on the Timer's background
        // thread. setStream posts the text back to the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                MyDownloadActivity.this.getnum();
                setStream(getStream());
            }

        }, 1000, 1000);
    }

    /**
     * 停止定时器
     */
    public void stopTimer() {
        // Does nothing when no timer was started.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Picks the first video record whose status is 3. If the list is non-null but none match,
     * entityStream becomes a new empty record. If the list is null, the previous pick is kept.
     */
    private void getnum() {
        entityList = videDaoUtil.getAllList();
        if (entityList != null) {
            entityStream = new VodDownLoadMyEntity();
            if (entityList != null && entityList.size() > 0) {
                for (int i = 0; i < entityList.size(); i++) {
                    // 3: downloading
                    if (entityList.get(i).getNStatus().intValue() == 3) {
                        entityStream = entityList.get(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns the formatted bytes for the last tick, or null before getnum has picked a record.
     */
    private String getStream() {
        if (entityStream == null) {
            return null;
        }
        newPercent = entityStream.getNPercent();
        streamnum = entityStream.getNLength();
        // A different length or a falling percent is treated as another file or a restart. The
        // baseline is reset, so this tick counts 0.
        if (streamnum != oldLength || newPercent < oldPercent) {
            oldPercent = newPercent;
            oldLength = streamnum;
        }
        // Example: a length of 200,000,000 with percent going from 40 to 41 gives 1 / 100 ×
        // 200,000,000 = 2,000,000 bytes this tick.
        float length = (newPercent - oldPercent) / 100 * streamnum;
        oldPercent = newPercent;
        if (length != downloadNum) {
            // The float is truncated to whole bytes before formatting.
            downloadNum = (long) length;
        }
        return Utils.getSize(downloadNum);
    }

    /**
     * Record tracked for speed. getnum sets it and getStream reads it, both on the timer thread.
     */
    VodDownLoadMyEntity entityStream;

    public void setStream(final String num) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_now_stream.setText(num + "/s");
            }
        });
    }

    /**
     * The fragments are created once and held in fields, so the edit calls below reach the same
     * instances the pager shows.
     */
    private void initFragments() {
        fragment_resource = new DownloadDoneResourceFragment();
        fragment_audio = new DownloadDoneAudioFragment();
        fragment_courseware = new DownloadDoneCoursewareFragment();
        fragment_video = new VideoDownloadDoneResourceFragment();
    }

    /**
     * Fixed four-page adapter. Its positions match the tab indices in registerListener, onClick
     * and handleRightClickListner, and any other position falls back to the video page.
     */
    class PagerAdapter extends FragmentStatePagerAdapter {
        private static final int PAGES_NUM = 4;
        private static final int POSITION_HOT = 0;
        private static final int POSITION_AUDIO = 1;
        private static final int POSITION_COURSEWARE = 2;
        private static final int POSITION_HISTORY = 3;

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case POSITION_HOT:
                    return fragment_video;
                case POSITION_AUDIO:
                    return fragment_audio;
                case POSITION_COURSEWARE:
                    return fragment_courseware;
                case POSITION_HISTORY:
                    return fragment_resource;
                default:
                    return fragment_video;
            }
        }

        @Override
        public int getCount() {
            return PAGES_NUM;
        }

    }

    private void setData() {
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        returnPreviousPage.setOnClickListener(this);
    }


    /**
     * Fills tabs and views in pager order. switchTab indexes both arrays, so this must run before
     * the first page change.
     */
    private void registerListener() {
        rl_now.setOnClickListener(this);
        tabs[0] = courseText;
        tabs[1] = audioText;
        tabs[2] = coursewareText;
        tabs[3] = resourceText;
        views[0] = courseView;
        views[1] = audioView;
        views[2] = coursewareView;
        views[3] = resourceView;

        course_history_btn_course.setOnClickListener(this);
        course_history_btn_audio.setOnClickListener(this);
        course_history_btn_courseware.setOnClickListener(this);
        course_history_btn_resource.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Greys every tab and hides every underline, then highlights the given tab in red. The index
     * must be 0 to 3.
     */
    private void switchTab(int index) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(Color.parseColor("#848484"));
            views[i].setVisibility(View.GONE);
        }
        tabs[index].setTextColor(Color.parseColor("#ce0000"));
        views[index].setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_download_return_image) {
            MyDownloadActivity.this.finish();
        } else if (id == R.id.fragment_download_done_rl_now) {
            // The progress row opens the download manager screen.
            Intent intent = new Intent(this, DownMangmentActivity.class);
            intentToActivity(intent);
        } else if (id == R.id.course_history_btn_course) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.course_history_btn_audio) {
            viewPager.setCurrentItem(1);
        } else if (id == R.id.course_history_btn_courseware) {
            viewPager.setCurrentItem(2);
        } else if (id == R.id.course_history_btn_resource) {
            viewPager.setCurrentItem(3);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Leaving a page in edit mode cancels that page's edit, so the edit state doesn't carry
        // over to the new page.
        if (isEditing && position != editingPage) {
            switch (editingPage) {
                case 0:
                    showVideoCancel();
                    break;
                case 1:
                    showAudioCancel();
                    break;
                case 2:
                    showCoursewareCancel();
                    break;
                case 3:
                    showCancel();
                    break;
                default:
                    break;
            }
        }
        switchTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected int initActionbarLayoutID() {
        return R.layout.custom_action_bar_sign_in_reset_pwd;
    }

    @Override
    protected void setupActionBarListener() {

    }

    /**
     * Posts startActivity to the UI thread so callers on any thread can use it.
     */
    public void intentToActivity(final Intent intent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startActivity(intent);
            }
        });
    }

    public void setSubTitle(final String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_title.setText(title);
            }
        });
    }

    /**
     * color must be a string that Color.parseColor accepts, such as "#ce0000"; otherwise it throws
     * IllegalArgumentException.
     */
    public void setRightButton(final String title, final String color) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                theEditor.setText(title);
                theEditor.setTextColor(Color.parseColor(color));
            }
        });
    }

    public void setRightButton(final String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                theEditor.setText(title);
            }
        });
    }

    /**
     * Two-tap cycle on the current page. The first tap enables edit mode on that page's fragment;
     * the second deletes through that fragment and leaves edit mode. The work runs on the UI
     * thread.
     */
    public void handleRightClickListner(View view) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (viewPager.getCurrentItem()) {
                    case 0:
                        if (isEditing) {
                            fragment_video.deleteFile();
                            showVideoCancel();
                        } else {
                            fragment_video.showEdit();
                            isEditing = true;
                        }
                        break;
                    case 1:
                        if (isEditing) {
                            fragment_audio.deleteFile();
                            showAudioCancel();
                        } else {
                            fragment_audio.showEdit();
                            isEditing = true;
                        }
                        break;
                    case 2:
                        if (isEditing) {
                            fragment_courseware.deleteFile();
                            showCoursewareCancel();
                        } else {
                            fragment_courseware.showEdit();
                            isEditing = true;
                        }
                        break;
                    case 3:
                        if (isEditing) {
                            fragment_resource.deleteFile();
                            showCancel();
                        } else {
                            fragment_resource.showEdit();
                            isEditing = true;
                        }
                        break;
                    default:
                        break;
                }
                // Records the page only while editing, so onPageSelected knows which fragment to
                // cancel.
                if (isEditing) {
                    editingPage = viewPager.getCurrentItem();
                }
            }
        });
    }

    /**
     * Each of the four cancel helpers clears the shared flag and hides its fragment's edit
     * controls. This one serves the resource page, index 3.
     */
    private void showCancel() {
        isEditing = false;
        fragment_resource.vanishEdit();
    }

    private void showVideoCancel() {
        isEditing = false;
        fragment_video.vanishEdit();
    }

    private void showAudioCancel() {
        isEditing = false;
        fragment_audio.vanishEdit();
    }

    private void showCoursewareCancel() {
        isEditing = false;
        fragment_courseware.vanishEdit();
    }
}
