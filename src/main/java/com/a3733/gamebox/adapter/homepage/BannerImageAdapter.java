/*
 * Shows each banner picture in an ImageView built in code that fills the page and center-crops.
 * Corner rounding is a pixel radius kept in the adapter, 0 until setRadius runs. setRadius
 * converts dp to pixels and asks for a rebind. Every bind then installs an outline provider with
 * that radius and turns on clipping to the outline only when the radius is above zero.
 */
package com.a3733.gamebox.adapter.homepage;

import android.app.Activity;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.bean.JBeanIndexIndex;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import image.ImageLoader;

/**
 * Banner of index pictures, with corners rounded by {@link #setRadius(int)} (in dp).
 */
public class BannerImageAdapter extends BannerAdapter<JBeanIndexIndex.BannerBean, BannerImageAdapter.Holder> {
    private final Activity mActivity;
    private int radiusPx;

    public BannerImageAdapter(Activity activity, List<JBeanIndexIndex.BannerBean> list) {
        super(list);
        mActivity = activity;
    }

    public BannerImageAdapter setRadius(int radiusDp) {
        // Rounds dp times display density: 8 dp at density 2.75 gives 22 px, and 5 dp at 1.5 gives
        // 7.5, which rounds to 8.
        radiusPx = Math.round(radiusDp * mActivity.getResources().getDisplayMetrics().density);
        // Pages that are already bound keep their old outline until rebound, so a full rebind is
        // requested. Returning this lets the call chain onto the constructor.
        notifyDataSetChanged();
        return this;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(imageView);
    }

    @Override
    public void onBindView(Holder holder, JBeanIndexIndex.BannerBean data, int position, int size) {
        // Copied into a final local so the outline keeps this bind's radius. The outline reads
        // width and height when it is computed, so it follows later size changes.
        final int radius = radiusPx;
        holder.imageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        holder.imageView.setClipToOutline(radius > 0);
        ImageLoader.displayImage(mActivity, data.getImage(), holder.imageView);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        Holder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
