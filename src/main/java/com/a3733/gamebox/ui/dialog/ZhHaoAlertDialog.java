/*
 * Builds a generic alert with an optional title, a message and two buttons whose labels,
 * visibility and listeners callers can change. By default both buttons only close the dialog. A
 * null or empty label hides that button, and a null listener leaves the current one in place.
 */
package com.a3733.gamebox.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.a3733.cwbgamebox.widget.dialog.BaseVBDialog;
import com.a3733.gamebox.R;
import com.a3733.gamebox.databinding.DialogZhHaoAlertBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import util.ScreenUtils;

public class ZhHaoAlertDialog extends BaseVBDialog<DialogZhHaoAlertBinding> {

    public ZhHaoAlertDialog(@NonNull Activity activity) {
        super(activity, R.style.DialogStyleCenter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_zh_hao_alert;
    }

    @Override
    public int getWidth() {
        return (int) (ScreenUtils.getScreenWidth() * .8f);
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        binding.cancel.setOnClickListener(v -> onCancelClick(v));
        binding.ok.setOnClickListener(v -> onOkClick(v));
    }

    public void setMsg(String title, String msg) {
        // Only null hides the title; an empty string keeps the title view visible but blank.
        if (title != null) {
            binding.title.setVisibility(View.VISIBLE);
            binding.title.setText(title);
        } else {
            binding.title.setVisibility(View.GONE);
        }

        // A null message is shown as empty text rather than passed to setText.
        binding.msg.setText(msg == null ? "" : msg);
    }

    public void setCancelButton(View.OnClickListener clickListener) {
        setCancelButton("取消", clickListener);
    }

    public void setCancelButton(String text) {
        // This variant reattaches the default close handler, replacing any custom listener set
        // earlier.
        setCancelButton(text, v -> onCancelClick(v));
    }

    public void setCancelButton(String text, View.OnClickListener clickListener) {
        if (text == null || text.isEmpty()) {
            binding.cancel.setVisibility(View.GONE);
        } else {
            binding.cancel.setVisibility(View.VISIBLE);
            binding.cancel.setText(text);
            // A null listener only updates the label and keeps the button's previous click
            // handler.
            if (clickListener != null)
                binding.cancel.setOnClickListener(clickListener);
        }
    }

    public void setOkButton(View.OnClickListener clickListener) {
        setOkButton("确定", clickListener);
    }

    public void setOkButton(String text) {
        // Like the cancel variant, this resets the click handler to the default close action.
        setOkButton(text, v -> onOkClick(v));
    }

    public void setOkButton(String text, View.OnClickListener clickListener) {
        if (text == null || text.isEmpty()) {
            binding.ok.setVisibility(View.GONE);
        } else {
            binding.ok.setVisibility(View.VISIBLE);
            binding.ok.setText(text);
            if (clickListener != null)
                binding.ok.setOnClickListener(clickListener);
        }
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        cancel();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onOkClick(View v) {
        // The default confirm action does the same as cancel, just closing the dialog, unless
        // setOkButton supplied another listener.
        cancel();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
