/*
 * Stand-in for the StartApp SDK, which no registry serves: ad services are not rebuilt, so no ad
 * fills unless a test hands one in. Only the members the app calls.
 */
package com.startapp.android.publish.ads.nativead;

public class NativeAdPreferences {

    /**
     * Each setter drops its value; StartApp's class keeps it for loading.
     */
    public NativeAdPreferences setAdsNumber(int adsNumber) {
        return this;
    }

    public NativeAdPreferences setSecondaryImageSize(int size) {
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int size) {
        return this;
    }
}
