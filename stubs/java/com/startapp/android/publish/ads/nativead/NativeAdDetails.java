/*
 * Stand-in for the StartApp SDK, which no registry serves: ad services are not rebuilt, so no ad
 * fills unless a test hands one in. Only the members the app calls.
 */
package com.startapp.android.publish.ads.nativead;

/** One native ad, as a test hands it to StartAppNativeAd.setAdToDeliver. */
public class NativeAdDetails {

    public enum CampaignAction {
        OPEN_MARKET, LAUNCH_APP
    }

    private final String title;
    private final String description;
    private final String category;
    private final String installs;
    private final CampaignAction campaignAction;
    private final float rating;
    private final String packageName;
    private final String secondaryImageUrl;
    private final String imageUrl;

    /**
     * Public here so a test can build an ad by hand; in the StartApp SDK, the SDK builds these
     * details itself from the ads it loads.
     */
    public NativeAdDetails(String title, String description, String category, String installs,
                           CampaignAction campaignAction, float rating, String packageName,
                           String secondaryImageUrl, String imageUrl) {
        this.title = title;
        this.description = description;
        this.category = category;
        this.installs = installs;
        this.campaignAction = campaignAction;
        this.rating = rating;
        this.packageName = packageName;
        this.secondaryImageUrl = secondaryImageUrl;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public String getInstalls() {
        return installs;
    }

    public CampaignAction getCampaignAction() {
        return campaignAction;
    }

    public float getRating() {
        return rating;
    }

    public String getPackacgeName() {
        return packageName;
    }

    public String getSecondaryImageUrl() {
        return secondaryImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
