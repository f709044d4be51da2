// Stand-in for the GalleryFinal fork (cn.finalteam.galleryfinal): the picker's colours and icons. The
// back icon is the library's ic_gf_back drawable, found at run time in the app's generated
// cn.finalteam.galleryfinal.R (the stand-in module has no resources of its own).
package cn.finalteam.galleryfinal;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class ThemeConfig {

    public static final ThemeConfig DEFAULT = new ThemeConfig(Color.WHITE, Color.rgb(0x3F, 0x51, 0xB5));

    private final int titleBarIconColor;
    private final int titleBarBgColor;

    private ThemeConfig(int titleBarIconColor, int titleBarBgColor) {
        this.titleBarIconColor = titleBarIconColor;
        this.titleBarBgColor = titleBarBgColor;
    }

    public int getIconBack() {
        try {
            return Class.forName("cn.finalteam.galleryfinal.R$drawable").getField("ic_gf_back").getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    public int getTitleBarIconColor() {
        return titleBarIconColor;
    }

    public int getTitleBarBgColor() {
        return titleBarBgColor;
    }

    /** No preview background: the pager keeps its own. */
    public Drawable getPreviewBg() {
        return null;
    }
}
