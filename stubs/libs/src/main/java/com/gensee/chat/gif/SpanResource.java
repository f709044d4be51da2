// Stand-in for the Gensee live/VOD SDK (com.gensee): the chat emoticons, by text key. The SDK ships
// them as resources; here they are the app's brow_<name>_cn strings with gensee_emoji_brow_<name>
// drawables, looked up by name.
package com.gensee.chat.gif;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SpanResource {

    private static final String[] NAMES = {"nh", "zj", "gx", "sx", "fn", "wl", "lh", "yw", "bs", "xh", "dx", "lw",
            "tkl", "tml", "zt", "fd", "gz", "zdsk"};

    private SpanResource() {
    }

    public static Map<String, Drawable> getBrowMap(Context context) {
        Map<String, Drawable> map = new LinkedHashMap<>();
        Resources res = context.getResources();
        String pkg = context.getPackageName();
        for (String name : NAMES) {
            int key = res.getIdentifier("brow_" + name + "_cn", "string", pkg);
            int image = res.getIdentifier("gensee_emoji_brow_" + name, "drawable", pkg);
            if (key != 0 && image != 0) {
                map.put(res.getString(key), res.getDrawable(image, context.getTheme()));
            }
        }
        return map;
    }
}
