package com.a3733.gamebox.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.a3733.cwbgamebox.ui.base.ViewBindings;
import com.a3733.gamebox.R;

/**
 * View binding of layout activity_zu_hao_login.xml.
 */
public final class ActivityZuHaoLoginBinding {

    @NonNull
    public final View root;
    @NonNull
    public final ImageView back;
    @NonNull
    public final CheckBox privacy;
    @NonNull
    public final TextView sendCode;
    @NonNull
    public final TextView login;
    @NonNull
    public final EditText phone;
    @NonNull
    public final EditText code;

    private ActivityZuHaoLoginBinding(@NonNull View root, @NonNull ImageView back, @NonNull CheckBox privacy, @NonNull TextView sendCode, @NonNull TextView login, @NonNull EditText phone, @NonNull EditText code) {
        this.root = root;
        this.back = back;
        this.privacy = privacy;
        this.sendCode = sendCode;
        this.login = login;
        this.phone = phone;
        this.code = code;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityZuHaoLoginBinding bind(@NonNull View root) {
        ImageView back = ViewBindings.find(root, R.id.back);
        CheckBox privacy = ViewBindings.find(root, R.id.privacy);
        TextView sendCode = ViewBindings.find(root, R.id.sendCode);
        TextView login = ViewBindings.find(root, R.id.login);
        EditText phone = ViewBindings.find(root, R.id.phone);
        EditText code = ViewBindings.find(root, R.id.code);
        return new ActivityZuHaoLoginBinding(root, back, privacy, sendCode, login, phone, code);
    }
}
