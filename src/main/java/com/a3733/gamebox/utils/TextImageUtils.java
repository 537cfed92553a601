/*
 * Wraps a plain string in a SpannableString. The first occurrence of each ClickableSegment's text
 * is drawn in that segment's colour, without underline, and calls the segment's onClick when
 * tapped. The single shared instance holds no state, so build can be called with any segments from
 * any caller.
 */
package com.a3733.gamebox.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** Builds text in which given segments are coloured and clickable (the TextView needs a LinkMovementMethod). */
public final class TextImageUtils {

    /** One clickable part of the text: what it says, its colour and what a tap does. */
    public interface ClickableSegment {
        String text();

        int color();

        void onClick();
    }

    private static final TextImageUtils INSTANCE = new TextImageUtils();

    private TextImageUtils() {
    }

    public static TextImageUtils getInstance() {
        return INSTANCE;
    }

    /** Each segment marks the first place its text occurs in {@code text}; absent segments are skipped. */
    public CharSequence build(String text, ClickableSegment... segments) {
        SpannableString spannable = new SpannableString(text);
        // A null segments array leaves the text plain; the returned spannable still wraps it.
        if (segments == null) {
            return spannable;
        }
        for (final ClickableSegment segment : segments) {
            String part = segment.text();
            // Null or empty text, or text not found, gives start -1 and the segment is skipped.
            // For example, "terms" in "Read the terms" gives start 9 and a span from 9 to 14.
            int start = part == null || part.isEmpty() ? -1 : text.indexOf(part);
            if (start < 0) {
                continue;
            }
            // The colour is read once, here, so later changes in the segment don't recolour an
            // existing span.
            final int color = segment.color();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    segment.onClick();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    // Clearing the underline overrides ClickableSpan's default link look, so only
                    // the colour marks the segment.
                    ds.setUnderlineText(false);
                }
            }, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
