/*
 * Keeps no selection of its own: every show rebuilds the rows from the selection the caller passes
 * in, and a tap only reports the row, leaving the caller to decide what is selected next time.
 * Rows are rebuilt in list order, each group header followed by that group's items.
 */
package com.a3733.cwbgamebox.widget.filter

import android.content.Context
import android.util.AttributeSet
import com.a3733.cwbgamebox.bean.OpenAccountClassicBean
import com.a3733.cwbgamebox.bean.OpenAccountClassicFilterData
import com.a3733.gamebox.R

/**
 * Panel listing the categories: a first row for all categories (reported as null), then each
 * group's title followed by its subcategories. A tap reports the subcategory picked.
 */
class SortFilterView(context: Context, attrs: AttributeSet? = null) :
    FilterPanelView(context, attrs) {

    private var list: ArrayList<OpenAccountClassicFilterData> = ArrayList()
    private var onPick: ((OpenAccountClassicBean?) -> Unit)? = null

    fun init(list: ArrayList<OpenAccountClassicFilterData>, onPick: (OpenAccountClassicBean?) -> Unit, onDismiss: () -> Unit) {
        this.list = list
        this.onPick = onPick
        this.onDismiss = onDismiss
        // Before the first show, no subcategory is marked and the all row is.
        render(null)
    }

    /**
     * Shows the panel with [selected] (null: all categories) marked.
     */
    fun show(selected: OpenAccountClassicBean?) {
        render(selected)
        showPanel()
    }

    private fun render(selected: OpenAccountClassicBean?) {
        column.removeAllViews()
        // The all row reports null, the same value show takes to mark it.
        addRow(context.getString(R.string.filter_all), selected == null) { onPick?.invoke(null) }
        for (group in list) {
            addHeader(group.title?.toString() ?: "")
            // A group without dataList still shows its header but has no rows.
            val children = group.dataList ?: continue
            for (item in children) {
                // Items match on both id and pid. For example, a selection with id 5 and pid 2
                // marks the item with id 5 and pid 2 but not one with id 5 and pid 3.
                val isSelected = selected != null && item.id == selected.id && item.pid == selected.pid
                addRow(item.title?.toString() ?: "", isSelected) { onPick?.invoke(item) }
            }
        }
    }
}
