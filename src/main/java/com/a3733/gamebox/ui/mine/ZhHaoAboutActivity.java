/*
 * Shows an about screen with the installed version name, a back button and a filing-record entry
 * that opens a fixed web page in whatever app can view links. Both taps pass through a shared
 * fast-click guard, and every path through a click handler ends by reporting the click to
 * analytics exactly once.
 */
package com.a3733.gamebox.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import util.AppInfoUtil;
import util.ClickGuard;
import util.ToastUtil;

import com.a3733.cwbgamebox.ui.base.BaseVBActivity;
import com.a3733.gamebox.R;
import com.a3733.gamebox.databinding.ActivityZhHaoAboutBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 关于
 */
public class ZhHaoAboutActivity extends BaseVBActivity<ActivityZhHaoAboutBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_zh_hao_about;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void init() {
        initWindow();

        binding.back.setOnClickListener(this::onBackClick);

        // The version text is read from the package info at runtime, not taken from the layout.
        binding.version.setText(AppInfoUtil.getVersionName(this));

        binding.icp.setOnClickListener(this::onIcpClick);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        // A rapid repeat tap is ignored but still reported, so analytics counts every tap.
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        
        finish();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onIcpClick(View v) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        
        // When no installed app can view the link, startActivity throws ActivityNotFoundException,
        // and the catch turns it into a toast instead of a crash.
        try {
            // Android 应用打开工信部网址
            Uri uri = Uri.parse("https://beian.miit.gov.cn/#/home");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show(mActivity, "链接无法打开~");
        }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Static entry point; the caller only needs an Activity and gets no result back.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ZhHaoAboutActivity.class);
        activity.startActivity(intent);
    }
}
