/*
 * Checks that a signed-in student's avatar and two status fields are kept by the server. The edit
 * screen is opened through the /edit/user route, the picker's answer is built by hand around a PNG
 * written to the cache dir, and gender and degree are picked from EditStatusActivity lists. The
 * local copies are then cleared and PersonInfoUtil.getUserInfo reloads them, so the final
 * assertions read values fetched back from the server, and the avatar URL is downloaded and
 * compared byte for byte with the picked file.
 */
package com.zalvarix.comes.business.mine;

import static com.zalvarix.comes.business.OlderScreens.launch;
import static com.zalvarix.comes.business.OlderScreens.next;
import static com.zalvarix.comes.business.OlderScreens.start;
import static com.zalvarix.comes.business.OlderScreens.tapRow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalvarix.comes.R;
import com.zalvarix.comes.business.OlderScreens;
import com.zalvarix.comes.business.login.PersonInfoUtil;
import com.zalvarix.comes.business.personal.EditStatusActivity;
import com.zalvarix.comes.business.personal.PersonInfoActivity;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.zhihu.matisse.Matisse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * A signed-in student's info: the route /edit/user opens the info screen, where a picture picked in the picker becomes
 * the avatar that the server keeps and serves; on the profile screen the status fields are chosen from their lists and
 * come back from the server as chosen.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProfileTest {

    /**
     * Writes a 64×64 solid-color PNG to the app's cache dir as me.png; a real file is needed
     * because the picker result carries both its Uri and its path, and the served avatar is later
     * compared with these bytes.
     */
    private static File picture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 140, 200));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect and the file's bytes depend
            // only on the bitmap.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Finds the row by its resource name through getIdentifier, so callers pass id names as
     * strings; the tap opens EditStatusActivity, the option is tapped by its label, and the choice
     * counts as made once that screen is finishing.
     */
    private static void choose(Activity from, String row, String option) throws Exception {
        from.findViewById(from.getResources().getIdentifier(row, "id", from.getPackageName())).performClick();
        EditStatusActivity status = next(from, EditStatusActivity.class);
        tapRow(status.findViewById(R.id.list_view), option);
        Await.until(status::isFinishing);
    }

    @Test
    public void avatarAndStatusFieldsAreKeptByTheServer() throws Exception {
        OlderScreens.signIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Robolectric records the activity start instead of performing it, so the started intent
        // is taken from the application shadow and launched by start.
        ARouter.getInstance().build("/edit/user").navigation();
        EditInfoActivity edit = start(EditInfoActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        edit.findViewById(R.id.camera_section).performClick();
        // the user picks the picture in the picker, which hands it back as Matisse does
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        File picture = picture();
        Intent picked = new Intent();
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(picture));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        // Both extras are filled, the Uri list and the path list, each holding the one picture.
        picked.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris);
        picked.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
        // The result is delivered against the intent the screen started for result, so the screen
        // receives it as the answer to that request.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, picked);
        // The upload counts as done once a positive avatar id has been stored.
        Await.until(() -> AccountUtils.getAvatarId() > 0);
        edit.findViewById(R.id.already_signin).performClick();
        Await.until(edit::isFinishing);

        PersonInfoActivity profile = launch(PersonInfoActivity.class);
        choose(profile, "gender_area", "男");
        choose(profile, "current_degree_area", "本科");
        // Gender is checked on the profile's own label before the reload; degree is checked only
        // after it, as its stored code.
        Await.until(() -> "男".equals(((TextView) profile.findViewById(R.id.gender)).getText().toString()));
        OlderScreens.screenshot(profile, "person-info");

        // Zeroing gender and degree and emptying the avatar URL means the waits below pass only on
        // values the server sends back.
        AccountUtils.saveGender(0);
        AccountUtils.saveCurrentDegree(0);
        AccountUtils.saveAvatarUrl("");
        PersonInfoUtil.getUserInfo();
        // The server answers 男 as gender 1 and 本科 as degree 4, and the avatar as an http URL.
        Await.until(() -> AccountUtils.getGender() == 1 && AccountUtils.getAvatar().startsWith("http"));
        assertEquals(4, AccountUtils.getCurrentDegree());
        // The avatar the server serves must be byte for byte the picture that was picked.
        try (InputStream served = new URL(AccountUtils.getAvatar()).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), served.readAllBytes());
        }
    }
}
