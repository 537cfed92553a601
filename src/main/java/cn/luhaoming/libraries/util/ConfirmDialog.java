/*
 * Dialog built on the dialog_message layout. The texts given to the constructor are applied in
 * onCreate, so they are fixed once the dialog is first shown. Each handler reads clickListener
 * when it fires, so a listener set after show still gets events. With no listener, clicks do
 * nothing, and the dialog stays open because no handler here dismisses it.
 */
package cn.luhaoming.libraries.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.a3733.gamebox.R;

/**
 * Shows a text with a confirm button, a second (cancel) button and a "don't copy" check box. The
 * buttons only report to the click listener; the caller decides when the dialog closes.
 */
public class ConfirmDialog extends Dialog {

    public interface ClickListener {
        void onCancel();

        void onConfirm();

        void onCheckChanged(boolean isCheck);
    }

    private final String content;
    private final String confirmText;
    private final String cancelText;
    /**
     * May be null or replaced at any time; it is read on each event.
     */
    private ClickListener clickListener;

    public ConfirmDialog(Activity activity, String content, String confirmText, String cancelText) {
        super(activity, R.style.DialogStyleCenter);
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    public void setClicklistener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);
        TextView tvMsg = findViewById(R.id.tvDlgMsg);
        // The message, the check box and the left button are made visible here; the right button
        // keeps the visibility set in the layout.
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(content);
        // Selectable so the user can copy the message.
        tvMsg.setTextIsSelectable(true);

        CheckBox cbDlg = findViewById(R.id.cbDlg);
        cbDlg.setVisibility(View.VISIBLE);
        // Every toggle is reported at once, not only when a button is pressed.
        cbDlg.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (clickListener != null) clickListener.onCheckChanged(isChecked);
        });

        TextView btnLeft = findViewById(R.id.btnDlgLeft);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setText(cancelText);
        btnLeft.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onCancel();
        });

        TextView btnRight = findViewById(R.id.btnDlgRight);
        btnRight.setText(confirmText);
        btnRight.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onConfirm();
        });
    }
}
