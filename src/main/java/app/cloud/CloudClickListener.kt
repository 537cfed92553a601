/*
 * Declares nine click handlers, each taking the View that was tapped, for an implementer to route
 * to its own actions.
 */
package app.cloud

import android.view.View

/**
 * 点击事件回调
 */
interface CloudClickListener {
    fun clickTryOrBought(view: View)

    fun clickCheck(view: View)

    fun clickSelectEquipment(view: View)

    fun clickBuy(view: View)

    fun clickVelteFen(view: View)

    fun clickEditName(view: View)

    fun clickRenew(view: View)

    fun clickQuitOnHook(view: View)

    fun clickRefresh(view: View)
}
