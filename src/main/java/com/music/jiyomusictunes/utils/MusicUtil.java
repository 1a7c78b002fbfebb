/*
 * Builds a song's text lines for the screens; a null artist or album prints as "null".
 */
package com.music.jiyomusictunes.utils;

import com.music.jiyomusictunes.model.Song;

public class MusicUtil {

    /**
     * The second line of a song: its artist and album, for example "Artist • Album".
     */
    public static String getSongInfoString(Song song) {
        return song.artistName + " • " + song.albumName;
    }
}
