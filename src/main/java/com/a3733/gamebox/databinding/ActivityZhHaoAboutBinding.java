package com.a3733.gamebox.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.a3733.cwbgamebox.ui.base.ViewBindings;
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
    public static ActivityZhHaoAboutBinding bind(@NonNull View root) {
        ImageView back = ViewBindings.find(root, R.id.back);
        TextView version = ViewBindings.find(root, R.id.version);
        TextView icp = ViewBindings.find(root, R.id.icp);
        return new ActivityZhHaoAboutBinding(root, back, version, icp);
    }
}
