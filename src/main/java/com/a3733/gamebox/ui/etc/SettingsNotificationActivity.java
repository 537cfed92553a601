/*
 * Manages notification and do-not-disturb settings. The notification switch cannot be toggled
 * directly: tapping its row opens the system notification settings, and the switch is re-synced
 * from the system each time the window regains focus. The DND switch writes its state to
 * AppConfig, enables or disables the time button and refreshes the time label.
 */
package com.a3733.gamebox.ui.etc;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;

import util.ClickGuard;

import manager.AppConfig;

import butterknife.BindView;
import butterknife.OnClick;

import pay.NotificationHelper;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.widget.SettingItem;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SettingsNotificationActivity extends BaseActivity {

    @BindView(R.id.itemNotification)
    SettingItem itemNotification;
    @BindView(R.id.itemDND)
    SettingItem itemDND;
    @BindView(R.id.tvDND)
    TextView tvDND;
    @BindView(R.id.btnDND)
    View btnDND;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings_notification;
    }

    @Override
    public void initToolbar(Toolbar toolBar) {
        toolBar.setTitle(R.string.message_settings);
        super.initToolbar(toolBar);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Direct taps on the switch are disabled, so its state only ever reflects the system
        // setting read in onWindowFocusChanged.
        itemNotification.getSwitchRight().setClickable(false);
        // throttleFirst lets through only the first tap in each 500 ms window, so a double tap
        // opens the settings page once.
        RxView.clicks(itemNotification)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        NotificationHelper.open(mActivity);
                    }
                });

        itemDND.getSwitchRight().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppConfig.getInstance().setDndEnabled(isChecked);
                btnDND.setEnabled(isChecked);
                refreshDndText();
            }
        });

        // The listener is registered before this call, but a CompoundButton fires it only when the
        // checked state actually changes. If the stored value matches the switch's current state,
        // btnDND and tvDND keep their initial state.
        itemDND.getSwitchRight().setChecked(AppConfig.getInstance().isDndEnabled());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus, such as returning from the system settings page, re-reads whether
        // notifications are enabled.
        if (hasFocus) {
            if (null != itemNotification) {
                itemNotification.getSwitchRight().setChecked(NotificationManagerCompat.from(mActivity).areNotificationsEnabled());
            }
        }
    }

    @OnClick(R.id.btnDND)
    public void onClick() {
        // The result is not used; the click only passes through the click guard
        ClickGuard.isFastClick();
    }

    /**
     * With DND on, the stored start and end times fill the from_to format, for example 22:00 and
     * 08:00. With DND off, the all-day reminder text is shown.
     */
    public final void refreshDndText() {
        if (AppConfig.getInstance().isDndEnabled()) {
            String start = AppConfig.getInstance().getDndStartTime();
            String end = AppConfig.getInstance().getDndEndTime();
            tvDND.setText(String.format(getString(R.string.from_to), start, end));
        } else {
            tvDND.setText(R.string.all_day_reminder);
        }
    }
}
