/*
 * Opens a page in a WebView with JavaScript turned on. Callers go through start or startNoToolBar,
 * which put the url, the title flag and optionally a header map into the intent. onCreate reads
 * these back and hides the title bar when the flag is false. It then copies every title the
 * WebChromeClient reports into tvTitle and loads the url once, sending headers only when the map
 * holds at least one entry.
 */
package com.a3733.gamebox.ui.etc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.a3733.gamebox.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a url in a WebView, with the given request headers; the title bar shows the page title
 * unless the screen was opened without it.
 */
public class WebViewActivity extends AppCompatActivity {

    /**
     * String extra. When it is absent, onCreate falls back to the intent's data string.
     */
    public static final String EXTRA_URL = "url";
    /** boolean extra, default true. */
    public static final String EXTRA_SHOW_TITLE = "show_title";
    /** HashMap<String, String> extra: headers sent with the first load. */
    public static final String EXTRA_HEADERS = "headers";

    public static void start(Activity activity, String url) {
        start(activity, url, true);
    }

    public static void start(Activity activity, String url, boolean showTitle) {
        // A null activity makes this a no-op rather than a crash. startNoToolBar does not check
        // its context this way.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SHOW_TITLE, showTitle);
        activity.startActivity(intent);
    }

    public static void startNoToolBar(Context context, String url, Map<String, String> headers) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SHOW_TITLE, false);
        // A HashMap is always put, empty when headers is null. Because the map is a copy, later
        // changes to the caller's map do not reach the intent.
        intent.putExtra(EXTRA_HEADERS, headers == null ? new HashMap<String, String>() : new HashMap<>(headers));
        // Starting an activity from a context that is not an Activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressWarnings({"unchecked", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Intent intent = getIntent();
        // a VIEW intent (a link from a cloud game) carries the link as its data
        String url = intent.hasExtra(EXTRA_URL) ? intent.getStringExtra(EXTRA_URL) : intent.getDataString();
        boolean showTitle = intent.getBooleanExtra(EXTRA_SHOW_TITLE, true);
        // Unchecked cast that expects the HashMap<String, String> put by startNoToolBar. The two
        // start methods put no headers, so the map is null then and the plain loadUrl is used.
        Map<String, String> headers = (Map<String, String>) intent.getSerializableExtra(EXTRA_HEADERS);

        final TextView tvTitle = findViewById(R.id.tvTitle);
        findViewById(R.id.titleBar).setVisibility(showTitle ? View.VISIBLE : View.GONE);
        findViewById(R.id.tvBack).setOnClickListener(v -> onBackPressed());

        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links the page follows load inside this WebView instead
        // of being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
        // With neither a url extra nor intent data, the WebView stays blank.
        if (url != null) {
            if (headers != null && !headers.isEmpty()) {
                webView.loadUrl(url, headers);
            } else {
                webView.loadUrl(url);
            }
        }
    }
}
