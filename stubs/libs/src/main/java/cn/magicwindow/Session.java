// Stand-in for the MagicWindow mLink SDK (cn.magicwindow): automatic session tracking, taken and
// otherwise unused.
package cn.magicwindow;

import android.app.Application;

public final class Session {

    private Session() {
    }

    public static void setAutoSession(Application application) {
    }
}
