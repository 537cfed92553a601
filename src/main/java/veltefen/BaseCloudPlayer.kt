/*
 * Runs a BgsSdk cloud phone session behind CloudPlayerController, with subclasses supplying the
 * uuid, device id and session id. init runs BgsSdk.preLoad and sets preloaded only when the
 * preload reports code 0. start creates the SDK and its view and calls initPhone; results come
 * back through PlayerCallback, whose onInitSuccess calls attachActivity to start the phone. The
 * callbacks keep connected in step with the link and forward events to the CloudCallback. stop
 * clears sdk, after which the sdk-guarded calls do nothing.
 */
package veltefen

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.util.Log
import android.view.Gravity
import android.widget.FrameLayout
import app.cloud.CloudCallback
import app.cloud.CloudPlayerController
import app.coupon.CloudMagic
import com.a3733.cwbgamebox.bean.BeanCloudScreenConfig
import com.baidu.armvm.api.SdkView
import com.mci.commonplaysdk.BgsSdk
import com.mci.commonplaysdk.BgsSdkCallback
import com.mci.commonplaysdk.PreLoadListener
import org.json.JSONObject

/**
 * Base cloud player implementation
 */
abstract class BaseCloudPlayer : CloudPlayerController {
    /**
     * This field holds an SDK bound to an activity; start creates it and stop clears it.
     */
    @SuppressLint("StaticFieldLeak")
    private var sdk: BgsSdk? = null
    private var callback: CloudCallback? = null

    private var preloaded = false
    /**
     * Only PlayerCallback writes this field, and isPlaying reports its value.
     */
    var connected = false

    /**
     * Time in milliseconds of the last delay forwarded, used by onPlayInfo to throttle updates.
     */
    private var lastDelayTime = 0L

    abstract fun getUuid(): String?
    abstract fun getDeviceId(): String?
    abstract fun getSessionId(): Long

    override fun init(context: Application) {
        try {
            val param: HashMap<String, Any?> = HashMap()
            param["preLoadListener"] = PreLoadListener { code, msg ->
                Log.d(CloudMagic.TAG, "preload so code:$code, msg:$msg")
                // Any nonzero code leaves preloaded false.
                if (code == 0) {
                    preloaded = true
                }
            }
            BgsSdk.preLoad(context, param)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun start(activity: Activity, container: FrameLayout, callback: CloudCallback) {
        this.callback = callback
        sdk = BgsSdk(activity)
        val param: HashMap<String, Any?> = HashMap()
        param["sdkView"] = createSdkView(activity, container)
        param["uuid"] = getUuid()
        param["width"] = 5000
        param["height"] = 5000
        param["bitrate"] = 2048
        param["fps"] = 30
        // PlayerCallback is given this player and the activity, so a successful init can go
        // straight on to attachActivity.
        param["sdkCallback"] = PlayerCallback(callback, this, activity)

        // whether use sdk to collect audio/video
        param["useSdkCollectVideo"] = true
        param["useSdkCollectAudio"] = true
        Log.e(CloudMagic.TAG, "initPhone:$param")
        try {
            // Only a thrown exception is reported here, as onInitFail with code 0. Normal success
            // or failure arrives later through PlayerCallback.
            sdk?.initPhone(param)
        } catch (e: Exception) {
            callback.onInitFail(0, "启动失败")
            e.printStackTrace()
        }
    }

    override fun attachActivity(activity: Activity) {
        try {
            // An exception here becomes onConnectFail with code 0, while real connect results come
            // back through PlayerCallback.
            sdk?.startPhone(getDeviceId())
        } catch (e: Exception) {
            callback?.onConnectFail(0, "连接失败")
            e.printStackTrace()
        }
    }

    override fun detachActivity(activity: Activity) {
        // VelteFenActivity's reconnect path (after a disconnect) lands here: connect again.
        attachActivity(activity)
    }

    override fun stop() {
        try {
            sdk?.stopPhone()
            // sdk is cleared only if stopPhone returns without throwing.
            sdk = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun pause() {
        try {
            sdk?.pause()
        } catch (e: Exception) {
            callback?.onConnectFail(0, "连接失败")
            e.printStackTrace()
        }
    }

    override fun resume() {
        try {
            sdk?.resume()
        } catch (e: Exception) {
            callback?.onConnectFail(0, "连接失败")
            e.printStackTrace()
        }
    }

    override fun release() {
        // release does not stop the SDK; it only sends key code 172 with action -1 through
        // sendKeyEvent.
        sendKeyEvent(172, -1)
    }

    override fun isPlaying(): Boolean {
        return connected
    }

    override fun sendKeyEvent(keyCode: Int, action: Int) {
        try {
            // The SDK takes the action before the key code, the reverse of this method's parameter
            // order.
            sdk?.sendKeyEvent(action, keyCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun sendMessage(type: Int, data: String) {
        try {
            // Every message goes to the same fixed service component string.
            sdk?.sendTransparentMsgReq(type, data, "com.xm.sqss.cloudmsg/.SqssCloudService")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun getScreenConfigs(autoHeight: Int): List<BeanCloudScreenConfig>? {
        // Returns two presets: id 0 uses width -1 with the caller's autoHeight and is the only one
        // passed true, and id 1 uses -1 for both width and height.
        return listOf(
            BeanCloudScreenConfig(
                0,
                "自动",
                -1, autoHeight,
                true
            ),
            BeanCloudScreenConfig(
                1,
                "全屏",
                -1, -1
            )
        )
    }

    override fun checkScreenConfig(config: BeanCloudScreenConfig, width: Int, height: Int): Boolean {
        // Returns false for any config and any size.
        return false
    }

    fun createSdkView(activity: Activity, container: FrameLayout): SdkView {
        val sdkView: SdkView
        // The container's first child is reused when there is one, so repeated starts do not stack
        // views. That child must be an SdkView, or the cast throws.
        if (container.childCount == 0) {
            sdkView = SdkView(activity)
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            params.gravity = Gravity.CENTER
            container.addView(sdkView, params)
        } else {
            sdkView = container.getChildAt(0) as SdkView
        }
        return sdkView
    }

    /**
     * Passes BgsSdk events on to CloudCallback and sets player.connected on init failure, connect
     * success or failure, disconnect and stop.
     */
    class PlayerCallback(
        private val callback: CloudCallback,
        private val player: BaseCloudPlayer,
        private val activity: Activity
    ) : BgsSdkCallback() {
        override fun onInitSuccess() {
            callback.onInitSuccess()

            // 初始化成功后自动播放
            player.attachActivity(activity)
        }

        override fun onInitFail(code: Int, msg: String?) {
            player.connected = false
            callback.onInitFail(code, msg)
        }

        override fun onConnectSuccess() {
            player.connected = true
            callback.onConnectSuccess()
        }

        override fun onConnectFail(code: Int, msg: String?) {
            player.connected = false
            callback.onConnectFail(code, msg)
        }

        override fun onDisconnected(code: Int) {
            player.connected = false
            callback.onDisconnected(code)
        }

        override fun onStopped() {
            player.connected = false
            callback.onStopped()
        }

        override fun onRenderedFirstFrame(width: Int, height: Int) {
            callback.onRenderedFirstFrame(width, height)
            // After the first frame is passed on, the subclass's session id is reported to
            // CloudMagic.
            CloudMagic.reportGameInfo(player.getSessionId())
        }

        override fun onControlVideo(state: Int, codeKey: Int) {
            callback.onControlVideo(state, codeKey)
        }

        override fun onScreenRotation(orientation: Int) {
            callback.onScreenRotation(orientation)
        }

        override fun onPlayInfo(info: String?) {
            // Throttle: info arriving within 3000 ms of the last forwarded delay is dropped
            // without parsing. For example, delays at 0 ms and 3100 ms are forwarded but one at
            // 2500 ms is not. lastDelayTime starts at 0, so the first one always passes.
            if (System.currentTimeMillis() - player.lastDelayTime < 3000) {
                return
            }
            if (info != null) {
                try {
                    val jsonObject = JSONObject(info)
                    // Only messages that contain delayTime reset the throttle, so other info does
                    // not hold back the next delay.
                    if (jsonObject.has("delayTime")) {
                        val delay = jsonObject.getInt("delayTime")
                        player.lastDelayTime = System.currentTimeMillis()
                        callback.onDelay(delay.toLong())
                    }
                } catch (e: Exception) {
                    // Malformed JSON is logged and otherwise ignored.
                    e.printStackTrace()
                }
            }
        }

        override fun onTransparentMsg(type: Int, value: String?, from: String?) {
            callback.onDealMessage(type, value, from)
        }

        override fun onTransparentMsgFail(type: Int, value: String?, from: String?) {
            callback.onTransparentMsgFail(type, value, from)
        }
    }
}
