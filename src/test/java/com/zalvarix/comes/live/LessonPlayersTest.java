package com.zalvarix.comes.live;

import static com.zalvarix.comes.ui.HomeTest.lessons;
import static com.zalvarix.comes.ui.HomeTest.openHome;
import static com.zalvarix.comes.ui.LoginTest.await;
import static com.zalvarix.comes.ui.LoginTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.live.zenvetia.playback.PlayBackSLActivity;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The course tab's lessons open in their players, which play against the stand-in server. */
@RunWith(AppTestRunner.class)
public class LessonPlayersTest {

    /** The replay is prepared with its length, plays on and shows the lesson's chat history. */
    @Test
    public void aReplayPlaysAndShowsItsChat() throws Exception {
        HomeActivity home = openHome();
        lessons(home).findViewHolderForAdapterPosition(0).itemView.performClick();
        PlayBackSLActivity replay = Robolectric.buildActivity(PlayBackSLActivity.class, next(home, PlayBackSLActivity.class)).setup().get();

        SeekBar seekBar = replay.findViewById(R.id.seek_bar);
        await(() -> replay.getSDK() != null);
        assertEquals(3600, seekBar.getMax());
        assertEquals("01:00:00", ((TextView) replay.findViewById(R.id.total_duration)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(replay.getSDK().getCurrentPosition() >= 10_000);

        // the chat of the part played so far (the room's messages at 5 s and 12 s)
        ListView chat = replay.findViewById(R.id.lv);
        for (int i = 0; i < 20 && chat.getCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        assertEquals(2, chat.getCount());
    }
}
