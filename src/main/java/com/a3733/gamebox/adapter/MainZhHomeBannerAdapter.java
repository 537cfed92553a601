/*
 * Shows a list of ZhItemBean in the banner library's pager, one page per item. Each page is
 * inflated from item_main_zh_home_banner and filled with the item's icon image and title. The
 * banner base class calls onCreateHolder for each new page view and onBindView with the item at
 * each position. The holder caches both child views, so binding does no lookups.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.ZhItemBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * Home screen banner of Zh items: the item's picture with its title.
 */
public class MainZhHomeBannerAdapter extends BannerAdapter<ZhItemBean, MainZhHomeBannerAdapter.Holder> {
    /**
     * Context passed to ImageLoader on every bind.
     */
    private final Activity mActivity;

    public MainZhHomeBannerAdapter(Activity activity, List<ZhItemBean> list) {
        // A null list becomes an empty ArrayList, so the base class always gets a list and the
        // banner simply shows no pages.
        super(list == null ? new ArrayList<>() : list);
        mActivity = activity;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_main_zh_home_banner, parent, false));
    }

    @Override
    public void onBindView(Holder holder, ZhItemBean data, int position, int size) {
        ImageLoader.displayImage(mActivity, data.getIcon(), holder.ivImage);
        holder.tvTitle.setText(data.getTitle());
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivImage;
        final TextView tvTitle;

        Holder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.ivImage);
            tvTitle = view.findViewById(R.id.tvTitle);
        }
    }
}
