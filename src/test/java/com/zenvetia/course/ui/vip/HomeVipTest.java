/*
 * Sets the login and package flags through AccountUtils before the home activity is built, then
 * checks which panels and header controls it shows. A guest sees the login panel and no calendar.
 * A logged-in student with packages sees the course area, and the calendar opens the timetable.
 * With no active network the error panel shows until its button is tapped after
 * VideoPlayerTest.onWifi.
 */
package com.zenvetia.course.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.comes.testing.AppTestRunner;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.calendar.NewScheduleActivity;
import com.zenvetia.course.ui.video.VideoPlayerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The old VIP home: the login prompt for a guest; for a student with packages, the calendar that opens the timetable; the refresh once the network is back. */
@RunWith(AppTestRunner.class)
public class HomeVipTest {

    @Test
    public void aGuestIsAskedToLogIn() {
        // The flags are saved before the activity is built, because the panels it shows depend on
        // them.
        AccountUtils.saveLoginStatus(RuntimeEnvironment.getApplication(), false);
        AccountUtils.saveHasPackages(RuntimeEnvironment.getApplication(), false);
        HomeVipActivity home = Robolectric.buildActivity(HomeVipActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.fragment_home_vip_ll_login).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.fragment_home_vip_ll_hide).getVisibility());
        View bar = home.getSupportActionBar().getCustomView();
        // INVISIBLE rather than GONE, so the hidden calendar still takes its space in the header.
        assertEquals(View.INVISIBLE, bar.findViewById(R.id.headerRightImage).getVisibility());
    }

    @Test
    public void aStudentsCalendarOpensTheTimetable() {
        AccountUtils.saveLoginStatus(RuntimeEnvironment.getApplication(), true);
        AccountUtils.saveHasPackages(RuntimeEnvironment.getApplication(), true);
        HomeVipActivity home = Robolectric.buildActivity(HomeVipActivity.class).setup().get();
        assertEquals(View.GONE, home.findViewById(R.id.fragment_home_vip_ll_login).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.fragment_home_vip_ll_hide).getVisibility());
        View bar = home.getSupportActionBar().getCustomView();
        assertEquals("我的课程", ((TextView) bar.findViewById(R.id.actionbarTitle)).getText().toString());
        View calendar = bar.findViewById(R.id.headerRightImage);
        assertEquals(View.VISIBLE, calendar.getVisibility());
        // The click starts the timetable, which the shadow records as the next started activity.
        calendar.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NewScheduleActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refreshingOnceTheNetworkIsBackShowsTheCourses() {
        AccountUtils.saveLoginStatus(RuntimeEnvironment.getApplication(), true);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network leaves the device offline when the activity is built.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomeVipActivity home = Robolectric.buildActivity(HomeVipActivity.class).setup().get();
        View error = home.findViewById(R.id.fragment_home_vip_internet_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        VideoPlayerTest.onWifi();
        // The retry is asserted at once, so the error panel is hidden and the course area shown
        // within the click itself.
        home.findViewById(R.id.fragment_home_vip_internet_error_button).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.fragment_home_vip_scrollView).getVisibility());
    }
}
