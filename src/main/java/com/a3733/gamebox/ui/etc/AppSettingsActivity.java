/*
 * Reuses the shared text layout, makes its action button visible and turns that button into the
 * entry to the notification settings screen.
 */
package com.a3733.gamebox.ui.etc;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.a3733.gamebox.R;

/**
 * App settings: leads to the message (notification / do-not-disturb) settings.
 */
public class AppSettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.app_settings);
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());

        Button btnAction = findViewById(R.id.btnAction);
        // The shared layout's action button has to be made visible here before it can be seen or
        // tapped.
        btnAction.setVisibility(View.VISIBLE);
        btnAction.setText(R.string.message_settings);
        btnAction.setOnClickListener(v -> startActivity(new Intent(this, SettingsNotificationActivity.class)));
    }
}
