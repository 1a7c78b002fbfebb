/*
 * Connects NowPlayingActivity's @BindView fields and @OnClick methods to the views of a layout.
 * The constructor looks up each required id under the given root, casts the view to the field's
 * type and assigns it. It wraps the three clickable views in DebouncingOnClickListener instances
 * that forward to setRingtone, createRingtone and finishActivity. Those three views are kept so
 * unbind can detach their listeners, and unbind clears the target's fields and may run only once.
 */
package com.music.jiyomusictunes.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.jiyomusictunes.R;
import com.music.jiyomusictunes.custom.CircleImageView;
import com.music.jiyomusictunes.custom.CircularSeekBar;

public class NowPlayingActivity_ViewBinding implements Unbinder {
  private NowPlayingActivity target;

  private View btnSetRingtoneView;

  private View btnCreateRingtoneView;

  private View imgBackView;

  @UiThread
  public NowPlayingActivity_ViewBinding(NowPlayingActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NowPlayingActivity_ViewBinding(final NowPlayingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the quoted text names the field in that error.
    target.txtSongTitle = Utils.findRequiredViewAsType(source, R.id.song_title, "field 'txtSongTitle'", AppCompatTextView.class);
    target.txtSongArtist = Utils.findRequiredViewAsType(source, R.id.song_artist, "field 'txtSongArtist'", AppCompatTextView.class);
    target.txtSongAlbum = Utils.findRequiredViewAsType(source, R.id.song_album, "field 'txtSongAlbum'", AppCompatTextView.class);
    target.txtElapsedTime = Utils.findRequiredViewAsType(source, R.id.song_elapsed_time, "field 'txtElapsedTime'", AppCompatTextView.class);
    target.txtSongDuration = Utils.findRequiredViewAsType(source, R.id.song_duration, "field 'txtSongDuration'", AppCompatTextView.class);
    target.seekSongProgress = Utils.findRequiredViewAsType(source, R.id.song_progress, "field 'seekSongProgress'", AppCompatSeekBar.class);
    // Clickable ids are fetched as a plain View and then cast, so the same view fills the field
    // and also takes the click listener.
    view = Utils.findRequiredView(source, R.id.btnSetRingtone, "field 'btnSetRingtone' and method 'setRingtone'");
    target.btnSetRingtone = Utils.castView(view, R.id.btnSetRingtone, "field 'btnSetRingtone'", AppCompatButton.class);
    btnSetRingtoneView = view;
    // DebouncingOnClickListener ignores further clicks until the current main-loop pass ends, so a
    // quick double tap calls setRingtone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setRingtone(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCreateRingtone, "field 'btnCreateRingtone' and method 'createRingtone'");
    target.btnCreateRingtone = Utils.castView(view, R.id.btnCreateRingtone, "field 'btnCreateRingtone'", AppCompatButton.class);
    btnCreateRingtoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.createRingtone(clicked);
      }
    });
    target.seekCircular = Utils.findRequiredViewAsType(source, R.id.song_progress_circular, "field 'seekCircular'", CircularSeekBar.class);
    target.cIVAlbumArt = Utils.findRequiredViewAsType(source, R.id.album_art, "field 'cIVAlbumArt'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'finishActivity'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", AppCompatImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.finishActivity(clicked);
      }
    });
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.imgPlay, "field 'imgPlay'", AppCompatImageView.class);
    target.imgPause = Utils.findRequiredViewAsType(source, R.id.imgPause, "field 'imgPause'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NowPlayingActivity target = this.target;
    // target is null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity no longer holds the views.
    target.txtSongTitle = null;
    target.txtSongArtist = null;
    target.txtSongAlbum = null;
    target.txtElapsedTime = null;
    target.txtSongDuration = null;
    target.seekSongProgress = null;
    target.btnSetRingtone = null;
    target.btnCreateRingtone = null;
    target.seekCircular = null;
    target.cIVAlbumArt = null;
    target.imgBack = null;
    target.imgPlay = null;
    target.imgPause = null;

    // Removes the listeners from the stored views so they stop calling into the old activity.
    btnSetRingtoneView.setOnClickListener(null);
    btnSetRingtoneView = null;
    btnCreateRingtoneView.setOnClickListener(null);
    btnCreateRingtoneView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
