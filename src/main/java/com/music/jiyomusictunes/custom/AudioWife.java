/*
 * Wraps one app-wide MediaPlayer and binds the player's views to it. A caller first calls init
 * with the song's Uri, which releases any earlier song and drops its listeners. It then attaches
 * the play, pause, seek and time views and adds listeners; those setters read the prepared player,
 * so calling them before init shows a zero length. Clicks call play and pause, which swap the two
 * views and start or stop a main-thread runnable that copies the position into the seek bar and
 * elapsed time every half second while playing. When init fails the player stays null and every
 * control does nothing.
 */
package com.music.jiyomusictunes.custom;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.music.jiyomusictunes.ui.activity.base.BaseActivity;

import java.util.ArrayList;

/**
 * The one MediaPlayer of the app and the views that control it: the play view starts playback
 * and gives way to the pause view, the pause view does the reverse, the seek bar follows the
 * position and seeks when dragged, and the runtime view shows the elapsed time.
 */
public class AudioWife {

    private static final String TAG = AudioWife.class.getSimpleName();
    private static final int UPDATE_INTERVAL_MS = 500;

    private static AudioWife instance;

    /**
     * Bound to the main looper, so the progress updater always touches views on the UI thread,
     * whichever thread posted it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private MediaPlayer mediaPlayer;
    private View playView;
    private View pauseView;
    private SeekBar seekBar;
    private TextView runtimeView;
    /**
     * Extra listeners run after the built-in behavior. init clears all three lists, so they must
     * be added after init for each song.
     */
    private final ArrayList<MediaPlayer.OnCompletionListener> completionListeners = new ArrayList<>();
    private final ArrayList<View.OnClickListener> playListeners = new ArrayList<>();
    private final ArrayList<View.OnClickListener> pauseListeners = new ArrayList<>();

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null) {
                return;
            }
            int position = mediaPlayer.getCurrentPosition();
            if (seekBar != null) {
                seekBar.setProgress(position);
            }
            if (runtimeView != null) {
                // The position is in ms, so 65000 ms becomes 65 s and shows "01:05".
                runtimeView.setText(BaseActivity.makeShortTimeString(context, position / 1000));
            }
            // The updater reschedules itself only while playing, so a run after a pause, seek or
            // completion refreshes the views once and stops.
            if (mediaPlayer.isPlaying()) {
                handler.postDelayed(this, UPDATE_INTERVAL_MS);
            }
        }
    };

    public static AudioWife getInstance() {
        if (instance == null) {
            instance = new AudioWife();
        }
        return instance;
    }

    /**
     * Releases the song played before and prepares the one at uri. The listeners of the last
     * song are dropped.
     */
    public AudioWife init(Context context, Uri uri) {
        // release frees the earlier MediaPlayer and stops its updater before the field is
        // overwritten.
        release();
        this.context = context;
        completionListeners.clear();
        playListeners.clear();
        pauseListeners.clear();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepare();
        } catch (Exception e) {
            // On failure the half-built player is released and left null, so play, pause and
            // seeking all become no-ops.
            Log.e(TAG, "Can't play " + uri, e);
            mediaPlayer.release();
            mediaPlayer = null;
            return this;
        }
        // On completion the play view returns, and one updater run shows the final position before
        // the caller's listeners run.
        mediaPlayer.setOnCompletionListener(mp -> {
            showPlayView();
            progressUpdater.run();
            for (MediaPlayer.OnCompletionListener listener : completionListeners) {
                listener.onCompletion(mp);
            }
        });
        return this;
    }

    public AudioWife setPlayView(View view) {
        playView = view;
        playView.setOnClickListener(v -> {
            play();
            for (View.OnClickListener listener : playListeners) {
                listener.onClick(v);
            }
        });
        // A newly bound play view starts visible, since nothing is playing yet.
        showPlayView();
        return this;
    }

    public AudioWife setPauseView(View view) {
        pauseView = view;
        pauseView.setOnClickListener(v -> {
            pause();
            for (View.OnClickListener listener : pauseListeners) {
                listener.onClick(v);
            }
        });
        // Also calls showPlayView, so a just-bound pause view starts hidden.
        showPlayView();
        return this;
    }

    public AudioWife setSeekBar(SeekBar bar) {
        seekBar = bar;
        // The bar works in milliseconds: its max is the duration, so seekTo can take the progress
        // directly. With no player the max is 0.
        seekBar.setMax(mediaPlayer == null ? 0 : mediaPlayer.getDuration());
        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. The updater's own setProgress calls arrive with fromUser
                // false, so they never loop back into seekTo.
                if (fromUser && mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
                    // Refreshes the elapsed time at once, even while paused.
                    progressUpdater.run();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return this;
    }

    public AudioWife setRuntimeView(TextView view) {
        runtimeView = view;
        return this;
    }

    public AudioWife setTotalTimeView(TextView view) {
        if (mediaPlayer != null) {
            view.setText(BaseActivity.makeShortTimeString(context, mediaPlayer.getDuration() / 1000));
        }
        return this;
    }

    public void addOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListeners.add(listener);
    }

    public void addOnPlayClickListener(View.OnClickListener listener) {
        playListeners.add(listener);
    }

    public void addOnPauseClickListener(View.OnClickListener listener) {
        pauseListeners.add(listener);
    }

    public void play() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.start();
        showPauseView();
        // Removing before posting keeps a second play click from running two updaters at double
        // rate.
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
    }

    public void pause() {
        if (mediaPlayer == null) {
            return;
        }
        // isPlaying guards against pausing in a state such as prepared-but-not-started, which
        // MediaPlayer treats as invalid.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        handler.removeCallbacks(progressUpdater);
        showPlayView();
    }

    public void release() {
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Views stay bound after release and show play, but clicking play does nothing until the
        // next init.
        showPlayView();
    }

    private void showPlayView() {
        if (playView != null) {
            playView.setVisibility(View.VISIBLE);
        }
        if (pauseView != null) {
            pauseView.setVisibility(View.GONE);
        }
    }

    private void showPauseView() {
        if (playView != null) {
            playView.setVisibility(View.GONE);
        }
        if (pauseView != null) {
            pauseView.setVisibility(View.VISIBLE);
        }
    }
}
