/*
 * Card list built on HMBaseAdapter. Each bind fills the card through ZhItemViews.bind with the
 * item at that position, and sets a buy click that hands the same item and its price to
 * ZhPayManager's startPay.
 */
package com.a3733.gamebox.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import cn.luhaoming.libraries.base.HMBaseViewHolder
import com.a3733.gamebox.R
import com.a3733.gamebox.bean.ZhItemBean
import pay.ZhPayManager

/**
 * Home screen cards of recommended items (below the home header); the buy button starts paying
 * for the card's item.
 */
class MainRentCardAdapter(activity: Activity) : HMBaseAdapter<ZhItemBean>(activity) {

    override fun onCreateItemHolder(parent: ViewGroup, viewType: Int): HMBaseViewHolder {
        val view = mInflater.inflate(R.layout.item_main_rent_card, parent, false)
        return object : HMBaseViewHolder(view) {
            override fun onBind(position: Int) {
                // position is an adapter position, and getItem removes the header offset.
                val item = getItem(position)
                ZhItemViews.bind(mActivity, view, item)
                // Each bind sets a new listener for the item bound now, replacing the earlier
                // item's listener in a recycled view.
                view.findViewById<View>(R.id.tvBuy).setOnClickListener {
                    // A null price is passed as an empty string.
                    ZhPayManager.getInstance().startPay(mActivity, item, true, item.price ?: "")
                }
            }
        }
    }
}
