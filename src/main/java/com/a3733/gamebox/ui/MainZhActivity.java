/*
 * Hosts the Zh home fragment and adds it only when no fragment with its tag exists, so re-creation
 * keeps the restored one.
 */
package com.a3733.gamebox.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.main.MainZhHomeFragment;

import pay.ZhPayManager;

/**
 * Hosts the Zh home. Coming back to it (for example from a payment page) asks the pay manager
 * whether a payment waits for confirmation.
 */
public class MainZhActivity extends AppCompatActivity {

    private static final String TAG_HOME = "zh_home";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_zh);
        if (getSupportFragmentManager().findFragmentByTag(TAG_HOME) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new MainZhHomeFragment(), TAG_HOME)
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume on every resume, including the first one that follows
        // onCreate.
        ZhPayManager.Companion.getInstance().checkAndShowConfirm(this);
    }
}
