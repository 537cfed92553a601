/*
 * Lists Zh search results: each row inflates item_zh_search_result and is filled by
 * ZhItemViews.bind with the item at its position.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.luhaoming.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.ZhItemBean;

/**
 * Items found by a Zh search.
 */
public class ZhSearchResultAdapter extends HMBaseAdapter<ZhItemBean> {

    public ZhSearchResultAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected HMBaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.item_zh_search_result, parent, false);
        return new HMBaseViewHolder(view) {
            @Override
            public void onBind(int position) {
                // The card view is captured once per holder, so each bind refills the same views,
                // found by id, for the new position.
                ZhItemViews.bind(mActivity, view, getItem(position));
            }
        };
    }
}
