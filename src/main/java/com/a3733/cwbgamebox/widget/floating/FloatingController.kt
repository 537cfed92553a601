/*
 * Single entry point the screen code calls. attach creates a FloatingWindow and stores it in the
 * Manager singleton. The setters write to that singleton and ask the window, if any, to redraw.
 * hide drops the window and resets the fields to their defaults. Because the state outlives any
 * window, values set while no window exists are shown by the next window's first update, which
 * runs when it is constructed.
 */
package com.a3733.cwbgamebox.widget.floating

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.coupon.CloudMagic
import com.a3733.cwbgamebox.bean.BeanCloudScreenConfig

/**
 * Puts the [FloatingWindow] on an activity and feeds it; the state is [FloatingWindow.Manager]'s.
 */
object FloatingController {
    /**
     * Callbacks the window runs: a picked screen config, refresh (always called with true from the
     * panel), the home button, which calls onRelease, and close.
     */
    interface Listener {
        fun onScreenConfigChanged(config: BeanCloudScreenConfig)
        fun onRefresh(isShowToastAndLoading: Boolean)
        fun onRelease()
        fun onClose()
    }

    /**
     * A getter, so every use reads the one Manager instance.
     */
    private val state get() = FloatingWindow.Manager.instance()

    /** Adds the floating window to the activity's content, replacing one attached before. */
    fun attach(activity: Activity, listener: Listener) {
        // Removing first keeps at most one window in a parent and in state.window.
        removeWindow()
        val window = FloatingWindow(activity, listener)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.TOP or Gravity.START
        // Puts the window 80 dp below the top of the content. For example, density 3.0 gives 240
        // px.
        params.topMargin = (80 * activity.resources.displayMetrics.density).toInt()
        activity.findViewById<FrameLayout>(android.R.id.content).addView(window, params)
        state.window = window
        // shown's setter calls update on the window just stored.
        state.shown = true
    }

    /** Removes the window and forgets the session's state. */
    fun hide() {
        // shown is left as it is, and the next attach sets it to true again. A delay of -1 makes
        // update show no delay text, the same as the field's default.
        removeWindow()
        state.title = null
        state.showHomeBtn = false
        state.delay = -1L
        state.screenConfigs = null
        state.screenConfig = null
    }

    private fun removeWindow() {
        // Detaches the window from whatever parent holds it. A window that was never added is just
        // forgotten.
        state.window?.let { (it.parent as? ViewGroup)?.removeView(it) }
        state.window = null
    }

    fun setTitle(title: String?) {
        // With no window, the value is only stored, for the next window's first update.
        state.title = title
        state.window?.update()
    }

    fun setShowHomeBtn(show: Boolean) {
        state.showHomeBtn = show
        state.window?.update()
    }

    fun showDelay(delay: Long) {
        state.delay = delay
        state.window?.update()
    }

    /** The screen config picked in the panel, or null while none is picked. */
    fun getScreenConfig(): BeanCloudScreenConfig? = state.screenConfig

    /** Sets the height of the picture, from which the player's screen configs are made. */
    fun setSize(height: Int) {
        // The list comes from CloudMagic for this height. screenConfig is not reset here, so a
        // pick stays until hide.
        state.screenConfigs = CloudMagic.getScreenConfigs(height)
        state.window?.update()
    }

    /** A touch ended somewhere on the screen: a dragged button goes back to the nearer side. */
    fun onTouchUp() {
        // Only a window that was dragged moves; see snapToEdge.
        state.window?.snapToEdge()
    }
}
