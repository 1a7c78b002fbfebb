/*
 * Keeps one AdMob interstitial in a static field. createAd builds it with the ad unit id from
 * string resources, marks one device as a test device and starts loading, and getAd returns it for
 * callers to show. Each createAd call replaces the previous ad, and getAd returns null before the
 * first call.
 */
package com.music.jiyomusictunes.adsManager;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.music.jiyomusictunes.R;

public class AdmobAdsManager {
    private static AdmobAdsManager singleton;///creating a singleton class' object
    private static InterstitialAd interstitialAd;
    //getInstance method of singleton pattern class
    public static AdmobAdsManager getInstance() {
        if (singleton == null) {
            singleton = new AdmobAdsManager();
        }
        return singleton;
    }


    public static void createAd(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_interstitial_ads));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("630C61B4F2AD18681FF2022BAE94FA23")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    public static InterstitialAd getAd() {
        return interstitialAd;
    }

}
