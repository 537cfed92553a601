/*
 * The texts are stored at construction. onCreate() builds the views from dialog_message when the
 * dialog is first shown and wires both buttons to onButton(). setRightBtn() may be called before
 * or after that point, because btnRight is null until onCreate().
 */
package com.a3733.cwbgamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.a3733.gamebox.R;

/**
 * A question with two buttons. Either button closes the dialog and then reports to the
 * dismiss-click listener (so the caller checks the outcome whichever answer was given).
 */
public class ConfirmNewDialog extends Dialog {

    public interface OnDismissClickListener {
        void onDismissClick();
    }

    private final String title;
    private final String leftText;
    private final String rightText;
    /**
     * 0 means leave the layout's own background in place.
     */
    private int rightBtnRes;
    private OnDismissClickListener onDismissClickListener;
    /**
     * Null until onCreate(), so setRightBtn() only stores the id until then.
     */
    private TextView btnRight;

    public ConfirmNewDialog(Activity activity, String title, String leftText, String rightText) {
        super(activity, R.style.DialogStyleCenter);
        this.title = title;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    /** Background of the right button. */
    public void setRightBtn(@DrawableRes int res) {
        rightBtnRes = res;
        // Once shown, the background changes at once; before that, onCreate() applies the stored
        // id.
        if (btnRight != null) btnRight.setBackgroundResource(res);
    }

    public void setOnDismissClickLister(OnDismissClickListener listener) {
        this.onDismissClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);
        // Only the buttons and the back key close it. Back cancels without going through
        // onButton(), so the listener is not told.
        setCanceledOnTouchOutside(false);
        TextView tvTitle = findViewById(R.id.tvDlgTitle);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);

        TextView btnLeft = findViewById(R.id.btnDlgLeft);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setText(leftText);
        btnLeft.setOnClickListener(v -> onButton());

        btnRight = findViewById(R.id.btnDlgRight);
        btnRight.setText(rightText);
        // Applies a background chosen before the dialog was first shown.
        if (rightBtnRes != 0) btnRight.setBackgroundResource(rightBtnRes);
        btnRight.setOnClickListener(v -> onButton());
    }

    private void onButton() {
        // The dialog is gone before the listener runs; with no listener set, a tap only closes it.
        dismiss();
        if (onDismissClickListener != null) onDismissClickListener.onDismissClick();
    }
}
