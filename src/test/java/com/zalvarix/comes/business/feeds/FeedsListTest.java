package com.zalvarix.comes.business.feeds;

import static com.zalvarix.comes.business.OlderSteps.layOut;
import static com.zalvarix.comes.business.OlderSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.business.web.CommonWebActivity;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zalvarix.comes.testing.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The news list (moved in from is.coming): its articles from the older API's host, one opening its page. */
@RunWith(AppTestRunner.class)
public class FeedsListTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.get(); // before the app starts, so that its hosts point at it
    }

    @Test
    public void theNewsListsArticlesAndOpensOne() throws Exception {
        FeedsActivity feeds = Robolectric.buildActivity(FeedsActivity.class).setup().get();
        RecyclerView list = feeds.findViewById(R.id.recycle_view_question);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 6);
        layOut(feeds);
        String shown = text(list);
        assertTrue(shown, shown.startsWith("北京下半年自考报名时间公布\n考试动态\n"));
        assertTrue(shown, shown.contains("自考毕业证有什么用\n自考百科\n")); // the three-picture row
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(FeedsFragment.ARTICLE_DETAIL_URL + "803",
                Await.next(feeds, CommonWebActivity.class).getStringExtra("url"));
    }
}
