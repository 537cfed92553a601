package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.a3733.gamebox.R;

/**
 * View binding of layout activity_zh_hao_about.xml.
 */
public final class ActivityZhHaoAboutBinding {

    @NonNull
    public final View root;
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView version;
    @NonNull
    public final TextView icp;

    private ActivityZhHaoAboutBinding(@NonNull View root, @NonNull ImageView back, @NonNull TextView version, @NonNull TextView icp) {
        this.root = root;
        this.back = back;
        this.version = version;
        this.icp = icp;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityZhHaoAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_zh_hao_about, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each bound view by id; throws NullPointerException naming the id when one is missing.
     */
    @NonNull
    public static ActivityZhHaoAboutBinding bind(@NonNull View root) {
        ImageView back = root.findViewById(R.id.back);
        if (back == null) throw missing(root, R.id.back);
        TextView version = root.findViewById(R.id.version);
        if (version == null) throw missing(root, R.id.version);
        TextView icp = root.findViewById(R.id.icp);
        if (icp == null) throw missing(root, R.id.icp);
        return new ActivityZhHaoAboutBinding(root, back, version, icp);
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
