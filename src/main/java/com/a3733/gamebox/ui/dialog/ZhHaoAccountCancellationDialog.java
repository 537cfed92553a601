/*
 * Runs the account-deletion dialog, where both actions require the "我知道了" box to be checked first.
 * Sending a code calls ZhApi.sendLoginCode for the logged-in user; on success SendCodeCallback
 * starts a worker thread that counts down from 60 and posts label updates for the send-code
 * button. Confirming sends the trimmed code through checkSmsCode, and CancelAccountCallback treats
 * any retcode other than 200 as failure. On success it closes the dialog, clears the stored user
 * info and fires onClickOk. The shared countdownThread field is what blocks repeat code requests
 * while a countdown is still running.
 */
package com.a3733.gamebox.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.api.ZhApi;
import app.api.ZhCallback;

import util.LoadingDialog;
import util.ClickGuard;
import util.ToastUtil;

import account.LoginManager;
import account.UserInfoStore;

import com.a3733.cwbgamebox.widget.dialog.BaseVBDialog;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.ZhLoginSendCodeData;
import com.a3733.gamebox.bean.ZhNullData;
import com.a3733.gamebox.databinding.DialogZhHaoAccountCancellationBinding;
import com.a3733.lib_hmycloud.utils.HandlerTool;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import util.ScreenUtils;

public class ZhHaoAccountCancellationDialog extends BaseVBDialog<DialogZhHaoAccountCancellationBinding> {

    /**
     * Used for toasts, the loading dialog and the API calls, and polled by the countdown so it
     * stops once this activity is destroyed.
     */
    public Activity activity;
    public View.OnClickListener onClickOk;
    /**
     * Replaced by each successful send-code response and checked with isAlive() in
     * onSendCodeClick; it stays null until the first code is sent.
     */
    public Thread countdownThread;

    public ZhHaoAccountCancellationDialog(@NonNull Activity activity) {
        super(activity, R.style.DialogStyleCenter);
        this.activity = activity;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        binding.cancel.setOnClickListener(v -> onCancelClick(v));
        binding.sendCode.setOnClickListener(v -> onSendCodeClick(v));
        binding.ok.setOnClickListener(v -> onOkClick(v));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_zh_hao_account_cancellation;
    }

    @Override
    public int getWidth() {
        return (int) (ScreenUtils.getScreenWidth() * .8f);
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public View.OnClickListener getOnClickOk() {
        return onClickOk;
    }

    public void setOnClickOk(View.OnClickListener onClickOk) {
        this.onClickOk = onClickOk;
    }

    private class SendCodeCallback extends ZhCallback<ZhLoginSendCodeData> {

        private final ZhHaoAccountCancellationDialog dialog;

        private SendCodeCallback(ZhHaoAccountCancellationDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onOk(ZhLoginSendCodeData data) {
            LoadingDialog.dismiss();
            countdownThread = new CountdownThread(this);
            countdownThread.start();
        }

        @Override
        public void onNg(int retcode, String error) {
            LoadingDialog.dismiss();
            // The retcode and server error are ignored here; the user always sees the same fixed
            // failure text.
            ToastUtil.show(dialog.activity, "验证码发送失败~");
        }

        private class CountdownThread extends Thread {

            private final SendCodeCallback callback;
            /**
             * The counter is decremented before the first tick, so the first label shows 59s and
             * the button reads "获取验证码(1s)" one second before it resets.
             */
            private int remainingSeconds = 60;

            private CountdownThread(SendCodeCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                // 被中断后继续倒计时
                while (true) {
                    try {
                        while (true) {
                            // Example: 60 becomes 59 and posts "(59s)", then sleeps one second;
                            // after 59 ticks the value reaches 0, a tick posts the plain label,
                            // and run returns without sleeping.
                            remainingSeconds--;

                            // The text is set through a posted Runnable, not from this worker
                            // thread.
                            HandlerTool.instance().post(new CountdownTick(this));

                            // If the activity is destroyed, the loop exits at once and the label
                            // keeps whatever count it last showed.
                            if (remainingSeconds == 0 || callback.dialog.activity.isDestroyed()) {
                                return;
                            }

                            // An interrupt here lands in the outer catch, prints the trace and
                            // re-enters the inner loop, so the count goes on from its current
                            // value after one skipped sleep.
                            Thread.sleep(1000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            private class CountdownTick implements Runnable {

                private final CountdownThread thread;

                private CountdownTick(CountdownThread thread) {
                    this.thread = thread;
                }

                @Override
                public void run() {

                    String text = "获取验证码";
                    // The tick reads the counter when it runs, not when it was posted, so a late
                    // tick can show a lower number or the reset label.
                    if (remainingSeconds != 0) {
                        text = "获取验证码(" + thread.remainingSeconds + "s)";
                    }

                    callback.dialog.binding.sendCode.setText(text);
                }
            }
        }
    }

    private class CancelAccountCallback extends ZhCallback<ZhNullData> {

        private final ZhHaoAccountCancellationDialog dialog;

        private CancelAccountCallback(ZhHaoAccountCancellationDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onOk(ZhNullData data) {
            // The request can succeed at the transport level but still carry a non-200 retcode,
            // which is routed to onNg with the server's message.
            if (data.getRetcode() != 200) {
                onNg(data.getRetcode(), data.getMsg());
                return;
            }

            LoadingDialog.dismiss();

            // Order: close the dialog, clear the stored user, then toast. The listener gets a null
            // View, so it must not use its argument.
            dialog.cancel();
            UserInfoStore.getInstance().setUserInfo(null);
            ToastUtil.show(dialog.activity, "账号注销成功，期待您的再次使用~");

            if (dialog.onClickOk != null) {
                dialog.onClickOk.onClick(null);
            }
        }

        @Override
        public void onNg(int retcode, String error) {
            LoadingDialog.dismiss();
            ToastUtil.show(dialog.activity, error);
        }
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        // On a fast repeat tap the dialog stays open, but the click is still tracked; every exit
        // path makes the tracking call.
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        cancel();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSendCodeClick(View v) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // This ignores taps while a countdown is still running, so a new code can only be
        // requested after the label resets.
        if (countdownThread != null && countdownThread.isAlive()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if (!binding.know.isChecked()) {
            ToastUtil.show(getContext(), "需要阅读注销说明并点击\"我知道了\"");
        } else {
            LoadingDialog.show(activity);
            // 发送验证码
            ZhApi.getInstance().sendLoginCode(activity, LoginManager.getInstance().getUser().getUsername(), new SendCodeCallback(this));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onOkClick(View v) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (!binding.know.isChecked()) {
            ToastUtil.show(activity, "需要阅读注销说明并点击\"我知道了\"");
        } else {
            String username = LoginManager.getInstance().getUsername();
            String code = binding.code.getText().toString().trim();
            // A code made only of spaces counts as empty, because it is trimmed above.
            if (code.isEmpty()) {
                ToastUtil.show(activity, "请输入验证码~");
            } else {
                LoadingDialog.show(activity);
                ZhApi.getInstance().checkSmsCode(activity, username, code, new CancelAccountCallback(this));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
