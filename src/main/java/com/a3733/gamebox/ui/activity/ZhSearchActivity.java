/*
 * Holds one search-result fragment under a fixed tag and reuses a restored one. The search button
 * sets the trimmed keyword on the fragment and asks it to refresh. At start-up the fragment only
 * receives the keyword currently in the box, without a refresh.
 */
package com.a3733.gamebox.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.fragment.ZhSearchResultFragment;

/**
 * Search box over the Zh search results; each search hands the keyword to the result fragment and
 * reloads it from page 1.
 */
public class ZhSearchActivity extends AppCompatActivity {

    private static final String TAG_RESULT = "search_result";

    private EditText etSearch;
    private ZhSearchResultFragment resultFragment;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ZhSearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zh_search);
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());
        etSearch = findViewById(R.id.etSearch);
        findViewById(R.id.tvSearch).setOnClickListener(v -> search());

        Fragment found = getSupportFragmentManager().findFragmentByTag(TAG_RESULT);
        resultFragment = found instanceof ZhSearchResultFragment ? (ZhSearchResultFragment) found : new ZhSearchResultFragment();
        // Uses whatever text the box holds at this point; the fragment is not refreshed here.
        resultFragment.setKeyword(etSearch.getText().toString().trim());
        // Only a new fragment is added; a restored one is already attached.
        if (found == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, resultFragment, TAG_RESULT)
                    .commit();
        }
    }

    private void search() {
        // The keyword must be set before refresh, so that the reload uses the new text.
        resultFragment.setKeyword(etSearch.getText().toString().trim());
        resultFragment.refresh();
    }
}
