/*
 * Shows a swipeable ViewPager of free-course cards with left and right arrow buttons, or a single
 * welfare-course page when a course id extra is given. Without that extra,
 * getTodayCurrentFreeClass posts the user id, parses the returned JSON array into FreeCourseEntity
 * objects and hands them to getCardDate. getCardDate builds one card fragment for each of the
 * first seven entries that falls within the next week, then appends a history page. On a network
 * or parse error, getCardError shows the history page instead. Every build path appends to the
 * shared views list and wraps it in a new FreeCourseViewPagerAdapter, and onPageSelected shows or
 * hides the arrows from the selected position and views.size().
 */
package com.zenvetia.course.ui.free;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.greendao.daoutils.FreeCourseEntityUtil;
import com.zenvetia.core.greendao.entity.FreeCourseEntity;
import com.zenvetia.core.net.NetConstant;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONArrayCallback;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.customView.ZenvetiaLoadingDialog;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 首页免费课页面
 */
@Deprecated
@Route(path = "/course/homefreecourseactivity")
public class HomeFreeCourseActivity extends BaseActivity implements View.OnClickListener,ViewPager.OnPageChangeListener{
    private HomeFreeCardFragment homeFreeCardFragment;
    private HomeFreeCardWelfareCourseFragment homeFreeCardWelfareCourseFragment;
    private HomeFreeCardHistoryFragment homeFreeCardHistoryFragment;
    private List<FreeCourseEntity> freeCourseEntityList;
    private FreeCourseViewPagerAdapter freeCourseViewPagerAdapter;
    /**
     * Pages shown by the pager, in order; each build path appends here and sets a new adapter over
     * it, so views.size() is the page count that onPageSelected compares against.
     */
    private ArrayList<Fragment> views;
    private ViewPager courseCardViewPager;
    private ImageView itemRight;
    private ImageView itemLeft;
    /**
     * Set in getCardDate to the returned entry count plus one for the history page, and used there
     * as the offscreen page limit. onPageSelected treats index views.size() - 1 as the last page
     * and hides the right arrow on it.
     */
    private int courseDataSize = 1;
    private Bundle bundle;
    private ZenvetiaLoadingDialog loadingDialog;
    /**
     * -9999 means no course id was passed; any other value makes initView show the single
     * welfare-course page and skip the network call.
     */
    private int courseId = -9999;
    /**
     * Holds the albumParentId extra, or null when the intent lacks it; getCardDate compares each
     * entry's class video against it.
     */
    private String albumParentId = ""; // 公开课的参数
    /**
     * Index of the entry that matched albumParentId; getCardDate moves the pager there once the
     * pages are built.
     */
    private int item = 0; // 当前item

    /**
     * Builds the launch intent with only the course id extra, so getCourseId reads null for
     * albumParentId when launched this way.
     */
    public static Intent newIntent(Context context, int courseId) {
        Intent intent = new Intent(context, HomeFreeCourseActivity.class);
        intent.putExtra("courseId", courseId);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.fragment_home_free_course);
        // customActionBar is used only after super.onCreate returns.
        super.onCreate(savedInstanceState);
        // Extras must be read before initView, because initView branches on courseId.
        getCourseId();
        ((TextView) customActionBar.findViewById(R.id.actionbarTitle)).setText(getString(R.string.my_courses));
        initView();
    }

    private void getCourseId() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing courseId extra keeps the -9999 sentinel, which selects the network-loaded
            // card list.
            courseId = intent.getIntExtra("courseId", -9999);
            albumParentId = intent.getStringExtra("albumParentId");
        }
    }

    /**
     * 设置年薪翻倍课标题
     */
    public void setWelfareCourseTitle() {
        ((TextView) customActionBar.findViewById(R.id.actionbarTitle)).setText("年薪翻倍课");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is dismissed and dropped here, so the next showLoading creates a fresh one.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void initView() {
        Log.d("devtag", AccountUtils.getNickName(this));
        courseCardViewPager = (ViewPager) findViewById(R.id.item_free_course_viewpager_cards);
        itemLeft = (ImageView) findViewById(R.id.item_free_course_Left_arrow);
        itemRight = (ImageView) findViewById(R.id.item_free_course_right_arrow);
        // Both arrows start hidden; they appear only through setImageRightVisible or onPageSelected.
        itemLeft.setVisibility(View.GONE);
        itemRight.setVisibility(View.GONE);
        itemLeft.setOnClickListener(this);
        itemRight.setOnClickListener(this);
        courseCardViewPager.addOnPageChangeListener(this);
        views = new ArrayList<>();
        // Welfare mode shows one page and no network request; both arrows stay hidden.
        if (courseId != -9999) {
            setWelfareCourseTitle();
            homeFreeCardWelfareCourseFragment = HomeFreeCardWelfareCourseFragment.newFragment(courseId);
            views.add(homeFreeCardWelfareCourseFragment);
            freeCourseViewPagerAdapter = new FreeCourseViewPagerAdapter(getSupportFragmentManager(), views);
            courseCardViewPager.setAdapter(freeCourseViewPagerAdapter);
        } else {
            getTodayCurrentFreeClass();
        }
    }


    public void getTodayCurrentFreeClass() {
        // The dialog is shown before the request and is dismissed in the error path and in the
        // non-null response path.
        showLoading();
        Log.d("devtag", "getTodayCurrentFreeClass : " + AccountUtils.getUserId(this));
        ZenvetiaOkHttp.post().url(NetConstant.NET_GET_TODAY_CURRENT_FREE_CLASS)
                .putParams("userId", AccountUtils.getUserId(this))
                .addVersionInfo(this)
                .build()
                .execute(new JSONArrayCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                       dismissLoading();
                        Log.d("devtag", " status : getTodayCurrentFreeClass onError");
                        // After a failed request, the user still gets a history page to browse.
                        getCardError();
                    }

                    @Override
                    public void onResponse(JSONArray response, int id) {
                        // With a null response the dialog stays up and no adapter is set. A
                        // JSONException from parsing shows the history page only, as an error does.
                        if (response != null) {
                            dismissLoading();
                            Log.d("gc", "getTodayCurrentFreeClass : " + response.toString());
                            Log.d("gc", "getTodayCurrentFreeClass : " + response.length());
                            try {
                                getCardDate(FreeCourseEntityUtil.parseFromJsonArray(response));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                getCardError();
                            }
                        }
                    }
                });
    }
    @Override
    public void showLoading() {
        // Creates the dialog lazily and reuses it; calling this while the dialog is showing does
        // nothing.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            if (loadingDialog == null) {
                loadingDialog = new ZenvetiaLoadingDialog(this);
            }
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        // Posted through runOnUiThread, so it can be called from any thread, including the request
        // callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
            }
        });
    }



    public void getCardDate(final List<FreeCourseEntity> list) {
        // Runs on the UI thread because it changes views and the fragment manager.
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // Counts every returned entry, including ones filtered out below: for 5
                        // entries this is 6, one per entry plus the history page.
                        courseDataSize = list.size() + 1;
                        if (list.size() > 0) {
                            // Only the first seven entries are examined; with 10 entries, i runs
                            // from 0 to 6.
                            for (int i = 0; i < ((list.size() <= 7) ? list.size() : 7); i++) {
                                FreeCourseEntity entity = list.get(i);
                                // A later match overwrites an earlier one, so item ends at the
                                // last matching list index.
                                if (entity.getClassVideo().equals(albumParentId)) { // 公开课跳转
                                    item = i;
                                }
                                // Skipped entries keep their list index i, so the num passed to
                                // later cards is the list position, not the page position.
                                if (checkOutnumber7Days(entity)) {
                                    continue;
                                } else {
                                    homeFreeCardFragment = new HomeFreeCardFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("freeCard", entity);
                                    bundle.putInt("num", i);
                                    homeFreeCardFragment.setArguments(bundle);
                                    views.add(homeFreeCardFragment);
                                }
                            }
                            // This already runs on the UI thread, so runOnUiThread runs the check
                            // at once. The right arrow appears only if at least one card page was
                            // added before the history page.
                            setImageRightVisible();
                            homeFreeCardHistoryFragment = new HomeFreeCardHistoryFragment();
                            views.add(homeFreeCardHistoryFragment);
                            freeCourseViewPagerAdapter = new FreeCourseViewPagerAdapter(getSupportFragmentManager(), views);
                            courseCardViewPager.setAdapter(freeCourseViewPagerAdapter);
                            courseCardViewPager.setOffscreenPageLimit(courseDataSize);
                        } else {
                            // With an empty list, only the history page is shown and the offscreen
                            // limit is not changed.
                            homeFreeCardHistoryFragment = new HomeFreeCardHistoryFragment();
                            views.add(homeFreeCardHistoryFragment);
                            freeCourseViewPagerAdapter = new FreeCourseViewPagerAdapter(getSupportFragmentManager(), views);
                            courseCardViewPager.setAdapter(freeCourseViewPagerAdapter);
                        }
                        // A null albumParentId also passes this test, so the pager is set to item,
                        // which stays 0 when no entry matched.
                        if (!"".equals(albumParentId)) {
                            courseCardViewPager.setCurrentItem(item);
                        }
                    }
                }
        );
    }

    /**
     * Returns true when the lesson day ends more than seven whole days from now, and getCardDate
     * then hides that card. A null entity, an empty date or an unparsable date returns false, so
     * those cards are shown. lessonDate needs at least ten characters, because the substring call
     * runs outside the try.
     */
    private boolean checkOutnumber7Days(FreeCourseEntity entity) {
        String LessonDate;
        if (entity != null) {
            LessonDate = entity.getLessonDate().substring(0, 10); // 截取到天
            if (!"".equals(LessonDate)) {
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy-MM-dd");
                    Date t = simpleDateFormat.parse(LessonDate);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(t);
                    // Moves to the next midnight and subtracts 1 ms, giving the last millisecond
                    // of the lesson day.
                    cal.add(Calendar.DATE,1);
                    long time = cal.getTimeInMillis() - 1;
                    long millisLeft = time - System.currentTimeMillis();
                    // Integer division truncates toward zero. With 8.5 days left, days is 8 and
                    // the card is hidden; with 7.9 days left, days is 7 and the card is shown.
                    // Past lessons give zero or negative values and are shown.
                    int days = (int) (millisLeft / (1000 * 60 * 60 * 24));
                    if (days > 7) { //return true 过滤 7天以后的课程（不显示在界面），false显示
                        return true;
                    }
                } catch (Exception e) {
                    Log.e("TAG", "checkOutnumber7Days: 免费课日期处理Error");
                }
            }
        }
        return false;
    }

    /**
     * Shows the right arrow only when more than one page exists, unlike setImageRightVisible,
     * which needs just one.
     */
    public void setImageVisible() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (views.size() > 1) {
                    itemRight.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void setImageRightVisible() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (views.size() > 0) {
                    itemRight.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Appends a history page to whatever views already holds and sets a new adapter, so the
     * history page is the last page.
     */
    public void getCardError() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                homeFreeCardHistoryFragment = new HomeFreeCardHistoryFragment();
                views.add(homeFreeCardHistoryFragment);
                freeCourseViewPagerAdapter = new FreeCourseViewPagerAdapter(getSupportFragmentManager(), views);
                courseCardViewPager.setAdapter(freeCourseViewPagerAdapter);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Each arrow records a statistic and moves one page; onPageSelected hides each arrow at
        // its end of the pager.
        if (v.getId() == R.id.item_free_course_Left_arrow) {
            UserActionStatisticUtil.recordAction(this, "left-slide", "freeclass", -1);
            final int item = courseCardViewPager.getCurrentItem();
            courseCardViewPager.setCurrentItem(item - 1);
        } else if (v.getId() == R.id.item_free_course_right_arrow) {
            UserActionStatisticUtil.recordAction(this, "right-slide", "freeclass", -1);
            int currentItem = courseCardViewPager.getCurrentItem();
            courseCardViewPager.setCurrentItem(currentItem + 1);
        }
    }

    @Override
    protected void setupActionBarListener() {
        // The back button records a statistic before closing the activity.
        View back = customActionBar.findViewById(R.id.actionbarButtonBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UserActionStatisticUtil.recordAction(HomeFreeCourseActivity.this, "back", "freeclass", -1);
                finish();
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
            // Page 0 hides the left arrow and page views.size() - 1 hides the right one, so on a
            // single page both are hidden.
            if(position == 0) {
                itemLeft.setVisibility(View.GONE);
            } else {
                itemLeft.setVisibility(View.VISIBLE);
            }
            if(position == views.size() - 1) {
                itemRight.setVisibility(View.GONE);
            } else {
                itemRight.setVisibility(View.VISIBLE);
            }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
