/*
 * Binds each ZhItemBean into an item_main_zh_home_order card through ZhItemViews. It also wires
 * the card's tvRefresh view to the listener the owner sets with setOnRefreshListener.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.luhaoming.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.ZhItemBean;

/**
 * The user's current order on the home screen; its refresh button asks the owner to reload.
 */
public class MainZhHomeOrderAdapter extends HMBaseAdapter<ZhItemBean> {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener onRefreshListener;

    public MainZhHomeOrderAdapter(Activity activity) {
        super(activity);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    @Override
    protected HMBaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.item_main_zh_home_order, parent, false);
        return new HMBaseViewHolder(view) {
            @Override
            public void onBind(int position) {
                ZhItemViews.bind(mActivity, view, getItem(position));
                // The listener is read when the click happens, not at bind time, so one set after
                // binding still fires. With none set, the click does nothing. Each bind replaces
                // the click handler of the reused view.
                view.findViewById(R.id.tvRefresh).setOnClickListener(v -> {
                    if (onRefreshListener != null) onRefreshListener.onRefresh();
                });
            }
        };
    }
}
