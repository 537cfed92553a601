package com.a3733.cwbgamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.game.GameDetailActivity;

/**
 * "More" of the open-account page: shows the rule description and leads to the game.
 */
public class OpenAccountMoreDialog extends Dialog {

    private final Activity activity;
    private final String ruleDescription;
    private final String gameId;

    public OpenAccountMoreDialog(Activity activity, String ruleDescription, String gameId) {
        super(activity, R.style.DialogStyleCenter);
        this.activity = activity;
        this.ruleDescription = ruleDescription;
        this.gameId = gameId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_screens_message);
        TextView tvTitle = findViewById(R.id.tvDlgTitle);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.screens_rules);
        TextView tvMsg = findViewById(R.id.tvDlgMsg);
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(ruleDescription == null ? "" : ruleDescription);

        TextView btnLeft = findViewById(R.id.btnDlgLeft);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setText(R.string.screens_view_game);
        btnLeft.setOnClickListener(v -> {
            dismiss();
            GameDetailActivity.start(activity, gameId);
        });
        TextView btnOk = findViewById(R.id.btnDlgRight);
        btnOk.setText(R.string.screens_ok);
        btnOk.setOnClickListener(v -> dismiss());
    }
}
