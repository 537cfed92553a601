// Stand-in for the arc "fast" view library's FastFlowLayout, which no registry serves: a ViewGroup
// laying its children out in rows that wrap at its width. Folded, it shows the first two rows with
// the adapter's fold view at the end of the second; expanded, all rows (the fold view last).
package com.arc.fast.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import flow.FlowAdapter;

public class FastFlowLayout extends ViewGroup {
    private static final int FOLDED_ROWS = 2;

    private FlowAdapter<?> adapter;
    private View foldView;
    private boolean expand;
    private int[] lefts = new int[0];
    private int[] tops = new int[0];
    private boolean[] shown = new boolean[0];

    public FastFlowLayout(Context context) {
        this(context, null);
    }

    public FastFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowAdapter<?> getAdapter() {
        return adapter;
    }

    /** Replaces the children with the adapter's item views and its fold view. */
    public void setAdapter(FlowAdapter<?> adapter) {
        this.adapter = adapter;
        removeAllViews();
        foldView = null;
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.createView(this, i));
        }
        foldView = adapter.createFoldView(this, expand);
        foldView.setOnClickListener(v -> setExpand(!expand));
        addView(foldView);
    }

    /** Shows all rows (true) or the first two plus the fold view (false). */
    public void setExpand(boolean expand) {
        this.expand = expand;
        if (adapter != null && foldView != null && adapter.onFold(foldView, expand)) return;
        requestLayout();
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        foldView = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        lefts = new int[count];
        tops = new int[count];
        shown = new boolean[count];
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxRight = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingRight();
        for (int i = 0; i < count; i++) {
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        int itemCount = foldView != null ? count - 1 : count;
        int rows = countRows(itemCount, maxRight);
        boolean needFold = foldView != null && rows > FOLDED_ROWS;

        // place the items row by row (folded: only the first two rows)
        int x = getPaddingLeft(), rowTop = getPaddingTop(), rowHeight = 0, row = 0, usedWidth = 0;
        int lastShown = -1;
        for (int i = 0; i < itemCount; i++) {
            View child = getChildAt(i);
            int w = outerWidth(child), h = outerHeight(child);
            if (x > getPaddingLeft() && x + w > maxRight) {
                row++;
                if (needFold && !expand && row >= FOLDED_ROWS) break;
                rowTop += rowHeight;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            place(i, x, rowTop);
            x += w;
            rowHeight = Math.max(rowHeight, h);
            usedWidth = Math.max(usedWidth, x);
            lastShown = i;
        }
        if (needFold) {
            int fold = count - 1, fw = outerWidth(foldView), fh = outerHeight(foldView);
            if (!expand) {
                // make room for the fold view at the end of the last shown row
                while (x + fw > maxRight && lastShown >= 0 && tops[lastShown] == rowTop) {
                    shown[lastShown] = false;
                    x = lefts[lastShown];
                    lastShown--;
                }
            } else if (x > getPaddingLeft() && x + fw > maxRight) {
                rowTop += rowHeight;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            place(fold, x, rowTop);
            x += fw;
            rowHeight = Math.max(rowHeight, fh);
            usedWidth = Math.max(usedWidth, x);
        }
        int height = rowTop + rowHeight + getPaddingBottom();
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? widthSize : usedWidth + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private int countRows(int itemCount, int maxRight) {
        int rows = 0, x = getPaddingLeft();
        for (int i = 0; i < itemCount; i++) {
            int w = outerWidth(getChildAt(i));
            if (rows == 0 || (x > getPaddingLeft() && x + w > maxRight)) {
                rows++;
                x = getPaddingLeft();
            }
            x += w;
        }
        return rows;
    }

    private void place(int index, int left, int top) {
        lefts[index] = left;
        tops[index] = top;
        shown[index] = true;
    }

    private static int outerWidth(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private static int outerHeight(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount() && i < shown.length; i++) {
            View child = getChildAt(i);
            if (!shown[i]) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = lefts[i] + lp.leftMargin, top = tops[i] + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
