/*
 * Builds a message from the game's name (through welfare_msg) and the welfare's content, one per
 * line, and shows it under the welfare's title or, failing that, the welfare_got string.
 */
package com.a3733.cwbgamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.a3733.cwbgamebox.bean.BeanWelfareDetails;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.widget.dialog.GetGoldCoinsDialog;

/**
 * Confirms that a game's welfare was received, with the welfare's title and content.
 */
public class WelfareGetSuccessDialog extends Dialog {

    private final BeanWelfareDetails.DataBean data;
    private final BeanGame game;

    public WelfareGetSuccessDialog(Activity activity, BeanWelfareDetails.DataBean data, BeanGame game) {
        super(activity, R.style.DialogStyleCenter);
        this.data = data;
        this.game = game;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StringBuilder msg = new StringBuilder();
        if (game != null && !TextUtils.isEmpty(game.getTitle())) {
            msg.append(getContext().getString(R.string.welfare_msg, game.getTitle()));
        }
        // data is read without a null check, so the dialog needs a non-null DataBean. With a game
        // title only, the message is one line. With content only, it is the content with no
        // leading newline. With both, it is two lines.
        if (!TextUtils.isEmpty(data.getContent())) {
            if (msg.length() > 0) msg.append('\n');
            msg.append(data.getContent());
        }
        String title = TextUtils.isEmpty(data.getTitle()) ? getContext().getString(R.string.welfare_got) : data.getTitle();
        // With neither part, the message view that fill returns is hidden instead of being left
        // empty.
        GetGoldCoinsDialog.fill(this, title, msg).setVisibility(msg.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
