/*
 * Tests the package files screen. It waits for three files, then checks that the first row starts
 * checked and that the download button counts all three. It also checks that the action bar's
 * right-hand text switches from deselect-all to select-all and sets the count to zero.
 */
package com.zenvetia.course.ui.vip;

import static com.zenvetia.course.ui.vip.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A package's files (its lessons' handouts): all chosen to download at first, none once the choice is undone. */
@RunWith(AppTestRunner.class)
public class PackageFilesTest {

    @Test
    public void thePackagesFilesAreListedAndChosenToDownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountUtils.saveUserId(app, "20001");
        CoursePackageDetailResourceActivity files = Robolectric.buildActivity(CoursePackageDetailResourceActivity.class,
                CoursePackageDetailResourceActivity.newIntent(app, 501, 1)).setup().get();
        ListView list = files.findViewById(R.id.course_package_new_detail_resource_listview);
        // The wait needs both an adapter and exactly three rows, so a partial load is never
        // asserted on.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("第一章讲义.pdf", text(first, R.id.course_detail_resource_resourcelist_item_tv_title));
        // Only the first row's box is read here; the count of three on the button covers the rest.
        assertTrue(((CheckBox) first.findViewById(R.id.course_detail_resource_resourcelist_item_rl_checkbox)).isChecked());
        TextView download = files.findViewById(R.id.tv_select);
        assertEquals("下载(3)", download.getText().toString());

        TextView all = files.getSupportActionBar().getCustomView().findViewById(R.id.headerRightText);
        assertEquals("取消全选", all.getText().toString());
        // One click deselects every file: the label becomes "全选" and the button's count drops from
        // 3 to 0.
        all.performClick();
        assertEquals("全选", all.getText().toString());
        assertEquals("下载(0)", download.getText().toString());
    }
}
