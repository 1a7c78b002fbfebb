/*
 * Tests the exit screen MoreAppsActivity under Robolectric: its question, the list of apps a local
 * server returns, and the results it gives back for Cancel, back and Exit. It also covers the rate
 * link and a delivered native ad. Network answers arrive on the main looper, so waitForApps idles
 * it in a loop until rows show. Store pages are checked through the intents the screen starts,
 * which Robolectric records instead of launching.
 */
package com.music.jiyomusictunes;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.jiyomusictunes.host.AppHost;
import com.music.jiyomusictunes.ui.activity.MoreAppsActivity;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static MoreAppsActivity launch() {
        return Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
    }

    /** Lets the main looper deliver what the server's answer brings, for at most three seconds. */
    private static RecyclerView waitForApps(MoreAppsActivity exitScreen, long millis) throws InterruptedException {
        // Stops once two rows are laid out or millis pass. When no rows come, as in the
        // hidden-list test, it always waits the full time.
        RecyclerView list = exitScreen.findViewById(R.id.recyclerView_moreApps);
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end
                && list.getChildCount() < 2; ) {
            Thread.sleep(10);
            // Idling runs whatever the response has posted to the main thread, including the
            // adapter's layout.
            shadowOf(getMainLooper()).idle();
        }
        return list;
    }

    private static String appName(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // wait for the rows first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.txt_app_name)).getText().toString();
    }

    private static Intent startedBy(Activity activity, int button) {
        activity.findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theQuestionNamesTheAppAndTheServersAppsShow() throws Exception {
        AppHost.startMoreAppsServer(new File("stubs/moreapps"));
        MoreAppsActivity exitScreen = launch();
        RecyclerView list = waitForApps(exitScreen, 3000);

        assertEquals("Do you want to close Jiyo Music Tunes ?",
                ((TextView) exitScreen.findViewById(R.id.txt_exit_message)).getText().toString());
        assertEquals(View.VISIBLE, list.getVisibility());
        // Rows keep the server's order.
        assertEquals("Photo Editor", appName(list, 0));
        assertEquals("Video Player", appName(list, 1));
    }

    @Test
    public void aTapOnAnAppOpensItsLink() throws Exception {
        AppHost.startMoreAppsServer(new File("stubs/moreapps"));
        MoreAppsActivity exitScreen = launch();
        RecyclerView list = waitForApps(exitScreen, 3000);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The tapped row's link is opened as an ACTION_VIEW intent.
        Intent opened = shadowOf(exitScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.videoplayer", opened.getDataString());
    }

    @Test
    public void anAnswerWithoutRecentAppLeavesTheListHidden() throws Exception {
        // The answer holds an "apps" array but no "recent_app" key, so no entries are read and the
        // list stays GONE.
        Files.writeString(temp.getRoot().toPath().resolve("recent_app.json"), "{\"apps\":[{\"id\":\"1\"}]}");
        AppHost.startMoreAppsServer(temp.getRoot());
        MoreAppsActivity exitScreen = launch();

        assertEquals(View.GONE, waitForApps(exitScreen, 1500).getVisibility());
    }

    @Test
    public void cancelAndBackAnswerCancelAndExitAnswersCanceled() {
        MoreAppsActivity cancelled = launch();
        cancelled.findViewById(R.id.btn_cancel).performClick();
        MoreAppsActivity backed = launch();
        backed.onBackPressed();
        for (Activity answered : new Activity[]{cancelled, backed}) {
            // Cancel and back both answer RESULT_OK with "result" set to "Cancel", which
            // MainActivity ignores.
            assertEquals(Activity.RESULT_OK, shadowOf(answered).getResultCode());
            assertEquals("Cancel", shadowOf(answered).getResultIntent().getStringExtra("result"));
        }

        MoreAppsActivity exited = launch();
        exited.findViewById(R.id.btn_exit).performClick();
        // Exit answers RESULT_CANCELED with an intent but no extras; that is the answer
        // MainActivity finishes on.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(exited).getResultCode());
        assertNull(shadowOf(exited).getResultIntent().getExtras());
    }

    @Test
    public void rateUsOpensTheAppsStorePage() {
        // Rate us opens the app's own store page.
        assertEquals("https://play.google.com/store/apps/details?id=com.music.jiyomusictunes",
                startedBy(launch(), R.id.btn_rate_us).getDataString());
    }

    @Test
    public void aNativeAdShowsAndItsCallToActionOpensItsStorePage() {
        // The delivered ad's fields feed the views: its title, a 4.5 rating and, as the
        // call-to-action text, the name of its campaign action.
        StartAppNativeAd.setAdToDeliver(new NativeAdDetails("Puzzle Time", "Relaxing puzzles", "Games",
                "10,000+", NativeAdDetails.CampaignAction.OPEN_MARKET, 4.5f, "com.example.puzzle", "", ""));
        MoreAppsActivity exitScreen = launch();
        // One idle lets the ad's delivery fill the layout.
        shadowOf(getMainLooper()).idle();

        assertEquals(View.VISIBLE, exitScreen.findViewById(R.id.llStartAppAds).getVisibility());
        assertEquals("Puzzle Time", ((TextView) exitScreen.findViewById(R.id.ad_title)).getText().toString());
        assertEquals(4.5f, ((RatingBar) exitScreen.findViewById(R.id.ad_stars)).getRating(), 0.01f);
        assertEquals("OPEN_MARKET", ((TextView) exitScreen.findViewById(R.id.ad_call_to_action)).getText().toString());
        // The call to action opens the store page of the ad's package.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.puzzle",
                startedBy(exitScreen, R.id.ad_call_to_action).getDataString());
    }
}
