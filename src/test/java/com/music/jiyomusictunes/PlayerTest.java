/*
 * Drives the player NowPlayingActivity end to end under Robolectric. setUp fills the media library
 * from a stub list and opens the song list, and openPlayer taps a row, so the player gets the very
 * intent the list sends. Rows follow MainActivity's title order: row 0 is morning_light.mp3 and
 * row 2 is river_song.mp3. Tests cover the shown song, play and pause through AudioWife, setting a
 * ringtone with and without the WRITE_SETTINGS grant, opening the cutter, leaving, the
 * every-BACK_COUNT interstitial and the banner ads.
 */
package com.music.jiyomusictunes;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeBannerAd;
import com.music.jiyomusictunes.adsManager.AdmobAdsManager;
import com.music.jiyomusictunes.adsManager.BannerAdsSinglton;
import com.music.jiyomusictunes.adsManager.FBAdsManager;
import com.music.jiyomusictunes.constant.MusicConstant;
import com.music.jiyomusictunes.host.AppHost;
import com.music.jiyomusictunes.ui.activity.MainActivity;
import com.music.jiyomusictunes.ui.activity.NowPlayingActivity;
import com.music.jiyomusictunes.ui.activity.RingdroidEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.fillMediaLibrary(new File("stubs/songs/songs.tsv"));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the row of the song list as a user does and opens the player it asks for. */
    static NowPlayingActivity openPlayer(MainActivity main, int row) {
        RecyclerView list = main.findViewById(R.id.recyclerView_songs);
        // getChildAt picks a laid-out child, which is the row at that position while the list is
        // unscrolled.
        list.getChildAt(row).performClick();
        // The started intent is only recorded, so the player is built from it by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(NowPlayingActivity.class, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling lets work that the click posted run, such as the progress updater's first pass or
        // a dialog.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void showsThePickedSong() {
        NowPlayingActivity player = openPlayer(main, 1);
        assertEquals("Night Drive", text(player.getWindow().getDecorView(), R.id.song_title));
        // The artist line is MusicUtil.getSongInfoString: the artist and album joined by a bullet.
        assertEquals("Asha Rao • City Hours", text(player.getWindow().getDecorView(), R.id.song_artist));
        assertEquals("City Hours", text(player.getWindow().getDecorView(), R.id.song_album));
        // Before any play the length reads "00:03" and the elapsed time "00:00".
        assertEquals("00:03", text(player.getWindow().getDecorView(), R.id.song_duration));
        assertEquals("00:00", text(player.getWindow().getDecorView(), R.id.song_elapsed_time));
    }

    @Test
    public void playThenPauseSwapsTheViewsAndMovesTheProgress() {
        View screen = openPlayer(main, 0).getWindow().getDecorView();
        click(screen, R.id.imgPlay);
        assertEquals(View.GONE, screen.findViewById(R.id.imgPlay).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imgPause).getVisibility());

        // 2100 ms of looper time covers updater runs at 0, 500, ... and 2000 ms, so the last run
        // reads at least 2000 ms: "00:02" and a progress of 2000 or more.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("00:02", text(screen, R.id.song_elapsed_time));
        assertTrue(((SeekBar) screen.findViewById(R.id.song_progress)).getProgress() >= 2000);

        click(screen, R.id.imgPause);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imgPlay).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.imgPause).getVisibility());
    }

    @Test
    public void setRingtoneDirectlyMakesTheCopyTheDefault() {
        // Row 2's file is copied under JiyoMusic with its name unchanged.
        assertEquals("JiyoMusic/river_song.mp3", setAsRingtone(openPlayer(main, 2)));
    }

    @Test
    public void setRingtoneCopiesASongWhoseNameHoldsAHash() throws Exception {
        Path folder = Files.createTempDirectory("songs");
        // A '#' in a Uri starts the fragment, so this name checks that the copy keeps the part
        // after it.
        Files.copy(Paths.get("stubs/songs/river_song.mp3"), folder.resolve("river #2.mp3"));
        // A one-row library listing only the renamed file, so it becomes row 0.
        Files.write(folder.resolve("songs.tsv"), "river #2.mp3\tA River\tBand\tCurrents\t2\t3996\n".getBytes());
        AppHost.fillMediaLibrary(folder.resolve("songs.tsv").toFile());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("JiyoMusic/river #2.mp3", setAsRingtone(openPlayer(main, 0)));
    }

    /** Sets the player's song as ringtone and returns the default ringtone's file as "folder/name". */
    private String setAsRingtone(NowPlayingActivity player) {
        View screen = player.getWindow().getDecorView();
        click(screen, R.id.btnSetRingtone);
        // Confirms the dialog that the set-ringtone button opens, then idles so the work it starts
        // completes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        // The default ringtone Uri ends in the row's _ID, and the row's DATA gives the copy's
        // path.
        try (Cursor row = context.getContentResolver().query(ringtone, null,
                MediaStore.Audio.Media._ID + "=?", new String[]{ringtone.getLastPathSegment()}, null)) {
            assertTrue(row.moveToFirst());
            File copy = new File(row.getString(row.getColumnIndex(MediaStore.Audio.Media.DATA)));
            assertTrue(copy.exists());
            return copy.getParentFile().getName() + "/" + copy.getName();
        }
    }

    @Test
    public void setRingtoneWithoutTheGrantOpensTheGrantScreen() {
        // Sets the WRITE_SETTINGS app op to errored for this app, so the app lacks the write
        // grant.
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                android.os.Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ERRORED);
        View screen = openPlayer(main, 0).getWindow().getDecorView();
        click(screen, R.id.btnSetRingtone);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        // Instead of setting a ringtone, confirming opens the system screen for granting
        // write-settings to this package, started from the application context.
        Intent grant = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, grant.getAction());
        assertEquals("package:com.music.jiyomusictunes", grant.getDataString());
    }

    @Test
    public void createRingtonePausesAndOpensTheCutter() {
        NowPlayingActivity player = openPlayer(main, 0);
        View screen = player.getWindow().getDecorView();
        click(screen, R.id.imgPlay);
        click(screen, R.id.btnCreateRingtone);

        // Create ringtone pauses first, so the play view is back before the cutter opens on the
        // song's path.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imgPlay).getVisibility());
        Intent cutter = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RingdroidEditActivity.class.getName(), cutter.getComponent().getClassName());
        assertTrue(cutter.getStringExtra("FILE_PATH").endsWith("stubs/songs/morning_light.mp3"));
    }

    @Test
    public void leavingReleasesPlaybackAndFinishes() {
        NowPlayingActivity player = openPlayer(main, 0);
        View screen = player.getWindow().getDecorView();
        click(screen, R.id.imgPlay);
        click(screen, R.id.imgBack);

        assertTrue(player.isFinishing());
        // A released player has nothing left to play.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imgPlay).getVisibility());
        // After release, AudioWife.play returns early on its null player, so the pause view never
        // appears.
        click(screen, R.id.imgPlay);
        assertEquals(View.GONE, screen.findViewById(R.id.imgPause).getVisibility());
    }

    @Test
    public void everyNthLeavingTriesTheAdMobThenTheFacebookInterstitial() {
        int tried = 0;
        // BACK_COUNT consecutive leavings hit exactly one multiple of BACK_COUNT wherever the
        // static counter stands. From 1 with BACK_COUNT 3 it goes 2, 0, 1 and tries once.
        for (int i = 0; i < MusicConstant.BACK_COUNT; i++) {
            Object admob = AdmobAdsManager.getAd();
            Object facebook = FBAdsManager.getFBAds();
            NowPlayingActivity player = openPlayer(main, 0);
            player.onBackPressed();
            assertTrue(player.isFinishing());
            // A changed AdMob ad object marks a tried interstitial. The Facebook one must change
            // on that same leaving and stay put on the others.
            if (AdmobAdsManager.getAd() != admob) {
                assertNotSame(facebook, FBAdsManager.getFBAds());
                tried++;
            } else {
                assertSame(facebook, FBAdsManager.getFBAds());
            }
        }
        assertEquals(1, tried);
    }

    @Test
    public void bannerChainEndsWithTheStartAppBanner() {
        View screen = openPlayer(main, 0).getWindow().getDecorView();
        // One second of looper time lets the banner chain run; the Facebook and AdMob containers
        // end hidden and the StartApp banner ends shown.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(View.GONE, screen.findViewById(R.id.fb_banner_container).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.startAppBanner).getVisibility());
    }

    @Test
    public void inflateAdFillsTheNativeBannerContainer() {
        NowPlayingActivity player = openPlayer(main, 0);
        View screen = player.getWindow().getDecorView();
        // Inflates a native banner straight into the player's layout without loading one.
        BannerAdsSinglton.inflateAd(player, new NativeBannerAd(player, "placement"), screen);

        View container = screen.findViewById(R.id.native_banner_ad_container);
        // The singleton keeps the very container it filled.
        assertSame(container, BannerAdsSinglton.getFBNativeAdsLayout());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.findViewById(R.id.native_ad_title) != null);
        // The ad-choices container receives exactly one child.
        assertEquals(1, ((android.view.ViewGroup) container.findViewById(R.id.ad_choices_container)).getChildCount());
    }
}
