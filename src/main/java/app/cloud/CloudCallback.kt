/*
 * Declares the events a cloud player reports through the callback handed to
 * CloudPlayerController.start. They cover init and connect outcomes, latency, actions, messages,
 * first-frame rendering, rotation, game updates and shutdown, and LoggingCloudCallback implements
 * each one as a log line.
 */
package app.cloud

import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.bean.BeanCloudApkInfo

interface CloudCallback {
    fun onInitFail(code: Int, msg: String?)

    fun onConnectFail(code: Int, msg: String?)

    fun onInitSuccess()

    fun onConnectSuccess()

    fun onDelay(delay: Long)

    fun onAction(action: BeanAction?)

    fun onClose()

    fun onControlVideo(videoQuality: Int, fps: Int)

    fun onDisconnected(code: Int)

    fun onDealMessage(type: Int, data: String?, bindSrv: String?)

    fun onTransparentMsgFail(type: Int, data: String?, bindSrv: String?)

    fun onTipDialog(msg: String?)

    fun onStopped()

    fun onRenderedFirstFrame(width: Int, height: Int)

    fun onScreenRotation(rotation: Int)

    fun onUpdateGame(apkInfo: BeanCloudApkInfo?)
}
