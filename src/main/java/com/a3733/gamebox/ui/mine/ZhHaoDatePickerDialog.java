/*
 * A title-less dialog around a DatePicker that reports the chosen date to a listener only when its
 * OK button closes it. The OK tap sets a flag, calls dismiss, then clears the flag, and the
 * overridden dismiss forwards the year, one-based month and day only while that flag is set.
 * Callers can bound the selectable range and register one listener.
 */
package com.a3733.gamebox.ui.mine;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ZhHaoDatePickerDialog extends Dialog {

    @BindView(R.id.datePicker)
    DatePicker datePicker;

    @BindView(R.id.btnOk)
    TextView btnOK;

    public ZhHaoDatePickerDialog(@NonNull Context context) {
        this(context, 0);
    }

    public ZhHaoDatePickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        // This must run before setContentView, because requesting a window feature after content
        // is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View rootView = View.inflate(context, R.layout.dialog_zh_hao_date_picker, null);

        // Binding fills datePicker and btnOK from the inflated view, so it has to come before the
        // click subscription below reads btnOK.
        ButterKnife.bind(this, rootView);

        setContentView(rootView);

        // throttleFirst passes the first tap and drops any further taps in the next 500 ms, so a
        // quick double tap reports the date once.
        RxView.clicks(btnOK) // 防止重复点击
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object n) throws Exception {
                        picked = true;
                        dismiss();
                        picked = false;
                    }
                });

        // The shadow-color setter exists only from API 28 onward, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            datePicker.setOutlineSpotShadowColor(Color.BLACK);
        }
    }

    public interface OnDatePickListener {
        void onDatePick(Dialog dialog, int year, int month, int day);
    }

    /**
     * Only the dismiss from OK reports the picker's current date to the listener; cancel and back
     * also end in dismiss, but report nothing.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        int year = datePicker.getYear();
        // DatePicker months run from 0 to 11, so index 0 reaches the listener as 1 and index 11 as
        // 12.
        int month = datePicker.getMonth() + 1;
        int day = datePicker.getDayOfMonth();

        if (listener != null && picked) {
            listener.onDatePick(this, year, month, day);
        }
    }

    public void setMaxDate(long maxDate) {
        datePicker.setMaxDate(maxDate);
    }

    public void setMinDate(long minDate) {
        datePicker.setMinDate(minDate);
    }

    public ZhHaoDatePickerDialog setOnDatePickerListener(OnDatePickListener listener) {
        this.listener = listener;
        return this;
    }

    public OnDatePickListener listener;

    /** True only while OK dismisses the dialog. */
    private boolean picked;
}
