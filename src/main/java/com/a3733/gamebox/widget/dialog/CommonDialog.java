/*
 * Inflates dialog_common in the centred dialog style and wires both buttons once, in the
 * constructor. The setters only change text, visibility or the stored listener, and the wired
 * handlers read the stored listener at tap time. A replaced listener therefore applies from the
 * next tap without rewiring.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.a3733.gamebox.R;

/**
 * A tip dialog: title, message, a positive and an optional negative button. Each button closes the
 * dialog and then runs its listener. The views exist from construction, so the setters may be called
 * before or after show().
 */
public class CommonDialog extends Dialog {
    private final TextView tvTitle;
    private final TextView tvMsg;
    private final TextView btnCancel;
    private final TextView btnPositive;
    private View.OnClickListener cancelListener;
    private View.OnClickListener positiveListener;

    public CommonDialog(Activity activity) {
        super(activity, R.style.DialogStyleCenter);
        setContentView(R.layout.dialog_common);
        tvTitle = findViewById(R.id.tvTitle);
        tvMsg = findViewById(R.id.tvMsg);
        btnCancel = findViewById(R.id.btnCancel);
        btnPositive = findViewById(R.id.btnPositive);
        btnCancel.setOnClickListener(v -> {
            // Dismissing first means the listener runs with the dialog already closed, so it can
            // open another dialog or finish the activity.
            dismiss();
            if (cancelListener != null) cancelListener.onClick(v);
        });
        btnPositive.setOnClickListener(v -> {
            dismiss();
            if (positiveListener != null) positiveListener.onClick(v);
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
        // A null or empty title hides the view, so no blank title line remains.
        tvTitle.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }

    public void setCancelBtn(String text, View.OnClickListener listener) {
        btnCancel.setText(text);
        // A null listener is allowed. The button then only closes the dialog.
        cancelListener = listener;
    }

    public void setPositiveBtn(String text, View.OnClickListener listener) {
        btnPositive.setText(text);
        positiveListener = listener;
    }

    public void setShowNegativeBtn(boolean show) {
        btnCancel.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
