/*
 * Lazily supplies the gallery picker theme, which is the library's default ThemeConfig.
 */
package com.zenvetia.core.utils;

import cn.finalteam.galleryfinal.ThemeConfig;

public class ZenvetiaThemeConfig {

    private static ThemeConfig themeConfig;

    public static ThemeConfig getGalleryTheme() {
        if (themeConfig == null) {
            initGalleryFinal();
        }
        return themeConfig;
    }

    private static void initGalleryFinal() {
        themeConfig = ThemeConfig.DEFAULT;
    }
}
