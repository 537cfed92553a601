/*
 * Shows the settings screen: a back button, a fixed version label and an account cancellation
 * entry that is visible only while logged in. Tapping the entry checks the login state again and
 * opens either the login screen or the cancellation screen.
 */
package com.a3733.gamebox.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import account.LoginManager;

import com.a3733.cwbgamebox.ui.base.BaseVBActivity;
import com.a3733.gamebox.R;
import com.a3733.gamebox.databinding.ActivityZhHaoSettingBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ZhHaoSettingActivity extends BaseVBActivity<ActivityZhHaoSettingBinding> {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ZhHaoSettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zh_hao_setting;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void init() {
        initStatusBar();

        binding.back.setOnClickListener(this::onBackClick);
        // Visibility is decided once in init, so logging in or out while this screen stays open
        // does not change it.
        binding.accountCancellation.setVisibility(LoginManager.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        binding.version.setText("6.5.5");
        binding.accountCancellation.setOnClickListener(this::onAccountCancellationClick);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAccountCancellationClick(View v) {
        // Checked again at tap time rather than relying on the visibility set in init.
        if (!LoginManager.getInstance().isLogin()) {
            ZuHaoLoginActivity.start(mActivity);
        } else {
            ZhHaoAccountCancellationActivity.start(mActivity);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
