/*
 * Lets callers drive either player kind built by CloudEquipmentProvider through one interface.
 * start renders into the given FrameLayout and reports progress and failures through the
 * CloudCallback, while the other methods cover the activity lifecycle, screen configuration, input
 * and messaging.
 */
package app.cloud

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.widget.FrameLayout
import com.a3733.cwbgamebox.bean.BeanCloudScreenConfig

interface CloudPlayerController {
    fun init(context: Application)
    fun checkScreenConfig(config: BeanCloudScreenConfig, width: Int, height: Int): Boolean
    fun getScreenConfigs(autoHeight: Int): List<BeanCloudScreenConfig>?
    fun attachActivity(activity: Activity)
    fun start(activity: Activity, container: FrameLayout, callback: CloudCallback)
    fun resume()
    fun stop()
    fun pause()
    fun isPlaying(): Boolean
    fun detachActivity(activity: Activity)
    fun release()
    fun sendKeyEvent(keyCode: Int, action: Int)
    fun onConfigurationChanged(newConfig: Configuration)
    fun sendMessage(type: Int, data: String)
}
