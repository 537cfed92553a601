/*
 * Launcher screen that wires five buttons to other screens and hosts one game-list fragment under
 * a fixed tag. On every create the fragment is either found again after re-creation or made new.
 * Its action code is then set from the intent, and it is added only when it was not found, so a
 * restored fragment is never added a second time.
 */
package com.a3733.gamebox.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.a3733.cwbgamebox.ui.home.UpGameListFragment;
import com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity;
import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.etc.QRCodeActivity;
import com.a3733.gamebox.ui.etc.ServiceCenterActivity;
import com.a3733.gamebox.ui.etc.SettingsActivity;

/**
 * Launcher: hosts the game list (its action code comes from the extra "action_code"; without it
 * the "more" list is shown) and plain entries to the other screens.
 */
public class MainActivity extends AppCompatActivity {

    /** int extra: the action code of the hosted game list. */
    public static final String EXTRA_ACTION_CODE = "action_code";
    /** Any code UpGameListFragment does not name loads the "more" list. */
    public static final int ACTION_CODE_MORE = 0;
    /**
     * The same tag is used to find a restored list and to add a new one, so both uses must match.
     */
    private static final String TAG_LIST = "game_list";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Each button only starts its screen; the QR code entry goes through that activity's own
        // start helper.
        findViewById(R.id.btnMainZh).setOnClickListener(v -> startActivity(new Intent(this, MainZhActivity.class)));
        findViewById(R.id.btnSettings).setOnClickListener(v -> startActivity(new Intent(this, SettingsActivity.class)));
        findViewById(R.id.btnServiceCenter).setOnClickListener(v -> startActivity(new Intent(this, ServiceCenterActivity.class)));
        findViewById(R.id.btnCloudOnHook).setOnClickListener(v -> startActivity(new Intent(this, CloudOnHookActivity.class)));
        findViewById(R.id.btnQRCode).setOnClickListener(v -> QRCodeActivity.start(this));

        Fragment found = getSupportFragmentManager().findFragmentByTag(TAG_LIST);
        UpGameListFragment fragment = found instanceof UpGameListFragment ? (UpGameListFragment) found : new UpGameListFragment();
        // The fragment reads its code from this property (it is not kept across re-creation, so it
        // is set again every time).
        fragment.setActionCode(getIntent().getIntExtra(EXTRA_ACTION_CODE, ACTION_CODE_MORE));
        // Only a freshly made fragment is committed; a restored one is already in the container.
        if (found == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, TAG_LIST)
                    .commit();
        }
    }
}
