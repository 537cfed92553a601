/*
 * Shows a gift code under the game's title, with the code text selectable, and a right button that
 * puts the code on the clipboard, shows a toast and closes. setBtnBg may come before or after
 * onCreate. The resource is kept in btnBgRes and applied when the button is created, or at once if
 * the button already exists.
 */
package com.a3733.cwbgamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.widget.dialog.GetGoldCoinsDialog;

/**
 * Shows a claimed gift code with the game's name; the button copies the code.
 */
public class SignTaskDoneDialog extends Dialog {

    private final BeanGame game;
    private final String cardpass;
    /**
     * 0 means no custom background, and onCreate then leaves the layout's own background.
     */
    private int btnBgRes;
    private TextView btnCopy;

    public SignTaskDoneDialog(Activity activity, BeanGame game, String cardpass) {
        super(activity, R.style.DialogStyleCenter);
        this.game = game;
        this.cardpass = cardpass;
    }

    /** Background of the copy button. */
    public void setBtnBg(@DrawableRes int res) {
        btnBgRes = res;
        if (btnCopy != null) btnCopy.setBackgroundResource(res);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the gift_got string when there is no game or the game has no title.
        String title = game != null && game.getTitle() != null ? game.getTitle() : getContext().getString(R.string.gift_got);
        GetGoldCoinsDialog.fill(this, title, getContext().getString(R.string.gift_code, cardpass == null ? "" : cardpass))
                .setTextIsSelectable(true);

        btnCopy = findViewById(R.id.btnDlgRight);
        btnCopy.setText(R.string.copy_code);
        // Applies a background set through setBtnBg before the dialog was created.
        if (btnBgRes != 0) btnCopy.setBackgroundResource(btnBgRes);
        btnCopy.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Without a clipboard service, nothing is copied and no toast shows, but the dialog is
            // still dismissed.
            if (cm != null) {
                // A null code is copied as empty text, the same as the message shows.
                cm.setPrimaryClip(ClipData.newPlainText("cardpass", cardpass == null ? "" : cardpass));
                Toast.makeText(getContext(), R.string.code_copied, Toast.LENGTH_SHORT).show();
            }
            dismiss();
        });
    }
}
