/*
 * Cuts a span of a song file into a new ringtone. onCreate prepares a MediaPlayer on the path from
 * the intent to learn the length in ms, shows the name and length, and fills the marks with 0 and
 * the length in whole seconds. Play seeks to the start mark. Save checks the marks against the
 * length, copies the matching byte range into a new file and hands it to
 * NowPlayingActivity.setRingtone. The player is released in onDestroy.
 */
package com.music.jiyomusictunes.ui.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.music.jiyomusictunes.R;
import com.music.jiyomusictunes.ui.activity.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The ringtone cutter for the file in the extra "FILE_PATH": it plays the song from the start
 * mark, and Save writes the span between the marks to the JiyoMusic folder and makes it the
 * default ringtone.
 */
public class RingdroidEditActivity extends BaseActivity {

    private final String TAG = RingdroidEditActivity.class.getSimpleName();

    private File songFile;
    private long durationMs;
    private EditText edtStart, edtEnd;
    private final MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringdroid_edit);

        songFile = new File(getIntent().getStringExtra("FILE_PATH"));
        try {
            mediaPlayer.setDataSource(songFile.getPath());
            mediaPlayer.prepare();
            // If opening fails, durationMs stays 0. The end field then shows 0 and save refuses
            // every range, since any end above the start is at least 1 s, which is 1000 ms > 0.
            durationMs = mediaPlayer.getDuration();
        } catch (Exception e) {
            Log.e(TAG, "Can't open " + songFile, e);
        }

        ((TextView) findViewById(R.id.txtFileName)).setText(songFile.getName());
        ((TextView) findViewById(R.id.txtFileLength)).setText(makeShortTimeString(this, durationMs / 1000));
        edtStart = findViewById(R.id.edtStart);
        edtEnd = findViewById(R.id.edtEnd);
        edtStart.setText("0");
        // Whole seconds, floored: 4989 ms shows 4.
        edtEnd.setText(String.valueOf(durationMs / 1000));

        findViewById(R.id.btnPlay).setOnClickListener(v -> {
            // Marks are whole seconds, but the player seeks in ms.
            mediaPlayer.seekTo((int) (seconds(edtStart) * 1000));
            mediaPlayer.start();
        });
        findViewById(R.id.btnSave).setOnClickListener(v -> save());
    }

    /** The seconds typed in the field, or -1 when it holds no number. */
    private long seconds(EditText field) {
        try {
            return Long.parseLong(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Writes the bytes between the marks, in proportion to the length (an MP3 is a run of
     * frames), to a new file and makes it the default ringtone.
     */
    private void save() {
        long start = seconds(edtStart);
        long end = seconds(edtEnd);
        // The marks must satisfy 0 <= start < end, with the end within the length. With 4989 ms, 1
        // to 3 and 0 to 4 pass, while 3 to 2 and 0 to 5 (5000 ms) are refused.
        if (start < 0 || end <= start || end * 1000 > durationMs) {
            Toast.makeText(this, "Choose an end after the start and within the song.", Toast.LENGTH_SHORT).show();
            return;
        }
        long size = songFile.length();
        // Multiplying before dividing keeps precision. A 49,890-byte file of 4989 ms cut from 1 to
        // 3 s gives from 10,000 and to 30,000.
        long from = size * start * 1000 / durationMs;
        long to = size * end * 1000 / durationMs;
        String name = songFile.getName();
        int dot = name.lastIndexOf('.');
        // The copy goes to JiyoMusic on external storage, named after the song with the marks
        // added before the extension: morning_light.mp3 cut from 1 to 3 becomes
        // morning_light-1-3.mp3. A name whose only dot is its first character, or that has no dot,
        // gets no extension.
        File outFile = new File(Environment.getExternalStorageDirectory() +
                File.separator + "JiyoMusic" + File.separator +
                (dot > 0 ? name.substring(0, dot) : name) + "-" + start + "-" + end +
                (dot > 0 ? name.substring(dot) : ""));
        // mkdirs creates the folder on the first save; refused ranges return before this point and
        // leave it absent.
        outFile.getParentFile().mkdirs();

        // The whole span is held in memory and read with readFully, which throws if the file ends
        // early.
        byte[] span = new byte[(int) (to - from)];
        try (RandomAccessFile in = new RandomAccessFile(songFile, "r");
             FileOutputStream out = new FileOutputStream(outFile)) {
            in.seek(from);
            in.readFully(span);
            out.write(span);
        } catch (IOException e) {
            Log.e(TAG, "Can't write " + outFile, e);
            Toast.makeText(this, "Can't save the ringtone.", Toast.LENGTH_SHORT).show();
            // On a write failure the ringtone is not set.
            return;
        }
        NowPlayingActivity.setRingtone(getApplicationContext(), outFile);
    }

    @Override
    protected void onDestroy() {
        mediaPlayer.release();
        super.onDestroy();
    }
}
