/*
 * Asks the user to install a game. The title names the app, the message adds the game's size once
 * a game with a size is attached, and the download button opens the game's download address with a
 * view intent. The setters may run before or after the dialog is shown. Each one stores its value
 * and calls bind, which does nothing until onCreate has found the views. onCreate then calls bind
 * itself, so values set earlier still appear.
 */
package com.a3733.cwbgamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;

/**
 * Tells that a game is not yet installed in the sandbox: shows the app name and, once the game is
 * attached, its size and a button that downloads it.
 */
public class SandboxInstallDialog extends Dialog {

    private String appName;
    private BeanGame game;
    private TextView tvTitle;
    private TextView tvMsg;
    private TextView btnDownload;

    public SandboxInstallDialog(Activity activity) {
        super(activity, R.style.DialogStyleCenter);
    }

    public void setAppName(String appName) {
        this.appName = appName;
        bind();
    }

    public void setDownloadGame(BeanGame game) {
        this.game = game;
        bind();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);
        tvTitle = findViewById(R.id.tvDlgTitle);
        tvTitle.setVisibility(View.VISIBLE);
        tvMsg = findViewById(R.id.tvDlgMsg);
        tvMsg.setVisibility(View.VISIBLE);
        TextView btnCancel = findViewById(R.id.btnDlgLeft);
        btnCancel.setVisibility(View.VISIBLE);
        btnCancel.setText(R.string.cancel);
        btnCancel.setOnClickListener(v -> dismiss());
        btnDownload = findViewById(R.id.btnDlgRight);
        btnDownload.setText(R.string.download);
        btnDownload.setOnClickListener(v -> download());
        bind();
    }

    private void bind() {
        // tvTitle is set only in onCreate, so before that the setters just store their values for
        // the bind at the end of onCreate.
        if (tvTitle == null) {
            return;
        }
        tvTitle.setText(getContext().getString(R.string.install_title, appName == null ? "" : appName));
        StringBuilder msg = new StringBuilder(getContext().getString(R.string.install_msg));
        // With no game or an empty size, the message is install_msg alone. With a size such as
        // "1.2G", a second line from R.string.size follows.
        if (game != null && !TextUtils.isEmpty(game.getSizeA())) {
            msg.append('\n').append(getContext().getString(R.string.size, game.getSizeA()));
        }
        tvMsg.setText(msg);
        // Download stays disabled until a game with a non-empty download address is attached, so
        // the guard in download matches what the button allows.
        btnDownload.setEnabled(game != null && !TextUtils.isEmpty(game.getDownA()));
    }

    private void download() {
        // With no address, the click returns without dismissing the dialog.
        if (game == null || TextUtils.isEmpty(game.getDownA())) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getDownA()));
            // The new-task flag starts the app that handles the address in its own task instead of
            // on top of this activity's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismiss();
    }
}
