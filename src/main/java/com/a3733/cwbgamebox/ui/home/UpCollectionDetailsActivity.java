package com.a3733.cwbgamebox.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.a3733.gamebox.R;

/**
 * The games of one collection: hosts the collection list (action code 49) for the collection id.
 */
public class UpCollectionDetailsActivity extends AppCompatActivity {

    /** String: id of the collection. */
    public static final String EXTRA_ID = "id";
    /** String: collection name shown as the title (optional). */
    public static final String EXTRA_TITLE = "title";

    private static final int ACTION_CODE_COLLECTION = 49;
    private static final String TAG_LIST = "collection_list";

    public static void start(Activity activity, String id, String title) {
        Intent intent = new Intent(activity, UpCollectionDetailsActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screens_fragment);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        TextView tvTitle = findViewById(R.id.tvTitle);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText(R.string.screens_collection);
        } else {
            tvTitle.setText(title);
        }
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());

        String id = getIntent().getStringExtra(EXTRA_ID);
        Fragment found = getSupportFragmentManager().findFragmentByTag(TAG_LIST);
        UpGameListFragment fragment = found instanceof UpGameListFragment ? (UpGameListFragment) found : new UpGameListFragment();
        fragment.setActionCode(ACTION_CODE_COLLECTION);
        fragment.setOutId(id == null ? "" : id);
        if (found == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, TAG_LIST)
                    .commit();
        }
    }
}
