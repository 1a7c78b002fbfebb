/*
 * Stand-in for the StartApp SDK, which no registry serves: ad services are not rebuilt, so no ad
 * fills unless a test hands one in. Only the members the app calls.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    /**
     * Empty, so no automatic interstitial ever shows, unlike StartApp's, which turns them on.
     */
    public static void enableAutoInterstitial() {
    }

    public static void disableAutoInterstitial() {
    }

    public static void disableSplash() {
    }

    /** No ad is ever loaded, so none is displayed. */
    public boolean showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(this);
        return false;
    }
}
