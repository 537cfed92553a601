/*
 * A vertical layout whose first child is a 44 dp round button and whose second is the hidden
 * panel. Drags move the whole layout by setting its x and y. The touch listener on the button
 * tells taps from drags and records a drag in dragged, which snapToEdge later clears when
 * FloatingController.onTouchUp calls it. update redraws everything from Manager. It runs at
 * construction, on each controller setter, when shown changes and after a config is picked.
 */
package com.a3733.cwbgamebox.widget.floating

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.a3733.cwbgamebox.bean.BeanCloudScreenConfig
import com.a3733.gamebox.R

/**
 * The floating button over the cloud screen; a tap opens a panel with the game title, the delay,
 * the screen configs and the home / refresh / close buttons. A drag moves it; [snapToEdge] puts it
 * back against the nearer side. Its state lives in [Manager], shared with [FloatingController].
 */
@SuppressLint("ViewConstructor", "ClickableViewAccessibility")
class FloatingWindow(activity: Activity, val listener: FloatingController.Listener) : LinearLayout(activity) {
    private val button = TextView(activity)
    private val panel = LinearLayout(activity)
    private val tvTitle = TextView(activity)
    private val tvDelay = TextView(activity)
    private val configs = LinearLayout(activity)
    /**
     * Kept as a field, unlike refresh and close, because update shows or hides it.
     */
    private val btnHome = textButton(R.string.floating_home) { listener.onRelease() }
    private var downX = 0f
    private var downY = 0f
    /**
     * Set by a move beyond the threshold and cleared by the next down or by snapToEdge.
     */
    private var dragged = false

    init {
        orientation = VERTICAL
        // Pixels per dp, used for the sizes below. For example, 44 dp is 132 px at density 3.0.
        val dp = resources.displayMetrics.density
        button.text = "☰"
        button.gravity = Gravity.CENTER
        button.setTextColor(Color.WHITE)
        button.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.parseColor("#99000000"))
        }
        addView(button, LayoutParams((44 * dp).toInt(), (44 * dp).toInt()))

        panel.orientation = VERTICAL
        // The panel starts hidden, and togglePanel flips it on each tap.
        panel.visibility = View.GONE
        val pad = (10 * dp).toInt()
        panel.setPadding(pad, pad, pad, pad)
        panel.setBackgroundColor(Color.parseColor("#CC000000"))
        tvTitle.setTextColor(Color.WHITE)
        tvDelay.setTextColor(Color.WHITE)
        configs.orientation = HORIZONTAL
        panel.addView(tvTitle)
        panel.addView(tvDelay)
        panel.addView(configs)
        panel.addView(btnHome)
        // Refresh from the panel always asks for the toast and loading.
        panel.addView(textButton(R.string.floating_refresh) { listener.onRefresh(true) })
        panel.addView(textButton(R.string.floating_close) { listener.onClose() })
        addView(panel, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // A move of more than a few pixels is a drag; otherwise the touch is a tap on the button.
        button.setOnTouchListener { _, ev ->
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // The offset between the finger and the window's position, so later moves keep
                    // the same grab point. For example, a finger at raw x 300 with x at 280 gives
                    // 20, and a move to raw 350 puts x at 330.
                    downX = ev.rawX - x; downY = ev.rawY - y; dragged = false
                }
                MotionEvent.ACTION_MOVE -> {
                    // Compares the position the window would move to with its current one. More
                    // than 8 px on either axis makes the gesture a drag, and it stays a drag until
                    // the next down.
                    if (Math.abs(ev.rawX - downX - x) > 8 || Math.abs(ev.rawY - downY - y) > 8) dragged = true
                    if (dragged) { x = ev.rawX - downX; y = ev.rawY - downY }
                }
                // A drag never toggles the panel.
                MotionEvent.ACTION_UP -> if (!dragged) togglePanel()
            }
            // Consuming every event keeps the gesture coming to this listener through ACTION_UP.
            true
        }
        update()
    }

    /**
     * Each text button gets 8 dp of top padding, spacing it from the row above.
     */
    private fun textButton(text: Int, click: () -> Unit) = TextView(context).apply {
        setText(text)
        setTextColor(Color.WHITE)
        setPadding(0, (8 * resources.displayMetrics.density).toInt(), 0, 0)
        setOnClickListener { click() }
    }

    fun togglePanel() {
        panel.visibility = if (panel.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /** Puts the window against the nearer left or right side of its parent. */
    fun snapToEdge() {
        val parent = parent as? View ?: return
        // Acts only after a drag, and clearing dragged makes a second call do nothing.
        if (!dragged) return
        dragged = false
        // The side is chosen by the window's center against the parent's center. For example, with
        // a parent 1080 wide and a window 120 wide at x 500, the center 560 is not below 540, so x
        // becomes 960.
        x = if (x + width / 2f < parent.width / 2f) 0f else (parent.width - width).toFloat()
        // Clamps y into the parent. coerceAtLeast(0) keeps the range valid when the window is
        // taller than its parent, since coerceIn throws when its minimum is above its maximum.
        y = y.coerceIn(0f, (parent.height - height).coerceAtLeast(0).toFloat())
    }

    /** Shows what [Manager] holds. */
    fun update() {
        val m = Manager.instance()
        visibility = if (m.shown) View.VISIBLE else View.GONE
        tvTitle.text = m.title ?: ""
        // A negative delay, such as the default -1, shows empty text. Otherwise floating_delay is
        // formatted with the number.
        tvDelay.text = if (m.delay < 0) "" else context.getString(R.string.floating_delay, m.delay)
        btnHome.visibility = if (m.showHomeBtn) View.VISIBLE else View.GONE
        // The config row is rebuilt on every update. The picked entry is found with ==, that is,
        // the bean's equals.
        configs.removeAllViews()
        m.screenConfigs?.forEach { config ->
            configs.addView(TextView(context).apply {
                text = config.name
                setTextColor(if (config == m.screenConfig) Color.parseColor("#21B98A") else Color.WHITE)
                setPadding(0, 0, (12 * resources.displayMetrics.density).toInt(), 0)
                setOnClickListener {
                    // The pick is stored and drawn before the listener runs, so the listener sees
                    // it through getScreenConfig.
                    m.screenConfig = config
                    update()
                    listener.onScreenConfigChanged(config)
                }
            })
        }
    }

    /** The one floating-window state: what the window shows, and whether it is shown. */
    class Manager private constructor() {
        /**
         * FloatingController sets this on attach and clears it on hide and before each attach.
         */
        var window: FloatingWindow? = null
        var title: String? = null
        var showHomeBtn = false
        var delay = -1L
        var screenConfigs: List<BeanCloudScreenConfig>? = null
        var screenConfig: BeanCloudScreenConfig? = null
        /**
         * Changing it shows or hides the current window at once through update. With no window,
         * the value waits for the next window's first update.
         */
        var shown = true
            set(value) {
                field = value
                window?.update()
            }

        companion object {
            /**
             * Created once with the companion object. Every caller shares this instance and its
             * window reference.
             */
            private val INSTANCE = Manager()

            fun instance(): Manager = INSTANCE
        }
    }
}
