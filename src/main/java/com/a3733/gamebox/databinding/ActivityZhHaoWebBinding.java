package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
    public static ActivityZhHaoWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_zh_hao_web, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each bound view by id; throws NullPointerException naming the id when one is missing.
     */
    @NonNull
    public static ActivityZhHaoWebBinding bind(@NonNull View root) {
        TextView title = root.findViewById(R.id.title);
        if (title == null) throw missing(root, R.id.title);
        ImageView back = root.findViewById(R.id.back);
        if (back == null) throw missing(root, R.id.back);
        WebView webView = root.findViewById(R.id.webView);
        if (webView == null) throw missing(root, R.id.webView);
        return new ActivityZhHaoWebBinding(root, title, back, webView);
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
