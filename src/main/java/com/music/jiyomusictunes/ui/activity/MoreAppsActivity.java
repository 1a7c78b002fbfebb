/*
 * Shows an exit screen that asks whether to close the app. It also shows a horizontal list of
 * other apps fetched as JSON and an ad block filled from one StartApp native ad. onCreate binds
 * the annotated ad views and creates the ad loader, then init wires the buttons, requests the app
 * list only when a network is connected, and starts the ad load; both results arrive later in
 * their own callbacks. The response is parsed into arrMoreApps and handed to a new MoreAppAdapter.
 * The ad callback copies the ad's fields into the bound views and keeps its package name for the
 * call-to-action button. The result set when leaving tells the caller whether the user cancelled
 * or chose to exit.
 */
package com.music.jiyomusictunes.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.music.jiyomusictunes.R;
import com.music.jiyomusictunes.adapter.MoreAppAdapter;
import com.music.jiyomusictunes.model.MoreAppsModel;
import com.music.jiyomusictunes.ui.activity.base.BaseActivity;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppsActivity extends BaseActivity {

    MoreAppAdapter mMoreAppsAdapter;
    RecyclerView recyclerViewMoreApps;
    public View view;
    /**
     * Filled only by setAppData and passed to the adapter; nothing clears it, so each parsed
     * response appends to what is already there.
     */
    private ArrayList<MoreAppsModel> arrMoreApps = new ArrayList<>();
    private AppCompatTextView txtExitMessage;
    private RecyclerView.LayoutManager layoutManager;
    @BindView(R.id.ad_secondary_icon)
    ImageView imgSecondaryIcon;
    @BindView(R.id.ad_title)
    TextView txtAdsTitle;
    @BindView(R.id.ad_advertiser)
    TextView txtAdvertiser;
    @BindView(R.id.ad_stars)
    RatingBar ratingAdStars;
    @BindView(R.id.ad_description)
    TextView txtAdsDesc;
    @BindView(R.id.ad_primary_image)
    ImageView imgPrimaryBanner;
    @BindView(R.id.ad_installs)
    TextView txtAdInstalls;
    @BindView(R.id.ad_category)
    TextView txtAdCategory;
    @BindView(R.id.ad_call_to_action)
    Button btnAction;
    @BindView(R.id.view_line)
    View viewDivider;
    @BindView(R.id.llStartAppAds)
    LinearLayout llStartAppAds;


    private StartAppNativeAd startAppNativeAd;
    /**
     * Both are overwritten by each received ad; until one arrives stPackageName stays as
     * initialised, and the action button builds its store link from that.
     */
    private float appRating = 0f;
    private String stPackageName = "";

    /**
     * Requests one ad with automatic bitmap download and the given image size codes; onReceiveAd
     * reads only the first entry because of this count.
     */
    NativeAdPreferences nativePrefs = new NativeAdPreferences()
            .setAdsNumber(1)                // Load a single Native Ad
            .setSecondaryImageSize(2)
            .setAutoBitmapDownload(true)
            .setPrimaryImageSize(4);
    /**
     * Runs when loadAd finishes. It reads the ads from the startAppNativeAd field, not from the Ad
     * argument, so that field must be assigned before showStartAppNativeAds is called.
     */
    AdEventListener adListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            NativeAdDetails nativeAd = null;

            // Only the first ad is used, since nativePrefs asks for one. An empty list leaves
            // nativeAd null and returns early, so the ad block keeps the visibility it has in the
            // layout.
            ArrayList<NativeAdDetails> nativeAds = startAppNativeAd.getNativeAds(); // get NativeAds list
            if (nativeAds.size() > 0)
                nativeAd = nativeAds.get(0);
            if (nativeAd == null)
                return;

            // Both the divider and the ad container are made visible only once an ad's data is
            // about to be shown.
            viewDivider.setVisibility(View.VISIBLE);
            llStartAppAds.setVisibility(View.VISIBLE);
            txtAdsTitle.setText(nativeAd.getTitle());
            txtAdsDesc.setText(nativeAd.getDescription());
            txtAdCategory.setText(nativeAd.getCategory());
            txtAdInstalls.setText(nativeAd.getInstalls());
            // The button label is the name of the campaign action's enum constant.
            btnAction.setText(nativeAd.getCampaignAction().name());
            appRating = nativeAd.getRating();
            ratingAdStars.setRating(appRating);
            // Read later by the call-to-action click handler set in setListener.
            stPackageName = nativeAd.getPackacgeName();

            // Surrounding whitespace is trimmed from both image URLs before Glide loads them into
            // the bound views.
            Glide.with(MoreAppsActivity.this)
                    .load(nativeAd.getSecondaryImageUrl().trim())
                    .into(imgSecondaryIcon);

            Glide.with(MoreAppsActivity.this)
                    .load(nativeAd.getImageUrl().trim())
                    .into(imgPrimaryBanner);
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            // Only logs the failure; the ad views keep the state they have in the layout.
            Log.e("MyApplication", "Error while loading Ad");
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id bound by the annotations, because the required-view
        // lookups run by ButterKnife.bind throw when one is missing.
        this.setContentView(R.layout.activity_app_exit);
        ButterKnife.bind(this);

        // From API 23 the theme-aware getColor overload is used and on API 21–22 the older one;
        // below 21 the status bar colour is left alone, since setStatusBarColor exists only from
        // API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Created before init so the ad listener finds it when loadAd runs.
        startAppNativeAd = new StartAppNativeAd(this);
        init();
    }

    private void init() {

        txtExitMessage = findViewById(R.id.txt_exit_message);
        txtExitMessage.setText("Do you want to close " + getResources().getString(R.string.app_name) + " ?");

        recyclerViewMoreApps = findViewById(R.id.recyclerView_moreApps);
        recyclerViewMoreApps.setHasFixedSize(true);

        // reverseLayout is true, so the horizontal list is laid out from the end edge rather than
        // the start.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        recyclerViewMoreApps.setLayoutManager(layoutManager);

        setListener();
        // Without a connected network no request is made and the list is never filled, but the ad
        // load below still runs.
        if (isNetworkStatusAvailable(getApplicationContext()))
            getAppsData();

        showStartAppNativeAds();
    }

    private void showStartAppNativeAds() {
        startAppNativeAd.loadAd(nativePrefs, adListener);
    }


    private void setListener() {

        // Opens the store details page for the last received ad's package; if starting that
        // activity throws, a view intent on the bare package name is tried instead.
        btnAction.setOnClickListener(v -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + stPackageName));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                final Uri uri = Uri.parse(stPackageName);
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        // Cancel reports RESULT_OK with a "Cancel" result extra, while exit reports
        // RESULT_CANCELED with no extras; the caller must read the two in this form.
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("result", "Cancel");
            setResult(RESULT_OK, intent);
            finish();

        });

        findViewById(R.id.btn_exit).setOnClickListener(v -> {
            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            finish();

        });

        // Opens this app's own store details page; a failure to start it is only printed.
        findViewById(R.id.btn_rate_us).setOnClickListener(v -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.music.jiyomusictunes"));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

    }

    /**
     * Builds a new request queue for the single GET and stops it in both the success and error
     * callbacks, ending its dispatcher threads once the request is done.
     */
    private void getAppsData() {
        try {
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    "http://moreapps.example/MoreApp/api/recent/app",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            requestQueue.stop();
                            // Volley delivers responses on the main thread, so setAppData can
                            // touch the views directly.
                            setAppData(response);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            requestQueue.stop();
                            if (error instanceof TimeoutError) {
                            } else if (error instanceof NoConnectionError) {
                            } else if (error instanceof AuthFailureError) {
                            } else if (error instanceof ServerError) {
                            } else if (error instanceof NetworkError) {
                            } else if (error instanceof ParseError) {
                            }
                        }
                    });
            requestQueue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects an object holding a recent_app array. Each element becomes a MoreAppsModel whose id,
     * name, logo and link are read with optString, so a missing key yields a default rather than
     * an exception. For example, a response with two entries appends two models, shows the list
     * and sets an adapter. An empty array changes nothing, and a missing recent_app key or
     * malformed JSON throws a JSONException that is only printed.
     */
    private void setAppData(String response) {
        try {
            JSONObject mainObject = new JSONObject(response);
            JSONArray jsonArray = mainObject.getJSONArray("recent_app");
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject inside = jsonArray.getJSONObject(i);
                    MoreAppsModel moreAppsModel = new MoreAppsModel();
                    moreAppsModel.setId(inside.optString("id"));
                    moreAppsModel.setApp_name(inside.optString("name"));
                    moreAppsModel.setApp_logo(inside.optString("logo"));
                    moreAppsModel.setApp_url(inside.optString("link"));
                    arrMoreApps.add(moreAppsModel);
                }
                recyclerViewMoreApps.setVisibility(View.VISIBLE);
                setAdapter();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a fresh adapter over arrMoreApps on each call; tapping an item opens its url in a
     * view intent, and a failure to start it is only printed.
     */
    private void setAdapter() {
        mMoreAppsAdapter = new MoreAppAdapter(this, getApplicationContext(), arrMoreApps, new MoreAppAdapter.StatusItemClickListener() {
            @Override
            public void onClick(int pos, String url) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        recyclerViewMoreApps.setAdapter(mMoreAppsAdapter);
        mMoreAppsAdapter.notifyDataSetChanged();
        // Jumps and then smooth-scrolls to position 0 so the first app is brought into view.
        recyclerViewMoreApps.scrollToPosition(0);
        recyclerViewMoreApps.smoothScrollToPosition(0);
    }


    /**
     * Returns the same result as the cancel button and finishes without calling super, so back
     * always reports RESULT_OK with "Cancel".
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent();
        intent.putExtra("result", "Cancel");
        setResult(RESULT_OK, intent);
        finish();

    }

    /**
     * Returns true only when the connectivity service exists and its active network reports
     * connected; a null manager or no active network gives false.
     */
    public static boolean isNetworkStatusAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }
}
