package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.a3733.gamebox.R;

/**
 * View binding of layout dialog_zh_hao_account_cancellation.xml.
 */
public final class DialogZhHaoAccountCancellationBinding {

    @NonNull
    public final View root;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView sendCode;
    @NonNull
    public final TextView ok;
    @NonNull
    public final CheckBox know;
    @NonNull
    public final EditText code;

    private DialogZhHaoAccountCancellationBinding(@NonNull View root, @NonNull TextView cancel, @NonNull TextView sendCode, @NonNull TextView ok, @NonNull CheckBox know, @NonNull EditText code) {
        this.root = root;
        this.cancel = cancel;
        this.sendCode = sendCode;
        this.ok = ok;
        this.know = know;
        this.code = code;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static DialogZhHaoAccountCancellationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_zh_hao_account_cancellation, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each bound view by id; throws NullPointerException naming the id when one is missing.
     */
    @NonNull
    public static DialogZhHaoAccountCancellationBinding bind(@NonNull View root) {
        TextView cancel = root.findViewById(R.id.cancel);
        if (cancel == null) throw missing(root, R.id.cancel);
        TextView sendCode = root.findViewById(R.id.sendCode);
        if (sendCode == null) throw missing(root, R.id.sendCode);
        TextView ok = root.findViewById(R.id.ok);
        if (ok == null) throw missing(root, R.id.ok);
        CheckBox know = root.findViewById(R.id.know);
        if (know == null) throw missing(root, R.id.know);
        EditText code = root.findViewById(R.id.code);
        if (code == null) throw missing(root, R.id.code);
        return new DialogZhHaoAccountCancellationBinding(root, cancel, sendCode, ok, know, code);
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
