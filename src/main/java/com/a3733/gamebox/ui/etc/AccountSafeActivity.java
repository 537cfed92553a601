package com.a3733.gamebox.ui.etc;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanUser;

import manager.UserManager;

/**
 * Account safety: shows which game-box account is logged in.
 */
public class AccountSafeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.account_safe);
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());

        BeanUser user = UserManager.getInstance().getUser();
        TextView tvLine1 = findViewById(R.id.tvLine1);
        if (user == null) {
            tvLine1.setText(R.string.not_logged_in);
        } else {
            tvLine1.setText(getString(R.string.user_id, user.getUserId()));
        }
    }
}
