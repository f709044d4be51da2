// Stand-in for the MagicWindow mLink SDK (cn.magicwindow): initialisation is taken; there is no
// link service to reach.
package cn.magicwindow;

import android.util.Log;

public final class MagicWindowSDK {

    private MagicWindowSDK() {
    }

    public static void initSDK(MWConfiguration configuration) {
        if (configuration.logEnable) {
            Log.d("MagicWindow", "initSDK");
        }
    }
}
