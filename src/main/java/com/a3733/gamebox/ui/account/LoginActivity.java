/*
 * The login button reads and checks both fields and then passes them to GameRequestApi. The
 * callback stores the returned user and closes the screen with RESULT_OK. Callers open the screen
 * through startForResult and compare REQUEST_CODE in their onActivityResult.
 */
package com.a3733.gamebox.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.api.GameRequestApi;
import app.api.ZhCallback;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanUser;

import manager.UserManager;

/**
 * Game-box login with user name and password. On success the user is stored in UserManager and
 * the screen finishes with RESULT_OK.
 */
public class LoginActivity extends AppCompatActivity {

    public static final int REQUEST_CODE = 1000;

    private EditText etUsername;
    private EditText etPassword;

    public static void startForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.login);
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());
        etUsername = findViewById(R.id.etUsername);
        etPassword = findViewById(R.id.etPassword);
        findViewById(R.id.btnLogin).setOnClickListener(v -> login());
    }

    private void login() {
        // The user name is trimmed, but the password is kept exactly as typed, so spaces around a
        // password count.
        String user = etUsername.getText().toString().trim();
        String pass = etPassword.getText().toString();
        // A blank field, or a name made only of spaces, stops here with a toast and no request is
        // sent.
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(pass)) {
            Toast.makeText(this, R.string.input_user_pass, Toast.LENGTH_SHORT).show();
            return;
        }
        GameRequestApi.getInstance().login(this, user, pass, new ZhCallback<JBeanUser>() {
            @Override
            public void onOk(JBeanUser data) {
                // A reply without user data leaves the screen open, stores nothing and sets no
                // result.
                if (data == null || data.getData() == null) {
                    return;
                }
                // The user is stored before setResult and finish, so the caller can already read
                // the logged-in user when it receives RESULT_OK.
                UserManager.getInstance().login(data.getData());
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onNg(int errCode, String errMsg) {
                // The api layer already shows the error text.
            }
        });
    }
}
