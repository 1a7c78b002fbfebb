/*
 * Fills MoreAppsActivity's annotated view fields by looking up each id in a source view and
 * casting it to the field's type, and clears them again on unbind. The one-argument constructor
 * uses the activity window's decor view as the source, so it must run after setContentView. Each
 * lookup throws if its id is missing or has the wrong type, naming the field in the message.
 */
package com.music.jiyomusictunes.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.jiyomusictunes.R;

public class MoreAppsActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind; its being null is what makes a second unbind fail.
     */
    private MoreAppsActivity target;

    @UiThread
    public MoreAppsActivity_ViewBinding(MoreAppsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreAppsActivity_ViewBinding(MoreAppsActivity target, View source) {
        this.target = target;

        target.imgSecondaryIcon = Utils.findRequiredViewAsType(source, R.id.ad_secondary_icon, "field 'imgSecondaryIcon'", ImageView.class);
        target.txtAdsTitle = Utils.findRequiredViewAsType(source, R.id.ad_title, "field 'txtAdsTitle'", TextView.class);
        target.txtAdvertiser = Utils.findRequiredViewAsType(source, R.id.ad_advertiser, "field 'txtAdvertiser'", TextView.class);
        target.ratingAdStars = Utils.findRequiredViewAsType(source, R.id.ad_stars, "field 'ratingAdStars'", RatingBar.class);
        target.txtAdsDesc = Utils.findRequiredViewAsType(source, R.id.ad_description, "field 'txtAdsDesc'", TextView.class);
        target.imgPrimaryBanner = Utils.findRequiredViewAsType(source, R.id.ad_primary_image, "field 'imgPrimaryBanner'", ImageView.class);
        target.txtAdInstalls = Utils.findRequiredViewAsType(source, R.id.ad_installs, "field 'txtAdInstalls'", TextView.class);
        target.txtAdCategory = Utils.findRequiredViewAsType(source, R.id.ad_category, "field 'txtAdCategory'", TextView.class);
        target.btnAction = Utils.findRequiredViewAsType(source, R.id.ad_call_to_action, "field 'btnAction'", Button.class);
        // Looked up without a cast, since viewDivider is declared as a plain View.
        target.viewDivider = Utils.findRequiredView(source, R.id.view_line, "field 'viewDivider'");
        target.llStartAppAds = Utils.findRequiredViewAsType(source, R.id.llStartAppAds, "field 'llStartAppAds'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreAppsActivity target = this.target;
        // unbind may run only once: a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled so this binding no longer holds the activity.
        this.target = null;

        target.imgSecondaryIcon = null;
        target.txtAdsTitle = null;
        target.txtAdvertiser = null;
        target.ratingAdStars = null;
        target.txtAdsDesc = null;
        target.imgPrimaryBanner = null;
        target.txtAdInstalls = null;
        target.txtAdCategory = null;
        target.btnAction = null;
        target.viewDivider = null;
        target.llStartAppAds = null;
    }
}
