package com.zalvarix.comes.business.location;

import static com.zalvarix.comes.business.OlderScreens.laidOut;
import static com.zalvarix.comes.business.OlderScreens.launch;
import static com.zalvarix.comes.business.OlderScreens.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.zalvarix.comes.MainActivity;
import com.zalvarix.comes.R;
import com.zalvarix.comes.business.homepage.NewHomeActivity;
import com.zalvarix.comes.business.region.LocationService;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zalvarix.coming.core.lib.util.AccountUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Locating from the region screen, opened from the older home's learn tab: the button starts the location service
 * (with the permissions it asks for), and the province of the fix it gets becomes the student's region through the
 * server's region of that province.
 */
@RunWith(AppTestRunner.class)
public class LocationTest {

    @Test
    public void theLocatedProvinceBecomesTheRegion() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        MainActivity splash = launch(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        NewHomeActivity home = next(splash, NewHomeActivity.class);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home opened on its own is not the tap's
        }
        home.findViewById(R.id.headerRightText).performClick(); // the learn tab's region
        ChangeLocationActivity regions = next(home, ChangeLocationActivity.class);
        RecyclerView list = regions.findViewById(R.id.college_detail_list_view);
        Await.until(() -> list.getAdapter().getItemCount() > 1);
        laidOut(list).getChildAt(0).findViewById(R.id.refresh_location).performClick();

        Intent started = app.getNextStartedService();
        while (!LocationService.class.getName().equals(started.getComponent().getClassName())) {
            started = app.getNextStartedService();
        }
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, started).create();
        // the AMap client answers through the listener the service gave it; it needs AMap's own network service for a
        // province, so the fix it would deliver is handed to that listener here
        Field listener = LocationService.class.getDeclaredField("mLocationListener");
        listener.setAccessible(true);
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setProvince("黑龙江省");
        ((AMapLocationListener) listener.get(service.get())).onLocationChanged(fix);

        Await.until(() -> "黑龙江".equals(AccountUtils.getProvince()));
        assertEquals("23", AccountUtils.getRegionId());
        TextView current = laidOut(list).getChildAt(0).findViewById(R.id.current_location);
        assertEquals("黑龙江", current.getText().toString());
    }
}
