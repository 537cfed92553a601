/*
 * Adds setHeight to the Banner widget, which sizes the banner's height from a given width and
 * aspect ratio. The three constructors only pass through to Banner.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.youth.banner.Banner;

/**
 * Banner whose height follows its width: {@link #setHeight(int, float)} sets height = width / scale,
 * scale being the width:height ratio of the banner images.
 */
@SuppressWarnings("rawtypes")
public class AutoHeightBanner extends Banner {

    public AutoHeightBanner(Context context) {
        super(context);
    }

    public AutoHeightBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHeightBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param width banner width in px
     * @param scale width divided by height; values &lt;= 0 leave the height as it is
     */
    public void setHeight(int width, float scale) {
        if (scale <= 0f) return;
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Rounds to the nearest pixel. For example, width 1000 and scale 3 give 333.33, which
        // becomes 333.
        int height = Math.round(width / scale);
        // Before the banner has layout params, new ones are made with both width and height.
        // Otherwise only the height changes and the width keeps its value.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, height);
        } else {
            lp.height = height;
        }
        setLayoutParams(lp);
    }
}
