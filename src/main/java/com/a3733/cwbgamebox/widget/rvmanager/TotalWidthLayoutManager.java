/*
 * Recomputes the width after every completed layout, so getTotalWidth returns the result of the
 * last layout pass, or 0 before the first.
 */
package com.a3733.cwbgamebox.widget.rvmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager that, after each layout, keeps in {@link #getTotalWidth()} the sum of the
 * measured widths (with horizontal margins) of the laid-out children.
 */
public class TotalWidthLayoutManager extends LinearLayoutManager {
    private int totalWidth;

    public TotalWidthLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int sum = 0;
        // Only the children attached after this pass are counted, so items scrolled out and
        // recycled are not part of the sum.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The decorated width includes item decoration insets. For example, two 100 px
            // children with 8 px margins on each side sum to 232.
            sum += getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
        }
        totalWidth = sum;
    }

    public int getTotalWidth() {
        return totalWidth;
    }
}
