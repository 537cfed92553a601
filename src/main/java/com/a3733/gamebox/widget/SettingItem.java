/*
 * Builds a settings row in code as a horizontal LinearLayout. It holds a title that takes the
 * spare width, a grey right-hand text, and a switch hidden unless siShowSwitch is true. The XML
 * attributes are read once in the constructor. After that, callers change the right-hand text or
 * the switch through the two getters, and setting screens attach click listeners to the row
 * itself.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.a3733.gamebox.R;

/**
 * Settings row: title on the left, a right-hand text and (with siShowSwitch) a switch on the right.
 * Attributes: siTitle, siRightText, siShowSwitch.
 */
public class SettingItem extends LinearLayout {

    private final TextView tvTitle;
    private final TextView tvRight;
    private final SwitchCompat switchRight;

    public SettingItem(Context context) {
        this(context, null);
    }

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // One dp in pixels, truncated to an int. At density 2.75 this gives 2, so 50 * dp is 100
        // px rather than 137.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        setMinimumHeight(50 * dp);
        setPadding(16 * dp, 0, 16 * dp, 0);
        // Makes the row itself receive taps, which the setting screens' listeners rely on.
        setClickable(true);

        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Width 0 with weight 1 lets the title take whatever the right-hand views leave, pushing
        // them to the right edge.
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        tvRight = new TextView(context);
        tvRight.setTextColor(0xFF999999);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(tvRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        switchRight = new SwitchCompat(context);
        switchRight.setVisibility(GONE);
        addView(switchRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Without attrs, as from the one-argument constructor, both texts start empty and the
        // switch stays hidden.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingItem);
            tvTitle.setText(a.getString(R.styleable.SettingItem_siTitle));
            tvRight.setText(a.getString(R.styleable.SettingItem_siRightText));
            switchRight.setVisibility(a.getBoolean(R.styleable.SettingItem_siShowSwitch, false) ? VISIBLE : GONE);
            // recycle returns the TypedArray for reuse, so it must not be read after this.
            a.recycle();
        }
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public SwitchCompat getSwitchRight() {
        return switchRight;
    }
}
