/*
 * Shows the closed-beta list through UpCollectionDetailsActivity.showList with action code 43 and
 * keeps the returned fragment so onRefresh can reload it.
 */
package com.a3733.gamebox.ui.closed_beta;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.a3733.cwbgamebox.ui.home.UpCollectionDetailsActivity;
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
        listFragment = UpCollectionDetailsActivity.showList(this, R.string.closed_beta, ACTION_CODE_NEW, TAG_LIST);
    }

    public void onRefresh() {
        // The refresh is skipped when it is called before the list exists or after the fragment is
        // no longer added.
        if (listFragment != null && listFragment.isAdded()) {
            listFragment.onRefresh();
        }
    }
}
