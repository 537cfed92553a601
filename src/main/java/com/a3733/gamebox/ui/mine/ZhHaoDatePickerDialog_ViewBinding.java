/*
 * Links the date dialog's two view fields to their views by resource id and clears them again on
 * unbind. A lookup throws an exception naming the field if its view is missing or of the wrong
 * type, and a second unbind throws because the target is already cleared.
 */
package com.a3733.gamebox.ui.mine;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class ZhHaoDatePickerDialog_ViewBinding implements Unbinder {

    public ZhHaoDatePickerDialog target;

    @UiThread
    public ZhHaoDatePickerDialog_ViewBinding(ZhHaoDatePickerDialog dialog) {
        // The single-argument form searches the dialog window's decor view, so the dialog's
        // content must already be set.
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public ZhHaoDatePickerDialog_ViewBinding(ZhHaoDatePickerDialog target, View source) {
        this.target = target;

        target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", DatePicker.class);
        target.btnOK = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOK'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZhHaoDatePickerDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.datePicker = null;
        target.btnOK = null;
    }
}
