/*
 * Draws a text view over its own GradientDrawable with 22dp rounded corners and a two-colour
 * left-to-right gradient. setGradientColor replaces both colours with one, giving a flat fill. The
 * same drawable stays the background for the view's whole life, so colour changes only touch its
 * colours.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Button-like text view on a rounded background; {@link #setGradientColor(int)} fills that
 * background with one colour (both ends of the gradient).
 */
public class GradientTextView extends AppCompatTextView {

    private final GradientDrawable background = new GradientDrawable();

    public GradientTextView(Context context) {
        // Passing null attrs through the two-argument constructor keeps a single setup path.
        this(context, null);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, getResources().getDisplayMetrics()));
        background.setColors(new int[]{0xFFFF6A5C, 0xFFFF4052});
        setBackground(background);
    }

    public void setGradientColor(int color) {
        background.setColors(new int[]{color, color});
        // Requests a redraw so the new colours show at once.
        invalidate();
    }
}
