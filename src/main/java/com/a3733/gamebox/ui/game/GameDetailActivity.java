/*
 * Requests the game's info by id through GameRequestApi. When a game comes back, it fills three
 * text lines with title, package name and size, shows a download button if there is a download
 * url, and reveals the open-account and cloud-on-hook buttons. All views are looked up in onCreate
 * before the request is sent, so the callback can use them. showGame returns early if the activity
 * is already finishing when the result arrives. A failed request leaves the screen as laid out.
 */
package com.a3733.gamebox.ui.game;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.api.GameRequestApi;
import app.api.ZhCallback;

import com.a3733.cwbgamebox.ui.gamedetail.GameDetailOpenAccountActivity;
import com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameInfo;

/**
 * Shows one game, loaded by its id (extra "id").
 */
public class GameDetailActivity extends AppCompatActivity {

    public static final String EXTRA_ID = "id";

    private TextView tvLine1;
    private TextView tvLine2;
    private TextView tvLine3;
    private Button btnAction;

    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, GameDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.game_detail);
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());
        tvLine1 = findViewById(R.id.tvLine1);
        tvLine2 = findViewById(R.id.tvLine2);
        tvLine3 = findViewById(R.id.tvLine3);
        btnAction = findViewById(R.id.btnAction);

        String id = getIntent().getStringExtra(EXTRA_ID);
        GameRequestApi.getInstance().getGameInfo(this, id, new ZhCallback<JBeanGameInfo>() {
            @Override
            public void onOk(JBeanGameInfo data) {
                // A null response or null data shows nothing; there is no message and no retry.
                if (data != null && data.getData() != null) {
                    showGame(data.getData().getGame());
                }
            }

            @Override
            public void onNg(int errCode, String errMsg) {
            }
        });
    }

    private void showGame(BeanGame game) {
        // The response can arrive after the user has left. Updating a finishing activity or
        // starting screens from it is skipped then.
        if (game == null || isFinishing()) {
            return;
        }
        tvLine1.setText(game.getTitle());
        // A null package name becomes "", so the formatted line ends empty instead of printing
        // "null". The size line below works the same way.
        tvLine2.setText(getString(R.string.package_name, game.getPackageName() == null ? "" : game.getPackageName()));
        tvLine3.setText(getString(R.string.size, game.getSizeA() == null ? "" : game.getSizeA()));
        final String downUrl = game.getDownA();
        // TextUtils.isEmpty treats null and "" alike. With no url, the download button keeps the
        // visibility set by the layout.
        if (!TextUtils.isEmpty(downUrl)) {
            btnAction.setVisibility(View.VISIBLE);
            btnAction.setText(R.string.download);
            // Hands the url to whichever app handles ACTION_VIEW for it. If no app does,
            // startActivity throws ActivityNotFoundException.
            btnAction.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downUrl))));
        }
        // These two buttons are shown for every game that arrives, whether or not it has a
        // download url.
        showButton(R.id.btnOpenAccount, v -> GameDetailOpenAccountActivity.Companion.start(this, game.getId()));
        showButton(R.id.btnCloudOnHook, v -> CloudOnHookActivity.Companion.start(this, game));
    }

    /**
     * The id must exist in activity_text, otherwise findViewById returns null and setVisibility
     * throws.
     */
    private void showButton(int id, View.OnClickListener listener) {
        View button = findViewById(id);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(listener);
    }
}
