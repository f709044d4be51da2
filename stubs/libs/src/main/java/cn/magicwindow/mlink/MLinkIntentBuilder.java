// Stand-in for the MagicWindow mLink SDK (cn.magicwindow): opens the target activity with the link's
// parameters as string extras.
package cn.magicwindow.mlink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

public final class MLinkIntentBuilder {

    private MLinkIntentBuilder() {
    }

    public static void buildIntent(Map<String, String> paramMap, Context context, Class<?> targetClass) {
        Intent intent = new Intent(context, targetClass);
        if (paramMap != null) {
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
