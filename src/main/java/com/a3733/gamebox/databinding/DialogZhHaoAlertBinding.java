package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.a3733.gamebox.R;

/**
 * View binding of layout dialog_zh_hao_alert.xml.
 */
public final class DialogZhHaoAlertBinding {

    @NonNull
    public final View root;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView ok;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView msg;

    private DialogZhHaoAlertBinding(@NonNull View root, @NonNull TextView cancel, @NonNull TextView ok, @NonNull TextView title, @NonNull TextView msg) {
        this.root = root;
        this.cancel = cancel;
        this.ok = ok;
        this.title = title;
        this.msg = msg;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static DialogZhHaoAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_zh_hao_alert, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each bound view by id; throws NullPointerException naming the id when one is missing.
     */
    @NonNull
    public static DialogZhHaoAlertBinding bind(@NonNull View root) {
        TextView cancel = root.findViewById(R.id.cancel);
        if (cancel == null) throw missing(root, R.id.cancel);
        TextView ok = root.findViewById(R.id.ok);
        if (ok == null) throw missing(root, R.id.ok);
        TextView title = root.findViewById(R.id.title);
        if (title == null) throw missing(root, R.id.title);
        TextView msg = root.findViewById(R.id.msg);
        if (msg == null) throw missing(root, R.id.msg);
        return new DialogZhHaoAlertBinding(root, cancel, ok, title, msg);
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
