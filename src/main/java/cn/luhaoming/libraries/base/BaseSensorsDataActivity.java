/*
 * Carries page names through intents for analytics. On creation the activity reads who started it
 * and from which section. On every start it stamps its own class name into the outgoing intent, so
 * the started page can report where it came from.
 */
package cn.luhaoming.libraries.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity that knows its page name for analytics: actName is this page, sourceActName the page
 * that started it, sourceName the name of the section it was opened from. Every activity started
 * from here gets this page's name as its sourceActName.
 */
public class BaseSensorsDataActivity extends AppCompatActivity {

    public static final String EXTRA_SOURCE_ACT_NAME = "sourceActName";
    public static final String EXTRA_SOURCE_NAME = "sourceName";

    private String sourceActName;
    private String sourceName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // Read once in onCreate; each is null when the starter did not set it.
            sourceActName = intent.getStringExtra(EXTRA_SOURCE_ACT_NAME);
            sourceName = intent.getStringExtra(EXTRA_SOURCE_NAME);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // An extra already set by the caller is kept. Activity.startActivity also goes through
        // startActivityForResult, so plain starts are stamped too.
        if (intent != null && !intent.hasExtra(EXTRA_SOURCE_ACT_NAME)) {
            intent.putExtra(EXTRA_SOURCE_ACT_NAME, getActName());
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    public String getSourceActName() {
        return sourceActName;
    }

    public String getActName() {
        // The simple class name, so each subclass reports its own name without overriding this.
        return getClass().getSimpleName();
    }

    public String getSourceName() {
        return sourceName;
    }
}
