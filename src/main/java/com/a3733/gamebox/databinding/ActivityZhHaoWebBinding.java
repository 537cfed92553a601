package com.a3733.gamebox.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.a3733.cwbgamebox.ui.base.ViewBindings;
import com.a3733.gamebox.R;

/**
 * View binding of layout activity_zh_hao_web.xml.
 */
public final class ActivityZhHaoWebBinding {

    @NonNull
    public final View root;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView back;
    @NonNull
    public final WebView webView;

    private ActivityZhHaoWebBinding(@NonNull View root, @NonNull TextView title, @NonNull ImageView back, @NonNull WebView webView) {
        this.root = root;
        this.title = title;
        this.back = back;
        this.webView = webView;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityZhHaoWebBinding bind(@NonNull View root) {
        TextView title = ViewBindings.find(root, R.id.title);
        ImageView back = ViewBindings.find(root, R.id.back);
        WebView webView = ViewBindings.find(root, R.id.webView);
        return new ActivityZhHaoWebBinding(root, title, back, webView);
    }
}
