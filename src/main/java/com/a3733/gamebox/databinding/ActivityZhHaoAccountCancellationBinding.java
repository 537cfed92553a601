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
    public static ActivityZhHaoAccountCancellationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_zh_hao_account_cancellation, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each bound view by id; throws NullPointerException naming the id when one is missing.
     */
    @NonNull
    public static ActivityZhHaoAccountCancellationBinding bind(@NonNull View root) {
        ImageView back = root.findViewById(R.id.back);
        if (back == null) throw missing(root, R.id.back);
        TextView cancellation = root.findViewById(R.id.cancellation);
        if (cancellation == null) throw missing(root, R.id.cancellation);
        return new ActivityZhHaoAccountCancellationBinding(root, back, cancellation);
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
