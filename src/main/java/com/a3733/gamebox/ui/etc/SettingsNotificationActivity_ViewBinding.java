/*
 * Binds the notification row, the do-not-disturb row, its text and its button on
 * SettingsNotificationActivity. A tap on the button, after debouncing, calls the activity's
 * no-argument onClick. The button is held both in the activity's field and in viewBtnDND. unbind
 * nulls the field first and still uses viewBtnDND to remove the listener.
 */
package com.a3733.gamebox.ui.etc;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.SettingItem;

/**
 * Butterknife binding of SettingsNotificationActivity: its @BindView fields and @OnClick method.
 */
public class SettingsNotificationActivity_ViewBinding implements Unbinder {

    private SettingsNotificationActivity target;
    /**
     * Own reference to the button, independent of target.btnDND, so unbind can detach the listener
     * after that field is cleared.
     */
    private View viewBtnDND;

    @UiThread
    public SettingsNotificationActivity_ViewBinding(final SettingsNotificationActivity target, View source) {
        this.target = target;
        View view;
        target.itemNotification = Utils.findRequiredViewAsType(source, R.id.itemNotification, "field 'itemNotification'", SettingItem.class);
        target.itemDND = Utils.findRequiredViewAsType(source, R.id.itemDND, "field 'itemDND'", SettingItem.class);
        target.tvDND = Utils.findRequiredViewAsType(source, R.id.tvDND, "field 'tvDND'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnDND, "field 'btnDND' and method 'onClick'");
        target.btnDND = view;
        viewBtnDND = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The activity's onClick takes no arguments, so the tapped view is dropped. Only
                // this one button is wired to it.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsNotificationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemNotification = null;
        target.itemDND = null;
        target.tvDND = null;
        target.btnDND = null;

        viewBtnDND.setOnClickListener(null);
        viewBtnDND = null;
    }
}
