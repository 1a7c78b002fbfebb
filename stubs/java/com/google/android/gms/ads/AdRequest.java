/*
 * Stand-in for Google Mobile Ads (play-services-ads), which no registry serves: ad services are
 * not rebuilt, so no ad ever fills. Only the members the app calls.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        /**
         * Drops the id, which Google Mobile Ads would register as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
