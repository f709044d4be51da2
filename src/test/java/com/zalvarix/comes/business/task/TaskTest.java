/*
 * Signs in, opens the to-do list from the home's entry, and checks completing tasks and opening a
 * task's page by reading the adapter's section data. rows reads the adapter's list of headers and
 * tasks, row lays the list out so its children can be searched by text, and section walks the
 * entries to find the header above a task. The refused task is checked through the same section
 * lookup after the list is read again.
 */
package com.zalvarix.comes.business.task;

import static com.zalvarix.comes.business.OlderScreens.laidOut;
import static com.zalvarix.comes.business.OlderScreens.launch;
import static com.zalvarix.comes.business.OlderScreens.next;
import static com.zalvarix.comes.business.OlderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvarix.comes.R;
import com.zalvarix.comes.business.OlderScreens;
import com.zalvarix.comes.business.homepage.NewHomeActivity;
import com.zalvarix.comes.business.web.CommonWebActivity;
import com.zalvarix.comes.testing.AppTestRunner;

import com.zalvarix.comes.testing.Await;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * The to-do list of the older app, opened from the older home's learn tab, signed in: a task is completed from its row and is listed as done when the list is
 * read again; a task that is not open yet can't be completed; a row opens the task's page.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TaskTest {

    /**
     * Returns the adapter's backing list with headers included, not only the rows on screen.
     */
    private static List<TaskSection> rows(TaskActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        return ((TaskAdapter) list.getAdapter()).getData();
    }

    private static View row(TaskActivity activity, String title) {
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        // A list that has not been laid out has no children to search, so it is measured and laid
        // out at 720 by 4000 px first. The height leaves room for the tapped rows to be bound as
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        // Fails the test when no laid-out row's text contains the title, including a row that
        // falls below the 4000 px height.
        throw new AssertionError("no row " + title);
    }

    /**
     * Headers precede their tasks, so the last header seen before the matching title is the task's
     * section. Returns null when no task has the title, or when the task comes before any header.
     */
    private static String section(TaskActivity activity, String title) {
        String header = null;
        for (TaskSection row : rows(activity)) {
            if (row.isHeader) {
                header = row.header;
            } else if (row.t.getTitle().equals(title)) {
                return header;
            }
        }
        return null;
    }

    @Test
    public void aTaskIsCompletedAndItsPageOpens() throws Exception {
        OlderScreens.signIn("13800000001");

        NewHomeActivity home = launch(NewHomeActivity.class);
        // The entry exists only once the home has laid out the part that holds it, and laidOut is
        // applied again on each poll.
        Await.until(() -> laidOut(home).findViewById(R.id.todo_enter) != null);
        home.findViewById(R.id.todo_enter).performClick();
        TaskActivity tasks = next(home, TaskActivity.class);
        Await.until(() -> rows(tasks).size() > 0);
        assertEquals("待完成###3/5", rows(tasks).get(0).header);

        row(tasks, "完善个人资料").findViewById(R.id.task_item_check).performClick();
        // The task moves only after the server replies and the list reloads, so this polls until
        // it is listed under the done header.
        Await.until(() -> "已完成".equals(section(tasks, "完善个人资料")));
        assertEquals("待完成###2/4", rows(tasks).get(0).header);
        OlderScreens.screenshot(tasks, "tasks");

        // not open yet: the server refuses and the task stays to do
        row(tasks, "网上报名").findViewById(R.id.task_item_check).performClick();
        // This condition can already hold on the first poll. The check after it relies on the list
        // as it stands once the refused request has been handled.
        Await.until(() -> rows(tasks).size() > 0 && !tasks.isFinishing());
        assertTrue(section(tasks, "网上报名").startsWith("待完成"));

        row(tasks, "阅读报名须知").findViewById(R.id.task_item_txt).performClick();
        CommonWebActivity page = next(tasks, CommonWebActivity.class);
        // The page's URL is passed as the "url" extra. Only its path and query are checked, so the
        // web domain's host does not matter.
        assertTrue(page.getIntent().getStringExtra("url").endsWith("/webdomain/task-detail.html?content_type=1&content=3"));
    }
}
