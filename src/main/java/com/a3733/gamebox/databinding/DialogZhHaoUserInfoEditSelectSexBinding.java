package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
    public static DialogZhHaoUserInfoEditSelectSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_zh_hao_user_info_edit_select_sex, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each bound view by id; throws NullPointerException naming the id when one is missing.
     */
    @NonNull
    public static DialogZhHaoUserInfoEditSelectSexBinding bind(@NonNull View root) {
        TextView cancel = root.findViewById(R.id.cancel);
        if (cancel == null) throw missing(root, R.id.cancel);
        TextView male = root.findViewById(R.id.male);
        if (male == null) throw missing(root, R.id.male);
        TextView female = root.findViewById(R.id.female);
        if (female == null) throw missing(root, R.id.female);
        return new DialogZhHaoUserInfoEditSelectSexBinding(root, cancel, male, female);
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
