/*
 * Tests the package cards screen against server data. It checks the action bar title, three cards
 * in a pager, the words one card shows for an exam-planned package and another for a frozen one,
 * and that tapping a frozen card's picture shows only a dialog. A second test first stores a
 * package in the local database, then checks that the first card shows the server's package. Cards
 * are found through the fragment manager by their "position" argument, so the waits require both
 * the adapter count and the third card's view before anything is asserted.
 */
package com.zenvetia.course.ui.vip;

import static com.zenvetia.course.ui.vip.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.greendao.dao.CoursePackageListEntity;
import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The old "my courses" cards (mobile_uc getUserPackages): one card a package, its words by its state. */
@RunWith(AppTestRunner.class)
public class PackageCardsTest {

    @Test
    public void eachPackageHasACardDescribingItsState() throws Exception {
        AccountUtils.saveUserId(RuntimeEnvironment.getApplication(), "20001");
        CoursePackageActivity cards = Robolectric.buildActivity(CoursePackageActivity.class).setup().get();
        View bar = cards.getSupportActionBar().getCustomView();
        assertEquals("我的课程", ((TextView) bar.findViewById(R.id.actionbarTitle)).getText().toString());
        ViewPager pager = cards.findViewById(R.id.course_package_list_pager);
        // A count of 3 alone is not enough: card(cards, 2) stays null until a fragment with
        // position 2 is attached with its view, which the pager may create later.
        Await.until(() -> pager.getAdapter().getCount() == 3 && card(cards, 2) != null);
        // The no-data view is hidden once packages have arrived.
        assertEquals(View.GONE, cards.findViewById(R.id.course_package_list_nodata).getVisibility());

        // a package with an exam plan: its terms and the current term's work
        View plan = card(cards, 0);
        assertEquals("汉语言文学（本科）", text(plan, R.id.course_package_item_fgt_topTitle));
        String words = text(plan, R.id.course_package_item_fgt_desc);
        // The description is passed as the failure message, so a failed check prints the whole
        // text.
        assertTrue(words, words.startsWith("您需要2个学期来完成本班型的全部学习内容"));
        assertTrue(words, words.contains("您当前所在学期为：第2学期。在本学期中，您将学习2个科目"));
        // a frozen package: the frozen mark and the words to ask the head teacher
        View frozen = card(cards, 2);
        assertEquals(View.VISIBLE, frozen.findViewById(R.id.course_package_item_fgt_frozen).getVisibility());
        assertEquals("本班型已冻结，若您对课程有任何疑问，请咨询班主任。", text(frozen, R.id.course_package_item_fgt_desc));
        // and its picture only says so, opening nothing
        frozen.findViewById(R.id.course_package_item_fgt_headerImage).performClick();
        assertEquals("您的课程已冻结无法查看，如有问题请联系班主任",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.base_content));
        // Null means the tap on the frozen picture started no activity through the application.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aCachedCardShowsThePackageTheServerSendsLater() throws Exception {
        AccountUtils.saveUserId(RuntimeEnvironment.getApplication(), "20001");
        CoursePackageListEntity cached = new CoursePackageListEntity();
        cached.setPackageName("旧的课程包");
        cached.setIsExpired(0);
        cached.setIsFreezed(0);
        // The row is inserted before the activity is built, so it is already stored when the
        // screen starts.
        DaoUtil.getDaoSession(RuntimeEnvironment.getApplication()).getCoursePackageListEntityDao().insert(cached);
        CoursePackageActivity cards = Robolectric.buildActivity(CoursePackageActivity.class).setup().get();
        ViewPager pager = cards.findViewById(R.id.course_package_list_pager);
        Await.until(() -> pager.getAdapter().getCount() == 3 && card(cards, 2) != null);
        // The first card shows the server's package name, not the cached row's "旧的课程包".
        assertEquals("汉语言文学（本科）", text(card(cards, 0), R.id.course_package_item_fgt_topTitle));
    }

    /**
     * Returns the view of the CoursePackageItemFragment whose "position" argument matches. It
     * returns null when no fragment matches or the matching fragment has no view yet, and it skips
     * fragments of other types.
     */
    private static View card(CoursePackageActivity cards, int position) {
        for (Fragment fragment : cards.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CoursePackageItemFragment && fragment.getArguments().getInt("position") == position) {
                return fragment.getView();
            }
        }
        return null;
    }
}
