/*
 * Base for the filter drop-downs. Subclasses clear and rebuild column with addHeader and addRow,
 * then call showPanel. Both ways of hiding leave the rows in place and reset alpha to 1, so the
 * next show starts opaque. Every visibility change first cancels a running fade, so a late end
 * action can never hide a panel that was just shown.
 */
package com.a3733.cwbgamebox.widget.filter

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/**
 * Drop-down panel over a dimmed background: the rows are in a scrolling column at the top, a tap
 * on the dimmed part hides the panel and calls [onDismiss]. [show] makes it visible, [hide] fades
 * it out, [hideNow] hides it at once (used when the other panel opens); neither calls [onDismiss].
 */
abstract class FilterPanelView(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Holds every header and row. Subclasses empty it with removeAllViews before rebuilding.
     */
    protected val column = LinearLayout(context)
    /**
     * Runs only after a tap on the dimmed frame, not after hide or hideNow.
     */
    protected var onDismiss: (() -> Unit)? = null

    init {
        visibility = View.GONE
        // ARGB black at half alpha. toInt() is needed because the literal is above Int range in
        // Kotlin and so is a Long.
        setBackgroundColor(0x80000000.toInt())
        // Hides at once, without the fade, before telling the owner.
        setOnClickListener {
            hideNow()
            onDismiss?.invoke()
        }
        column.orientation = LinearLayout.VERTICAL
        column.setBackgroundColor(Color.WHITE)
        // taps on the rows' background must not reach the dimmed part
        column.isClickable = true
        val scroll = ScrollView(context)
        scroll.addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(scroll, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP))
    }

    /**
     * Converts dp to pixels and truncates. For example, 16 dp at density 2.0 gives 32 px.
     */
    protected fun dp(v: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v.toFloat(), resources.displayMetrics).toInt()

    /**
     * Each row is appended to the end of column. The returned view lets a subclass adjust it
     * further.
     */
    protected fun addRow(text: String, selected: Boolean, onClick: () -> Unit): TextView {
        val tv = TextView(context)
        tv.text = text
        // isSelected only sets the view's selected state. The visible mark is the text color
        // SELECTED_COLOR.
        tv.isSelected = selected
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        tv.setTextColor(if (selected) SELECTED_COLOR else Color.BLACK)
        tv.setPadding(dp(16), dp(12), dp(16), dp(12))
        tv.setOnClickListener { onClick() }
        column.addView(tv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        return tv
    }

    protected fun addHeader(text: String) {
        val tv = TextView(context)
        tv.text = text
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        tv.setTextColor(0xFF999999.toInt())
        tv.setPadding(dp(16), dp(10), dp(16), dp(4))
        column.addView(tv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Cancelling first keeps a fade from hide from running its end action, which would set GONE
     * after this made the panel visible. Alpha is reset to 1 for the same reason.
     */
    protected fun showPanel() {
        animate().cancel()
        alpha = 1f
        visibility = View.VISIBLE
    }

    fun hide() {
        // Does nothing for a panel that is not visible. A call during a running fade cancels it
        // and starts a new 200 ms fade from the current alpha.
        if (visibility != View.VISIBLE) return
        animate().cancel()
        animate().alpha(0f).setDuration(200).withEndAction {
            visibility = View.GONE
            // alpha goes back to 1 while the panel is GONE, so the next show is opaque.
            alpha = 1f
        }.start()
    }

    /**
     * Also cancels a running fade, so its end action cannot run later.
     */
    fun hideNow() {
        animate().cancel()
        visibility = View.GONE
        alpha = 1f
    }

    companion object {
        /**
         * Text color of selected rows, fully opaque. toInt() is needed because the literal is
         * above Int range.
         */
        const val SELECTED_COLOR = 0xFF21B98A.toInt()
    }
}
