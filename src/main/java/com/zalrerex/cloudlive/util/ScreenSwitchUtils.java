/*
 * One app-wide instance tracks the portrait and full-screen flags and turns orientation sensor
 * readings into requested orientations while an activity is held. start creates the sensor
 * listener once and enables it; stop disables it and drops the activity, after which readings are
 * ignored. onSensor and toggleScreen both go through setPortrait, which updates the flag and asks
 * the held activity for the orientation.
 */
package com.zalrerex.cloudlive.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * Portrait/landscape and full-screen state of the player screen. Between start and stop, turning
 * the device follows it when auto switching is on: landscape on its side, portrait upright.
 */
public class ScreenSwitchUtils {
    private static ScreenSwitchUtils instance;

    private final Context context;
    private Activity activity;
    private OrientationEventListener orientationListener;
    private boolean portrait = true;
    private boolean fullScreen;
    private boolean sensorSwitchLandScreen;
    private boolean openSwitchAuto = true;

    private ScreenSwitchUtils(Context context) {
        // The application context is kept because the singleton outlives the activity it was first
        // asked from.
        this.context = context.getApplicationContext();
    }

    public static synchronized ScreenSwitchUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenSwitchUtils(context);
        }
        return instance;
    }

    public void start(Activity activity) {
        this.activity = activity;
        // The listener is built on the first start and reused by later ones.
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(context) {
                @Override
                public void onOrientationChanged(int degrees) {
                    onSensor(degrees);
                }
            };
        }
        orientationListener.enable();
    }

    public void stop() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        activity = null;
    }

    void onSensor(int degrees) {
        // ORIENTATION_UNKNOWN arrives when the device lies close to flat.
        if (!openSwitchAuto || activity == null || degrees == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        // For example, 90 and 270 count as on its side and 10 or 350 as upright, while 45 or 150
        // match neither and change nothing.
        boolean side = (degrees > 60 && degrees < 120) || (degrees > 240 && degrees < 300);
        boolean upright = degrees < 30 || degrees > 330;
        if (side && portrait) {
            sensorSwitchLandScreen = true;
            // Readings over 240 ask for landscape; those between 60 and 120 ask for reverse
            // landscape.
            setPortrait(false, degrees > 240 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (upright && !portrait && sensorSwitchLandScreen && !fullScreen) {
            sensorSwitchLandScreen = false;
            setPortrait(true, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Turns the screen to the other orientation.
     */
    public void toggleScreen() {
        // Clearing the flag makes the manual choice win over later upright readings.
        sensorSwitchLandScreen = false;
        setPortrait(!portrait, portrait ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void setPortrait(boolean portrait, int orientation) {
        this.portrait = portrait;
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
    }

    public boolean isPortrait() {
        return portrait;
    }

    /**
     * Sets the flag alone, without asking the activity for an orientation.
     */
    public void setIsPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setIsFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * Landscape came from turning the device.
     */
    public boolean isSensorSwitchLandScreen() {
        return sensorSwitchLandScreen;
    }

    /**
     * Landscape from turning the device without full screen asked for.
     */
    public boolean isSensorNotFullLandScreen() {
        return sensorSwitchLandScreen && !portrait && !fullScreen;
    }

    /**
     * false makes onSensor ignore every reading; true turns sensor switching back on.
     */
    public void isOpenSwitchAuto(boolean open) {
        openSwitchAuto = open;
    }
}
