/*
 * Fills the shared message layout through GetGoldCoinsDialog.fill with the rules title and the
 * description, then turns on the left button to lead to the game's detail page for the stored id.
 */
package com.a3733.cwbgamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.widget.dialog.GetGoldCoinsDialog;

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
        // A null description is shown as empty text. The left button is looked up only after this
        // call, since this class sets no content view of its own.
        GetGoldCoinsDialog.fill(this, getContext().getString(R.string.rules), ruleDescription == null ? "" : ruleDescription);
        TextView btnLeft = findViewById(R.id.btnDlgLeft);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setText(R.string.view_game);
        // The dialog is dismissed first, then the detail page is started from the activity passed
        // in, not from the dialog's own context.
        btnLeft.setOnClickListener(v -> {
            dismiss();
            GameDetailActivity.start(activity, gameId);
        });
    }
}
