/*
 * Checks the four-tab home after sign-in. A version dialog appears first and is dismissed, and the
 * feed text is awaited. Then each tab is tapped and the pager's current page is matched to its
 * fragment class. A screenshot is written once the me tab shows.
 */
package com.zalvarix.comes.business.homepage;

import static com.zalvarix.comes.business.OlderScreens.tab;
import static com.zalvarix.comes.business.OlderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.business.OlderScreens;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The four-tab home (moved in from is.coming), started as the OS starts it: the feeds, colleges, Q&A and me tabs each
 * show their page, and a signed-in start checks the version.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FourTabHomeTest {

    @Test
    public void itsFourTabsShowTheirPages() throws Exception {
        OlderScreens.signIn("13800000001");
        HomeActivity home = OlderScreens.launch(HomeActivity.class);
        // The dialog comes only after the version check answers, so it is polled for; dismissing
        // it leaves the home in front.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("有新版本啦，快去升级吧", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        ViewPager pages = home.findViewById(R.id.viewpager);
        Await.until(() -> text(OlderScreens.laidOut(home).getWindow().getDecorView()).contains("北京下半年自考报名时间公布"));
        String[] shown = {"FeedsFragment", "AcademyFragment", "AnswerFragment", "MineFragment"};
        // tab(i) clicks the view btn(i+1), so these taps hit btn1, btn2, btn4 and btn5; each pairs
        // by position with the fragment name above.
        int[] tabs = {0, 1, 3, 4};
        for (int i = 0; i < tabs.length; i++) {
            tab(home, tabs[i]);
            // getItem at the current position names the fragment the pager shows, checked right
            // after each tap without waiting.
            assertEquals(shown[i], ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getClass().getSimpleName());
        }
        // 关于我们 shows once the me tab, the last one tapped, has laid out its page.
        Await.until(() -> text(OlderScreens.laidOut(home).getWindow().getDecorView()).contains("关于我们"));
        OlderScreens.screenshot(home, "four-tab-home");
    }
}
