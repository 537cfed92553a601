/*
 * Shows a pay page given as an HTML string. start() puts the string into the intent. onCreate()
 * loads it straight into the WebView of the shared web-view layout with the title set to the
 * paying text.
 */
package com.a3733.cwbgamebox.ui.mine

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.a3733.gamebox.R

/**
 * Shows the pay page html (extra "html").
 */
class PayLoadingActivity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<TextView>(R.id.tvTitle).setText(R.string.paying)
        findViewById<View>(R.id.tvBack).setOnClickListener { finish() }

        val view = findViewById<WebView>(R.id.webView)
        // Scripts and DOM storage are turned on so the page's own scripts can run.
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        // A missing extra loads an empty page rather than failing.
        val html = intent.getStringExtra(EXTRA_HTML) ?: ""
        // The HTML is loaded from memory with no base URL, so nothing is fetched to get it.
        view.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }

    companion object {
        const val EXTRA_HTML = "html"

        fun start(activity: Activity?, html: String?) {
            // A null activity is ignored, so callers need not check first.
            if (activity == null) return
            val intent = Intent(activity, PayLoadingActivity::class.java)
            intent.putExtra(EXTRA_HTML, html)
            activity.startActivity(intent)
        }
    }
}
