package cn.luhaoming.libraries.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of text tags; a tap on a tag hands its view and text to the {@link OnTagClickListener}.
 */
public class TagGroup extends LinearLayout {

    public interface OnTagClickListener {
        /**
         * @param tag  the tapped tag view, or null when the text comes from elsewhere
         * @param text the tag's text
         */
        void onTagClick(View tag, String text);
    }

    private OnTagClickListener onTagClickListener;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        if (tags == null) return;
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        for (final String text : tags) {
            TextView tv = new TextView(getContext());
            tv.setText(text);
            tv.setPadding(pad, pad / 2, pad, pad / 2);
            tv.setOnClickListener(v -> {
                if (onTagClickListener != null) onTagClickListener.onTagClick(v, text);
            });
            addView(tv);
        }
    }
}
