/*
 * Shows the games of one category. It calls UpCollectionDetailsActivity.showList(), which gives it
 * the same layout, title fallback, back button and fragment reuse. Only the fallback title, the
 * action code 53 and the fragment tag differ.
 */
package com.a3733.cwbgamebox.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.a3733.gamebox.R;

/**
 * The games of one category: hosts the category list (action code 53) for the category id.
 */
public class SecondClassifyActivity extends AppCompatActivity {

    /** String: id of the category whose games are listed. */
    public static final String EXTRA_ID = "id";
    /** String: category name, shown as the title. */
    public static final String EXTRA_TITLE = "title";

    private static final int ACTION_CODE_CATEGORY = 53;
    /**
     * A tag separate from the collection screen's, under which a recreated activity finds its
     * restored list fragment.
     */
    private static final String TAG_LIST = "classify_list";

    /**
     * Only id and title are put into the intent, because those are the only extras showList()
     * reads.
     */
    public static void start(Activity activity, String parentId, String id, int position, String title) {
        Intent intent = new Intent(activity, SecondClassifyActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UpCollectionDetailsActivity.showList(this, R.string.classify, ACTION_CODE_CATEGORY, TAG_LIST);
    }
}
