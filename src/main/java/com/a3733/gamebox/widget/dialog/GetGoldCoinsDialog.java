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
        if (tvMsg != null) tvMsg.setText(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_screens_message);
        TextView tvTitle = findViewById(R.id.tvDlgTitle);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.screens_get_gold);
        tvMsg = findViewById(R.id.tvDlgMsg);
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(msg);
        TextView btnOk = findViewById(R.id.btnDlgRight);
        btnOk.setText(R.string.screens_ok);
        btnOk.setOnClickListener(v -> dismiss());
    }
}
