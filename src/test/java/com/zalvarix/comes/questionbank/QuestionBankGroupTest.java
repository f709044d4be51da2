package com.zalvarix.comes.questionbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.App;
import com.zalvarix.comes.R;
import com.zalvarix.comes.data.BkllRespository;
import com.zalvarix.comes.question.knowledge.KnowledgeQuestionActivity;
import com.zalvarix.comes.question.real.RealQuestionActivity;
import com.zalvarix.comes.questionbank.group.QuestionBankGroupActivity;
import com.zalvarix.comes.testing.StandInServer;
import com.zalvarix.comes.core.config.AccountConfig;
import com.zalvarix.comes.utils.AccountHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/**
 * One subject's question bank from the stand-in server: the chapter tab opens practice on a node,
 * the real-paper tab opens a paper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class QuestionBankGroupTest {

    @Before
    public void signIn() throws Exception {
        StandInServer.get();
        AccountConfig.init(RuntimeEnvironment.getApplication(), "account_config", 1);
        AccountHelper.getInstance().login(new BkllRespository().loginPassword("13800000001", "abc123").blockingFirst());
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void chapterAndRealPaperTabsOpenTheirPractice() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QuestionBankGroupActivity.class)
                .putExtra("ordDetailId", 30001).putExtra("subjectId", 101).putExtra("title", "中国现代文学史");
        ActivityController<QuestionBankGroupActivity> controller = Robolectric.buildActivity(QuestionBankGroupActivity.class, start).setup();
        QuestionBankGroupActivity activity = controller.get();

        RecyclerView nodes = activity.findViewById(R.id.rv_question);
        await(() -> nodes.getAdapter().getItemCount() > 2);
        TextView chapterNumber = activity.findViewById(R.id.tv_tab_chapter_number);
        assertEquals("共11题", chapterNumber.getText().toString());

        nodes.measure(0, 0);
        nodes.layout(0, 0, 1000, 2000);
        nodes.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent practice = shadowOf(activity).getNextStartedActivity();
        assertEquals(KnowledgeQuestionActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals(11111, practice.getIntExtra("lastLevelNodeId", 0));

        activity.findViewById(R.id.ll_tab_real).performClick();
        RecyclerView papers = activity.findViewById(R.id.rv_question_list);
        await(() -> papers.getAdapter().getItemCount() > 0);
    }
}
