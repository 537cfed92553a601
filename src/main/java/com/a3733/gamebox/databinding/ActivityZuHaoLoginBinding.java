/*
 * Finds the views of the phone-code login layout: back button, privacy check box, phone and code
 * inputs, and the send-code and login buttons. Each is kept in a final field.
 */
package com.a3733.gamebox.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.a3733.gamebox.R;

/**
 * View binding of layout activity_zu_hao_login.xml.
 */
public final class ActivityZuHaoLoginBinding {
    public final ImageView back;
    public final CheckBox privacy;
    public final TextView sendCode;
    public final TextView login;
    public final EditText phone;
    public final EditText code;

    /**
     * Each field is read once, at construction, so bind again after inflating the layout anew.
     */
    private ActivityZuHaoLoginBinding(View root) {
        back = root.findViewById(R.id.back);
        privacy = root.findViewById(R.id.privacy);
        sendCode = root.findViewById(R.id.sendCode);
        login = root.findViewById(R.id.login);
        phone = root.findViewById(R.id.phone);
        code = root.findViewById(R.id.code);
    }

    public static ActivityZuHaoLoginBinding bind(View root) {
        return new ActivityZuHaoLoginBinding(root);
    }
}
