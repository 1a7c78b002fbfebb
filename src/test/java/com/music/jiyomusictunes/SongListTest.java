/*
 * Robolectric tests that fill the media library, build a fresh MainActivity for each test, and
 * check either its song rows or its exit path. Back opens the exit screen for a result. The helper
 * builds that screen itself from the intent that was asked for, clicks one button and returns the
 * screen's result. Exit must then leave MainActivity finishing, and cancel must not.
 */
package com.music.jiyomusictunes;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.jiyomusictunes.host.AppHost;
import com.music.jiyomusictunes.ui.activity.MainActivity;
import com.music.jiyomusictunes.ui.activity.MoreAppsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SongListTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The library is filled first so the songs are already there when MainActivity starts.
        AppHost.fillMediaLibrary(new File("stubs/songs/songs.tsv"));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void listShowsTheSongsOfTheMediaLibrary() {
        RecyclerView list = main.findViewById(R.id.recyclerView_songs);
        // getChildCount counts the row views laid out, not the adapter's items, so 3 holds only
        // while every song fits on the screen.
        assertEquals(3, list.getChildCount());
        assertEquals("River Song", ((TextView) list.getChildAt(2).findViewById(R.id.txtSongName)).getText().toString());
        assertEquals("The Tidewater Band • Currents",
                ((TextView) list.getChildAt(2).findViewById(R.id.txtAlbumName)).getText().toString());
    }

    /** Presses back on the list, answers the exit screen with the button and hands its result back. */
    private void leaveThroughTheExitScreen(int button) {
        main.onBackPressed();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MoreAppsActivity.class.getName(), asked.intent.getComponent().getClassName());
        // Robolectric does not run started activities itself, so the exit screen is built here
        // from the same intent.
        Activity exitScreen = Robolectric.buildActivity(MoreAppsActivity.class, asked.intent).setup().get();
        exitScreen.findViewById(button).performClick();
        // Passing the asked intent lets Robolectric find its request code and deliver the code and
        // data to MainActivity's onActivityResult.
        shadowOf(main).receiveResult(asked.intent, shadowOf(exitScreen).getResultCode(), shadowOf(exitScreen).getResultIntent());
    }

    @Test
    public void exitOnTheExitScreenClosesTheApp() {
        leaveThroughTheExitScreen(R.id.btn_exit);
        assertTrue(main.isFinishing());
    }

    @Test
    public void cancelOnTheExitScreenKeepsTheApp() {
        leaveThroughTheExitScreen(R.id.btn_cancel);
        assertFalse(main.isFinishing());
    }
}
