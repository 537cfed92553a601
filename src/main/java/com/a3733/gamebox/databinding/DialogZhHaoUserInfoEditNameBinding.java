/*
 * Finds the cancel and ok buttons and the name input of the edit-name dialog once and keeps them
 * as final fields.
 */
package com.a3733.gamebox.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.a3733.gamebox.R;

/**
 * View binding of layout dialog_zh_hao_user_info_edit_name.xml.
 */
public final class DialogZhHaoUserInfoEditNameBinding {
    public final TextView cancel;
    public final TextView ok;
    public final EditText name;

    private DialogZhHaoUserInfoEditNameBinding(View root) {
        cancel = root.findViewById(R.id.cancel);
        ok = root.findViewById(R.id.ok);
        name = root.findViewById(R.id.name);
    }

    /**
     * Each call looks up the three views again under root.
     */
    public static DialogZhHaoUserInfoEditNameBinding bind(View root) {
        return new DialogZhHaoUserInfoEditNameBinding(root);
    }
}
