/*
 * Offers a male/female choice and reports it to SexSelectListener as an int code: male gives 0 and
 * female gives 1. Picking an option does not close the dialog, so the listener must close it if
 * needed. Every button ignores fast repeat taps through ClickGuard but still records the click.
 */
package com.a3733.gamebox.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import util.ClickGuard;

import com.a3733.cwbgamebox.widget.dialog.BaseVBDialog;
import com.a3733.gamebox.R;
import com.a3733.gamebox.databinding.DialogZhHaoUserInfoEditSelectSexBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import util.ScreenUtils;

public class ZhHaoUserInfoEditSelectSexDialog extends BaseVBDialog<DialogZhHaoUserInfoEditSelectSexBinding> {

    /**
     * Optional; when it is null, choosing an option has no effect.
     */
    public SexSelectListener sexListener;

    public ZhHaoUserInfoEditSelectSexDialog(@NonNull Activity activity) {
        super(activity, R.style.DialogStyleCenter);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        binding.cancel.setOnClickListener(v -> onCancelClick(v));
        binding.male.setOnClickListener(v -> onMaleClick(v));
        binding.female.setOnClickListener(v -> onFemaleClick(v));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_zh_hao_user_info_edit_select_sex;
    }

    @Override
    public int getWidth() {
        return (int) (ScreenUtils.getScreenWidth() * .8f);
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public SexSelectListener getOnSelectSex() {
        return sexListener;
    }

    public void setOnSelectSex(SexSelectListener sexListener) {
        this.sexListener = sexListener;
    }

    /**
     * The callback receives 0 for the male button and 1 for the female button.
     */
    public interface SexSelectListener {
        void onSexSelected(int sex);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        cancel();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onMaleClick(View v) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (sexListener != null) {
            // The value 0 is fixed by this handler, and the dialog stays open after the callback.
            sexListener.onSexSelected(0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onFemaleClick(View v) {
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (sexListener != null) {
            // The value 1 is fixed by this handler and pairs with the 0 sent by the male button.
            sexListener.onSexSelected(1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
