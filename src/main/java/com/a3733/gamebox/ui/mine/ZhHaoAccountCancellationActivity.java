/*
 * Shows an account-cancellation screen whose button opens a confirmation dialog, and that dialog's
 * OK handler sends the user back to the main screen. The screen is started for a result with
 * request code 1003. Every click handler ends with one analytics click report, including the early
 * return taken for a guarded fast click.
 */
package com.a3733.gamebox.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import util.ClickGuard;

import com.a3733.cwbgamebox.ui.base.BaseVBActivity;
import com.a3733.gamebox.R;
import com.a3733.gamebox.databinding.ActivityZhHaoAccountCancellationBinding;
import com.a3733.gamebox.ui.MainZhActivity;
import com.a3733.gamebox.ui.dialog.ZhHaoAccountCancellationDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 注销账号
 */
public class ZhHaoAccountCancellationActivity extends BaseVBActivity<ActivityZhHaoAccountCancellationBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_zh_hao_account_cancellation;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void init() {
        initWindow();

        binding.back.setOnClickListener(this::onBackClick);

        binding.cancellation.setOnClickListener(this::onCancellationClick);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void backToMain(View view) {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing main-screen instance in the task to the front
        // and finishes every activity above it, this screen included, rather than pushing a new
        // copy on top.
        Intent intent = new Intent(mActivity, MainZhActivity.class);
        startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancellationClick(View view) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        
        ZhHaoAccountCancellationDialog dialog = new ZhHaoAccountCancellationDialog(mActivity);
        dialog.show();
        // The OK handler is attached after show(); it only has to be in place before the user taps
        // OK.
        dialog.setOnClickOk(this::backToMain);
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ZhHaoAccountCancellationActivity.class);
        activity.startActivityForResult(intent, 1003);
    }

}
