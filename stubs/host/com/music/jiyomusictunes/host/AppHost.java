/*
 * The start of the app under Robolectric, its host here (no job logic): it starts the more-apps
 * stand-in, fills the media-library stand-in from a song list (path, title, artist, album,
 * album id, duration in ms; paths beside the list), gives ShadowMediaPlayer each file's
 * duration, launches the launcher activity, prints the texts of its screen and writes a PNG.
 *   mvn test -Dtest=AppHost [-Dsongs=stubs/songs/songs.tsv] [-Dmoreapps=stubs/moreapps] [-Dpng=target/app-start.png]
 * The tests use its two set-up steps too.
 */
package com.music.jiyomusictunes.host;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.music.jiyomusictunes.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    /** Serves folder as the more-apps server and points the JVM's HTTP proxy at it. */
    public static void startMoreAppsServer(File folder) throws IOException {
        int port = MoreAppsServer.start(folder, 0).getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Registers the media library and adds each song of the list as music. */
    public static void fillMediaLibrary(File songList) throws IOException {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        for (String line : Files.readAllLines(songList.toPath())) {
            if (line.startsWith("#") || line.isBlank()) {
                continue;
            }
            String[] f = line.split("\t");
            File file = new File(songList.getAbsoluteFile().getParentFile(), f[0]);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Audio.Media.TITLE, f[1]);
            values.put(MediaStore.Audio.Media.ARTIST, f[2]);
            values.put(MediaStore.Audio.Media.ALBUM, f[3]);
            values.put(MediaStore.Audio.Media.ALBUM_ID, Integer.parseInt(f[4]));
            values.put(MediaStore.Audio.Media.DURATION, Long.parseLong(f[5]));
            values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
            values.put(MediaStore.Audio.Media.SIZE, file.length());
            values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
            RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            // The cutter plays the path, the player its file Uri.
            for (String source : new String[]{file.getAbsolutePath(), Uri.fromFile(file).toString()}) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source),
                        new ShadowMediaPlayer.MediaInfo(Integer.parseInt(f[5]), 0));
            }
        }
    }

    @Test
    public void start() throws Exception {
        startMoreAppsServer(new File(System.getProperty("moreapps", "stubs/moreapps")));
        fillMediaLibrary(new File(System.getProperty("songs", "stubs/songs/songs.tsv")));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("png", "target/app-start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
