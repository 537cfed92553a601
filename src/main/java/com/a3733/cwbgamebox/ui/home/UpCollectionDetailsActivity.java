/*
 * Shows the games of one collection. showList() is also used by SecondClassifyActivity. It reads
 * the title and id extras, sets up the title bar, and puts an UpGameListFragment, configured with
 * an action code and the id, into R.id.container. The EXTRA_ keys here are the ones both
 * activities must use.
 */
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
        showList(this, R.string.collection, ACTION_CODE_COLLECTION, TAG_LIST);
    }

    /** Shows the title extra (or the fallback) and the game list of the given action code for the id extra. */
    public static UpGameListFragment showList(AppCompatActivity activity, int fallbackTitle, int actionCode, String tag) {
        // The content view must be set before the findViewById calls below, or they find nothing.
        activity.setContentView(R.layout.activity_fragment);
        String title = activity.getIntent().getStringExtra(EXTRA_TITLE);
        TextView tvTitle = activity.findViewById(R.id.tvTitle);
        // Covers both a missing extra and an empty string, e.g. start(activity, id, null) shows
        // the fallback resource.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText(fallbackTitle);
        } else {
            tvTitle.setText(title);
        }
        activity.findViewById(R.id.tvBack).setOnClickListener(v -> activity.finish());

        String id = activity.getIntent().getStringExtra(EXTRA_ID);
        // After recreation the FragmentManager has already restored the fragment under this tag,
        // so it is reused instead of stacking a second list.
        Fragment found = activity.getSupportFragmentManager().findFragmentByTag(tag);
        UpGameListFragment fragment = found instanceof UpGameListFragment ? (UpGameListFragment) found : new UpGameListFragment();
        // Both setters run on the restored fragment as well as a new one, so the action code and
        // id always come from the current call.
        fragment.setActionCode(actionCode);
        // A missing id becomes an empty string.
        fragment.setOutId(id == null ? "" : id);
        if (found == null) {
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, tag)
                    .commit();
        }
        // Returned so a caller can configure the same fragment instance further.
        return fragment;
    }
}
