/*
 * Implements every CloudCallback event by writing one error-level log line, tagged CloudMagic.TAG,
 * with the event name and its arguments, and does nothing else. The class is open and its
 * overrides are not final, so a subclass can override only the events it handles and keep the
 * logging for the rest.
 */
package app.cloud

import android.util.Log
import app.coupon.CloudMagic
import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.bean.BeanCloudApkInfo

open class LoggingCloudCallback : CloudCallback {
    override fun onInitFail(code: Int, msg: String?) {
        Log.e(CloudMagic.TAG, "onInitFail:code=" + code + ",msg=" + msg)
    }

    override fun onConnectFail(code: Int, msg: String?) {
        Log.e(CloudMagic.TAG, "onConnectFail:code=" + code + ",msg=" + msg)
    }

    override fun onInitSuccess() {
        Log.e(CloudMagic.TAG, "onInitSuccess")
    }

    override fun onConnectSuccess() {
        Log.e(CloudMagic.TAG, "onConnectSuccess")
    }

    override fun onDelay(delay: Long) {
        Log.e(CloudMagic.TAG, "onDelay:delay=$delay")
    }

    /**
     * A null action logs actionCode=null instead of throwing, because of the safe call.
     */
    override fun onAction(action: BeanAction?) {
        Log.e(CloudMagic.TAG, "onAction:actionCode=" + action?.actionCode)
    }

    override fun onClose() {
        Log.e(CloudMagic.TAG, "onClose")
    }

    override fun onControlVideo(videoQuality: Int, fps: Int) {
        Log.e(CloudMagic.TAG, "onControlVideo:videoQuality=$videoQuality,fps=$fps")
    }

    override fun onDisconnected(code: Int) {
        Log.e(CloudMagic.TAG, "onDisconnected:code=$code")
    }

    /**
     * The logged label is dealMsg, not the method name, so filter logs by that text to find this
     * event.
     */
    override fun onDealMessage(type: Int, data: String?, bindSrv: String?) {
        Log.e(CloudMagic.TAG, "dealMsg:type=" + type + ",data=" + data + ",bindSrv=" + bindSrv)
    }

    /**
     * This is logged under the label onTransparentMsg, without the Fail suffix.
     */
    override fun onTransparentMsgFail(type: Int, data: String?, bindSrv: String?) {
        Log.e(CloudMagic.TAG, "onTransparentMsg:type=" + type + ",data=" + data + ",bindSrv=" + bindSrv)
    }

    override fun onTipDialog(msg: String?) {
        Log.e(CloudMagic.TAG,"onTipDialog=:msg=$msg")
    }

    override fun onStopped() {
        Log.e(CloudMagic.TAG, "onStopped")
    }

    override fun onRenderedFirstFrame(width: Int, height: Int) {
        Log.e(CloudMagic.TAG, "onRenderedFirstFrame:width=$width,height=$height")
    }

    override fun onScreenRotation(rotation: Int) {
        Log.e(CloudMagic.TAG, "onScreenRotation:rotation=$rotation")
    }

    /**
     * Only the package name is logged; a null apkInfo prints null.
     */
    override fun onUpdateGame(apkInfo: BeanCloudApkInfo?) {
        Log.e(CloudMagic.TAG, "onUpdateGame:package_name=" + apkInfo?.package_name)
    }
}
