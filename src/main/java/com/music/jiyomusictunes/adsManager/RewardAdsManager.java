/*
 * Holds the AdMob rewarded video ad object that MobileAds returns for a context. createAd only
 * fetches that object and requests no ad, so a caller has to load one before showing it. getAd
 * returns null until createAd has run.
 */
package com.music.jiyomusictunes.adsManager;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class RewardAdsManager {
    private static RewardAdsManager singleton;///creating a singleton class' object
    private static RewardedVideoAd mRewardedVideoAd;
    //getInstance method of singleton pattern class
    public static RewardAdsManager getInstance() {
        if (singleton == null) {
            singleton = new RewardAdsManager();
        }
        return singleton;
    }


    public static void createAd(Context context) {
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);

    }

    public static RewardedVideoAd getAd() {
        return mRewardedVideoAd;
    }

}
