/*
 * Gives a web screen its title text, back button and WebView, each found once under the inflated
 * root.
 */
package com.a3733.gamebox.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import com.a3733.gamebox.R;

/**
 * View binding of layout activity_zh_hao_web.xml.
 */
public final class ActivityZhHaoWebBinding {
    public final TextView title;
    public final ImageView back;
    public final WebView webView;

    private ActivityZhHaoWebBinding(View root) {
        title = root.findViewById(R.id.title);
        back = root.findViewById(R.id.back);
        webView = root.findViewById(R.id.webView);
    }

    /**
     * The WebView is only looked up here; no settings are applied to it.
     */
    public static ActivityZhHaoWebBinding bind(View root) {
        return new ActivityZhHaoWebBinding(root);
    }
}
