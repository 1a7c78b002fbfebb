/*
 * Stand-in for the StartApp SDK, which no registry serves: ad services are not rebuilt, so no ad
 * fills unless a test hands one in. Only the members the app calls.
 */
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {

    /** The ad the next load delivers; only a test's own call sets it. */
    private static NativeAdDetails adToDeliver;

    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    public static void setAdToDeliver(NativeAdDetails ad) {
        adToDeliver = ad;
    }

    /** Delivers the ad a test handed in, once the main looper runs; else reports a failure. */
    public boolean loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        // One load delivers at most the one handed-in ad and then clears it, ignoring the
        // preferences, unlike StartApp, which loads up to their ads number.
        NativeAdDetails ad = adToDeliver;
        adToDeliver = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad == null) {
                listener.onFailedToReceiveAd(this);
            } else {
                nativeAds.add(ad);
                listener.onReceiveAd(this);
            }
        });
        return true;
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
