/*
 * Keeps the user's cloud equipment list on screen. onResume() calls loadEquipments(), which stores
 * the response in bean and calls showEquipments(). showEquipments() rebuilds every row and marks
 * the one at currentIndex. Taps change currentIndex and redraw. The play button resolves a game
 * and passes it to CloudMagic.launchGame. CloudOnHookActivity hands its public members
 * (isHaveEquipment, data, getCurrentEquipment, clickBuyOrRenew, getEquipmentDetails,
 * showTipDialog) through to this fragment.
 */
package com.a3733.cwbgamebox.ui.mine.cloudOnHook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.api.GameRequestApi
import app.api.ServerConfig
import app.api.ZhCallback
import app.coupon.CloudMagic
import com.a3733.cwbgamebox.bean.BeanMyCloudEquipment
import com.a3733.gamebox.R
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.JBeanGameInfo
import com.a3733.gamebox.ui.etc.WebViewActivity
import com.a3733.gamebox.widget.dialog.CommonDialog
import util.LoadingDialog
import util.ToastUtil
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The user's cloud equipment, loaded each time the screen shows. A row is selected by a tap; its
 * play button starts the game on it through CloudMagic.launchGame. The game played is the one the
 * host activity was opened with ("game" extra), else the equipment's own game.
 */
class CloudGameViewFragment2 : Fragment() {
    /**
     * Whether the last response had at least one equipment; set on every showEquipments().
     */
    val isHaveEquipment = AtomicBoolean(false)
    /**
     * The last response from getMyCloudEquipments. It can be null, and data and the list then read
     * as empty.
     */
    var bean: BeanMyCloudEquipment? = null
    val data get() = bean?.data
    /**
     * Position of the selected row. It survives reloads, so a refreshed list keeps its selection
     * when the row still exists.
     */
    private var currentIndex = 0
    /**
     * Kept so that opening a new tip first dismisses the old one, and only one is ever showing.
     */
    private var tipDialog: CommonDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_cloud_game_view, container, false)
        root.findViewById<View>(R.id.btnBuy).setOnClickListener { clickBuyOrRenew() }
        return root
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the screen becomes visible, so returning from the buy page or from a
        // game shows the current list.
        loadEquipments()
    }

    fun loadEquipments() {
        // With no host activity nothing is requested, and the list keeps its last state.
        val activity = activity ?: return
        GameRequestApi.getInstance().getMyCloudEquipments(activity, object : ZhCallback<BeanMyCloudEquipment>() {
            override fun onOk(result: BeanMyCloudEquipment?) {
                // A null result is stored too; showEquipments() then shows the empty state.
                bean = result
                showEquipments()
            }

            override fun onNg(errCode: Int, errMsg: String?) {
                // Errors are toasted only while the fragment is still added, and only when there
                // is a message.
                if (!errMsg.isNullOrEmpty() && isAdded) ToastUtil.show(activity, errMsg)
            }
        })
    }

    private fun showEquipments() {
        // The view is gone once the fragment's view is destroyed; the data is kept and drawn on
        // the next call.
        val root = view ?: return
        val list = data?.list ?: emptyList()
        isHaveEquipment.set(list.isNotEmpty())
        // Keeps the selection in range: if the list shrinks from 3 rows to 2 while row 2 is
        // selected, the selection moves to row 0.
        if (currentIndex >= list.size) currentIndex = 0
        root.findViewById<TextView>(R.id.tvDevices).text =
            getString(R.string.cloud_available_devices, data?.available_devices ?: 0)
        root.findViewById<View>(R.id.tvEmpty).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        val rows = root.findViewById<LinearLayout>(R.id.llEquipments)
        // All rows are rebuilt on each call, which is how a new selection gets its highlight.
        rows.removeAllViews()
        list.forEachIndexed { index, equip ->
            val row = layoutInflater.inflate(R.layout.item_cloud_equipment, rows, false)
            row.findViewById<TextView>(R.id.tvGame).text = equip.game?.title ?: getString(R.string.cloud_idle)
            row.findViewById<TextView>(R.id.tvState).text = getString(
                when (equip.expire_code) {
                    0 -> R.string.cloud_state_free
                    1 -> R.string.cloud_state_used
                    else -> R.string.cloud_state_expired
                }
            )
            row.isSelected = index == currentIndex
            // The selected row gets the tint and the others 0, a transparent background.
            row.setBackgroundColor(if (index == currentIndex) 0x1A21B98A else 0)
            row.setOnClickListener {
                currentIndex = index
                showEquipments()
            }
            row.findViewById<View>(R.id.btnPlay).setOnClickListener {
                currentIndex = index
                // The game the host activity was opened with wins over the equipment's own game;
                // the cast gives null when there is no such extra.
                val game = activity?.intent?.getSerializableExtra("game") as? BeanGame ?: equip.game
                if (game == null) ToastUtil.show(requireActivity(), getString(R.string.cloud_no_game))
                else CloudMagic.launchGame(requireActivity(), game)
            }
            rows.addView(row)
        }
    }

    /** The selected equipment, or null while there is none. */
    fun getCurrentEquipment(): BeanMyCloudEquipment.Equipment? = data?.list?.getOrNull(currentIndex)

    /** Opens the page that buys equipment, or renews the selected one when there is one. */
    fun clickBuyOrRenew() {
        val activity = activity ?: return
        val id = getCurrentEquipment()?.id
        // For example, id 7 opens the cloud_buy page with ?id=7 appended; no selection or an empty
        // id opens the plain page to buy.
        WebViewActivity.start(activity, ServerConfig.page("cloud_buy") + (if (id.isNullOrEmpty()) "" else "?id=$id"))
    }

    /**
     * Asks the backend for the equipment's game afresh and gives the equipment back with it; a
     * failure is shown as a toast and the callback is not called.
     */
    fun getEquipmentDetails(
        equip: BeanMyCloudEquipment.Equipment?,
        loadingText: String,
        showLoading: Boolean,
        callback: (BeanMyCloudEquipment.Equipment?) -> Unit
    ) {
        // Without a host activity there is no dialog and no request, and the callback never runs.
        val activity = activity ?: return
        if (showLoading) {
            // An empty text shows LoadingDialog's default text.
            if (loadingText.isEmpty()) LoadingDialog.show(activity) else LoadingDialog.show(activity, loadingText)
        }
        GameRequestApi.getInstance().getGameInfo(activity, equip?.game?.id, object : ZhCallback<JBeanGameInfo>() {
            override fun onOk(bean: JBeanGameInfo?) {
                LoadingDialog.dismiss()
                // The game is replaced only when the response carries one. The callback always
                // gets the same equip object, changed in place, even when it is null.
                bean?.data?.game?.let { equip?.game = it }
                callback(equip)
            }

            override fun onNg(errCode: Int, errMsg: String?) {
                LoadingDialog.dismiss()
                // The dialog is closed on failure too; the callback is skipped.
                if (!errMsg.isNullOrEmpty()) ToastUtil.show(activity, errMsg)
            }
        })
    }

    /** A tip with a cancel button and one action button. */
    fun showTipDialog(msg: String, btnText: String, click: (View) -> Unit) {
        val activity = activity ?: return
        tipDialog?.dismiss()
        tipDialog = CommonDialog(activity).apply {
            setTitle(activity.getString(R.string.tips))
            setMsg(msg)
            setCancelBtn(activity.getString(R.string.cancel), null)
            // The positive button passes its view on to click. The cancel button has no listener,
            // so it just closes the dialog.
            setPositiveBtn(btnText) { view -> click(view) }
            show()
        }
    }
}
