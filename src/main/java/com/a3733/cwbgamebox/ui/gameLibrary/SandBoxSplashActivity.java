/*
 * Starts a sandboxed game behind a short splash. start() packs the package, sandbox user and title
 * into the intent. onCreate() shows the title and schedules launch() on the title view. launch()
 * reads the intent again, asks SqBoxCore to start the package, and closes the splash whether or
 * not that worked.
 */
package com.a3733.cwbgamebox.ui.gameLibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.a3733.gamebox.R;
import com.sqbox.lib.SqBoxCore;

/**
 * Splash shown while a game installed in the sandbox is started: shows its title, then launches the
 * package for its sandbox user and closes.
 */
public class SandBoxSplashActivity extends AppCompatActivity {

    public static final String EXTRA_PACKAGE_NAME = "package_name";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_VERSION_CODE = "version_code";

    /**
     * The delay in milliseconds between showing the title and calling launch().
     */
    private static final long SPLASH_MILLIS = 800L;

    public static void start(Activity activity, String packageName, int userId, String title, int versionCode) {
        Intent intent = new Intent(activity, SandBoxSplashActivity.class);
        intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_VERSION_CODE, versionCode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sandbox_splash);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        TextView tvTitle = findViewById(R.id.tvTitle);
        // A missing title is formatted as an empty string, so the starting text still shows
        // without a name.
        tvTitle.setText(getString(R.string.starting, title == null ? "" : title));
        // Posting through the view runs launch() on the main thread after SPLASH_MILLIS, once the
        // splash has had a chance to draw.
        tvTitle.postDelayed(this::launch, SPLASH_MILLIS);
    }

    private void launch() {
        // The user may have left during the delay; the launch is skipped then, so the game does
        // not open over whatever screen they went to.
        if (isFinishing()) {
            return;
        }
        String packageName = getIntent().getStringExtra(EXTRA_PACKAGE_NAME);
        // A missing user id falls back to sandbox user 0. A false result from launchApk only adds
        // a toast; finish() still follows.
        if (!SqBoxCore.get().launchApk(packageName, getIntent().getIntExtra(EXTRA_USER_ID, 0))) {
            Toast.makeText(this, R.string.cannot_start, Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
