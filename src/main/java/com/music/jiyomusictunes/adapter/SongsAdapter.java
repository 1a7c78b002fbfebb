/*
 * Shows a list of Song objects as rows with a title, an info line from MusicUtil, and album art
 * that Glide loads from the media store's album-art content URI, falling back to a bundled default
 * drawable. Tapping a row turns on StartApp's automatic interstitials and asks the StartApp SDK to
 * show an ad. Once that ad is hidden, or if none was displayed, NowPlayingActivity opens with the
 * tapped song's id and the whole list as extras. getSongTitle and getSongText are protected so a
 * subclass can change the text shown on each row.
 */
package com.music.jiyomusictunes.adapter;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.music.jiyomusictunes.R;
import com.music.jiyomusictunes.model.Song;
import com.music.jiyomusictunes.roundedimageview.RoundedImageView;
import com.music.jiyomusictunes.ui.activity.NowPlayingActivity;
import com.music.jiyomusictunes.utils.MusicUtil;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.File;
import java.util.ArrayList;

public class SongsAdapter extends RecyclerView.Adapter<SongsAdapter.MyViewHolder> {
    private final String TAG = SongsAdapter.class.getSimpleName();

    /**
     * Subclasses and the click path read this same list, and the entire list is sent to the player
     * on every tap.
     */
    protected ArrayList<Song> dataSet;
    protected Context mContext;
    /**
     * One StartAppAd per adapter, built from the constructor's context and shared by the click on
     * every row.
     */
    private StartAppAd startAppAd;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView txtSongsName, txtAlbumName;
        public RoundedImageView cIVAlbumArt;
        public RelativeLayout rlSongItem;

        public MyViewHolder(View view) {
            super(view);
            txtSongsName = view.findViewById(R.id.txtSongName);
            txtAlbumName = view.findViewById(R.id.txtAlbumName);
            cIVAlbumArt =  view.findViewById(R.id.imgAlbumArt);
            rlSongItem=view.findViewById(R.id.rlSongItem);

        }
    }

    public SongsAdapter(Context mContext, ArrayList<Song> data) {
        this.dataSet = data;
        this.mContext = mContext;
        startAppAd = new StartAppAd(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_songs, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int listPosition) {
        // Kept final so the click listener below opens the song that was bound to this row.
        final Song song = dataSet.get(listPosition);
        holder.txtSongsName.setText(getSongTitle(song));
        holder.txtAlbumName.setText(getSongText(song));


        // A row layout without the image view skips both the art load and the click wiring below.
        if (holder.cIVAlbumArt == null)
            return;


        // The placeholder shows while loading and the error drawable shows on failure. Both use
        // the default art, so a row never shows an empty image.
        Glide.with(mContext).load(getAlbumArtUri(song.albumId).toString())
                .placeholder(R.drawable.default_album_art)
                .error(R.drawable.default_album_art)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the listener also sets the default drawable through its
                        // android.resource URI. Returning false lets Glide still apply the error
                        // drawable to the target.
                        Uri uri = Uri.parse("android.resource://" + mContext.getPackageName() + "/drawable/default_album_art");
                        holder.cIVAlbumArt.setImageURI(uri);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide deliver the image to the view as usual.
                        return false;
                    }
                })

                .into(holder.cIVAlbumArt);

        holder.rlSongItem.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View v){
            // enableAutoInterstitial is a static call, so its effect is not limited to this
            // adapter.
            StartAppAd.enableAutoInterstitial();
            btnNextActivityClick(v, song.id);

        }

        });


    }

    @Override
    public int getItemCount() {
        // Calls size() directly, so the list given to the constructor must not be null.
        return dataSet.size();
    }


    protected String getSongTitle(final Song song) {
        return song.title;
    }

    protected String getSongText(final Song song) {
        // Delegates the secondary line to MusicUtil, and subclasses may override it.
        return MusicUtil.getSongInfoString(song);
    }

    //This method will return image resource for album art


    public Uri getAlbumArtUri(final int albumId) {
        final Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
        File file = new File(contentUri.getPath());
        if (file.length() != 0) {
            return Uri.parse("android.resource://" + mContext.getPackageName() + "/drawable/default_album_art");
        }
        return contentUri;
    }

    /**
     * Static overload taking a long id. It returns the content URI with the id appended, for
     * example 7 gives the albumart base followed by /7, with no file check, and can be used
     * without an adapter instance.
     */
    public static Uri getAlbumArtUri(final long albumId) {
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }

    public void btnNextActivityClick(View view, final int songID) {

        // Open the player once the ad is closed or if no ad was shown

        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
                // The player gets the song id under songs_id and the full list under songs_list,
                // so these keys have to match what NowPlayingActivity reads.
                Intent intent = new Intent(mContext, NowPlayingActivity.class);
                intent.putExtra("songs_id", songID);
                // Needs Song to implement Parcelable.
                intent.putParcelableArrayListExtra("songs_list", dataSet);
                mContext.startActivity(intent);
            }

            // Nothing happens when the ad is shown or clicked. Playback waits for adHidden.
            @Override
            public void adDisplayed(Ad ad) {

            }

            @Override
            public void adClicked(Ad ad) {

            }

            @Override
            public void adNotDisplayed(Ad ad) {
                // Builds the same intent as adHidden, so an ad that fails or is skipped never
                // blocks playback.
                Intent intent = new Intent(mContext, NowPlayingActivity.class);
                intent.putExtra("songs_id", songID);
                intent.putParcelableArrayListExtra("songs_list", dataSet);
                mContext.startActivity(intent);
            }
        });
    }
}
