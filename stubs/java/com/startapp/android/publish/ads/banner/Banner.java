/*
 * Stand-in for the StartApp SDK, which no registry serves: ad services are not rebuilt, so no ad
 * fills unless a test hands one in. Only the members the app calls.
 */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The banner's place in the layout; showing and hiding it shows and hides the view. */
public class Banner extends FrameLayout {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showBanner() {
        setVisibility(VISIBLE);
    }

    public void hideBanner() {
        setVisibility(GONE);
    }
}
