/*
 * A FrameLayout title bar that builds its child views in code, with no layout file. Each child is
 * placed by FrameLayout gravity: back at the start, title in the centre, right title at the end,
 * and a line along the bottom. The setters change those children and return this so they can be
 * chained.
 */
package com.a3733.cwbgamebox.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.a3733.gamebox.R;

/**
 * Title bar: back button on the left, centred title, optional right title, and a line at the
 * bottom.
 */
public class HMToolbar extends FrameLayout {

    private final ImageView ivBack;
    private final TextView tvTitle;
    private final TextView tvRightTitle;
    private final View lineView;

    public HMToolbar(Context context) {
        this(context, null);
    }

    public HMToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // One dp in whole pixels, truncated: density 2.75 gives 2, so the 48-dp back button is 96
        // px wide rather than 132.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

        ivBack = new ImageView(context);
        ivBack.setImageResource(R.mipmap.ic_back_black_arrow);
        ivBack.setScaleType(ImageView.ScaleType.CENTER);
        // Full height and 48dp wide with the icon centred, so the tap area is larger than the
        // icon.
        addView(ivBack, new LayoutParams(48 * dp, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setSingleLine();
        // Centred in the whole bar, not in the space beside the back button, so a long title can
        // run under it; one line only.
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        tvRightTitle = new TextView(context);
        tvRightTitle.setTextColor(Color.BLACK);
        tvRightTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvRightTitle.setGravity(Gravity.CENTER);
        tvRightTitle.setPadding(12 * dp, 0, 12 * dp, 0);
        // Hidden until setTextRightTitle() gives it text.
        tvRightTitle.setVisibility(GONE);
        // Full height with 12dp side padding, which widens its tap area.
        addView(tvRightTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        lineView = new View(context);
        lineView.setBackgroundColor(0xFFEEEEEE);
        // 1dp high, across the full width at the bottom.
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, dp, Gravity.BOTTOM));
    }

    public HMToolbar setTextTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public HMToolbar setTextRightTitle(String rightTitle) {
        tvRightTitle.setText(rightTitle);
        // Null or empty text hides the view, so the centred title is no longer the only text in
        // the bar.
        tvRightTitle.setVisibility(rightTitle == null || rightTitle.isEmpty() ? GONE : VISIBLE);
        return this;
    }

    /**
     * @param colorRes a colour resource id
     */
    public HMToolbar setRightTitleColor(int colorRes) {
        // Resolved against the current theme through ContextCompat.
        tvRightTitle.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    public HMToolbar setRightTitleClickListener(OnClickListener listener) {
        tvRightTitle.setOnClickListener(listener);
        return this;
    }

    public HMToolbar setBackClickListener(OnClickListener listener) {
        ivBack.setOnClickListener(listener);
        return this;
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setLineViewVisibility(int visibility) {
        lineView.setVisibility(visibility);
    }
}
