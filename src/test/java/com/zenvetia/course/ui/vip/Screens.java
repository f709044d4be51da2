package com.zenvetia.course.ui.vip;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.comes.data.BkllRespository;
import com.zalvarix.comes.utils.AccountHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What the course screens' tests share: the app's sign-in, list rows, texts and screenshots. */
public final class Screens {

    private Screens() {
    }

    /** Signs 13800000001 in as the running app does (its password sign-in and AccountHelper, which hands the course module its stuId). */
    public static void signIn() {
        AccountHelper.getInstance().login(new BkllRespository().loginPassword("13800000001", "abc12345").blockingFirst());
    }

    /** The row at the adapter position, laid out in a phone-sized list. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The words of the last toast (core's ToastManager shows them in a view of its own). */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        return view instanceof TextView ? ((TextView) view).getText().toString()
                : view == null ? null : String.valueOf(((TextView) view.findViewById(com.zenvetia.core.R.id.tv_tips)).getText());
    }

    /** Writes the view, laid out 720 px wide, to target/screenshots/NAME.png (the test class runs with native graphics). */
    public static void screenshot(View root, String name) throws IOException {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 720, root.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(720, Math.max(1, root.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
