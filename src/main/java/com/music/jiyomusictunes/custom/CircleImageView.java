/*
 * Subclasses the CircleImageView library view so that layouts can inflate it under this package
 * through its two-argument constructor.
 */
package com.music.jiyomusictunes.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The player's album art, shown in a circle.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
