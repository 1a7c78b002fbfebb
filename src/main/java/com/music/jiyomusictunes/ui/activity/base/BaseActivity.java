/*
 * Gives the app's screens shared helpers: song text, time formatting and the check for the grant
 * that lets them change the default ringtone.
 */
package com.music.jiyomusictunes.ui.activity.base;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.music.jiyomusictunes.model.Song;
import com.music.jiyomusictunes.utils.MusicUtil;

import java.util.Locale;

public class BaseActivity extends AppCompatActivity {

    protected String getSongText(Song song) {
        return MusicUtil.getSongInfoString(song);
    }

    /**
     * Formats a length in seconds as "mm:ss", or "h:mm:ss" from an hour on; 215 gives "03:35".
     */
    public static String makeShortTimeString(Context context, long secs) {
        // For example, 3725 s gives hours 1, mins 2 and secs 5, and so the long form "1:02:05".
        long hours = secs / 3600;
        long mins = (secs % 3600) / 60;
        if (hours > 0) {
            // Locale.US keeps ASCII digits whatever the device's locale.
            return String.format(Locale.US, "%d:%02d:%02d", hours, mins, secs % 60);
        }
        return String.format(Locale.US, "%02d:%02d", mins, secs % 60);
    }

    /**
     * Changing the default ringtone needs the WRITE_SETTINGS grant, asked for from API 23.
     */
    public boolean checkSystemWritePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.System.canWrite(context);
        }
        // Below API 23 the grant comes with install, so the check always passes.
        return true;
    }
}
