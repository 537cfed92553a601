/*
 * Changes a view's padding and margins in place and ignores null views.
 */
package util;

import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {

    private ViewUtils() {
    }

    /** Sets the top padding, keeping the other three. */
    public static void setPaddingTop(View view, int top) {
        if (view == null) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Sets the end (right) margin, the gap to the next view in a row; the view must have a parent. */
    public static void setMargin(View view, int margin) {
        // Views whose layout params are not margin-capable, including views with no params yet,
        // are left unchanged.
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.rightMargin = margin;
        // Setting marginEnd as well as rightMargin lets the margin follow the layout direction;
        // setLayoutParams then asks for a new layout.
        lp.setMarginEnd(margin);
        view.setLayoutParams(lp);
    }
}
