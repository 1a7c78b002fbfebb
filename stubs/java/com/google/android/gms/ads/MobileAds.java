/*
 * Stand-in for Google Mobile Ads (play-services-ads), which no registry serves: ad services are
 * not rebuilt, so no ad ever fills. Only the members the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // Gives a new object on each call, unlike the SDK, which returns one shared instance.
        return new RewardedVideoAd();
    }
}
