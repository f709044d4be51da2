// Stand-in for the MagicWindow mLink SDK (cn.magicwindow): SDK settings.
package cn.magicwindow;

import android.content.Context;

public class MWConfiguration {

    boolean logEnable;

    public MWConfiguration(Context context) {
    }

    public MWConfiguration setLogEnable(boolean enable) {
        this.logEnable = enable;
        return this;
    }
}
