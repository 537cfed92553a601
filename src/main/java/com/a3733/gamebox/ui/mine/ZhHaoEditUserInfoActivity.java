/*
 * Lets the signed-in user change nickname, sex and birthday, with the user id shown alongside.
 * Each edit opens a dialog and sends the new value to the server behind a loading dialog. Only on
 * a 200 return code does it write the value into the cached user from LoginManager, save that
 * user, refresh the matching text and set RESULT_OK for the caller that started the screen with
 * request code 1002. Any other return code goes down the same failure path as a failed request,
 * which hides the loading dialog and toasts the server message.
 */
package com.a3733.gamebox.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import util.LoadingDialog;
import util.ClickGuard;
import util.ToastUtil;

import app.api.ZhApi;
import app.api.ZhCallback;

import account.LoginManager;

import com.a3733.cwbgamebox.ui.base.BaseVBActivity;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.ZhNullData;
import com.a3733.gamebox.databinding.ActivityZhHaoEditUserInfoBinding;
import com.a3733.gamebox.ui.dialog.ZhHaoUserInfoEditNameDialog;
import com.a3733.gamebox.ui.dialog.ZhHaoUserInfoEditSelectSexDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 修改用户信息
 */
public class ZhHaoEditUserInfoActivity extends BaseVBActivity<ActivityZhHaoEditUserInfoBinding> {

    /**
     * Created on the first birthday tap and then reused, so the listener is attached once and the
     * picker keeps the last chosen date between openings.
     */
    public ZhHaoDatePickerDialog datePickerDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zh_hao_edit_user_info;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void init() {
        initWindow();

        binding.back.setOnClickListener(this::onBackClick);

        binding.nameLayout.setOnClickListener(this::onNameClick);

        binding.sexLayout.setOnClickListener(this::onSexClick);

        binding.birthdayLayout.setOnClickListener(this::onBirthdayClick);

        initData();
    }

    /**
     * getUser() is dereferenced without a null check, so this needs a logged-in user; any null
     * field leaves the layout's own text in place.
     */
    public void initData() {
        binding.uid.setText(String.valueOf(LoginManager.getInstance().getUser().getId()));
        if (LoginManager.getInstance().getUser().getNickname() != null) {
            binding.tvName.setText(LoginManager.getInstance().getUser().getNickname());
        }
        if (LoginManager.getInstance().getUser().getSex() != null) {
            binding.tvSex.setText(LoginManager.getInstance().getUser().getSex());
        }
        if (LoginManager.getInstance().getUser().getBirthday() != null) {
            binding.tvBirthday.setText(LoginManager.getInstance().getUser().getBirthday());
        }
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onNameClick(View view) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        
        ZhHaoUserInfoEditNameDialog dialog = new ZhHaoUserInfoEditNameDialog(mActivity);
        dialog.show();
        dialog.setOnClickOk(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Leading and trailing spaces are trimmed, so an entry of only spaces counts as
                // empty and just shows the toast.
                String name = dialog.binding.name.getText().toString().trim();
                if (name.isEmpty()) {
                    ToastUtil.show(mActivity, "请输入用户昵称~");
                } else if (!name.isEmpty()) {
                    LoadingDialog.show(mActivity);
                    ZhApi.getInstance().updateNickname(mActivity, name, new ZhCallback<ZhNullData>() {
                        @Override
                        public void onOk(ZhNullData zhNullData) {
                            if (zhNullData.getRetcode() != 200) {
                                // Delegating here keeps one failure path: the loading dialog is
                                // hidden, the server message is toasted, and the name dialog stays
                                // open for another try.
                                onNg(zhNullData.getRetcode(), zhNullData.getMsg());
                                return;
                            }

                            LoadingDialog.dismiss();
                            dialog.cancel();
                            LoginManager.getInstance().getUser().setNickname(dialog.binding.name.getText().toString().trim());
                            // Saving after the setter persists the new nickname, and the screen
                            // text is then refreshed from the cached user.
                            LoginManager.getInstance().save();

                            binding.tvName.setText(LoginManager.getInstance().getUser().getNickname());
                            ToastUtil.show(mActivity, "昵称修改成功~");
                            setResult(Activity.RESULT_OK);
                        }

                        @Override
                        public void onNg(int retcode, String msg) {
                            LoadingDialog.dismiss();
                            ToastUtil.show(mActivity, msg);
                        }
                    });
                } else {
                    ToastUtil.show(mActivity, "昵称不能超过16个字哦~");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Pre-filling the field with the current nickname means OK without any edit resends that
        // same name.
        dialog.binding.name.setText(LoginManager.getInstance().getUser().getNickname());
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onSexSelected(ZhHaoUserInfoEditSelectSexDialog dialog, int which) {
        LoadingDialog.show(mActivity);
        // Index 0 maps to 男 and every other index to 女; the same string is sent to the server and
        // stored in the cached user.
        String sex = which == 0 ? "男" : "女";
        ZhApi.getInstance().updateSex(mActivity, sex, new ZhCallback<ZhNullData>() {
            @Override
            public void onOk(ZhNullData zhNullData) {
                if (zhNullData.getRetcode() != 200) {
                    onNg(zhNullData.getRetcode(), zhNullData.getMsg());
                    return;
                }

                LoadingDialog.dismiss();
                // The sex dialog closes only after success, so after a failure it stays open for
                // another choice.
                dialog.cancel();

                LoginManager.getInstance().getUser().setSex(sex);
                LoginManager.getInstance().save();

                binding.tvSex.setText(LoginManager.getInstance().getUser().getSex());
                ToastUtil.show(mActivity, "性别修改成功~");

                setResult(Activity.RESULT_OK);
            }

            @Override
            public void onNg(int retcode, String msg) {
                LoadingDialog.dismiss();
                ToastUtil.show(mActivity, msg);
            }
        });
    }

    @SensorsDataInstrumented
    private void onSexClick(View view) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        
        ZhHaoUserInfoEditSelectSexDialog dialog = new ZhHaoUserInfoEditSelectSexDialog(mActivity);
        dialog.show();
        dialog.setOnSelectSex(which -> {
            onSexSelected(dialog, which);
        });
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onBirthdaySelected(Dialog dialog, int year, int month, int day) {
        // The parts are joined without zero padding, so month index 2 from the picker arrives as 3
        // and, with day 7, the string ends in "-3-7".
        String birthday = year + "-" + month + "-" + day;
        // Picking the stored birthday again returns before any loading dialog or request, so
        // nothing is sent and no result is set.
        if (birthday.equals(LoginManager.getInstance().getUser().getBirthday())) {
            return;
        }

        LoadingDialog.show(mActivity);
        ZhApi.getInstance().updateBirthday(mActivity, birthday, new ZhCallback<ZhNullData>() {
            @Override
            public void onOk(ZhNullData zhNullData) {
                if (zhNullData.getRetcode() != 200) {
                    onNg(zhNullData.getRetcode(), zhNullData.getMsg());
                    return;
                }

                // Unlike the name and sex flows, no dialog is closed here, because the date dialog
                // already dismissed itself when OK was tapped.
                LoadingDialog.dismiss();
                LoginManager.getInstance().getUser().setBirthday(birthday);
                LoginManager.getInstance().save();

                binding.tvBirthday.setText(LoginManager.getInstance().getUser().getBirthday());
                ToastUtil.show(mActivity, "生日修改成功~");

                setResult(Activity.RESULT_OK);
            }

            @Override
            public void onNg(int retcode, String msg) {
                LoadingDialog.dismiss();
                ToastUtil.show(mActivity, msg);
            }
        });
    }

    @SensorsDataInstrumented
    private void onBirthdayClick(View view) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        
        if (datePickerDialog == null) {
            datePickerDialog = new ZhHaoDatePickerDialog(mActivity);
            datePickerDialog.setOnDatePickerListener((dialog, year, month, day) -> {
                onBirthdaySelected(dialog, year, month, day);
            });
        }
        datePickerDialog.show();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Request code 1002 lets the caller tell this screen's RESULT_OK apart from other results.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ZhHaoEditUserInfoActivity.class);
        activity.startActivityForResult(intent, 1002);
    }

}
