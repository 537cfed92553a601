/*
 * Exposes the cancel, male and female text views of the sex-selection dialog, looked up once under
 * the given root.
 */
package com.a3733.gamebox.databinding;

import android.view.View;
import android.widget.TextView;
import com.a3733.gamebox.R;

/**
 * View binding of layout dialog_zh_hao_user_info_edit_select_sex.xml.
 */
public final class DialogZhHaoUserInfoEditSelectSexBinding {
    public final TextView cancel;
    public final TextView male;
    public final TextView female;

    private DialogZhHaoUserInfoEditSelectSexBinding(View root) {
        cancel = root.findViewById(R.id.cancel);
        male = root.findViewById(R.id.male);
        female = root.findViewById(R.id.female);
    }

    /**
     * A missing id leaves its field null; no check is made.
     */
    public static DialogZhHaoUserInfoEditSelectSexBinding bind(View root) {
        return new DialogZhHaoUserInfoEditSelectSexBinding(root);
    }
}
