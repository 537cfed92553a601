package com.a3733.gamebox.ui.closed_beta;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.a3733.cwbgamebox.ui.home.UpGameListFragment;
import com.a3733.gamebox.R;

/**
 * Closed-beta games: the new-game list (action code 43). onRefresh() reloads it, e.g. after a
 * gift was claimed from this screen.
 */
public class ClosedBetaActivity extends AppCompatActivity {

    private static final int ACTION_CODE_NEW = 43;
    private static final String TAG_LIST = "closed_beta_list";

    private UpGameListFragment listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screens_fragment);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.screens_closed_beta);
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());

        Fragment found = getSupportFragmentManager().findFragmentByTag(TAG_LIST);
        listFragment = found instanceof UpGameListFragment ? (UpGameListFragment) found : new UpGameListFragment();
        listFragment.setActionCode(ACTION_CODE_NEW);
        if (found == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, listFragment, TAG_LIST)
                    .commit();
        }
    }

    public void onRefresh() {
        if (listFragment != null && listFragment.isAdded()) {
            listFragment.onRefresh();
        }
    }
}
