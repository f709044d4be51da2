package com.zalvarix.comes.business.mine;

import static com.zalvarix.comes.business.OlderScreens.next;
import static com.zalvarix.comes.business.OlderScreens.tapRow;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.zalvarix.comes.R;
import com.zalvarix.comes.business.OlderScreens;
import com.zalvarix.comes.business.location.ChangeLocationActivity;
import com.zalvarix.comes.business.login.PersonInfoUtil;
import com.zalvarix.comes.business.login.VerifyCodeActivity;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zalvarix.coming.core.lib.util.AccountUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A new number signs in and is asked for its info: a nickname, the region chosen from the server's list, whether it has
 * signed up for the exams. What it sent comes back from the server's profile.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditInfoTest {

    @Test
    public void aNewStudentFillsInNicknameRegionAndStatus() throws Exception {
        VerifyCodeActivity verify = OlderScreens.signIn("13800000009");
        EditInfoActivity edit = next(verify, EditInfoActivity.class);
        ((EditText) edit.findViewById(R.id.nick_name)).setText("小林");
        OlderScreens.screenshot(edit, "edit-info");
        OlderScreens.screenshot(verify, "verify-code");

        edit.findViewById(R.id.change_location).performClick();
        ChangeLocationActivity regions = next(edit, ChangeLocationActivity.class);
        RecyclerView list = regions.findViewById(R.id.college_detail_list_view);
        Await.until(() -> list.getAdapter().getItemCount() > 1);
        OlderScreens.screenshot(regions, "change-location");
        tapRow(list, "湖北");
        Await.until(() -> regions.isFinishing() && "湖北".equals(AccountUtils.getProvince()));

        edit.findViewById(R.id.already_signin).performClick();
        Await.until(edit::isFinishing);

        // what the server keeps comes back in place of what this device holds
        AccountUtils.saveNickName("");
        AccountUtils.saveIdentity(0);
        AccountUtils.saveRegionId("");
        PersonInfoUtil.getUserInfo();
        Await.until(() -> "小林".equals(AccountUtils.getNickName()));
        assertEquals(2, AccountUtils.getIdentity());
        assertEquals("42", AccountUtils.getRegionId());
    }
}
