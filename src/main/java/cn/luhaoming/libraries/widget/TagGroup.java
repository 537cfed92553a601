/*
 * Declares only a listener interface. Callers implement onTagClick to act on a tag's text, and the
 * view may be null.
 */
package cn.luhaoming.libraries.widget;

import android.view.View;

/** Holds the listener type for taps on search-history tags. */
public class TagGroup {

    public interface OnTagClickListener {
        /**
         * @param tag  the tapped tag view, or null when the text comes from elsewhere
         * @param text the tag's text
         */
        void onTagClick(View tag, String text);
    }
}
