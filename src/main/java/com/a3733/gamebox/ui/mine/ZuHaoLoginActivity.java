/*
 * Runs phone-number login with an SMS code: the user requests a code, which starts a countdown on
 * the send button, then submits the phone and code after ticking agreement to the linked user
 * agreement and privacy policy. Both actions go through ZhApi callbacks whose onOk treats only
 * retcode 200 as success and passes any other reply to onNg, which dismisses the loading dialog
 * and shows the server message. countdownThread is the only state shared between clicks. A
 * successful login stores the user info, posts a login event and finishes with RESULT_OK.
 */
package com.a3733.gamebox.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;

import bus.EventBus;

import app.api.ZhApi;
import app.api.ZhCallback;

import util.LoadingDialog;
import util.ToastUtil;

import account.UserInfoStore;

import com.a3733.cwbgamebox.ui.base.BaseVBActivity;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.ZhLoginData;
import com.a3733.gamebox.bean.ZhLoginSendCodeData;
import com.a3733.gamebox.bean.rxbus.RxBusZhLoginEvent;
import com.a3733.gamebox.databinding.ActivityZuHaoLoginBinding;
import com.a3733.gamebox.utils.TextImageUtils;
import com.a3733.lib_hmycloud.utils.HandlerTool;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ZuHaoLoginActivity extends BaseVBActivity<ActivityZuHaoLoginBinding> {

    /**
     * Started for a result with request code 1001; RESULT_OK is set only after a successful login.
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ZuHaoLoginActivity.class), 1001);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zu_hao_login;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void init() {
        initStatusBar();

        binding.back.setOnClickListener(this::onBackClick);
        binding.privacy.setMovementMethod(LinkMovementMethod.getInstance());
        // Two clickable segments, each given by its bracketed text as it appears in the sentence,
        // open the user agreement and the privacy page.
        binding.privacy.setText(TextImageUtils.getInstance().build("  登录即代表您已同意《用户协议》与《隐私政策》", new TextImageUtils.ClickableSegment() {
            @Override
            public String text() {
                return "《用户协议》";
            }

            @Override
            public int color() {
                return Color.rgb(0xFF,0x40,0x52);
            }

            @Override
            public void onClick() {
                ZhHaoWebActivity.startUserAgreement(mActivity);
            }
        }, new TextImageUtils.ClickableSegment() {
            @Override
            public String text() {
                return "《隐私政策》";
            }

            @Override
            public int color() {
                return Color.rgb(0xFF,0x40,0x52);
            }

            @Override
            public void onClick() {
                ZhHaoWebActivity.startPrivacy(mActivity);
            }
        }));
        binding.sendCode.setOnClickListener(this::onSendCodeClick);
        binding.login.setOnClickListener(this::onLoginClick);
    }

    /**
     * Null until the first successful code request, and still referenced after it finishes, so the
     * isAlive check, not the null check, decides whether a new request is allowed.
     */
    public Thread countdownThread;

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSendCodeClick(View v) {
        // While a countdown runs the tap does nothing visible, but it is still tracked at the end
        // of the method.
        if (countdownThread != null && countdownThread.isAlive()) {
            // a countdown is still running, ignore the click
        } else {
            String phone = binding.phone.getText().toString().trim();

            // Only the trimmed length is checked, so any 11 characters pass; onLoginClick repeats
            // the same rule.
            if (phone.length() != 11) {
                ToastUtil.show(mActivity, "请输入11位的手机号~");
            } else {
                LoadingDialog.show(mActivity);
                ZhApi.getInstance().sendSmsCode(mActivity, phone, new ZhCallback<ZhLoginSendCodeData>() {
                    @Override
                    public void onOk(ZhLoginSendCodeData data) {
                        if (data.getRetcode() == 200) {
                            // The countdown starts only after the server accepts the request, so a
                            // failed send leaves the button ready for an immediate retry.
                            LoadingDialog.dismiss();

                            // counts down 60 seconds, updating the button once per second
                            countdownThread = new Thread() {
                                // remainingSeconds is decremented before each update, so the label
                                // goes from 59s down to 1s. That is 59 one-second sleeps, about 59
                                // seconds in total.
                                int remainingSeconds = 60;

                                @Override
                                public void run() {
                                    // Checked before each step, so closing the screen stops the
                                    // loop within about one second instead of letting it run the
                                    // full minute.
                                    while (!isDestroyed()) {
                                        try {
                                            remainingSeconds--;

                                            // The button is changed only inside the posted
                                            // Runnable, never directly from this background
                                            // thread.
                                            HandlerTool.instance().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    String codeText;
                                                    // When remainingSeconds reaches 0, the label is
                                                    // restored and the loop breaks right after the
                                                    // post.
                                                    if (remainingSeconds != 0) {
                                                        codeText = "获取验证码(" + remainingSeconds + "s)";
                                                    } else {
                                                        codeText = "获取验证码";
                                                    }
                                                    binding.sendCode.setText(codeText);
                                                }
                                            });

                                            if (remainingSeconds != 0) {
                                                Thread.sleep(1000);
                                            } else {
                                                break;
                                            }
                                        } catch (Exception e) {
                                            // Any exception, such as an interrupt during sleep, is
                                            // printed and the loop goes on with the next
                                            // decrement, so an interrupt cuts the current second
                                            // short instead of ending the countdown.
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            };
                            countdownThread.start();
                        } else {
                            onNg(data.getRetcode(), data.getMsg());
                        }
                    }

                    @Override
                    public void onNg(int retCode, String msg) {
                        LoadingDialog.dismiss();
                        ToastUtil.show(mActivity, msg);
                    }
                });
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLoginClick(View v) {
        String phone = binding.phone.getText().toString().trim();
        String code = binding.code.getText().toString().trim();

        // Checks run in order: phone length, non-empty code, then the agreement checkbox, so only
        // the first failing rule is reported.
        if (phone.length() != 11) {
            ToastUtil.show(mActivity, "请输入11位的手机号~");
        } else if (code.isEmpty()) {
            ToastUtil.show(mActivity, "请输入验证码~");
        } else {
            // No request is sent until the agreement checkbox is ticked.
            if (binding.privacy.isChecked()) {
                LoadingDialog.show(mActivity);
                ZhApi.getInstance().loginByCode(mActivity, phone, code, new ZhCallback<ZhLoginData>() {
                    @Override
                    public void onOk(ZhLoginData data) {
                        if (data.getRetcode() == 200) {
                            LoadingDialog.dismiss();

                            // User info is stored before the event is posted, so anything reacting
                            // to the event can already read the new info.
                            UserInfoStore.getInstance().setUserInfo(data.getData().getInfo());
                            EventBus.getInstance().post(new RxBusZhLoginEvent(true));
                            ToastUtil.show(mActivity, "登录成功~");
                            // Back and every failure path leave the default result instead.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            onNg(data.getRetcode(), data.getMsg());
                        }
                    }

                    @Override
                    public void onNg(int retCode, String msg) {
                        LoadingDialog.dismiss();
                        ToastUtil.show(mActivity, msg);
                    }
                });
            } else {
                ToastUtil.show(mActivity, "请勾选同意用户协议和隐私协议~");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
