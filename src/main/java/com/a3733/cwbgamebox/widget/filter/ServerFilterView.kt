/*
 * Rows are rebuilt from the beans' isSelected flags, so the mark survives every re-render and is
 * the same state the list's owner sees. A tap leaves only the tapped bean selected, redraws the
 * rows and reports the server's name, with a null name reported as empty.
 */
package com.a3733.cwbgamebox.widget.filter

import android.content.Context
import android.util.AttributeSet
import com.a3733.cwbgamebox.bean.OpenAccountClassicServerBean

/**
 * Panel listing the servers; a tap selects that server and reports its name.
 */
class ServerFilterView(context: Context, attrs: AttributeSet? = null) :
    FilterPanelView(context, attrs) {

    private var list: ArrayList<OpenAccountClassicServerBean> = ArrayList()
    private var onPick: ((String) -> Unit)? = null

    fun init(list: ArrayList<OpenAccountClassicServerBean>, onPick: (String) -> Unit, onDismiss: () -> Unit) {
        // The list is kept by reference, so the flags written on a tap change the caller's beans.
        this.list = list
        this.onPick = onPick
        this.onDismiss = onDismiss
        render()
    }

    fun show() {
        render()
        showPanel()
    }

    private fun render() {
        column.removeAllViews()
        for (server in list) {
            addRow(server.area_text ?: "", server.isSelected) {
                // Beans are compared by identity, so two beans with equal fields are still told
                // apart. The rows are redrawn before onPick runs, and the panel stays open.
                for (other in list) other.isSelected = other === server
                render()
                onPick?.invoke(server.area_text ?: "")
            }
        }
    }
}
