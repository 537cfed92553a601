package com.a3733.gamebox.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.a3733.cwbgamebox.ui.base.ViewBindings;
import com.a3733.gamebox.R;

/**
 * View binding of layout activity_zh_hao_account_cancellation.xml.
 */
public final class ActivityZhHaoAccountCancellationBinding {

    @NonNull
    public final View root;
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView cancellation;

    private ActivityZhHaoAccountCancellationBinding(@NonNull View root, @NonNull ImageView back, @NonNull TextView cancellation) {
        this.root = root;
        this.back = back;
        this.cancellation = cancellation;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityZhHaoAccountCancellationBinding bind(@NonNull View root) {
        ImageView back = ViewBindings.find(root, R.id.back);
        TextView cancellation = ViewBindings.find(root, R.id.cancellation);
        return new ActivityZhHaoAccountCancellationBinding(root, back, cancellation);
    }
}
