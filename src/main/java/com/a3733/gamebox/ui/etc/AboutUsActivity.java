/*
 * Shows the about-us title, the app name and a version line built from AppInfoUtil's version name,
 * all on a shared text layout.
 */
package com.a3733.gamebox.ui.etc;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.a3733.gamebox.R;

import util.AppInfoUtil;

/**
 * Shows the app name and its installed version.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.about_us);
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());

        ((TextView) findViewById(R.id.tvLine1)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.tvLine2)).setText(getString(R.string.version, AppInfoUtil.getVersionName(this)));
    }
}
