package com.zalvarix.comes.zenvetia.course.cert.location;

import static com.zalvarix.comes.business.OlderScreens.laidOut;
import static com.zalvarix.comes.business.OlderScreens.launch;
import static com.zalvarix.comes.business.OlderScreens.next;
import static com.zalvarix.comes.business.OlderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.business.OlderScreens;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zalvarix.comes.zenvetia.course.score.BindCertActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The ticket's province picker, opened from the ticket binding's province row: the server's provinces under their
 * letters; the one chosen sets the fields the binding shows and asks for, and the server binds only a ticket of the
 * package's province.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExamPlanLocationTest {

    @Test
    public void theChosenProvinceSetsTheBindingsFields() throws Exception {
        OlderScreens.signIn("13800000001");
        BindCertActivity bind = launch(BindCertActivity.class);
        assertEquals(View.GONE, bind.findViewById(R.id.pwd_area).getVisibility()); // 北京 asks for no password

        bind.findViewById(R.id.exam_location_area).performClick();
        ExamPlanLocationActivity picker = next(bind, ExamPlanLocationActivity.class);
        RecyclerView provinces = picker.findViewById(R.id.rv_location);
        Await.until(() -> provinces.getAdapter().getItemCount() > 6);
        OlderScreens.screenshot(picker, "ticket-province");
        String shown = text(laidOut(provinces));
        assertTrue(shown, shown.startsWith("B\n北京\nG\n广东\n"));
        for (int i = 0; i < provinces.getChildCount(); i++) {
            TextView city = provinces.getChildAt(i).findViewById(R.id.tv_city_name);
            if (city != null && "广东".contentEquals(city.getText())) {
                city.performClick();
            }
        }
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(bind).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        assertEquals("广东", ((TextView) bind.findViewById(R.id.location_name)).getText().toString());
        // 广东 asks for the ticket, the name and a password, not the ID number
        assertEquals(View.VISIBLE, bind.findViewById(R.id.pwd_area).getVisibility());
        assertEquals(View.GONE, bind.findViewById(R.id.id_num_area).getVisibility());
        OlderScreens.screenshot(bind, "ticket-binding");
        ((EditText) bind.findViewById(R.id.cert_num_edit_txt)).setText("440120230001");
        ((EditText) bind.findViewById(R.id.user_name_edit_txt)).setText("张敏");
        bind.findViewById(R.id.bind_cert_btn).performClick();
        assertEquals("请输入查询密码", ShadowToast.getTextOfLatestToast());

        // the package is examined in 北京, so the server refuses a ticket of 广东
        ((EditText) bind.findViewById(R.id.pwd_edit_txt)).setText("pass1234");
        bind.findViewById(R.id.bind_cert_btn).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
