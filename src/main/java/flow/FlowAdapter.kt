/*
 * Supplies item views and a fold view to a flow layout. The layout asks getCount, calls createView
 * for each position and createFoldView for the fold view, and calls onFold when the expanded state
 * changes. All view work is handed to the bind, click and fold lambdas given at construction.
 */
package flow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * The app's adapter for FastFlowLayout: one view per item from [layoutRes], bound by [bind] and
 * clicked through [click], plus the fold (expand/collapse) view from [foldLayoutRes], which
 * [fold] updates for the expanded state (it returns whether it handled the change itself).
 */
class FlowAdapter<T>(
    val layoutRes: Int,
    val list: List<T>,
    val bind: (View, T, Int) -> Unit,
    val click: (View, T, Int) -> Unit,
    val foldLayoutRes: Int,
    val fold: (View, Boolean) -> Boolean
) {

    fun getCount(): Int = list.size

    /** Inflates, binds and wires the click of the item at [position] (not attached to [parent]). */
    fun createView(parent: ViewGroup, position: Int): View {
        // Inflating with attachToRoot false gives the view the parent's layout params but leaves
        // adding it to the caller.
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        // The item and position are captured here, so the click reports the values this view was
        // built for.
        val item = list[position]
        bind(view, item, position)
        view.setOnClickListener { click(it, item, position) }
        return view
    }

    /** Inflates the fold view (not attached to [parent]) and shows it for the [expanded] state. */
    fun createFoldView(parent: ViewGroup, expanded: Boolean = false): View {
        val view = LayoutInflater.from(parent.context).inflate(foldLayoutRes, parent, false)
        // The Boolean that fold returns is dropped here; only onFold passes it on.
        fold(view, expanded)
        return view
    }

    /** Shows the fold view for a new [expanded] state; true when [fold] handled the change. */
    fun onFold(foldView: View, expanded: Boolean): Boolean = fold(foldView, expanded)
}
