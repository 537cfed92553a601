/*
 * Lists a game's large pictures as full-width images stacked in a vertical LinearLayout. The game
 * travels as a Serializable extra. onCreate() turns its big-picture URLs into ImageBeans, builds
 * one ImageView per bean and hands each one to ImageLoader. The same ImageBean list is shared by
 * every tap handler, and each handler also carries its own index.
 */
package com.a3733.cwbgamebox.ui.gamedetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.luhaoming.libraries.photoviewer.ImageBean;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.ui.etc.ImageViewerActivity;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * All large pictures of a game, one under the other; tapping one opens the image viewer there.
 */
public class UpGameDetailPicsActivity extends AppCompatActivity {

    /** Serializable BeanGame extra. */
    public static final String EXTRA_GAME = "game";

    public static void start(Activity activity, String id, BeanGame game) {
        Intent intent = new Intent(activity, UpGameDetailPicsActivity.class);
        intent.putExtra(EXTRA_GAME, game);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_game_detail_pics);
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());
        // Without the extra, game is null: the title falls back to the pictures string and the
        // list stays empty.
        BeanGame game = (BeanGame) getIntent().getSerializableExtra(EXTRA_GAME);
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(game != null && game.getTitle() != null ? game.getTitle() : getString(R.string.pictures));

        // Any null along game, morepic or big leaves pics null, which gives an empty images list
        // and so no image views.
        List<String> pics = game == null || game.getMorepic() == null ? null : game.getMorepic().getBig();
        final ArrayList<ImageBean> images = new ArrayList<>();
        if (pics != null) {
            for (String pic : pics) images.add(new ImageBean(pic));
        }
        LinearLayout llPics = findViewById(R.id.llPics);
        // 8dp in pixels, truncated; for example, density 2.75 gives 22, used as the gap below each
        // picture.
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < images.size(); i++) {
            final int index = i;
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = gap;
            imageView.setLayoutParams(lp);
            // With the width fixed at match_parent and the height at wrap_content, this lets the
            // height follow the picture's aspect ratio once it loads.
            imageView.setAdjustViewBounds(true);
            // index is a per-iteration final copy, so each picture opens the viewer on its own
            // position within the whole list.
            imageView.setOnClickListener(v -> ImageViewerActivity.start(this, images, index));
            llPics.addView(imageView);
            ImageLoader.displayImage(this, images.get(i).getUrl(), imageView);
        }
    }
}
