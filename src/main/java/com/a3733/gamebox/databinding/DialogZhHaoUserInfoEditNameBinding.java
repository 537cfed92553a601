package com.a3733.gamebox.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.a3733.cwbgamebox.ui.base.ViewBindings;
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
    public static DialogZhHaoUserInfoEditNameBinding bind(@NonNull View root) {
        TextView cancel = ViewBindings.find(root, R.id.cancel);
        TextView ok = ViewBindings.find(root, R.id.ok);
        EditText name = ViewBindings.find(root, R.id.name);
        return new DialogZhHaoUserInfoEditNameBinding(root, cancel, ok, name);
    }
}
