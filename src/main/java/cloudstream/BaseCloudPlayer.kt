/*
 * Streams a remote device screen into a host container through the VC SDK's VcSurfaceView and
 * relays its events to a CloudCallback. Subclasses fill a shared StreamConfig in configureStream;
 * start calls it on every call, builds the views and listener only when no surface view exists,
 * and then attachActivity opens the connection with those values. Once ICE connects,
 * bindTopicManager opens a TopicManager channel with the same config to receive app messages and
 * report game info. The connected flag is set on the first frame or a reconnect, cleared on
 * failure or stop, and read by isPlaying and the delay throttle.
 */
package cloudstream

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import app.cloud.CloudCallback
import app.cloud.CloudPlayerController
import com.a3733.cwbgamebox.bean.BeanCloudScreenConfig
import com.vc.videosdk.TopicManager
import com.vc.videosdk.VcOperateManager
import com.vc.videosdk.VcSurfaceView
import com.vc.videosdk.enums.KeyType
import com.vc.videosdk.enums.KeyboardType
import com.vc.videosdk.enums.VideoQuality
import com.vc.videosdk.interfaces.SubscribeTopicListener
import com.vc.videosdk.interfaces.VcStreamListener
import app.coupon.CloudMagic
import util.ActivityUtils
import util.LoadingDialog
import manager.LqkManager
import org.json.JSONObject
import org.webrtc.SurfaceViewRenderer
import util.DensityUtils
import util.ScreenUtils

/**
 * 基于 VC 视频 SDK 的云游抽象基类
 * 子类只需实现 configureStream 填充流参数
 */
abstract class BaseCloudPlayer : CloudPlayerController {

    private var callback: CloudCallback? = null
    private var container: FrameLayout? = null
    var surfaceView: VcSurfaceView? = null
    var renderer: SurfaceViewRenderer? = null
    var hiddenInput: EditText? = null
    var statsView: TextView? = null
    var connected = false
    private var lastStatsTime = 0L
    private var statsVisible = false
    /**
     * The single config instance is reused and refilled by configureStream on every start, so
     * values a subclass leaves unset keep whatever an earlier start wrote.
     */
    private var config = StreamConfig()
    var isPortrait = true

    /** 子类填充的流参数 */
    class StreamConfig {
        var host: String = ""
        var account: String = ""
        var token: String = ""
        var deviceId: String = ""
        var sessionKey: String = ""
        var iceServer: String = ""
        var password: String = ""
        var codec: String = "H264 High"
        var frameRate: Int = 30
        var height: Int = 1280
        var width: Int = 720
        var quality: VideoQuality = VideoQuality.HIGH_DEFINITION
        var timestamp: Long = 0L
        // Values from the equipment info, stored in the fields the player connects with.
        @JvmName("putIceServer") fun setIceServer(value: String) { iceServer = value }
        fun setSignalAddress(value: String) { host = value }
        fun setInstanceCode(value: String) { deviceId = value }
        fun setStreamToken(value: String) { token = value }
        /**
         * The value given here reaches startConnect as its password argument and
         * TopicManager.buildConnect as its second argument.
         */
        fun setForwardServerAddress(value: String) { password = value }
        /**
         * The value given here reaches startConnect and buildConnect as the account argument.
         */
        fun setIp(value: String) { account = value }
        fun setControlToken(value: String) { sessionKey = value }
        fun setSessionTime(value: Long) { timestamp = value }
    }

    /** 子类必须实现：填充 StreamConfig */
    abstract fun configureStream(config: StreamConfig?)

    // ==================== CloudPlayerController 基础实现 ====================

    override fun init(context: Application) {
        try {
            // The flag lives in the companion object, so the SDK init runs once for all instances
            // and subclasses, not once per player.
            if (!sdkInitialized) {
                VcOperateManager.getInstance().init(context)
                sdkInitialized = true
            }
            // Only this flag controls whether streamInfo writes stats text. If init is never
            // called it stays false and the text is never filled.
            statsVisible = LqkManager.getInstance().isShowStats
        } catch (e: Throwable) { e.printStackTrace() }
    }

    override fun attachActivity(activity: Activity) {
        try {
            // This needs the renderer that start creates; start calls it once, right after the
            // listener and ICE server are set on a new surface view.
            surfaceView?.startConnect(
                config.host, config.account, config.codec, config.frameRate,
                config.width, config.height, config.deviceId, renderer!!,
                config.password, config.token, config.sessionKey, config.quality
            )
        } catch (e: Throwable) { e.printStackTrace() }
    }

    override fun detachActivity(activity: Activity) {}

    override fun start(activity: Activity, container: FrameLayout, callback: CloudCallback) {
        try {
            this.callback = callback
            this.container = container

            // 每次都配置
            configureStream(config)

            // Views are built only when there is no surface view; stop nulls it, so a start after
            // stop rebuilds the views and reconnects.
            if (surfaceView == null) {
                val screenWidth = ScreenUtils.getScreenWidth()
                // The height is the width scaled to 9:16. For example, a 1080 px width gives 1080
                // / 9 * 16 = 1920 px, and that pair is later passed to onRenderedFirstFrame.
                val screenHeight = (screenWidth.toFloat() / 9 * 16).toInt()

                // 渲染视图居中，宽高比 9:16
                renderer = SurfaceViewRenderer(activity).also { r ->
                    container.addView(r, FrameLayout.LayoutParams(screenWidth, screenHeight).apply {
                        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                    })
                }

                // 隐藏输入框
                hiddenInput = EditText(activity)
                // This 1x1 field also serves as the view whose post moves TopicManager messages
                // onto the UI thread.
                container.addView(hiddenInput, FrameLayout.LayoutParams(1, 1))

                // 统计信息
                statsView = TextView(activity).apply {
                    textSize = 13f
                    setTextColor(Color.WHITE)
                    setShadowLayer(
                        DensityUtils.dp2px(1f).toFloat(), DensityUtils.dp2px(1f).toFloat(),
                        DensityUtils.dp2px(1f).toFloat(), Color.parseColor("#4D000000")
                    )
                }
                container.addView(statsView, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.TOP or Gravity.END
                    topMargin = DensityUtils.dp2px(20f)
                    rightMargin = DensityUtils.dp2px(20f)
                })
                // Visibility is fixed when the view is created. Later text updates depend on
                // statsVisible from init.
                statsView?.visibility = if (LqkManager.getInstance().isShowStats) View.VISIBLE else View.GONE

                // VC SDK，日志回调不做处理
                surfaceView = VcSurfaceView(activity) { _, _, _ -> }
                surfaceView?.setAutoRotaActivity(activity)

                surfaceView?.setVcStreamListener(object : VcStreamListener {
                    override fun onChannelConnect() {
                        Log.e(CloudMagic.TAG, "onChannelConnect")
                    }

                    override fun onFirstFrameRendered() {
                        surfaceView?.setKeyboardType(KeyboardType.CLOUD)
                        // Setting the flag here makes isPlaying true and turns on the delay
                        // reports in streamInfo.
                        connected = true
                        // The reported size is the computed renderer size, not the stream's frame
                        // size.
                        renderer?.post {
                            callback.onRenderedFirstFrame(screenWidth, screenHeight)
                        }
                    }

                    override fun onIceConnected(peer: String) {
                        bindTopicManager()
                    }

                    override fun onFrameResolutionChanged(w: Int, h: Int, rotation: Int) {
                        // A square frame counts as landscape. For example, 720x1280 is portrait
                        // and reports 0, and 1280x720 reports 1. Since isPortrait starts true, a
                        // first portrait frame reports nothing.
                        val portrait = w < h
                        if (isPortrait != portrait) {
                            isPortrait = portrait
                            callback.onScreenRotation(if (isPortrait) 0 else 1)
                        }
                    }

                    override fun reconnectSuccess() {
                        LoadingDialog.dismiss()
                        callback.onConnectSuccess()
                        connected = true
                    }

                    override fun reconnectFail() {
                        LoadingDialog.dismiss()
                        connected = false
                        callback.onConnectFail(0, "重连失败")
                    }

                    override fun streamInfo(
                        w: Int?, h: Int?, fps: String?, delay: Float,
                        rate: Int, loss: String?, decode: String
                    ) {
                        if (statsVisible && statsView != null) {
                            statsView?.post {
                                statsView?.text = "延迟：${delay}ms  丢包率：${loss}%"
                            }
                        }
                        // 延迟上报：每 3 秒一次
                        if (connected) {
                            // lastStatsTime starts at 0, so the first report after connecting goes
                            // out at once; later ones wait at least 3000 ms. The stats text above
                            // is posted before this early return.
                            if (System.currentTimeMillis() - lastStatsTime < 3000) return
                            lastStatsTime = System.currentTimeMillis()
                            callback.onDelay(delay.toLong())
                        }
                    }

                    override fun onAbnormalDisconnected() {
                        Log.e(CloudMagic.TAG, "onAbnormalDisconnected")
                        // The dialog is shown on the UI thread and only while the activity is
                        // alive; reconnectSuccess, reconnectFail and onDisConnected dismiss it.
                        renderer?.post {
                            if (ActivityUtils.isActivityAlive(activity)) {
                                LoadingDialog.showMessage(activity, null, "重连中，请稍后...", false, false)
                            }
                        }
                    }

                    override fun onDisConnected(peer: String) {
                        LoadingDialog.dismiss()
                        connected = false
                        callback.onConnectFail(0, "连接失败")
                    }

                    override fun onAuthResult(peer: String, code: Int, msg: String) {
                        // Code 0 is treated as success and reports nothing; success reaches the
                        // callback through the first frame instead.
                        if (code != 0) callback.onConnectFail(code, msg)
                    }

                    override fun onKeyboardType(type: KeyboardType) {}
                    override fun videoSizeSettingFail(reason: String) {}
                })

                // The ICE server must be set before attachActivity starts the connection.
                surfaceView?.setIceServer(config.iceServer)

                attachActivity(activity)
            }
        } catch (e: Throwable) { e.printStackTrace() }
    }

    /**
     * This is called on every ICE connect. A failed connect retries once with first = false, and a
     * second failure stops without telling the callback.
     */
    fun bindTopicManager(first: Boolean = true) {
        try {
            TopicManager.getInstance().buildConnect(
                config.account, config.password, config.token, config.sessionKey,
                object : SubscribeTopicListener {
                    override fun connectResult(b: Boolean) {
                        Log.e(CloudMagic.TAG, "paas TopicManager connectResult $b")
                        if (b) {
                            TopicManager.getInstance().apply {
                                subscribeMessageTransmissTopic()
                                subscribeScreenBrightnessTopic()
                            }
                            // Game info is reported only after both subscriptions are requested on
                            // a successful connect.
                            CloudMagic.reportGameInfo(config.timestamp)
                        } else if (first) {
                            bindTopicManager(false)
                        }
                    }
                    override fun screenBrightChange(b: Int) {}
                    override fun subScreenBrightResult(b: Boolean, msg: String, requestId: String) {
                        Log.e(CloudMagic.TAG, "paas subScreenBrightResult $msg")
                    }
                    override fun resolutionChange(w: Int, h: Int) {}
                    override fun subResolutionChangeResult(b: Boolean, code: String, msg: String) {}
                    override fun messageCallback(peer: String, msg: String) {
                        try {
                            Log.e(CloudMagic.TAG, "paas messageCallback $msg")
                            // Missing keys fall back to defaults instead of throwing, while text
                            // that is not JSON throws and is caught below, so the message is
                            // dropped.
                            val json = JSONObject(msg)
                            val type = json.optInt("msg_type")
                            val content = json.optString("msg_content")
                            val sender = json.optString("msg_sender")
                            // The callback field may be null before start runs, hence the safe
                            // call.
                            hiddenInput?.post {
                                callback?.onDealMessage(type, content, sender)
                            }
                        } catch (e: Throwable) { e.printStackTrace() }
                    }
                    override fun subMessageTransmissResult(b: Boolean, msg: String, requestId: String) {
                        Log.e(CloudMagic.TAG, "paas subMessageTransmissResult $msg")
                    }
                    override fun clipboardCallback(peer: String) {}
                    override fun subClipboardTransmissResult(b: Boolean, code: String, msg: String) {}
                }
            )
        } catch (e: Throwable) { e.printStackTrace() }
    }

    // ==================== CloudPlayerController 接口 ====================

    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    /**
     * Two entries are offered: index 0 uses the given auto height, and index 1 uses -1 for both
     * sizes.
     */
    override fun getScreenConfigs(autoHeight: Int): MutableList<BeanCloudScreenConfig>? {
        return mutableListOf(
            BeanCloudScreenConfig(0, "自动", -1, autoHeight, true),
            BeanCloudScreenConfig(1, "全屏", -1, -1)
        )
    }

    /**
     * Every config is rejected, whatever the sizes.
     */
    override fun checkScreenConfig(config: BeanCloudScreenConfig, width: Int, height: Int): Boolean = false

    override fun isPlaying() = connected

    override fun sendKeyEvent(keyCode: Int, action: Int) {
    }

    override fun sendMessage(type: Int, data: String) {
        try {
            val json = JSONObject().apply {
                // The type is sent as a string. Incoming messages read msg_type with optInt, which
                // also accepts numeric strings.
                put("msg_type", type.toString())
                put("msg_content", data)
            }
            TopicManager.getInstance().sendMessageToApp("com.xm.sqss.cloudmsg", json.toString())
        } catch (e: Throwable) { e.printStackTrace() }
    }

    // ==================== 生命周期 ====================
    override fun pause() {
        try { surfaceView?.pauseStream() } catch (e: Throwable) { e.printStackTrace() }
    }

    override fun resume() {
        try { surfaceView?.restoreStream() } catch (e: Throwable) { e.printStackTrace() }
    }

    override fun release() {
        // This only sends a HOME key to the remote device; connection and view teardown happen in
        // stop.
        try { surfaceView?.sendKeyEvent(KeyType.HOME) } catch (e: Throwable) { e.printStackTrace() }
    }

    override fun stop() {
        try {
            // The connection is stopped before the surface view is released, and the view is then
            // nulled so that the next start rebuilds everything.
            surfaceView?.stopConnect()
            surfaceView?.release()
            surfaceView = null
            connected = false
            renderer?.release()
            // Views are removed from the container saved by start; removing a null view is skipped
            // because forEach passes it to a nullable call.
            listOf(renderer, hiddenInput, statsView).forEach { container?.removeView(it) }
        } catch (e: Throwable) { e.printStackTrace() }
    }

    companion object {
        var sdkInitialized = false
    }
}
