/*
 * Carries one song's metadata between screens as a Parcelable, written and read field by field.
 */
package com.music.jiyomusictunes.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One song of the device's media library. id is the MediaStore _ID, data the file path and
 * duration the length in milliseconds.
 */
public class Song implements Parcelable {
    public int id;
    public String title;
    public String artistName;
    public String albumName;
    public String data;
    public int albumId;
    public long duration;

    public Song(int id, String title, String artistName, String albumName, String data, int albumId, long duration) {
        this.id = id;
        this.title = title;
        this.artistName = artistName;
        this.albumName = albumName;
        this.data = data;
        this.albumId = albumId;
        this.duration = duration;
    }

    /**
     * Reads in exactly the order writeToParcel writes: an int, four strings, an int and a long.
     * Changing either side alone would shift every later field.
     */
    protected Song(Parcel in) {
        this(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt(), in.readLong());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(artistName);
        dest.writeString(albumName);
        dest.writeString(data);
        dest.writeInt(albumId);
        dest.writeLong(duration);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild Songs and Song arrays from a Parcel.
     */
    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel in) {
            return new Song(in);
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };
}
