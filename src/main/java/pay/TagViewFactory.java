/*
 * Creates one TextView per tag, styled from resources and sized to its text for a LinearLayout
 * row; the padding goes through DensityUtils so it scales with screen density.
 */
package pay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import util.DensityUtils;

/** Builds the small text tags of the game detail page. */
public final class TagViewFactory {

    private TagViewFactory() {
    }

    /**
     * A TextView tag showing {@code title} (or {@code extra} when the title is empty) on the
     * drawable {@code bgRes}, in the colour {@code colorRes}.
     *
     * @param index      position of the tag in its row, kept as the view's tag
     * @param iconRes    drawable beside the text (no caller shows one)
     * @param iconPos    10 left of the text, 11 right of it
     * @param textSizeSp text size in sp, 0 for 11 sp
     * @param singleLine one line, ended with "..." when too long
     */
    public static View createTagView(Activity activity, int index, String title, String extra,
                                     int iconRes, int iconPos, int bgRes, int colorRes,
                                     int textSizeSp, boolean singleLine) {
        TextView tv = new TextView(activity);
        // The index is stored as a boxed Integer view tag, so the tag's position can be read back
        // from the view later.
        tv.setTag(index);
        tv.setText(TextUtils.isEmpty(title) ? extra : title);
        tv.setTextColor(ContextCompat.getColor(activity, colorRes));
        // Any value of 0 or below falls back to 11 sp; for example 14 gives 14 sp and -1 gives 11
        // sp.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp > 0 ? textSizeSp : 11);
        tv.setGravity(Gravity.CENTER);
        // A bgRes of 0 leaves the view without a background, since 0 is never a valid resource id.
        if (bgRes != 0) {
            tv.setBackgroundResource(bgRes);
        }
        // Six dp sideways and two dp vertically; at a density of 2.0 that is 12 px and 4 px.
        int h = DensityUtils.dp2px(6f);
        int v = DensityUtils.dp2px(2f);
        tv.setPadding(h, v, h, v);
        if (singleLine) {
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
        }
        tv.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }
}
