package com.a3733.gamebox.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.a3733.cwbgamebox.ui.base.ViewBindings;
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
    public static ActivityZhHaoSettingBinding bind(@NonNull View root) {
        ImageView back = ViewBindings.find(root, R.id.back);
        TextView accountCancellation = ViewBindings.find(root, R.id.accountCancellation);
        TextView version = ViewBindings.find(root, R.id.version);
        return new ActivityZhHaoSettingBinding(root, back, accountCancellation, version);
    }
}
