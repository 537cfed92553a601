package com.a3733.gamebox.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.a3733.cwbgamebox.ui.base.ViewBindings;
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
    public static DialogZhHaoAlertBinding bind(@NonNull View root) {
        TextView cancel = ViewBindings.find(root, R.id.cancel);
        TextView ok = ViewBindings.find(root, R.id.ok);
        TextView title = ViewBindings.find(root, R.id.title);
        TextView msg = ViewBindings.find(root, R.id.msg);
        return new DialogZhHaoAlertBinding(root, cancel, ok, title, msg);
    }
}
