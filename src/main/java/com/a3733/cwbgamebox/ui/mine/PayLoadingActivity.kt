package com.a3733.cwbgamebox.ui.mine

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.a3733.gamebox.R

/**
 * Shows the pay page html (extra "html"). A link to a pay app (any scheme but http/https) is
 * handed to the system and this screen closes, so coming back lands on the screen that started
 * the payment.
 */
class PayLoadingActivity : AppCompatActivity() {

    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<TextView>(R.id.tvTitle).setText(R.string.paying)
        findViewById<View>(R.id.tvBack).setOnClickListener { finish() }

        val view = findViewById<WebView>(R.id.webView)
        webView = view
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        view.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(v: WebView, url: String): Boolean {
                if (url.startsWith("http://") || url.startsWith("https://")) return false
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
        }
        val html = intent.getStringExtra(EXTRA_HTML) ?: ""
        view.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }

    override fun onDestroy() {
        webView?.destroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_HTML = "html"

        fun start(activity: Activity?, html: String?) {
            if (activity == null) return
            val intent = Intent(activity, PayLoadingActivity::class.java)
            intent.putExtra(EXTRA_HTML, html)
            activity.startActivity(intent)
        }
    }
}
