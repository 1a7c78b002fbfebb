/*
 * Holds static banner-ad state and chains three networks as fallbacks. createFBLoadBanner hides
 * the StartApp banner and loads a Facebook Audience Network banner. If that errors,
 * createLoadBanner loads the AdMob AdView, and if that fails too, the StartApp banner is shown
 * again. inflateAd separately fills a Facebook native banner layout from a NativeBannerAd. Views
 * are looked up in the view passed in, which must contain the matching containers, and each call
 * overwrites the static references, so the getters return whatever the latest call set, or null
 * before any call.
 */
package com.music.jiyomusictunes.adsManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.music.jiyomusictunes.R;
import com.startapp.android.publish.ads.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class BannerAdsSinglton {
    private static BannerAdsSinglton singleton;///creating a singleton class' object
    private static AdView fbBannerAdView;
    private static NativeAdLayout nativeAdLayout;
    private static LinearLayout adView;
    private static com.google.android.gms.ads.AdView mAdView;
    private static Banner startAppBannerAds;

    //getInstance method of singleton pattern class
    public static BannerAdsSinglton getInstance() {
        if (singleton == null) {
            singleton = new BannerAdsSinglton();
        }
        return singleton;
    }

    public static void inflateAd(Context context, NativeBannerAd nativeBannerAd,View view) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = view.findViewById(R.id.native_banner_ad_container);
        nativeAdLayout.setVisibility(View.VISIBLE);
        adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.fb_native_banner_ads, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The container is cleared before the AdOptionsView is added, so only this ad's ad-choices
        // icon sits at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the button respond to clicks. nativeAdIconView is passed as the media
        // view that displays the ad's icon.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Returns the layout from the last inflateAd call, or null if inflateAd has not run.
     */
    public static NativeAdLayout getFBNativeAdsLayout() {
        return nativeAdLayout;
    }


    /**
     * Stays null until createFBLoadBanner has run.
     */
    public static AdView getBannerAdView() {
        return fbBannerAdView;
    }

    public static void createFBLoadBanner(Context context, View view){
        // The StartApp banner is hidden first so that only one network's banner is visible. It
        // comes back only after both other networks fail.
        startAppBannerAds = view.findViewById(R.id.startAppBanner);
        startAppBannerAds.hideBanner();
        //banner ads
        fbBannerAdView = new AdView(context, "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = view.findViewById(R.id.fb_banner_container);
        adContainer.addView(fbBannerAdView);
        adContainer.setVisibility(View.VISIBLE);

        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // On any Facebook load error its container is hidden and AdMob is tried in the
                // same view, using the captured context and view.
                adContainer.setVisibility(View.GONE);
                createLoadBanner(context,view);
            }

            // Nothing is needed on success, because the banner already sits in a visible
            // container.
            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        fbBannerAdView.setAdListener(adListener);
        fbBannerAdView.loadAd();

    }

    public static void createLoadBanner(Context context, View view) {
        //banner ads
        mAdView = view.findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            // These overrides only call super and add no behavior. Only onAdFailedToLoad acts.
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // The error code is not inspected, so any failure hides the AdMob view and falls
                // back to StartApp.
                mAdView.setVisibility(View.GONE);
                showStartAppBannerAds(context,view);
            }
        });

    }

    /**
     * Shows the StartApp banner stored by createFBLoadBanner, so that method must have run first.
     * The context and view arguments are not read.
     */
    private static void showStartAppBannerAds(Context context, View view) {
        startAppBannerAds.showBanner();
    }
}
