/*
 * Starts the app on a list of the device's music. onCreate reads it once from the MediaStore into
 * Song objects sorted by title and hands them to the song adapter. The back key never finishes
 * directly: it opens the exit screen for a result, and onActivityResult finishes only on
 * RESULT_CANCELED.
 */
package com.music.jiyomusictunes.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.jiyomusictunes.R;
import com.music.jiyomusictunes.adapter.SongsAdapter;
import com.music.jiyomusictunes.adsManager.AdmobAdsManager;
import com.music.jiyomusictunes.adsManager.FBAdsManager;
import com.music.jiyomusictunes.model.Song;
import com.music.jiyomusictunes.ui.activity.base.BaseActivity;

import java.util.ArrayList;

/**
 * The launcher: lists the music of the media library; a tap opens the player. Back asks on the
 * exit screen, and the app closes only on its Exit.
 */
public class MainActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to the exit screen.
     */
    private static final int REQUEST_EXIT = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        RecyclerView recyclerView = findViewById(R.id.recyclerView_songs);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SongsAdapter(this, getSongs()));

        // The interstitials the player shows when it is left.
        AdmobAdsManager.createAd(this);
        FBAdsManager.createFBAds(this);
    }

    private ArrayList<Song> getSongs() {
        ArrayList<Song> songs = new ArrayList<>();
        // The cursor is read by position, so the column order here must match the constructor's
        // argument order below.
        String[] projection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.DURATION
        };
        try (Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Audio.Media.IS_MUSIC + " != 0", null,
                MediaStore.Audio.Media.TITLE)) {
            // query can return null; the loop then adds nothing and the list is empty, and
            // try-with-resources skips closing a null resource.
            while (cursor != null && cursor.moveToNext()) {
                songs.add(new Song(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getInt(5), cursor.getLong(6)));
            }
        }
        return songs;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back alone never leaves; the exit screen's answer decides.
        startActivityForResult(new Intent(this, MoreAppsActivity.class), REQUEST_EXIT);
    }

    /** The exit screen answers RESULT_CANCELED on Exit, RESULT_OK on Cancel and on back. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other answer, including RESULT_OK from Cancel or back, keeps the list open.
        if (requestCode == REQUEST_EXIT && resultCode == RESULT_CANCELED) {
            finish();
        }
    }
}
