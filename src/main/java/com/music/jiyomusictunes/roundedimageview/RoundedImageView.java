/*
 * Subclasses the RoundedImageView library view, adding nothing, so layouts can inflate it under
 * this package's name.
 */
package com.music.jiyomusictunes.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A song row's album art, with rounded corners.
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
