/*
 * Exercises the ringtone cutter under Robolectric on a stub song of 4989 ms. setUp fills the media
 * library and opens the cutter on that file, and each test types marks and presses Save. One test
 * follows a good range through to the default ringtone's file; the other checks that refused
 * ranges write nothing.
 */
package com.music.jiyomusictunes;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.music.jiyomusictunes.host.AppHost;
import com.music.jiyomusictunes.ui.activity.RingdroidEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CutterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final File song = new File("stubs/songs/morning_light.mp3").getAbsoluteFile();
    private RingdroidEditActivity cutter;

    @Before
    public void setUp() throws Exception {
        AppHost.fillMediaLibrary(new File("stubs/songs/songs.tsv"));
        Intent intent = new Intent(context, RingdroidEditActivity.class).putExtra("FILE_PATH", song.getPath());
        cutter = Robolectric.buildActivity(RingdroidEditActivity.class, intent).setup().get();
    }

    /**
     * Sets the two mark fields as text, then clicks Save, so save parses exactly what a user would
     * type.
     */
    private void save(String start, String end) {
        ((EditText) cutter.findViewById(R.id.edtStart)).setText(start);
        ((EditText) cutter.findViewById(R.id.edtEnd)).setText(end);
        cutter.findViewById(R.id.btnSave).performClick();
    }

    @Test
    public void saveWritesTheSpanAndMakesItTheDefaultRingtone() throws Exception {
        assertEquals("morning_light.mp3", ((TextView) cutter.findViewById(R.id.txtFileName)).getText().toString());
        // 4989 ms floors to 4 s, shown as "00:04" and prefilled as the end mark.
        assertEquals("00:04", ((TextView) cutter.findViewById(R.id.txtFileLength)).getText().toString());
        assertEquals("4", ((EditText) cutter.findViewById(R.id.edtEnd)).getText().toString());

        save("1", "3");

        // The default ringtone Uri ends in the row's _ID, which the query below looks up to reach
        // the written file.
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        try (Cursor row = context.getContentResolver().query(ringtone, null,
                MediaStore.Audio.Media._ID + "=?", new String[]{ringtone.getLastPathSegment()}, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(1, row.getInt(row.getColumnIndex(MediaStore.Audio.Media.IS_RINGTONE)));
            byte[] whole = Files.readAllBytes(song.toPath());
            // The expected bytes repeat save's arithmetic with the 4989 ms length, running from
            // 1000/4989 to 3000/4989 of the file.
            byte[] span = Arrays.copyOfRange(whole, whole.length * 1000 / 4989, whole.length * 3000 / 4989);
            assertArrayEquals(span, Files.readAllBytes(new File(row.getString(row.getColumnIndex(MediaStore.Audio.Media.DATA))).toPath()));
        }
        assertEquals("Set as Ringtone Successfully.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBadRangeIsRefusedAndNothingWritten() {
        File folder = new File(Environment.getExternalStorageDirectory(), "JiyoMusic");
        // 3 to 2 ends before its start; 0 to 5 asks for 5000 ms of a 4989 ms song.
        for (String[] range : new String[][]{{"3", "2"}, {"0", "5"}}) {
            save(range[0], range[1]);
            assertEquals("Choose an end after the start and within the song.", ShadowToast.getTextOfLatestToast());
            // Refusal happens before mkdirs, so the folder must not exist and no default ringtone
            // is set.
            assertFalse(folder.exists());
            assertNull(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE));
        }
    }
}
