/*
 * Stand-in for Google Mobile Ads (play-services-ads), which no registry serves: ad services are
 * not rebuilt, so no ad ever fills. Only the members the app calls.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
