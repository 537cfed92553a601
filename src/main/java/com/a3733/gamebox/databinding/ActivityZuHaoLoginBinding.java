package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
    public static ActivityZuHaoLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_zu_hao_login, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each bound view by id; throws NullPointerException naming the id when one is missing.
     */
    @NonNull
    public static ActivityZuHaoLoginBinding bind(@NonNull View root) {
        ImageView back = root.findViewById(R.id.back);
        if (back == null) throw missing(root, R.id.back);
        CheckBox privacy = root.findViewById(R.id.privacy);
        if (privacy == null) throw missing(root, R.id.privacy);
        TextView sendCode = root.findViewById(R.id.sendCode);
        if (sendCode == null) throw missing(root, R.id.sendCode);
        TextView login = root.findViewById(R.id.login);
        if (login == null) throw missing(root, R.id.login);
        EditText phone = root.findViewById(R.id.phone);
        if (phone == null) throw missing(root, R.id.phone);
        EditText code = root.findViewById(R.id.code);
        if (code == null) throw missing(root, R.id.code);
        return new ActivityZuHaoLoginBinding(root, back, privacy, sendCode, login, phone, code);
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
