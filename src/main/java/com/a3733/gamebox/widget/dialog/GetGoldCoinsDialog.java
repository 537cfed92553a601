/*
 * Shows a titled message with a single OK button. Because onCreate applies the stored message when
 * it builds the layout through fill, the message may be set before the dialog is shown. fill is
 * static and takes any Dialog, so the same layout setup can serve other dialogs.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.a3733.gamebox.R;

/**
 * Tells the user which gold coins a request earned (one line per reward).
 */
public class GetGoldCoinsDialog extends Dialog {

    private String msg;
    private TextView tvMsg;

    public GetGoldCoinsDialog(Activity activity) {
        super(activity, R.style.DialogStyleCenter);
    }

    public void setMsg(String msg) {
        this.msg = msg;
        // Before onCreate, tvMsg is null and the text is only stored. Afterwards the view is
        // updated directly.
        if (tvMsg != null) tvMsg.setText(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog calls onCreate on the first show, so the layout exists only from then on. This is
        // why setMsg also keeps msg in a field.
        tvMsg = fill(this, getContext().getString(R.string.get_gold), msg);
    }

    /** Lays out dialog_message with the title, the message and an OK button that closes it; returns the message view. */
    public static TextView fill(Dialog dialog, CharSequence title, CharSequence msg) {
        dialog.setContentView(R.layout.dialog_message);
        TextView tvTitle = dialog.findViewById(R.id.tvDlgTitle);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        TextView tvMsg = dialog.findViewById(R.id.tvDlgMsg);
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(msg);
        TextView btnOk = dialog.findViewById(R.id.btnDlgRight);
        btnOk.setText(R.string.ok);
        // OK only dismisses; no result is passed back to the caller.
        btnOk.setOnClickListener(v -> dialog.dismiss());
        return tvMsg;
    }
}
