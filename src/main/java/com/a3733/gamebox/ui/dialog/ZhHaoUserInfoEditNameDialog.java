/*
 * Asks for a new nickname, rejects blank input and then passes the confirm tap to onClickOk. The
 * entered text is not passed along: the listener gets only the button view and must read the field
 * itself. The dialog does not close on confirm, so the listener decides when to close it.
 */
package com.a3733.gamebox.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import util.ClickGuard;
import util.ToastUtil;

import com.a3733.cwbgamebox.widget.dialog.BaseVBDialog;
import com.a3733.gamebox.R;
import com.a3733.gamebox.databinding.DialogZhHaoUserInfoEditNameBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import util.ScreenUtils;

public class ZhHaoUserInfoEditNameDialog extends BaseVBDialog<DialogZhHaoUserInfoEditNameBinding> {

    public View.OnClickListener onClickOk;

    public ZhHaoUserInfoEditNameDialog(@NonNull Activity activity) {
        super(activity, R.style.DialogStyleCenter);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        // Cancel closes immediately and has no fast-click guard, unlike confirm.
        binding.cancel.setOnClickListener(v -> onCancelClick(v));

        binding.ok.setOnClickListener(v -> onOkClick(v));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_zh_hao_user_info_edit_name;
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

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        cancel();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onOkClick(View v) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The text is trimmed, so a name made only of spaces is rejected as empty.
        String text = binding.name.getText().toString().trim();
        if (text.isEmpty()) {
            ToastUtil.show(getContext(), "请输入用户昵称~");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // With no listener set, a valid name does nothing and the dialog stays open.
        if (onClickOk != null) {
            onClickOk.onClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
