/*
 * Paging is driven by two flags. loading blocks a second request while one is pending. hasMore
 * records whether the last page said more exist. The scroll listener and onOk() both call
 * checkLoadMore(), which asks for the next page only when neither flag blocks and the list can
 * scroll no further down. The owner must answer every onRefresh() or onLoadMore() with onOk() or
 * onNg(), or loading stays true and paging stops.
 */
package com.a3733.cwbgamebox.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that pages: {@link #startRefresh()} asks the listener for page 1, and scrolling to
 * the end asks it for the next page while the last answer said more pages exist. The owner reports
 * each answer with {@link #onOk(boolean, String)} or {@link #onNg(int, String)}.
 */
public class HMRecyclerView extends RecyclerView {

    public interface OnHMRecyclerListener {
        void onRefresh();

        void onLoadMore();
    }

    private OnHMRecyclerListener listener;
    /**
     * True from a request until the owner answers.
     */
    private boolean loading;
    /**
     * Starts true so the first page is never taken as the last.
     */
    private boolean hasMore = true;

    public HMRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public HMRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HMRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A vertical LinearLayoutManager by default; canScrollVertically() in checkLoadMore()
        // assumes vertical scrolling.
        setLayoutManager(new LinearLayoutManager(context));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls check, so scrolling back up never asks for a page.
                if (dy > 0) checkLoadMore();
            }
        });
    }

    public void setOnHMRecyclerListener(OnHMRecyclerListener listener) {
        this.listener = listener;
    }

    public boolean hasMore() {
        return hasMore;
    }

    /**
     * Asks the listener for the first page.
     */
    public void startRefresh() {
        // Setting loading first stops a scroll from asking for page 2 while page 1 is pending.
        // With no listener the flags are still set.
        loading = true;
        hasMore = true;
        if (listener != null) listener.onRefresh();
    }

    /**
     * Forgets the paging state (before the owner reloads from page 1).
     */
    public void clear() {
        // Clears a pending request as well, so the owner's next request is not blocked.
        loading = false;
        hasMore = true;
        scrollToPosition(0);
    }

    /**
     * A page arrived. hasMore false ends paging; msg, if any, is shown.
     */
    public void onOk(boolean hasMore, String msg) {
        loading = false;
        this.hasMore = hasMore;
        showMsg(msg);
        // a short page may not fill the view, so no scroll would ever ask for the next one
        if (hasMore) post(this::checkLoadMore);
    }

    /**
     * The request failed; the message is shown and the same page is asked again on the next
     * scroll to the end.
     */
    public void onNg(int code, String msg) {
        // hasMore keeps its last value, so the same page is asked for again on the next scroll to
        // the end.
        loading = false;
        showMsg(msg);
    }

    private void checkLoadMore() {
        // The adapter checks also stop a request before any list is shown, and an empty list does
        // not load page 2.
        if (loading || !hasMore || listener == null || getAdapter() == null) return;
        if (getAdapter().getItemCount() == 0) return;
        // False means the last item is already in view; a first page of 5 rows filling half the
        // screen asks for page 2 this way.
        if (!canScrollVertically(1)) {
            loading = true;
            listener.onLoadMore();
        }
    }

    private void showMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
