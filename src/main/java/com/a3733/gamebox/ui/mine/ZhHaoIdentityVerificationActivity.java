/*
 * Shows the real-name verification screen: a policy notice with a tappable link, plus name and ID
 * number fields whose behavior depends on the server's current user info. init builds the notice,
 * hides the form and calls initData, which shows a loading dialog and fetches user info. The form
 * appears only after a reply with retcode 200. Users who are already verified get read-only fields
 * filled from the reply, while others get a submit handler that validates the input and sends it
 * through verifyIdCard. Each non-200 reply is passed to the matching onNg, so dialog dismissal and
 * error toasts are handled in one place per request.
 */
package com.a3733.gamebox.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;

import app.api.ZhApi;
import app.api.ZhCallback;

import util.LoadingDialog;
import util.ToastUtil;

import com.a3733.cwbgamebox.ui.base.BaseVBActivity;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.ZhNullData;
import com.a3733.gamebox.bean.ZhUserInfoData;
import com.a3733.gamebox.databinding.ActivityZhHaoIdentityVerificationBinding;
import com.a3733.gamebox.utils.TextImageUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ZhHaoIdentityVerificationActivity extends BaseVBActivity<ActivityZhHaoIdentityVerificationBinding> {

    /**
     * Launches with no extras; everything the screen shows beyond the notice comes from the
     * server.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ZhHaoIdentityVerificationActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zh_hao_identity_verification;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void init() {
        initStatusBar();

        binding.back.setOnClickListener(this::onBackClick);
        binding.desc.setMovementMethod(LinkMovementMethod.getInstance());
        // text() returns the bracketed title exactly as it appears in the notice string; tapping
        // it opens the underage policy page.
        binding.desc.setText(TextImageUtils.getInstance().build("1、应国家未成年防沉迷政策要求，将限制未成年人每日游戏时间、充值等，详情请查看《防沉迷政策》\n2、实名认证通过之后，不可更改，请如实填写", new TextImageUtils.ClickableSegment() {
            @Override
            public String text() {
                return "《防沉迷政策》";
            }

            @Override
            public int color() {
                return Color.rgb(0xFF,0x40,0x52);
            }

            @Override
            public void onClick() {
                ZhHaoWebActivity.startPrivacyUnderage(mActivity);
            }
        }));

        // The form stays hidden until user info arrives, so a failed fetch leaves it hidden and
        // shows only an error toast.
        binding.contentLayout.setVisibility(View.GONE);
        initData();
    }

    public void initData() {
        LoadingDialog.show(mActivity);
        ZhApi.getInstance().getUserInfo(mActivity, new ZhCallback<ZhUserInfoData>() {
            @Override
            public void onOk(ZhUserInfoData data) {
                // Only retcode 200 counts as success; any other code goes to onNg below, which
                // dismisses the dialog and shows the server's message.
                if (data.getRetcode() == 200) {
                    LoadingDialog.dismiss();
                    binding.contentLayout.setVisibility(View.VISIBLE);
                    // Verified users get disabled inputs and a button restyled as a status label;
                    // no click listener is attached in this branch, so nothing can be resubmitted.
                    if (data.getData().isReal()) {
                        binding.contentLayout.setVisibility(View.VISIBLE);
                        binding.name.setEnabled(false);
                        binding.idNumber.setEnabled(false);

                        binding.ok.setGradientColor(0xFFE0E0E0);
                        binding.ok.setTextColor(0xFF333333);
                        binding.ok.setText("已实名");

                        binding.name.setText(data.getData().getRealName());
                        binding.idNumber.setText(data.getData().getIdCard());
                    } else {
                        binding.contentLayout.setVisibility(View.VISIBLE);
                        // The name is checked before the ID number, so with both empty only the
                        // name prompt shows; the only client-side rule is that each is non-empty
                        // after trimming.
                        binding.ok.setOnClickListener(v -> {
                            String name = binding.name.getText().toString().trim();
                            String idNumber = binding.idNumber.getText().toString().trim();

                            if (name.isEmpty()) {
                                ToastUtil.show(mActivity, "请填写真实姓名~");
                            } else if (idNumber.isEmpty()) {
                                ToastUtil.show(mActivity, "请填写身份证号码~");
                            } else {
                                LoadingDialog.show(mActivity);
                                ZhApi.getInstance().verifyIdCard(mActivity, name, idNumber, new ZhCallback<ZhNullData>() {
                                    @Override
                                    public void onOk(ZhNullData data) {
                                        // On success the screen closes after a toast; no result is
                                        // set for the caller.
                                        if (data.getRetcode() == 200) {
                                            LoadingDialog.dismiss();
                                            ToastUtil.show(mActivity, "实名认证已提交~");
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
                            }
                            // Reached on every path, including failed validation, so each tap is
                            // tracked once.
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
                    }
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

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
