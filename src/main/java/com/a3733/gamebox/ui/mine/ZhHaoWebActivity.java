/*
 * Shows a full-screen page that loads a URL in a WebView under a title bar, both taken from the
 * launch intent's "url" and "title" extras. The static helpers take a URL from server
 * configuration or from the underage policy source, pair it with a fixed title and call start.
 * initListeners copies the extras into fields and init reads them. A missing extra leaves the
 * layout's default title or an empty WebView.
 */
package com.a3733.gamebox.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import app.api.ServerConfig;

import com.a3733.cwbgamebox.ui.base.BaseVBActivity;
import com.a3733.gamebox.R;
import com.a3733.gamebox.databinding.ActivityZhHaoWebBinding;
import com.a3733.gamebox.ui.UnderagePolicyUrls;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class ZhHaoWebActivity extends BaseVBActivity<ActivityZhHaoWebBinding> {
    public String pageUrl;
    public String pageTitle;

    /**
     * These extra keys must match the ones read in initListeners; either value may be null.
     */
    public static void start(Activity activity, String url, String title) {
        activity.startActivity(new Intent(activity, ZhHaoWebActivity.class)
                .putExtra("url", url)
                .putExtra("title", title));
    }

    public static void startPrivacy(Activity mActivity) {
        String url = ServerConfig.AgreementUrlProvider.getPrivacyUrl();
        String title = "隐私政策";
        ZhHaoWebActivity.start(mActivity, url, title);
    }

    public static void startUserAgreement(Activity mActivity) {
        String url = ServerConfig.AgreementUrlProvider.getUserAgreementUrl();
        String title = "用户协议";
        ZhHaoWebActivity.start(mActivity, url, title);
    }

    public static void startPrivacyUnderage(Activity mActivity) {
        String url = UnderagePolicyUrls.underagePolicyUrl();
        String title = "防沉迷政策";
        ZhHaoWebActivity.start(mActivity, url, title);
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zh_hao_web;
    }

    @Override
    public void initListeners() {
        // init reads these fields, so it depends on this method having run first.
        pageUrl = getIntent().getStringExtra("url");
        pageTitle = getIntent().getStringExtra("title");
    }

    @Override
    public void init() {
        // A null title keeps whatever text the layout defines.
        if (pageTitle != null) {
            binding.title.setText(pageTitle);
        }

        initStatusBar();

        binding.back.setOnClickListener(this::onBackClick);

        // Without a URL nothing is loaded and the page stays blank.
        if (pageUrl != null) {
            WebView webView = binding.webView;
            JSHookAop.loadUrl(webView, pageUrl);
            webView.loadUrl(pageUrl);
        }
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
