package com.zalvarix.comes.business.acadamy;

import static com.zalvarix.comes.business.OlderScreens.laidOut;
import static com.zalvarix.comes.business.OlderScreens.launch;
import static com.zalvarix.comes.business.OlderScreens.next;
import static com.zalvarix.comes.business.OlderScreens.page;
import static com.zalvarix.comes.business.OlderScreens.tapRow;
import static com.zalvarix.comes.business.OlderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.business.OlderScreens;
import com.zalvarix.comes.business.homepage.NewHomeActivity;
import com.zalvarix.comes.business.web.CollegeDetailWebActivity;
import com.zalvarix.comes.business.web.MajorDetailWebActivity;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zalvarix.coming.core.lib.util.AccountUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The majors and colleges of the student's region, opened from the older home's learn tab: the majors filtered to bachelor ones, a major's page, the colleges
 * and a college's page with the majors it examines.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AcademyTest {

    /** Signs in as a Beijing student and opens the academy from the older home's learn tab. */
    private static AcademyActivity openAcademy() throws Exception {
        OlderScreens.signIn("13800000001");
        // Sign-in returns before the region is stored, so this wait lets the home start only once
        // the account reads "11".
        Await.until(() -> "11".equals(AccountUtils.getRegionId()));

        NewHomeActivity home = launch(NewHomeActivity.class);
        // Each poll lays the home out again, so the entry can appear once the home's content
        // arrives; the && skips the second lookup while the first is null.
        Await.until(() -> laidOut(home).findViewById(R.id.major_title) != null && home.findViewById(R.id.major_title).isShown());
        home.findViewById(R.id.major_title).performClick();
        return next(home, AcademyActivity.class);
    }

    @Test
    public void majorsAndCollegesOfTheRegionAndTheirPages() throws Exception {
        AcademyActivity academy = openAcademy();
        RecyclerView majors = academy.findViewById(R.id.major_list_view);
        // Waiting for the full count of 5 makes the filter below narrow a loaded list.
        Await.until(() -> text(majors).contains("共5个专业"));
        academy.findViewById(R.id.bachelor_major).performClick();
        // This is asserted without waiting, so the bachelor filter must take effect within the
        // click: 5 majors become 3.
        assertTrue(text(majors).contains("共3个专业"));
        // Laying out again rebinds rows from the filtered adapter; rows bound before the click
        // could still show the dropped major.
        assertFalse(text(laidOut(majors)).contains("工商企业管理"));
        OlderScreens.screenshot(academy, "majors");
        tapRow(majors, "会计");
        MajorDetailWebActivity major = next(academy, MajorDetailWebActivity.class);
        String majorPage = page(major);
        assertTrue(majorPage.contains("<title>会计（本科）</title>"));
        assertTrue(majorPage.contains("首都经济贸易大学"));

        ((ViewPager) academy.findViewById(R.id.academy_view_pager)).setCurrentItem(1, false);
        RecyclerView colleges = academy.findViewById(R.id.college_list_view);
        Await.until(() -> text(colleges).contains("北京大学"));
        OlderScreens.screenshot(academy, "colleges");
        tapRow(colleges, "北京大学");
        CollegeDetailWebActivity college = next(academy, CollegeDetailWebActivity.class);
        String collegePage = page(college);
        assertTrue(collegePage.contains("<title>北京大学</title>"));
        // split gives one more piece than there are "<li>" tags, so minus one counts the items:
        // "a<li>b<li>c" gives 3 pieces, that is 2 majors.
        assertEquals(2, collegePage.split("<li>").length - 1);
    }

    @Test
    public void bothSubjectChipsKeepOnlyMajorsWithNeitherExam() throws Exception {
        AcademyActivity academy = openAcademy();
        RecyclerView majors = academy.findViewById(R.id.major_list_view);
        Await.until(() -> text(majors).contains("共5个专业"));
        // The chips are views inside the majors list, so they are looked up through the list, not
        // the activity.
        majors.findViewById(R.id.no_math).performClick();
        majors.findViewById(R.id.no_english).performClick();
        // After both clicks 2 of the 5 majors remain, checked at once as with the bachelor filter.
        assertTrue(text(majors).contains("共2个专业"));
        assertFalse(text(laidOut(majors)).contains("工商企业管理"));
    }

    @Test
    public void theJuniorOptionFiltersTheColleges() throws Exception {
        AcademyActivity academy = openAcademy();
        ((ViewPager) academy.findViewById(R.id.academy_view_pager)).setCurrentItem(1, false);
        RecyclerView colleges = academy.findViewById(R.id.college_list_view);
        Await.until(() -> text(colleges).contains("北京大学"));
        // The junior option is likewise found inside the colleges list, and its result is asserted
        // without a wait.
        colleges.findViewById(R.id.junior_section).performClick();
        assertTrue(text(colleges).contains("共2个院校"));
        assertFalse(text(laidOut(colleges)).contains("北京交通大学"));
    }
}
