/*
 * Serves as the single process-wide entry point to a cloud game player. The host calls init once
 * to install a CloudPlayerController, and from then on the lifecycle, screen, key and message
 * methods all forward to it; while it is null they do nothing. showCloud stores the CloudCallback
 * that handleAction later uses to pass player messages back to the screen. launchGame uses the
 * current equipment's expiry state to choose between opening VelteFenActivity, refreshing the
 * equipment, offering a purchase or showing a tip, and startEquipmentCloud then submits the chosen
 * equipment and game to the server.
 */
package app.coupon

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import util.LoadingDialog
import util.ToastUtil

import app.api.GameRequestApi
import app.api.ZhCallback

import app.cloud.CloudCallback
import app.cloud.CloudPlayerController

import manager.ConfigManager
import manager.LqkManager

import com.a3733.cwbgamebox.bean.BeanCloudProvider
import com.a3733.cwbgamebox.bean.BeanCloudScreenConfig
import com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudGameViewFragment2
import com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity
import com.a3733.cwbgamebox.ui.mine.cloudOnHook.VelteFenActivity
import com.a3733.cwbgamebox.widget.floating.FloatingWindow
import com.a3733.gamebox.R
import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.bean.BeanCloudApkInfo
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.JBeanBase
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import org.json.JSONObject

object CloudMagic {
    val TAG = CloudMagic::class.java.simpleName

    /**
     * Set only through init; every forwarding method checks it for null, so calls made before
     * init, or after init with a null controller, have no effect.
     */
    var player: CloudPlayerController? = null
    /**
     * Holds the latest callback from showCloud; handleAction reads it for message types 100, 102
     * and 103, and it stays set until the next showCloud replaces it.
     */
    private var callback: CloudCallback? = null
    var extraInfo: String? = null

    /**
     * Casts to CloudOnHookActivity, so it must only receive that activity. launchGame attaches it
     * to the buy button of its expired and no-equipment dialogs, and it reports the click to the
     * analytics helper after handling it.
     */
    @SensorsDataInstrumented
    fun onBuyClickActivity(mActivity: Activity, view: View) {
        (mActivity as CloudOnHookActivity).clickBuyOrRenew()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Counterpart of the activity handler, used when the cloud screen is hosted by
     * CloudGameViewFragment2 instead of CloudOnHookActivity.
     */
    @SensorsDataInstrumented
    fun onBuyClickFragment(cloudFragment: CloudGameViewFragment2, view: View) {
        cloudFragment.clickBuyOrRenew()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Runs one launch decision against CloudOnHookActivity, or against a CloudGameViewFragment2
     * found in any other activity. With equipment present, expire_code 0 opens VelteFenActivity, 1
     * opens it only for the game already bound to the equipment, and 2 offers a purchase; any
     * other code does nothing. Without equipment, available_devices of 1 offers a purchase and
     * anything else shows a shortage tip. Only the text-only outcomes are collected in tip and
     * toasted once at the end.
     */
    fun launchGame(mActivity: Activity, game: BeanGame) {
        var tip: String? = null

        if (mActivity is CloudOnHookActivity) {
            // Comparing with true treats a null flag the same as false, so that case goes to the
            // no-equipment branch.
            if (mActivity.isHaveEquipment.get() == true) {
                // If equipment is reported present but none is returned, the call ends silently
                // with no tip.
                val cloudEquipment = mActivity.getCurrentEquipment() ?: return
                when (cloudEquipment.expire_code) {
                    0 -> {
                        VelteFenActivity.start(
                            mActivity,
                            cloudEquipment.id,
                            game
                        )
                    }
                    1 -> {
                        // Example: game id 5 on equipment bound to game 7 skips the launch and
                        // sets the in-use tip.
                        if (game.id == mActivity.getCurrentEquipment()?.game?.id) { //匹配游戏ID
                            // A cloudStatus of 1 on the passed game may be out of date, so the
                            // equipment details are fetched again and the fresh status decides
                            // between the updating toast and the launch.
                            if (game.cloudStatus == 1) {
                                mActivity.getEquipmentDetails(
                                    mActivity.getCurrentEquipment(),
                                    "",
                                    true
                                ) {
                                    // A missing result or game counts as status 0, so the launch
                                    // goes ahead.
                                    if ((it?.game?.cloudStatus ?: 0) == 1) {
                                        ToastUtil.show(
                                            mActivity,
                                            mActivity.getString(R.string.cloud_game_updating_tip)
                                        )
                                    } else {
                                        VelteFenActivity.start(
                                            mActivity,
                                            cloudEquipment.id,
                                            game
                                        )
                                    }
                                }
                            } else {
                                VelteFenActivity.start(
                                    mActivity,
                                    cloudEquipment.id,
                                    game
                                )
                            }

                        } else {
                            tip = mActivity.getString(R.string.cloud_used_tip)
                        }
                    }
                    2 -> {
                        mActivity.showTipDialog(
                            mActivity.getString(R.string.cloud_expired_tip),
                            mActivity.getString(R.string.go_to_buy)
                        ) { view -> onBuyClickActivity(mActivity, view) }
                    }
                }
            } else {
                // The purchase dialog appears only when exactly one device is available; 0, 2 or
                // null all lead to the shortage tip.
                if (mActivity.data?.available_devices == 1) {
                    mActivity.showTipDialog(
                        mActivity.getString(R.string.cloud_no_equipment_tip),
                        mActivity.getString(R.string.go_to_buy)
                    ) { view -> onBuyClickActivity(mActivity, view) }
                } else {
                    tip = mActivity.getString(R.string.cloud_no_enough_tip)
                }
            }
        } else {
            // Precondition: any activity other than CloudOnHookActivity must be a
            // FragmentActivity, or this cast throws.
            val fragments = (mActivity as FragmentActivity).supportFragmentManager.fragments

            var cloudFragment: CloudGameViewFragment2? = null
            // If several CloudGameViewFragment2 instances are attached, the last one in the
            // manager's list is used.
            for (fragment in fragments) {
                if (fragment is CloudGameViewFragment2)
                    cloudFragment = fragment
            }

            // Without a cloud fragment there is no equipment to check, so the call ends without
            // feedback.
            if (cloudFragment == null)
                return

            // Follows the same decision as the activity branch, with the fragment supplying the
            // equipment, details, dialogs and buy handler.
            if (cloudFragment.isHaveEquipment.get() == true) {
                val cloudEquipment = cloudFragment.getCurrentEquipment() ?: return
                when (cloudEquipment.expire_code) {
                    0 -> {
                        VelteFenActivity.start(
                            mActivity,
                            cloudEquipment.id,
                            game
                        )
                    }
                    1 -> {
                        if (game.id == cloudFragment.getCurrentEquipment()?.game?.id) { //匹配游戏ID
                            if (game.cloudStatus == 1) {
                                cloudFragment.getEquipmentDetails(
                                    cloudFragment.getCurrentEquipment(),
                                    "",
                                    true
                                ) {
                                    if ((it?.game?.cloudStatus ?: 0) == 1) {
                                        ToastUtil.show(
                                            mActivity,
                                            mActivity.getString(R.string.cloud_game_updating_tip)
                                        )
                                    } else {
                                        VelteFenActivity.start(
                                            mActivity,
                                            cloudEquipment.id,
                                            game
                                        )
                                    }
                                }
                            } else {
                                VelteFenActivity.start(
                                    mActivity,
                                    cloudEquipment.id,
                                    game
                                )
                            }

                        } else {
                            tip = mActivity.getString(R.string.cloud_used_tip)
                        }
                    }
                    2 -> {
                        cloudFragment.showTipDialog(
                            mActivity.getString(R.string.cloud_expired_tip),
                            mActivity.getString(R.string.go_to_buy)
                        ) { view -> onBuyClickFragment(cloudFragment, view) }
                    }
                }
            } else {
                if (cloudFragment.data?.available_devices == 1) {
                    cloudFragment.showTipDialog(
                        mActivity.getString(R.string.cloud_no_equipment_tip),
                        mActivity.getString(R.string.go_to_buy)
                    ) { view -> onBuyClickFragment(cloudFragment, view) }
                } else {
                    tip = mActivity.getString(R.string.cloud_no_enough_tip)
                }
            }
        }

        // Dialogs and launches leave tip null, so at most one toast appears, and only for the
        // text-only outcomes.
        tip?.let {
            ToastUtil.show(mActivity, tip)
        }
    }

    /**
     * Lets the player follow the visible activity; this and detachActivity do nothing before init.
     */
    fun attachActivity(activity: Activity) {
        player?.attachActivity(activity)
    }

    fun detachActivity(activity: Activity) {
        player?.detachActivity(activity)
    }

    private inline fun <reified T> readValue(data: String?, key: String, o: T): T {
        if (data != null) {
            try {
                val json = JSONObject(data)
                when (o) {
                    is String -> json.getString(key)
                    is Int -> json.getInt(key)
                    is Long -> json.getLong(key)
                    is Boolean -> json.getBoolean(key)
                    is Double -> json.getDouble(key)
                    else -> {
                        val string = json.getString(key)
                        if (!string.isNullOrEmpty()) {
                            JSON.parseObject(string, T::class.java)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return o
    }

    /**
     * Must run before any other player call; passing null leaves every forwarding method inert.
     */
    fun init(context: Application, player: CloudPlayerController?) {
        this.player = player
        player?.init(context)
    }

    /**
     * Returns null rather than an empty list when no player is installed.
     */
    fun getScreenConfigs(autoHeight: Int): List<BeanCloudScreenConfig>? = player?.getScreenConfigs(autoHeight)

    /**
     * Returns false both when the player rejects the size and when no player is installed, because
     * only an explicit true passes.
     */
    fun isScreenSupported(
        config: BeanCloudScreenConfig,
        width: Int,
        height: Int
    ): Boolean = player?.checkScreenConfig(config, width, height) == true

    /**
     * The callback is stored before the player starts, so handleAction can route player messages
     * to this screen.
     */
    fun showCloud(activity: Activity, container: FrameLayout, callback: CloudCallback) {
        this.callback = callback
        player?.start(activity, container, callback)
    }

    /**
     * Submits the equipment id, game id and APK info to the server while a loading dialog is
     * shown; a null apkInfo is replaced by an empty BeanCloudApkInfo.
     */
    fun startEquipmentCloud(
        activity: Activity,
        equipId: String?, game: BeanGame?,
        apkInfo: BeanCloudApkInfo?
    ) {
        LoadingDialog.show(activity)
        GameRequestApi
            .getInstance()
            .submitEquipment(activity, equipId, game?.id, apkInfo ?: BeanCloudApkInfo(), object :
                ZhCallback<JBeanBase>() {
                // A failure only closes the loading dialog and shows no error.
                override fun onNg(errCode: Int, errMsg: String?) {
                    LoadingDialog.dismiss()
                }

                // On success, any server message is toasted; if the request came from
                // VelteFenActivity, that screen switches to full screen and closes.
                override fun onOk(bean: JBeanBase?) {
                    LoadingDialog.dismiss()
                    bean?.msg?.let {
                        ToastUtil.show(activity, it)
                    }
                    (activity as? VelteFenActivity)?.let {
                        it.setFullScreen()
                        it.finish()
                    }
                }
            })
    }

    /**
     * Returns false when no player is installed.
     */
    fun isPlaying() = player?.isPlaying() == true

    fun resume() {
        player?.resume()
    }

    fun pause() {
        player?.pause()
    }

    /**
     * Neither release nor stopCloud clears player, so later calls still reach the same controller.
     */
    fun release() {
        player?.release()
    }

    fun stopCloud() {
        player?.stop()
    }

    fun onConfigChanged(newConfig: Configuration) {
        player?.onConfigurationChanged(newConfig)
    }

    /**
     * Builds a cloud_gamebox_info payload from a fixed package name and version code, the
     * configured cloud type and the caller's timestamp. It then sends the payload as message type
     * 104, serialized with fastjson; nothing is sent without a player.
     */
    fun reportGameInfo(timestamp: Long) {
        val beanCloudFromInfo = BeanCloudProvider.BeanCloudFromInfo()
        beanCloudFromInfo.boxPackageName = "com.supergame.ios.app"
        beanCloudFromInfo.boxVersionCode = 4313L
        beanCloudFromInfo.cloudType = ConfigManager.getInstance().cloudType
        val beanCloudProvider = BeanCloudProvider("cloud_gamebox_info")
        beanCloudProvider.timestamp = timestamp
        beanCloudProvider.value = beanCloudFromInfo
        sendMessage(
            104,
            JSON.toJSONString(beanCloudProvider)
        )
    }

    fun sendKeyEvent(keyCode: Int, action: Int) {
        player?.sendKeyEvent(keyCode, action)
    }

    fun sendMessage(type: Int, data: String) {
        player?.sendMessage(type, data)
    }

    /**
     * Starts at the mounted value and is then overwritten by initCloudType.
     */
    var cloudType = CloudConstants.CLOUD_MOUNTED

    /**
     * Property initializers and init blocks run in declaration order, so this block must stay
     * below the cloudType declaration; above it, the default would overwrite the configured value.
     */
    init {
        initCloudType()
    }

    /**
     * Maps the configured type to its string: 0 gives cloud_mounted, 1 gives ecloud and 2 gives
     * ecloud_by. Any other number keeps the current value, so an unknown type at startup leaves
     * cloud_mounted.
     */
    fun initCloudType() {
        cloudType = when (ConfigManager.getInstance().cloudType) {
            CloudConstants.CLOUD_TYPE_MOUNTED -> CloudConstants.CLOUD_MOUNTED
            1 -> CloudConstants.ECLOUD
            2 -> CloudConstants.ECLOUD_BY
            else -> cloudType
        }
    }

    // Handles messages sent by the cloud SDK
    fun handleAction(
        type: Int,
        data: String?, sender: String?
    ) {
        // Message types not listed here are ignored.
        when (type) {
            100 -> {
                // If parsing fails, obj stays null and the callback is still called with null.
                var obj: BeanAction? = null
                try {
                    obj = JSON.parseObject(data, BeanAction::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                this.callback?.onAction(obj)
            }
            // Replies on the same message type with the login token, or an empty string when
            // logged out, and echoes sender back as msg_receive_action.
            101 -> {
                val obj = JSONObject()
                val isLogin = LqkManager.getInstance().isLogin()
                obj.put("token", if (isLogin) LqkManager.getInstance().getToken() else "")
                obj.put("msg_receive_action", sender)
                sendMessage(
                    type,
                    obj.toString()
                )
            }
            // Passes the player's close request to the hosting screen; the request is dropped if
            // showCloud has not run.
            102 -> {
                this.callback?.onClose()
            }
            // Uses the same null-on-failure parsing as type 100 and forwards the result to
            // onUpdateGame.
            103 -> {
                var obj: BeanCloudApkInfo? = null
                try {
                    obj = JSON.parseObject(data, BeanCloudApkInfo::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                this.callback?.onUpdateGame(obj)
            }
            // Treats data as a URI and opens it inside this app's own package from the top
            // activity, with is_in_cloud set to true; null data or no top activity means nothing
            // happens.
            91 -> {
                if (data != null) {
                    val ctx = ActivityUtils.getTopActivity() ?: return
                    val uri: Uri = Uri.parse(data)
                    val intent = Intent()
                    intent.data = uri
                    intent.putExtra("is_in_cloud", true)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.setPackage(ctx.packageName)
                    // If no activity in the package handles the URI, the exception is printed and
                    // the link is dropped.
                    try {
                        ctx.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
            // Hides the floating window; nothing happens if no Manager instance exists.
            90 -> {
                FloatingWindow.Manager.instance()?.shown = false
            }
        }
    }
}
