/*
 * Reads the current user from UserManager once, in onCreate, and shows the id and the SVIP flag on
 * two lines. Subclasses change only the title, through titleRes.
 */
package com.a3733.gamebox.ui.account;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanUser;

import manager.UserManager;

/**
 * Shows the logged-in game-box user (also the account-safety screen, under its own title).
 */
public class MyProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        ((TextView) findViewById(R.id.tvTitle)).setText(titleRes());
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());

        BeanUser user = UserManager.getInstance().getUser();
        TextView tvLine1 = findViewById(R.id.tvLine1);
        TextView tvLine2 = findViewById(R.id.tvLine2);
        // With no user, the second line stays empty and only the not-logged-in text is shown.
        if (user == null) {
            tvLine1.setText(R.string.not_logged_in);
            return;
        }
        tvLine1.setText(getString(R.string.user_id, user.getUserId()));
        // isSvip is turned into the text true or false for the format string.
        tvLine2.setText(getString(R.string.svip, String.valueOf(user.isSvip())));
    }

    protected int titleRes() {
        return R.string.my_profile;
    }
}
