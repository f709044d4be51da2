package com.zalvarix.comes.business.feeds.exam;

import static com.zalvarix.comes.business.OlderSteps.layOut;
import static com.zalvarix.comes.business.OlderSteps.text;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zalvarix.comes.testing.StandInServer;
import com.zalvarix.coming.core.lib.util.AccountUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.LocalDate;

/** The exam calendar of the chosen region: its exams in date order, the next one with the days left. */
@RunWith(AppTestRunner.class)
public class ExamCalendarTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.get(); // before the app starts, so that its hosts point at it
    }

    @Test
    public void theRegionsExamsShowWithTheDaysToTheNext() throws Exception {
        AccountUtils.saveRegionId("11");
        ExamCalendarActivity calendar = Robolectric.buildActivity(ExamCalendarActivity.class).setup().get();
        RecyclerView exams = calendar.findViewById(R.id.exam_calendar_list_view);
        Await.until(() -> exams.getAdapter() != null && exams.getAdapter().getItemCount() == 4); // three exams and the guide footer
        layOut(calendar);
        String shown = text(exams);
        assertTrue(shown, shown.indexOf("上半年自学考试") < shown.indexOf("下半年自学考试"));
        assertTrue(shown, shown.contains("考试时间：" + LocalDate.now().plusDays(40)));
        assertTrue(shown, shown.contains("剩余:40天"));
    }
}
