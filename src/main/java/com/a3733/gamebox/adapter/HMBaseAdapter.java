/*
 * Positions run as at most one header, then the items in list order, then at most one footer.
 * getItemCount, getItemViewType and getItem all follow that order, with getHeaderCount as the
 * offset. Subclasses supply item holders, and optionally item types and a footer. The header is
 * one holder object from the caller, returned whenever RecyclerView asks for its type. Every
 * change calls notifyDataSetChanged, so there are no per-item animations. The attached
 * RecyclerView is remembered for the default footer, which asks it whether more pages exist.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.luhaoming.libraries.base.HMBaseViewHolder;

import com.a3733.cwbgamebox.widget.HMRecyclerView;
import com.a3733.gamebox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging list adapter: {@link #addItems(List, boolean)} replaces the items for the first page and
 * appends later pages. An optional header view holder comes before the items; a footer (on by
 * default, shown once there are items) tells whether more pages follow.
 */
public abstract class HMBaseAdapter<T> extends RecyclerView.Adapter<HMBaseViewHolder> {
    /**
     * Item types from getItemType must differ from this and from the header types, which are all
     * negative, for example by being 0 or more.
     */
    public static final int TYPE_FOOTER = -2;
    /** Each header holder gets its own view type, so a new header never reuses a pooled old one. */
    private static final int TYPE_HEADER_BASE = -1000;

    protected final Activity mActivity;
    protected final LayoutInflater mInflater;
    protected final ArrayList<T> items = new ArrayList<>();
    /**
     * Returned as is by onCreateViewHolder instead of being inflated.
     */
    private HMBaseViewHolder headerViewHolder;
    /**
     * Starts at the base and drops by one on each setHeaderViewHolder, so the first header's type
     * is -1001.
     */
    private int headerViewType = TYPE_HEADER_BASE;
    /**
     * The footer shows only when this is true and the list is not empty.
     */
    private boolean enableFooter = true;
    private RecyclerView attachedRecyclerView;

    public HMBaseAdapter(Activity activity) {
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
    }

    /** Holder for an item of the given view type (see {@link #getItemType(int)}). */
    protected abstract HMBaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType);

    /** View type of the item at list index {@code index}; 0 unless overridden. */
    protected int getItemType(int index) {
        return 0;
    }

    public ArrayList<T> getItems() {
        return items;
    }

    public void addItems(List<T> list, boolean isFirstPage) {
        // A first page drops old items even when list is null or empty, which empties the adapter.
        // A later page with null adds nothing but still refreshes.
        if (isFirstPage) items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setEnableFooter(boolean enable) {
        // An unchanged value returns early without a refresh.
        if (enableFooter == enable) return;
        enableFooter = enable;
        notifyDataSetChanged();
    }

    public void setHeaderViewHolder(HMBaseViewHolder holder) {
        headerViewHolder = holder;
        // Setting null also changes the type and refreshes, and the header then disappears because
        // getHeaderCount is 0.
        headerViewType--;
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headerViewHolder != null ? 1 : 0;
    }

    private boolean hasFooter() {
        // With the footer on and 0 items, no footer shows. With 3 items and a header, the footer
        // is at position 4.
        return enableFooter && !items.isEmpty();
    }

    /** The item shown at adapter position {@code position}. */
    public T getItem(int position) {
        // Takes an adapter position, not a list index. With a header, position 1 is items[0]. Call
        // it only for item positions.
        return items.get(position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + items.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) return headerViewType;
        int index = position - getHeaderCount();
        // Positions past the last item can only be the footer, because getItemCount adds that slot
        // only when hasFooter is true.
        if (index >= items.size()) return TYPE_FOOTER;
        return getItemType(index);
    }

    @NonNull
    @Override
    public HMBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == headerViewType && headerViewHolder != null) {
            // The stored header view is removed from any earlier parent first, since a view with a
            // parent cannot be added to another one.
            ViewGroup oldParent = (ViewGroup) headerViewHolder.itemView.getParent();
            if (oldParent != null) oldParent.removeView(headerViewHolder.itemView);
            return headerViewHolder;
        }
        if (viewType == TYPE_FOOTER) return onCreateFooterHolder(parent);
        // Every type that is neither the current header's nor the footer's goes to the subclass.
        return onCreateItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull HMBaseViewHolder holder, int position) {
        // Binding is left to the holder, which gets the adapter position, header included.
        holder.onBind(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept until detach, and the footer reads it on each bind.
        attachedRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        attachedRecyclerView = null;
    }

    /** Footer holder; by default a line saying "loading" or "no more" (from the paging recycler). */
    protected HMBaseViewHolder onCreateFooterHolder(ViewGroup parent) {
        final View view = mInflater.inflate(R.layout.item_hm_footer, parent, false);
        return new HMBaseViewHolder(view) {
            @Override
            public void onBind(int position) {
                TextView tv = view.findViewById(R.id.tvFooter);
                // Outside an HMRecyclerView, the footer always says there is no more.
                boolean more = attachedRecyclerView instanceof HMRecyclerView
                        && ((HMRecyclerView) attachedRecyclerView).hasMore();
                tv.setText(more ? R.string.adapter_footer_loading : R.string.adapter_footer_no_more);
            }
        };
    }
}
