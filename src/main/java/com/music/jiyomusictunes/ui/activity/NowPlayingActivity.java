/*
 * Shows the song picked by id from a list passed in the launching Intent and plays it through the
 * shared AudioWife player. It also offers two ringtone actions and a back arrow. onCreate binds
 * the views, then init reads the extras, setSongDetails copies the matching Song into fields, and
 * updateSongDetails fills the text, album art and player controls. Both ringtone buttons go
 * through the BaseActivity write-settings check, and without it a dialog leads to the system
 * settings page. The static setRingtone overloads copy the file and register it in MediaStore as
 * the default ringtone. Leaving releases the player, then either tries an interstitial, whose
 * helpers finish the activity, or finishes at once.
 */
package com.music.jiyomusictunes.ui.activity;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.music.jiyomusictunes.R;
import com.music.jiyomusictunes.adsManager.AdmobAdsManager;
import com.music.jiyomusictunes.adsManager.BannerAdsSinglton;
import com.music.jiyomusictunes.adsManager.FBAdsManager;
import com.music.jiyomusictunes.constant.MusicConstant;
import com.music.jiyomusictunes.custom.AudioWife;
import com.music.jiyomusictunes.custom.CircleImageView;
import com.music.jiyomusictunes.custom.CircularSeekBar;
import com.music.jiyomusictunes.model.Song;
import com.music.jiyomusictunes.ui.activity.base.BaseActivity;
import com.snatik.storage.Storage;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.util.ArrayList;

import umairayub.madialog.MaDialog;
import umairayub.madialog.MaDialogListener;

public class NowPlayingActivity extends BaseActivity {

    private final String TAG = NowPlayingActivity.class.getSimpleName();

    @BindView(R.id.song_title)
    AppCompatTextView txtSongTitle;

    @BindView(R.id.song_artist)
    AppCompatTextView txtSongArtist;

    @BindView(R.id.song_album)
    AppCompatTextView txtSongAlbum;

    @BindView(R.id.song_elapsed_time)
    AppCompatTextView txtElapsedTime;

    @BindView(R.id.song_duration)
    AppCompatTextView txtSongDuration;

    @BindView(R.id.song_progress)
    AppCompatSeekBar seekSongProgress;

    @BindView(R.id.btnSetRingtone)
    AppCompatButton btnSetRingtone;

    @BindView(R.id.btnCreateRingtone)
    AppCompatButton btnCreateRingtone;

    @BindView(R.id.song_progress_circular)
    CircularSeekBar seekCircular;

    @BindView(R.id.album_art)
    CircleImageView cIVAlbumArt;

    @BindView(R.id.imgBack)
    AppCompatImageView imgBack;

    @BindView(R.id.imgPlay)
    AppCompatImageView imgPlay;

    @BindView(R.id.imgPause)
    AppCompatImageView imgPause;

    /**
     * Banner taken from BannerAdsSinglton after it is loaded into this window; kept only so
     * onDestroy can destroy it.
     */
    private AdView mFbBannerAdView;
    private View mView;
    /**
     * init replaces this with the "songs_list" extra before anything reads it.
     */
    protected ArrayList < Song > arrSongsList = new ArrayList <> ( );
    /**
     * Id of the song to show, from the "songs_id" extra, and 0 when that extra is absent; it is
     * also the id passed to the static setRingtone.
     */
    private int songsID;
    /**
     * Divided by 1000 before formatting, so it is treated as milliseconds.
     */
    private long songDuration;
    private int albumID;
    /**
     * Copied from the matching Song; songPath feeds both the player's file Uri and the cutter's
     * FILE_PATH extra.
     */
    private String songTitle, songArtist, songAlbum, songPath;

    /**
     * Found by id in init rather than bound, and hidden right away.
     */
    Banner startAppBannerAds;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate ( savedInstanceState );

        setContentView ( R.layout.activity_now_playing );
        ButterKnife.bind ( this );

        // setStatusBarColor exists from Lollipop on, and Marshmallow adds the theme-aware getColor
        // overload. Lollipop therefore uses the one-argument form, and older versions keep the
        // default bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow ( ).setStatusBarColor ( getResources ( )
                    .getColor ( R.color.colorPrimaryDark ,
                            getTheme ( ) ) );
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow ( ).setStatusBarColor ( getResources ( )
                    .getColor ( R.color.colorPrimaryDark ) );
        }


        // Must run after ButterKnife.bind, because setSongDetails writes into the bound views.
        init ( );

        showFacebookBannerAds ( );

    }


    private void init() {

        //Get Songs Info...
        Intent intent = getIntent ( );
        songsID = intent.getIntExtra ( "songs_id" , 0 );
        arrSongsList = intent.getParcelableArrayListExtra ( "songs_list" );
        // Must follow both reads, since the lookup compares each list entry's id with songsID.
        setSongDetails ( );

        startAppBannerAds = findViewById ( R.id.startAppBanner );
        startAppBannerAds.hideBanner ( );

        // The circular progress is display-only; swallow touches
        seekCircular.setOnTouchListener ( new View.OnTouchListener ( ) {
            @Override
            public boolean onTouch(View v , MotionEvent event) {
                return true;
            }
        } );

    }

    /**
     * Gets the shared banner singleton and asks it to load a Facebook banner into this window's
     * root view, then keeps the resulting AdView.
     */
    private void showFacebookBannerAds() {
        BannerAdsSinglton.getInstance ( );
        mView = getWindow ( ).getDecorView ( ).getRootView ( );
        BannerAdsSinglton.createFBLoadBanner ( getApplicationContext ( ) , mView );
        mFbBannerAdView = BannerAdsSinglton.getBannerAdView ( );
    }

    @Override
    protected void onDestroy() {
        // Skipped when the singleton handed back no banner.
        if (mFbBannerAdView != null) {
            mFbBannerAdView.destroy ( );
        }
        super.onDestroy ( );
    }

    @OnClick(R.id.btnSetRingtone)
    public void setRingtone(View v) {

        // Bound to the set-ringtone button. With write-settings permission a confirmation dialog
        // opens, and only its positive button acts, passing songsID to the static overload.
        // Without permission, showAlertDialog offers to open the system settings page.
        if (checkSystemWritePermission ( getApplicationContext ( ) )) {


            new MaDialog.Builder ( NowPlayingActivity.this )
                    .setTitle ( getResources ( ).getString ( R.string.action_set_as_ringtone ) )
                    .setMessage ( "Would you like to use Ringtone Cutter first?" )
                    .setPositiveButtonText ( "Set Directly" )
                    .setNegativeButtonText ( "Cancel" )
                    .setButtonOrientation ( LinearLayout.HORIZONTAL )
                    .setPositiveButtonListener ( new MaDialogListener ( ) {
                        @Override
                        public void onClick() {

                            // songsID is widened to long for the MediaStore lookup in getSongUri.
                            setRingtone ( getApplicationContext ( ) , songsID );
                        }
                    } )
                    .setNegativeButtonListener ( new MaDialogListener ( ) {
                        @Override
                        public void onClick() {
                        }
                    } )
                    .build ( );
        } else {
            showAlertDialog ( getResources ( ).getString ( R.string.write_setting_perm_title ) ,
                    getResources ( ).getString ( R.string.write_setting_perm_content ) ,
                    getResources ( ).getString ( R.string.okay ) ,
                    getResources ( ).getString ( R.string.cancel ) );
        }

    }

    @OnClick(R.id.btnCreateRingtone)
    public void createRingtone(View v) {
        // Pauses the shared player before the permission check, so playback stops even when the
        // permission dialog appears instead.
        AudioWife.getInstance ( ).pause ( );

        if (checkSystemWritePermission ( getApplicationContext ( ) )) {

            // Hands the song's filesystem path to the cutter screen under the key FILE_PATH.
            Intent intent = new Intent ( getApplicationContext ( ) , RingdroidEditActivity.class );
            intent.putExtra ( "FILE_PATH" , songPath );
            startActivity ( intent );
        } else {
            showAlertDialog ( getResources ( ).getString ( R.string.write_setting_perm_title ) ,
                    getResources ( ).getString ( R.string.write_setting_perm_content ) ,
                    getResources ( ).getString ( R.string.okay ) ,
                    getResources ( ).getString ( R.string.cancel ) );

        }
    }

    @OnClick(R.id.imgBack)
    public void finishActivity(View v) {
        // Routes the back arrow through onBackPressed, so the player release and the ad flow run
        // just as for the system back key.
        onBackPressed ( );
    }

    /**
     * Linear scan with no break. When several entries share songsID the last one wins, and when
     * none match the fields keep their previous values. updateSongDetails runs in either case.
     */
    private void setSongDetails() {
        for (int i = 0; i < arrSongsList.size ( ); i++) {
            if (arrSongsList.get ( i ).id == songsID) {
                songTitle = arrSongsList.get ( i ).title;
                // The artist text comes from getSongText rather than from a Song field.
                songArtist = getSongText ( arrSongsList.get ( i ) );
                songAlbum = arrSongsList.get ( i ).albumName;
                songDuration = arrSongsList.get ( i ).duration;

                albumID = arrSongsList.get ( i ).albumId;
                songPath = arrSongsList.get ( i ).data;
            }
        }

        updateSongDetails ( );
    }

    //UpdateDisplay
    private void updateSongDetails() {
        // Fills the labels, loads the album art with Glide, then points the shared AudioWife
        // player at songPath using this screen's controls.
        txtSongTitle.setText ( songTitle );
        txtSongArtist.setText ( songArtist );
        txtSongAlbum.setText ( songAlbum );

        // Placeholder and error both use the round default. The failure listener also sets it by
        // resource Uri and returns false, so Glide still applies its error drawable.
        Glide.with ( getApplicationContext ( ) )
                .load ( getAlbumArtUri ( albumID ).toString ( ) )
                .placeholder ( R.drawable.default_round_album_art )
                .error ( R.drawable.default_round_album_art )
                .listener ( new RequestListener < Drawable > ( ) {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e ,
                                                Object model ,
                                                Target < Drawable > target ,
                                                boolean isFirstResource) {
                        Uri uri = Uri.parse ( "android.resource://" + getPackageName ( ) + "/drawable/default_round_album_art" );
                        cIVAlbumArt.setImageURI ( uri );
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource ,
                                                   Object model ,
                                                   Target < Drawable > target ,
                                                   DataSource dataSource ,
                                                   boolean isFirstResource) {
                        // Returning false lets Glide put the drawable into cIVAlbumArt as usual.
                        return false;
                    }
                } )
                .into ( cIVAlbumArt );

        // Example: a Song duration of 215000 hands 215 to makeShortTimeString.
        txtSongDuration.setText ( makeShortTimeString ( getApplicationContext ( ) , songDuration / 1000 ) );
        // Elapsed time reads 00:00 until the player updates the runtime view.
        txtElapsedTime.setText ( "00:00" );

        // init is called on the singleton each time this screen loads, with a file Uri built from
        // songPath. The chained setters hand the play and pause views, the seek bar and both time
        // labels to the player.
        AudioWife.getInstance ( ).init ( getApplicationContext ( ) ,
                Uri.fromFile ( new File ( songPath ) ) ).setPlayView ( imgPlay )
                .setPauseView ( imgPause )
                .setSeekBar ( seekSongProgress )
                .setRuntimeView ( txtElapsedTime )
                .setTotalTimeView ( txtSongDuration );

        // The three listeners registered here have empty bodies.
        AudioWife.getInstance ( ).addOnCompletionListener ( new MediaPlayer.OnCompletionListener ( ) {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        } );

        AudioWife.getInstance ( ).addOnPlayClickListener ( new View.OnClickListener ( ) {
            @Override
            public void onClick(View view) {
            }
        } );

        AudioWife.getInstance ( ).addOnPauseClickListener ( new View.OnClickListener ( ) {
            @Override
            public void onClick(View v) {
            }
        } );
    }

    /**
     * Opens the system write-settings page for this package; TargetApi covers
     * ACTION_MANAGE_WRITE_SETTINGS, which appeared in Marshmallow. FLAG_ACTIVITY_NEW_TASK is
     * needed because callers pass the application context, and that is not an Activity.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static void openAndroidPermissionsMenu(Context context) {
        Intent intent = new Intent ( Settings.ACTION_MANAGE_WRITE_SETTINGS );
        // The package: scheme narrows the settings screen to this app's own entry.
        intent.setData ( Uri.parse ( "package:" + context.getPackageName ( ) ) );
        intent.addFlags ( Intent.FLAG_ACTIVITY_NEW_TASK );
        context.startActivity ( intent );
    }

    /**
     * The title and button texts are parameters, but the positive button always opens the
     * write-settings page and the negative one does nothing. Both callers here use it as the
     * permission prompt.
     */
    public void showAlertDialog(String title , String message ,
                                String positiveButtonText ,
                                String negativeButtonText) {

        new MaDialog.Builder ( NowPlayingActivity.this )
                .setTitle ( title )
                .setMessage ( message )
                .setPositiveButtonText ( positiveButtonText )
                .setNegativeButtonText ( negativeButtonText )
                .setButtonOrientation ( LinearLayout.HORIZONTAL )
                .setPositiveButtonListener ( new MaDialogListener ( ) {
                    @Override
                    public void onClick() {
                        openAndroidPermissionsMenu ( getApplicationContext ( ) );
                    }
                } )
                .setNegativeButtonListener ( new MaDialogListener ( ) {
                    @Override
                    public void onClick() {
                    }
                } )
                .build ( );

    }

    /**
     * Steps: resolve the song's file path, copy it into a "JiyoMusic" folder, and insert a
     * MediaStore row flagged only as ringtone. That row becomes the default. It is then queried
     * back by path, and the default is set again from its id-based URI. The copy stays, as the
     * ringtone plays from it. Returns silently if the song can't be resolved.
     */
    public static void setRingtone(Context context ,
                                   long songId) {
        Storage storage = new Storage ( context );

        Uri songUri = getSongUri ( context , songId );
        if (songUri == null) {
            return;
        }
        // getSongUri wraps the file path in a file Uri, so getPath yields the filesystem path again.
        String songPath = songUri.getPath ( );

        if (songPath == null) {
            return;
        }

        File songFile = new File ( songPath );
        // Destination is <external storage>/JiyoMusic/<song file name>, so a song at /music/a.mp3
        // is copied to .../JiyoMusic/a.mp3.
        File ringtoneFile = new File ( Environment.getExternalStorageDirectory ( ) +
                File.separator + "JiyoMusic" + File.separator +
                songFile.getName ( ) );

        storage.copy ( songPath , ringtoneFile.getPath ( ) );
        // Registers the copy, not the original file.
        setRingtone ( context , ringtoneFile );
    }

    /**
     * Adds ringtoneFile to the media library, flagged only as ringtone, and makes that row the
     * default ringtone. The cutter saves its span through this too.
     */
    public static void setRingtone(Context context , File ringtoneFile) {
        // The same ContentValues is reused for the insert and the later update.
        ContentValues values = new ContentValues ( );
        values.put ( MediaStore.MediaColumns.DATA , ringtoneFile.getAbsolutePath ( ) );
        // Keeps the text after the last slash. For /x/JiyoMusic/a.mp3 the title becomes a.mp3,
        // extension included.
        values.put ( MediaStore.MediaColumns.TITLE ,
                ringtoneFile.getPath ( ).substring (
                        ringtoneFile.getAbsolutePath ( )
                                .lastIndexOf ( "/" ) + 1 ) );
        // The MIME type is fixed, whatever the file's real format.
        values.put ( MediaStore.MediaColumns.MIME_TYPE , "audio/mp3" );
        values.put ( MediaStore.MediaColumns.SIZE , ringtoneFile.length ( ) );
        // The row is marked as a ringtone and not as music, alarm or notification sound.
        values.put ( MediaStore.Audio.Media.IS_RINGTONE , true );
        values.put ( MediaStore.Audio.Media.IS_NOTIFICATION , false );
        values.put ( MediaStore.Audio.Media.IS_ALARM , false );
        values.put ( MediaStore.Audio.Media.IS_MUSIC , false );

        // getContentUriForPath picks the internal or external audio table from the path. The same
        // Uri then serves the insert, the query and the update.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath ( ringtoneFile.getAbsolutePath ( ) );

        // The first default is set from the Uri that insert returns. Writing this setting needs
        // the write-settings permission, which the set-ringtone button checks before reaching
        // here.
        RingtoneManager.setActualDefaultRingtoneUri ( context ,
                RingtoneManager.TYPE_RINGTONE ,
                context.getContentResolver ( )
                        .insert ( uri , values ) );

        // Reads the row back by its DATA path to get its id.
        Cursor cursor = context.getContentResolver ( ).query (
                uri , null , MediaStore.MediaColumns.DATA + "=?" ,
                new String[]{ringtoneFile.getPath ( )} , null );

        if (cursor != null && cursor.moveToFirst ( ) && cursor.getCount ( ) > 0) {
            // With a null projection, column 0 is read as the id and parsed with Long.valueOf
            // below.
            String id = cursor.getString ( 0 );
            values.put ( MediaStore.Audio.Media.IS_RINGTONE , true );
            // Rewrites every row with this path using the same values.
            context.getContentResolver ( ).update ( uri , values ,
                    MediaStore.MediaColumns.DATA + "=?" ,
                    new String[]{ringtoneFile.getPath ( )} );

            Uri ringUri = ContentUris.withAppendedId ( uri , Long.valueOf ( id ) );

            // Ringtone
            try {
                // Any Throwable from this second set is printed and swallowed, and the success
                // toast is then skipped.
                RingtoneManager.setActualDefaultRingtoneUri ( context ,
                        RingtoneManager.TYPE_RINGTONE ,
                        ringUri );
                Toast.makeText ( context , "Set as Ringtone Successfully." , Toast.LENGTH_SHORT ).show ( );

            } catch (Throwable t) {
                t.printStackTrace ( );
            }
            // The cursor is closed on both branches.
            cursor.close ( );
        } else {
            if (cursor != null) {
                cursor.close ( );
            }
            // Shown whenever the query returns no cursor or no row for the path.
            Toast.makeText ( context , "May your device not supported this features!" , Toast.LENGTH_SHORT ).show ( );
        }

    }

    /**
     * Returns the song's data field (a file path) wrapped as a file Uri. Returns null when the query
     * fails, no row matches, or the path is null; the last two are caught as exceptions.
     */
    public static Uri getSongUri(Context context , long id) {

        final String[] projection =
                {
                        MediaStore.Audio.Media._ID ,
                        MediaStore.Audio.Media.DATA ,
                        MediaStore.Audio.Media.ALBUM_ID
                };

        // Builds an IN list holding one id: id 42 gives _id IN (42).
        final String selection = MediaStore.Audio.Media._ID + " IN (" + id + ")";

        // query the MediaStore
        final Cursor cursor = context.getContentResolver ( ).query (
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI , projection , selection , null , null );
        if (cursor == null) {
            return null;
        }

        cursor.moveToFirst ( );
        try {
            // Index 1 is DATA in the projection above.
            String newFilePath = cursor.getString ( 1 );
            Uri newFilePathUri = Uri.fromFile ( new File ( newFilePath ) );
            cursor.close ( );
            return newFilePathUri;
        } catch (Exception e) {
            e.printStackTrace ( );
            cursor.close ( );
        }
        return null;
    }

    public Uri getAlbumArtUri(int albumId) {
        Uri imageUri = ContentUris.withAppendedId ( Uri.parse ( "content://media/external/audio/albumart" ) , albumId );
        File image = new File ( imageUri.getPath ( ) );

        if (image.length ( ) != 0) {
            imageUri = Uri.parse ( "android.resource://" + getPackageName ( ) + "/drawable/default_round_album_art" );
        }

        return imageUri;
    }

    @Override
    public void onBackPressed() {
        // super runs first. The StartApp auto-interstitial and splash are then disabled and the
        // player released before the ad branch, so sound stops whether or not an ad appears.
        super.onBackPressed ( );

        StartAppAd.disableAutoInterstitial ( );
        StartAppAd.disableSplash ( );
        AudioWife.getInstance ( ).release ( );

        // When isBackCountZero is true, an interstitial is tried and finishing is left to the ad
        // helpers; otherwise finish runs here.
        if (MusicConstant.isBackCountZero ( )) {
            showAdMobAds ( );
        } else {
            finish ( );
        }
    }

    /**
     * Shows the cached AdMob interstitial if it is loaded; otherwise it requests a new one and
     * falls back to the Facebook interstitial. The listener is attached after the show call:
     * closing the ad preloads the next one and finishes, and a load failure repeats the fallback.
     * Any exception is printed and swallowed.
     */
    private void showAdMobAds() {
        try {
            AdmobAdsManager adManager = AdmobAdsManager.getInstance ( );
            InterstitialAd interstitialAd = AdmobAdsManager.getAd ( );
            if (interstitialAd.isLoaded ( )) {
                interstitialAd.show ( );
            } else {
                AdmobAdsManager.createAd ( NowPlayingActivity.this );
                showFBInterstitialAds ( );
            }
            interstitialAd.setAdListener ( new AdListener ( ) {
                @Override
                public void onAdClosed() {
                    preLoadAdMobInterstitial ( );
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    adManager.createAd ( NowPlayingActivity.this );
                    showFBInterstitialAds ( );
                }
            } );
        } catch (Exception e) {
            e.printStackTrace ( );
        }
    }

    /**
     * Requests the next AdMob interstitial and then finishes with a slide transition; on the AdMob
     * path, this is where the activity closes.
     */
    private void preLoadAdMobInterstitial() {
        AdmobAdsManager.getInstance ( );
        AdmobAdsManager.createAd ( NowPlayingActivity.this );
        finish ( );
        overridePendingTransition ( android.R.anim.slide_in_left , android.R.anim.slide_out_right );
    }

    /**
     * Shows the cached Facebook interstitial only when it is non-null, loaded and not invalidated.
     * Every other case goes straight to preLoadFBInterstitial, which finishes. After a show, a
     * dismissal or an error also calls preLoadFBInterstitial, so the activity closes once the ad
     * is gone.
     */
    private void showFBInterstitialAds() {
        try {

            FBAdsManager.getInstance ( );
            com.facebook.ads.InterstitialAd interstitialAd = FBAdsManager.getFBAds ( );

            if (interstitialAd == null || !interstitialAd.isAdLoaded ( )) {
                preLoadFBInterstitial ( );
                return;
            }
            // Check if ad is already expired or invalidated, and do not show ad if that is the case.
            if (interstitialAd.isAdInvalidated ( )) {
                preLoadFBInterstitial ( );
                return;
            } else {
                // Show the ad!
                interstitialAd.show ( );

                interstitialAd.setAdListener ( new InterstitialAdListener ( ) {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                        Log.e ( TAG , "Interstitial ad displayed." );
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        Log.e ( TAG , "Interstitial ad dismissed." );
                        preLoadFBInterstitial ( );
                    }

                    @Override
                    public void onError(Ad ad , AdError adError) {
                        // Ad error callback
                        Log.e ( TAG , "Interstitial ad failed to load: " + adError.getErrorMessage ( ) );
                        preLoadFBInterstitial ( );
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        Log.d ( TAG , "Interstitial ad is loaded and ready to be displayed!" );
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        Log.d ( TAG , "Interstitial ad clicked!" );
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                        Log.d ( TAG , "Interstitial ad impression logged!" );
                    }
                } );
            }
        } catch (Exception e) {
            e.printStackTrace ( );
        }
    }

    /**
     * Requests a fresh Facebook interstitial, then finishes with the same slide transition as the
     * AdMob path.
     */
    private void preLoadFBInterstitial() {
        FBAdsManager.getInstance ( );
        FBAdsManager.createFBAds ( NowPlayingActivity.this );
        finish ( );
        overridePendingTransition ( android.R.anim.slide_in_left , android.R.anim.slide_out_right );
    }
}
