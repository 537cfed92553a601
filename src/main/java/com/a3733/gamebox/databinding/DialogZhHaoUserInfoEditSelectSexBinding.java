package com.a3733.gamebox.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.a3733.cwbgamebox.ui.base.ViewBindings;
import com.a3733.gamebox.R;

/**
 * View binding of layout dialog_zh_hao_user_info_edit_select_sex.xml.
 */
public final class DialogZhHaoUserInfoEditSelectSexBinding {

    @NonNull
    public final View root;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView male;
    @NonNull
    public final TextView female;

    private DialogZhHaoUserInfoEditSelectSexBinding(@NonNull View root, @NonNull TextView cancel, @NonNull TextView male, @NonNull TextView female) {
        this.root = root;
        this.cancel = cancel;
        this.male = male;
        this.female = female;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static DialogZhHaoUserInfoEditSelectSexBinding bind(@NonNull View root) {
        TextView cancel = ViewBindings.find(root, R.id.cancel);
        TextView male = ViewBindings.find(root, R.id.male);
        TextView female = ViewBindings.find(root, R.id.female);
        return new DialogZhHaoUserInfoEditSelectSexBinding(root, cancel, male, female);
    }
}
