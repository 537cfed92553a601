package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.a3733.gamebox.R;

/**
 * View binding of layout dialog_zh_hao_user_info_edit_name.xml.
 */
public final class DialogZhHaoUserInfoEditNameBinding {

    @NonNull
    public final View root;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView ok;
    @NonNull
    public final EditText name;

    private DialogZhHaoUserInfoEditNameBinding(@NonNull View root, @NonNull TextView cancel, @NonNull TextView ok, @NonNull EditText name) {
        this.root = root;
        this.cancel = cancel;
        this.ok = ok;
        this.name = name;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static DialogZhHaoUserInfoEditNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_zh_hao_user_info_edit_name, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each bound view by id; throws NullPointerException naming the id when one is missing.
     */
    @NonNull
    public static DialogZhHaoUserInfoEditNameBinding bind(@NonNull View root) {
        TextView cancel = root.findViewById(R.id.cancel);
        if (cancel == null) throw missing(root, R.id.cancel);
        TextView ok = root.findViewById(R.id.ok);
        if (ok == null) throw missing(root, R.id.ok);
        EditText name = root.findViewById(R.id.name);
        if (name == null) throw missing(root, R.id.name);
        return new DialogZhHaoUserInfoEditNameBinding(root, cancel, ok, name);
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
