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
 * View binding of layout activity_zh_hao_setting.xml.
 */
public final class ActivityZhHaoSettingBinding {

    @NonNull
    public final View root;
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView accountCancellation;
    @NonNull
    public final TextView version;

    private ActivityZhHaoSettingBinding(@NonNull View root, @NonNull ImageView back, @NonNull TextView accountCancellation, @NonNull TextView version) {
        this.root = root;
        this.back = back;
        this.accountCancellation = accountCancellation;
        this.version = version;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityZhHaoSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_zh_hao_setting, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each bound view by id; throws NullPointerException naming the id when one is missing.
     */
    @NonNull
    public static ActivityZhHaoSettingBinding bind(@NonNull View root) {
        ImageView back = root.findViewById(R.id.back);
        if (back == null) throw missing(root, R.id.back);
        TextView accountCancellation = root.findViewById(R.id.accountCancellation);
        if (accountCancellation == null) throw missing(root, R.id.accountCancellation);
        TextView version = root.findViewById(R.id.version);
        if (version == null) throw missing(root, R.id.version);
        return new ActivityZhHaoSettingBinding(root, back, accountCancellation, version);
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
