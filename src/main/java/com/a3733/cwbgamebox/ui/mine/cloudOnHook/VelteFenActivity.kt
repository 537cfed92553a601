/*
 * Hosts a full-screen cloud session for one piece of cloud equipment and one game, both read from
 * the launch intent. init asks the server for the equipment. If the reply carries a loading config
 * list, showLoadingStep and startTimer run a multi-step polling loop in which each timer's
 * onFinish advances currentCount and requests again; otherwise the session is opened through
 * CloudMagic inside binding.container. CloudMagic callbacks then reveal the container, attach
 * FloatingController, follow rotation and show tip dialogs for failures and disconnects. The
 * progress fields currentCount, currentSunCount, currentSunTimes, allAskTimes and isRollPoling are
 * shared between the request callback and the timer, and resetProgress clears most of them
 * together.
 */
package com.a3733.cwbgamebox.ui.mine.cloudOnHook

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.view.View.OnClickListener
import android.view.WindowManager
import app.api.GameRequestApi
import app.api.ZhCallback
import app.cloud.CloudEquipmentProvider
import app.cloud.LoggingCloudCallback
import com.a3733.cwbgamebox.bean.BeanCloudEquipment
import com.a3733.cwbgamebox.bean.BeanCloudEquipment.DataBean
import com.a3733.cwbgamebox.bean.BeanCloudScreenConfig
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.cwbgamebox.widget.dialog.CloudCloseTipDialog
import com.a3733.cwbgamebox.widget.floating.FloatingController
import com.a3733.cwbgamebox.widget.floating.FloatingController.Listener
import com.a3733.gamebox.R
import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.bean.BeanCloudApkInfo
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.databinding.ActivityVelteFenBinding
import com.a3733.gamebox.ui.MainActivity
import com.a3733.gamebox.widget.dialog.CommonDialog
import app.coupon.CloudMagic
import io.reactivex.disposables.Disposable
import manager.AppConfig
import manager.LqkManager
import pay.ActionHelper
import pay.PayHelper
import bus.EventBus
import statusbar.FullScreenHelper
import util.ActivityUtils
import util.LoadingDialog
import util.ToastUtil

/**
 * Lifecycle hooks forward pause, resume, configuration changes and teardown to CloudMagic and
 * FloatingController, so the cloud player follows the activity.
 */
class VelteFenActivity : BaseVBActivity<ActivityVelteFenBinding>() {

    // equipment related data, cached from latest request
    var data: DataBean? = null

    // whether equipment request is in-flight (avoid duplicate requests)
    var isLoading: Boolean = false

    // cached game info
    var game: BeanGame? = null

    // equipment identifier
    var equipId: String? = null

    // countdown timer for loading phase
    var mTimer: CountDownTimer? = null

    // close tip dialog
    var dialog: CloudCloseTipDialog? = null

    // generic tip dialog
    var tipDialog: CommonDialog? = null

    // login-invalid event subscription
    lateinit var subscribe: Disposable

    // multi-step roll polling flag (rolling progress approximation)
    var isRollPoling: Boolean = false

    // multi-step polling config progress index
    var currentCount: Int = 0

    // request count within the current polling
    var currentSunCount: Int = 0

    // total duration of all polling steps (ms)
    var allAskTimes: Long = 0

    // elapsed time of the finished polling steps (ms)
    var currentSunTimes: Long = 0

    // server timestamp of the connection
    var connectTimestamp: Long = 0

    // whether the cloud screen is portrait
    var isPortrait: Boolean = true

    override fun isShowTitleBar(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cloud_play
    }

    override fun readIntentExtras() {
        // Both extras are written by start in the companion object under the keys "id" and "game".
        // Either may be null, and a null game makes the cloud status check and the package name
        // lookups null.
        equipId = intent?.getStringExtra("id")
        game = intent?.getSerializableExtra("game") as BeanGame?
    }

    override fun init() {
        binding.activity = this
        game?.let { binding.game = it }
        // The tip shows CloudMagic.extraInfo when it has text, and the default loading tip string
        // when it is null or empty.
        binding.tvTip.text =
            if (CloudMagic.extraInfo.isNullOrEmpty()) getString(R.string.cloud_loading_tips)
            else CloudMagic.extraInfo

        setFullScreen()
        initRxBus()
        // The first request passes isReconnect false, so a reply without a loading config list
        // opens a new session instead of detaching.
        requestEquipment(false)

        // A cloud status of 4 starts the plain two-second timer with default arguments. Other
        // statuses get no timer until a loading config list arrives.
        if (game?.getCloudStatus() == 4)
            startTimer()

        // The provider reads data and connectTimestamp through getters, so CloudMagic sees the
        // values that requestEquipment's onOk sets later, not the values present at init time.
        CloudMagic.init(application, object : CloudEquipmentProvider() {
            override val equipmentData: DataBean? get() {
                return data
            }

            override val sessionTime: Long get() {
                return connectTimestamp
            }
        }.buildPlayer())
    }

    override fun onBackPressed() {
        // Back goes straight to super unless a session is playing and the app config disallows
        // cloud. In that case the close confirmation is shown, and the activity finishes only from
        // its positive button.
        if (CloudMagic.isPlaying() && !AppConfig.getInstance().isCloudAllowed())
            showBackConfirm()
        else
            super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        CloudMagic.onConfigChanged(newConfig)
    }

    override fun onDestroy() {
        // Dialogs are dismissed before super.onDestroy. The timer, floating controller, cloud
        // session and login event subscription are torn down after it.
        LoadingDialog.dismiss()
        dialog?.dismiss()
        tipDialog?.dismiss()
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onDestroy()
        mTimer?.cancel()
        FloatingController.hide()
        CloudMagic.stopCloud()
        // subscribe is lateinit and assigned by initRxBus during init, so this dispose relies on
        // init having run.
        EventBus.dispose(subscribe)
    }

    override fun onResume() {
        // Full screen is reapplied before super.onResume and the orientation after it, so
        // returning to the screen restores the last orientation reported by onScreenRotation.
        setFullScreen()
        super.onResume()
        applyOrientation()
        CloudMagic.resume()
    }

    override fun onStop() {
        super.onStop()
        // The player is paused here and resumed in onResume, keeping it paired with the activity
        // being visible.
        CloudMagic.pause()
    }

    fun setFullScreen() {
        FullScreenHelper.getInstance().setStatusBarVisible(false).attach(this)
    }

    /**
     * Both buttons default to finish, so callers that pass no listeners close the activity from
     * either button. A null or empty message, or a destroyed activity, shows nothing.
     */
    private fun showTipDialog(
        message: String?,
        positiveText: String = getString(R.string.confirm),
        showNegativeBtn: Boolean = true,
        cancelListener: View.OnClickListener =
            OnClickListener { finish() },
        positiveListener: View.OnClickListener =
            OnClickListener { finish() },
    ) {
        if (!message.isNullOrEmpty() && !ActivityUtils.isDestroyed(this@VelteFenActivity)) {
            // The work is posted through postDelayed with zero delay, which defers it to the
            // container's queue and drops it if the activity is destroyed by then.
            postDelayed {
                // One CommonDialog is reused: it is dismissed, then created and configured only on
                // first use. The cancel listener is bound only at creation, so it stays the first
                // caller's. Positive text, positive listener, message and negative button
                // visibility are reapplied on each call.
                tipDialog?.dismiss()
                if (tipDialog == null) {
                    tipDialog = CommonDialog(this@VelteFenActivity)
                    // Not focusable together with not touch modal lets touches outside the dialog
                    // reach the activity window beneath it. Outside-touch cancel and back cancel
                    // are turned off.
                    tipDialog?.window?.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    )
                    tipDialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                    tipDialog?.setTitle(getString(R.string.tips))
                    tipDialog?.setCancelBtn(getString(R.string.cancel), cancelListener)
                    tipDialog?.setCanceledOnTouchOutside(false)
                    tipDialog?.setCancelable(false)
                }
                tipDialog?.show()
                tipDialog?.setPositiveBtn(positiveText, positiveListener)
                tipDialog?.setMsg(message)
                tipDialog?.setShowNegativeBtn(showNegativeBtn)
            }
        }
    }

    /**
     * refresh game
     */
    private fun refreshGame(isShowToastAndLoading: Boolean) {
        // Nothing is requested while PayHelper reports blocked. The loading dialog is shown, and
        // the success toast raised, only when isShowToastAndLoading is true. Both outcomes dismiss
        // the loading dialog and reapply full screen.
        if (PayHelper.isBlocked()) return
        if (isShowToastAndLoading) LoadingDialog.show(this)
        GameRequestApi.getInstance().refreshCloudGame(this, equipId, game?.getPackageName(),
            object : ZhCallback<JBeanBase?>() {
                override fun onOk(bean: JBeanBase?) {
                    LoadingDialog.dismiss()
                    setFullScreen()
                    if (isShowToastAndLoading) ToastUtil.show(
                        this@VelteFenActivity,
                        this@VelteFenActivity.getString(R.string.refresh_success)
                    )
                }

                override fun onNg(errCode: Int, errMsg: String?) {
                    setFullScreen()
                    LoadingDialog.dismiss()
                }
            })
    }

    /**
     * start timer
     */
    private fun startTimer(
        loadingText: String? = getString(R.string.cloud_loading_text),
        delayTime: Long = 2 * 1000L,
        isShowProgressText: Boolean? = true,
    ) {

        // Each call builds a new CountDownTimer that ticks every 50 ms over delayTime and stores
        // it in mTimer, where resetProgress, onDestroy and the first-frame callback reach it.
        mTimer = object : CountDownTimer(delayTime, 50L) {
            var loadingTextStr: String? = null
            override fun onTick(millisUntilFinished: Long) {
                loadingTextStr = loadingText

                if (ActivityUtils.isDestroyed(mActivity)) {
                    mTimer?.cancel()
                    return
                }
                // In plain mode, delayTime 2000 with 500 ms left gives 1500*100/2000 = 75. In
                // rolling mode with intervals 3 s and 5 s, allAskTimes is 8000; on the second
                // step, currentSunTimes is 3000, and 2500 ms left gives (3000+2500)*100/8000 = 68.
                var progress = if (!isRollPoling) ((delayTime - millisUntilFinished) * 100f / delayTime.toFloat()).toInt()
                else ((currentSunTimes + delayTime - millisUntilFinished) * 100f / allAskTimes.toFloat()).toInt()

                // This timer tops the bar out at 99; no code here sets it to 100.
                if (progress > 99) progress = 99
                binding.progress.progress = progress
                if (isShowProgressText == true) binding.tvProgress.text =
                    loadingTextStr + "（" + progress + "%）"
            }

            override fun onFinish() {
                // In rolling mode, the finished step's duration is added to currentSunTimes and
                // currentCount moves to the next step before requesting. The reply then either
                // starts the next step through showLoadingStep or opens the session.
                if (isRollPoling) {
                    currentSunTimes += delayTime
                    currentCount++
                    requestEquipment(false)
                } else {
                    // Outside rolling mode, the bar is parked at 99 and no request is made.
                    binding.progress.progress = 99
                    if (isShowProgressText == true) binding.tvProgress.text =
                        loadingTextStr + "（99%）"
                }
            }
        }

        // The label is set once before start, so it shows the current bar value, or plain text
        // when progress text is off, before the first tick.
        binding.tvProgress.text = if (isShowProgressText == true) loadingText + "（" + binding.progress.progress + "%）"
        else loadingText

        mTimer?.start()
    }

    /**
     * request the cloud equipment, then start or reattach the cloud session
     */
    private fun requestEquipment(isReconnect: Boolean = false) {
        // A call while a request is in flight, while PayHelper is blocked, or after destruction is
        // dropped without touching the counters.
        if (PayHelper.isBlocked() || ActivityUtils.isDestroyed(this@VelteFenActivity) || isLoading) return

        isLoading = true
        // currentSunCount counts requests within the current step and is sent along with
        // currentCount. It is reset to 0 when a reply has no loading list and on failure.
        currentSunCount++
        GameRequestApi.getInstance()
            .requestCloudEquipment(
                this, equipId, game?.getId(), game?.getPackageName(),
                currentCount, currentSunCount,
                object : ZhCallback<BeanCloudEquipment?>() {
                    override fun onOk(bean: BeanCloudEquipment?) {
                        isLoading = false
                        data = bean?.getData()
                        // A non-empty loading config list means another polling step is shown
                        // instead of connecting.
                        if (data?.getLoading_config_list()?.isNotEmpty() == true) {
                            showLoadingStep(data)
                        } else {
                            // connectTimestamp is only updated here, and the CloudMagic provider
                            // returns it as the session time.
                            if (bean != null) connectTimestamp = bean.getTime()
                            currentSunCount = 0

                            LoadingDialog.dismiss()
                            if (data?.getLoading_end() != null) binding.tvProgress.text =
                                data?.getLoading_end()

                            // The floating controller title and home button come from the same
                            // reply, before the session starts or is detached.
                            FloatingController.setTitle(bean?.getData()?.getInfo()?.getTitle())
                            FloatingController.setShowHomeBtn(bean?.getData()?.is_show_home_btn() == true)
                            // On the reconnect path after a disconnect the activity is detached
                            // instead of opening a new session.
                            if (isReconnect)
                                CloudMagic.detachActivity(this@VelteFenActivity)
                            else
                                startCloudSession()
                        }
                    }

                    override fun onNg(errCode: Int, errMsg: String?) {
                        isLoading = false
                        LoadingDialog.dismiss()
                        // reset loading progress
                        resetProgress()
                        currentSunCount = 0
                        // Only error codes at or below -10000 raise a dialog, which has no
                        // negative button and finishes on confirm. Other failures only clear the
                        // progress state and leave the screen as it is.
                        if (errCode <= -10000) {
                            showTipDialog(
                                errMsg,
                                getString(R.string.confirm),
                                false
                            )
                        }
                    }

                    // A token error shows a login-invalid dialog whose single button finishes the
                    // activity.
                    override fun onTokenError(activity: Activity?) {
                        showTipDialog(
                            "登录失效",
                            getString(R.string.got_it), false,
                            positiveListener = OnClickListener { finish() })
                    }
                })
    }

    /**
     * run on the cloud sdk view once it is laid out
     */
    private fun withContainerView(get: (View) -> Unit) {
        // Only the first child of binding.container is used, and the block is skipped when the
        // container has no children. The callback is posted to that child's queue rather than run
        // inline.
        if (binding.container.childCount == 0) return
        binding.container.getChildAt(0)?.let { sdkView ->
            sdkView.post { get(sdkView) }
        }
    }

    /**
     * start cloud room
     */
    private fun startCloudSession() {
        // First frame reveals the container; init failures, connect failures and disconnects go to
        // showTipDialog; rotation, delay, close, action and update events are forwarded to the
        // activity, FloatingController or CloudMagic.
        CloudMagic.showCloud(this, binding.container, object : LoggingCloudCallback() {
            override fun onRenderedFirstFrame(width: Int, height: Int) {
                super.onRenderedFirstFrame(width, height)
                // reset loading progress
                resetProgress()
                // Calling onFinish directly after resetProgress takes the non-rolling branch, so
                // the bar is set to 99 instead of a new step being requested.
                mTimer?.onFinish()
                // The container is made visible 100 ms later. onFrameRendered then sizes the
                // floating controller from the reported frame width and height.
                binding.container.postDelayed({
                    binding.container.visibility = View.VISIBLE
                    onFrameRendered(width, height)
                }, 100L)
            }

            override fun onInitSuccess() {
                super.onInitSuccess()
            }

            override fun onInitFail(code: Int, msg: String?) {
                super.onInitFail(code, msg)
                // A non-zero init code also shows the negative button; both buttons finish by
                // default.
                showTipDialog(msg, getString(R.string.confirm), code != 0)
            }

            override fun onStopped() {
                super.onStopped()
            }

            override fun onDisconnected(code: Int) {
                super.onDisconnected(code)
                LoadingDialog.dismiss()
                // For code 196626 the message is the server's timeout tip, falling back to the
                // long-disconnect string when that tip is empty. Every other code shows the retry
                // string.
                val message = if (data?.getTimeout_tip().isNullOrEmpty())
                    getString(R.string.cloud_disconnecting_long_time)
                else data?.getTimeout_tip()

                showTipDialog(
                    if (196626 != code)
                        getString(R.string.cloud_disconnecting_fail_and_retry) else message,
                    positiveListener = OnClickListener {
                        // Confirming waits 5000 ms and then requests with isReconnect true, so a
                        // successful reply calls detachActivity instead of opening a second
                        // session. The loading dialog shown meanwhile is dismissed by that reply.
                        postDelayed(5000) { requestEquipment(true) }
                        LoadingDialog.show(
                            this@VelteFenActivity,
                            getString(R.string.cloud_reconnection)
                        )
                    })
            }

            override fun onConnectFail(status: Int, msg: String?) {
                super.onConnectFail(status, msg)
                // A non-zero status is appended in parentheses, for example msg "timeout" with
                // status 3 shows "timeout(3)". A non-zero status also enables the negative button.
                val showMsg = if (status != 0) "$msg($status)" else msg
                showTipDialog(showMsg, getString(R.string.confirm), status != 0)

                LoadingDialog.dismiss()
                // Cancelling the timer freezes the bar where it was; the step counters are not
                // reset here.
                mTimer?.cancel()
            }

            override fun onConnectSuccess() {
                super.onConnectSuccess()
                LoadingDialog.dismiss()

                // Full screen is reapplied on the next post after connecting.
                postDelayed { setFullScreen() }
            }

            override fun onDelay(delay: Long) {
                super.onDelay(delay)
                FloatingController.showDelay(delay)
            }

            override fun onScreenRotation(code: Int) {
                super.onScreenRotation(code)
                // rotation code 0 means portrait
                val portrait = code == 0
                // Orientation is reapplied only when the reported value differs from isPortrait,
                // and it is posted rather than run inside the callback.
                if (portrait != isPortrait) {
                    isPortrait = portrait
                    postDelayed { applyOrientation() }
                }
            }

            override fun onClose() {
                // Close goes through onBackPressed, so a playing session may still ask for
                // confirmation first.
                postDelayed { onBackPressed() }
            }

            override fun onAction(action: BeanAction?) {
                if (null != action) {
                    // Codes 12 and 46, 5 and 1047, 17, and 30 map to fixed page labels. The label,
                    // or the action's next page title when present, is put into a confirmation
                    // question. Any other code goes to ActionHelper at once, with no dialog.
                    val routing = when (action.getActionCode()) {
                        12, 46 -> "首页"
                        5, 1047 -> "排行榜"
                        17 -> "辅助空间"
                        30 -> "福利中心"
                        else -> null
                    }
                    if (!routing.isNullOrEmpty()) {
                        val title =
                            "是否关闭当前挂机画面前往" + (if (action.getNextPageTitle()
                                    .isNullOrEmpty()
                            ) routing
                            else action.getNextPageTitle()) + "？\n此操作不会影响您的挂机进程"
                        showTipDialog(title, mActivity.getString(R.string.sure), true,
                            cancelListener = OnClickListener { },
                            positiveListener = OnClickListener {
                                // MainActivity is started with CLEAR_TOP first, and then
                                // ActionHelper handles the action.
                                val intent = Intent(mActivity, MainActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                ActivityUtils.startActivity(mActivity, intent)
                                // jump to action page
                                ActionHelper.handleAction(this@VelteFenActivity, action)
                            })
                    } else {
                        // jump to action page
                        ActionHelper.handleAction(this@VelteFenActivity, action)
                    }
                }
            }

            override fun onTipDialog(msg: String?) {
                // Server tips show one button, which finishes the activity through the default
                // listener.
                showTipDialog(msg, getString(R.string.back_box), false)
            }

            override fun onUpdateGame(productInfo: BeanCloudApkInfo?) {
                // An update restarts the equipment's cloud with the new package info on the next
                // post.
                postDelayed { CloudMagic.startEquipmentCloud(this@VelteFenActivity, equipId, game, productInfo) }
            }

            override fun onDealMessage(type: Int, data: String?, bindSrv: String?) {
                super.onDealMessage(type, data, bindSrv)
                // After the super call, each message is passed on to CloudMagic.handleAction with
                // the same type, data and bindSrv.
                CloudMagic.handleAction(type, data, bindSrv)
            }
        })
    }

    /**
     * listen for login-invalid events
     */
    private fun initRxBus() {
        // Each login-invalid event is checked against the current login state. Only when the user
        // is no longer logged in is the cloud stopped and a one-button dialog shown that finishes
        // the activity. The Disposable is kept for onDestroy.
        subscribe = EventBus.getInstance().toObservable(LqkManager.LoginInvalidEvent::class.java)
            .subscribe {
                if (!LqkManager.getInstance().isLogin()) {
                    CloudMagic.stopCloud()
                    showTipDialog("登录失效", getString(R.string.back_box), false,
                        positiveListener = OnClickListener { finish() })
                }
            }
    }

    /**
     * postDelayed
     * @param delay: time delay for post
     * @param post: callback with execute action
     */
    private fun postDelayed(delay: Long = 0L, post: () -> Unit) {
        // All delayed work goes through the container's handler and is skipped if the activity is
        // destroyed by the time it runs. The default delay of 0 still defers the block to a later
        // message.
        binding.container.postDelayed({
            if (!ActivityUtils.isDestroyed(this@VelteFenActivity))
                post()
        }, delay)
    }

    /**
     * reset loading progress
     */
    private fun resetProgress() {
        // Cancelling the timer and clearing the step index, the step durations and isRollPoling
        // returns the screen to non-rolling mode. currentSunCount is not touched here.
        mTimer?.cancel()
        allAskTimes = 0L
        currentSunTimes = 0L
        currentCount = 0
        isRollPoling = false
    }

    /**
     * apply screen orientation and screen config
     */
    private fun applyOrientation() {
        // isPortrait starts true and is changed only by onScreenRotation.
        requestedOrientation =
            if (isPortrait) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

        // When FloatingController holds a screen config, that config is reapplied for the new
        // orientation.
        FloatingController.getScreenConfig()?.let { applyScreenConfig(it) }
    }

    /**
     * multi-step loading
     */
    private fun showLoadingStep(equipmentData: DataBean?) {
        // A null equipmentData does nothing. Once currentCount passes the last entry, progress is
        // reset and the bar set to 99 through onFinish. The server's error message then offers a
        // fresh request, which starts again from step 0, or finish.
        equipmentData?.let { data ->
            if (currentCount >=
                data.getLoading_config_list()!!.size
            ) {
                resetProgress()
                mTimer?.onFinish()
                showTipDialog(data.getError_msg(), getString(R.string.sure),
                    true,
                    cancelListener = OnClickListener { finish() },
                    positiveListener = OnClickListener {
                        requestEquipment(false)
                    })
            } else {
                // reset progress once when polling starts
                if (!isRollPoling) {
                    binding.progress.progress = 0
                    // onFinish runs here while isRollPoling is still false, so it takes the
                    // non-rolling branch and issues no request.
                    mTimer?.cancel()
                    mTimer?.onFinish()
                    allAskTimes = 0L
                    // Intervals are summed in seconds and converted to ms only on the first step;
                    // for example, 3 and 5 give allAskTimes 8000. Later steps keep that total.
                    data.getLoading_config_list()?.forEach {
                        allAskTimes += it.getAsk_interval()
                    }
                    allAskTimes *= 1000L
                }
                isRollPoling = true
                binding.ivBack.visibility = View.VISIBLE
                // The current step's tip, loading text and interval drive the message and the
                // timer. When that timer finishes, it advances the step and requests again.
                binding.tvMsg.text = data.getLoading_config_list()!![currentCount].getLoading_tip()
                startTimer(
                    data.getLoading_config_list()!![currentCount].getLoading_text(),
                    data.getLoading_config_list()!![currentCount].getAsk_interval() * 1000L,
                    data.is_show_progress_text()
                )
            }
        }
    }

    /**
     * change cloud screen config
     */
    private fun applyScreenConfig(config: BeanCloudScreenConfig) {
        // In landscape the config's width and height are swapped, for example 720x1280 becomes
        // 1280 wide and 720 high. The view is resized only when CloudMagic.isScreenSupported
        // returns false for that size.
        withContainerView { sdkView ->
            val targetWidth = if (isPortrait) config.getWidth() else config.getHeight()
            val targetHeight = if (isPortrait) config.getHeight() else config.getWidth()
            if (!CloudMagic.isScreenSupported(config, targetWidth, targetHeight)) {
                sdkView.layoutParams.width = targetWidth
                sdkView.layoutParams.height = targetHeight
                sdkView.requestLayout()
            }
        }
    }

    /**
     * prompt dialog
     */
    private fun showBackConfirm() {
        // The close dialog is built once and reused. Its positive button finishes the activity,
        // and its cancel button only dismisses it.
        if (null == dialog) {
            dialog = CloudCloseTipDialog(this)
            dialog?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            dialog?.setTitle(getString(R.string.back_app))
            dialog?.setMsg(getString(R.string.cloud_play_close_tips))
            dialog?.setPositiveBtn(getString(R.string.confirm)) { finish() }
            dialog?.setCancelBtn(getString(R.string.cancel)) { dialog?.dismiss() }
        }
        dialog?.show()
    }

    /**
     * render the first frame
     * @param width: actual cloud game width
     * @param height: actual cloud game height
     */
    private fun onFrameRendered(width: Int, height: Int) {
        // The controller is attached on the next post, with a listener that routes screen config
        // changes, refreshes, release and close back into this activity.
        postDelayed {
            FloatingController.attach(
                this@VelteFenActivity,
                object : Listener {
                    override fun onScreenConfigChanged(config: BeanCloudScreenConfig) {
                        applyScreenConfig(config)
                    }

                    override fun onRefresh(isShowToastAndLoading: Boolean) {
                        refreshGame(isShowToastAndLoading)
                    }

                    override fun onRelease() {
                        CloudMagic.release()
                    }

                    override fun onClose() {
                        onBackPressed()
                    }
                }
            )

            withContainerView { sdkView ->
                val minSide = if (sdkView.width < sdkView.height) sdkView.width else sdkView.height
                val scaleFactor = minSide * 1.0f / width
                val targetHeight = (scaleFactor * height).toInt()
                FloatingController.setSize(targetHeight)
            }
        }
    }

    /**
     * Finishes without the confirmation that onBackPressed may show.
     */
    fun clickBackgroundLoading(view: View) {
        finish()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every ACTION_UP is reported to FloatingController before normal dispatch, whichever view
        // receives it.
        if (ev?.action == MotionEvent.ACTION_UP) FloatingController.onTouchUp()
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        /**
         * Writes equipId and game under the keys that readIntentExtras reads back, the game
         * through getSerializableExtra.
         */
        fun start(context: Context, equipId: String?, game: BeanGame?) {
            val intent = Intent(context, VelteFenActivity::class.java)
            intent.putExtra("id", equipId)
            intent.putExtra("game", game)
            context.startActivity(intent)
        }
    }
}
