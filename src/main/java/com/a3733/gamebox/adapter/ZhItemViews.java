/*
 * Shared binder used by the home order and search result adapters. It looks up each view by id in
 * the given card and fills it from a ZhItemBean, so one method serves layouts that hold only some
 * of the views.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.ZhItemBean;

import image.ImageLoader;

/**
 * Fills the views a Zh item card has (icon, title, game name, server, price); views a card
 * lacks are skipped.
 */
final class ZhItemViews {
    private ZhItemViews() {
    }

    static void bind(Activity activity, View card, ZhItemBean item) {
        ImageView ivIcon = card.findViewById(R.id.ivIcon);
        if (ivIcon != null) ImageLoader.displayImage(activity, item.getIcon(), ivIcon);
        setText(card, R.id.tvTitle, item.getTitle());
        setText(card, R.id.tvGameName, item.getGameName());
        setText(card, R.id.tvServer, item.getServer());
        // A null price passes null to setText, which clears the view; otherwise the price is the
        // argument of the adapter_price format string.
        setText(card, R.id.tvPrice, item.getPrice() == null ? null
                : activity.getString(R.string.adapter_price, item.getPrice()));
    }

    private static void setText(View card, int id, String text) {
        TextView tv = card.findViewById(id);
        if (tv != null) tv.setText(text);
    }
}
