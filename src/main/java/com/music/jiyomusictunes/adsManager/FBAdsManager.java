/*
 * Keeps one Facebook Audience Network interstitial in a static field. createFBAds builds it for a
 * placement id and starts loading, and getFBAds hands it to callers. Calling createFBAds again
 * replaces the ad, and getFBAds returns null before the first call.
 */
package com.music.jiyomusictunes.adsManager;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

public class FBAdsManager {
    private static FBAdsManager singleton;///creating a singleton class' object
    private static InterstitialAd interstitialAd;
    //getInstance method of singleton pattern class
    public static FBAdsManager getInstance() {
        if (singleton == null) {
            singleton = new FBAdsManager();
        }
        return singleton;
    }


    public static void createFBAds(Context context) {
        interstitialAd = new InterstitialAd(context, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.loadAd();
    }
    public static InterstitialAd getFBAds() {
        return interstitialAd;
    }

}
