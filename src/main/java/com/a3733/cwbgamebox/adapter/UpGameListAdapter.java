/*
 * Binds games into grid cells or list rows. setType and setBtnStatus only store a value and rebind
 * every row, because both are read at bind time and never kept in holders. Tapping a row always
 * opens the game page by id. The button goes to onButtonClick, which hands the download link to
 * another app through ACTION_VIEW or falls back to the game page.
 */
package com.a3733.cwbgamebox.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.luhaoming.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.HMBaseAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.ui.game.GameDetailActivity;

/**
 * Game list. The type picks the look: {@link #TYPE_GRID} a small grid cell, {@link #TYPE_RANK} a
 * row with its rank number, {@link #TYPE_SIZE} a row with the game's size, anything else a plain
 * row. The button status picks the button: {@link #BTN_DETAILS} opens the game's page, otherwise
 * the button downloads the game (its page when it has no download link).
 */
public class UpGameListAdapter extends HMBaseAdapter<BeanGame> {
    /**
     * Types are only compared for equality; any other value, including the default 0, gives a
     * plain row.
     */
    public static final int TYPE_SIZE = 3;
    public static final int TYPE_GRID = 5;
    public static final int TYPE_RANK = 14;
    public static final int BTN_DOWNLOAD = 0;
    public static final int BTN_DETAILS = 1;

    /**
     * View types for onCreateItemHolder: only TYPE_GRID maps to the grid layout, all other types
     * share the row layout.
     */
    private static final int VIEW_ROW = 0;
    private static final int VIEW_GRID = 1;

    private int type;
    private int btnStatus = BTN_DOWNLOAD;

    public UpGameListAdapter(Activity activity) {
        super(activity);
    }

    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public void setBtnStatus(int btnStatus) {
        this.btnStatus = btnStatus;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemType(int index) {
        // Every item gets the same view type, so rows switch layout only when setType's rebind
        // asks for the type again.
        return type == TYPE_GRID ? VIEW_GRID : VIEW_ROW;
    }

    @Override
    protected HMBaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(viewType == VIEW_GRID ? R.layout.item_up_game_grid
                : R.layout.item_up_game_list, parent, false);
        return new HMBaseViewHolder(view) {
            @Override
            public void onBind(int position) {
                final BeanGame game = getItem(position);
                TextView tvTitle = view.findViewById(R.id.tvTitle);
                tvTitle.setText(game.getTitle());
                TextView tvRank = view.findViewById(R.id.tvRank);
                // Null checks: these lines run only in a layout that has tvRank or tvDesc.
                if (tvRank != null) {
                    tvRank.setVisibility(type == TYPE_RANK ? View.VISIBLE : View.GONE);
                    // Ranks count from 1 past any header rows; with one header, position 1 shows
                    // 1.
                    tvRank.setText(String.valueOf(position - getHeaderCount() + 1));
                }
                TextView tvDesc = view.findViewById(R.id.tvDesc);
                if (tvDesc != null) {
                    tvDesc.setVisibility(type == TYPE_SIZE ? View.VISIBLE : View.GONE);
                    // The text is set even when hidden, so a later type change only toggles
                    // visibility.
                    tvDesc.setText(game.getSizeA());
                }
                TextView tvBtn = view.findViewById(R.id.tvBtn);
                tvBtn.setText(btnStatus == BTN_DETAILS ? R.string.adapter_btn_details : R.string.adapter_btn_download);
                // Listeners are set on every bind so a recycled view always acts on the game it
                // currently shows.
                tvBtn.setOnClickListener(v -> onButtonClick(game));
                view.setOnClickListener(v -> GameDetailActivity.start(mActivity, game.getId()));
            }
        };
    }

    private void onButtonClick(BeanGame game) {
        // Downloads only when not in details mode and a link exists; a null or empty link falls
        // back to the game page.
        if (btnStatus != BTN_DETAILS && !TextUtils.isEmpty(game.getDownA())) {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(game.getDownA())));
        } else {
            GameDetailActivity.start(mActivity, game.getId());
        }
    }
}
