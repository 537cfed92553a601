/*
 * Wraps the Sensors Data Android SDK: init starts it once, with a server URL picked by
 * environment, registers the user flags and channel as dynamic super properties, and tracks the
 * install. The track helpers print and swallow every exception, so analytics failures never reach
 * callers. trackAppStart and trackAppEnd share appStartTime, so a start must be recorded before an
 * end to get a duration. Two event-bus subscriptions, created when the object is first accessed,
 * turn reward-card and coupon messages into events. The nested EventProperties subclasses build
 * JSON property sets, with the placeholder 暂无 for missing strings.
 */
package app.coupon

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import manager.AgentManager
import manager.AppConfig
import manager.LqkManager
import cn.luhaoming.libraries.base.BaseSensorsDataActivity
import com.a3733.cwbgamebox.bean.BeanAdConfig
import com.a3733.gamebox.bean.BeanCard
import com.a3733.gamebox.bean.BeanCoupon
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.BeanPushAd
import com.a3733.gamebox.bean.BeanUser
import com.a3733.gamebox.bean.JBeanAllCoupon
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage
import com.a3733.gamebox.download.DownloadConverter
import com.a3733.gamebox.okserver.download.DownloadInfo
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureConfig
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureData
import bus.EventBus
import io.reactivex.disposables.Disposable
import org.json.JSONObject

/** 对接神策数据分析  */
object SensorsAnalytics {
    val TAG = "SensorsDataMagic"

    /**
     * Set by init and checked by trackAppStart and trackAppEnd, which do nothing until it is true;
     * init also uses it to return on repeat calls.
     */
    var sdkStarted = false

    /**
     * These flags are read by buildSuperProperties, which init registers as the SDK's dynamic
     * super properties source, so updateUserFlags affects events tracked after it runs.
     */
    var isSvip = false
    var isLqkOpen = false

    // 是否第一次启动 app
    var firstLaunch = true

    /**
     * A null user clears isSvip, but isLqkOpen is always re-read from LqkManager whatever the
     * user.
     */
    fun updateUserFlags(user: BeanUser?) {
        isSvip = user?.isSvip ?: false
        isLqkOpen = LqkManager.getInstance().isOpenLqk()
    }

    /**
     * Returns null if building the object throws, so no super properties are added at that point.
     */
    private fun buildSuperProperties(): JSONObject? {
        try {
            return EventProperties()
                .putBoolean("is_svip", isSvip)
                .putBoolean("is_open_lqk", isLqkOpen)
                .putString("channel_source", AgentManager.getInstance().getChannel())
        } catch (e: Throwable) {
            e.printStackTrace()
            return null
        }
    }

    fun trackEvent(key: String) {
        trackEventWithProperties(key, null)
    }

    /**
     * Null or empty properties use the key-only track overload, so no empty object is sent; every
     * call is also logged at error level under TAG.
     */
    fun trackEventWithProperties(key: String, properties: JSONObject?) {
        try {
            if (properties != null && properties.length() > 0) {
                SensorsDataAPI.sharedInstance().track(key, properties)
            } else {
                SensorsDataAPI.sharedInstance().track(key)
            }
            Log.e(
                TAG,
                "track ====> " + key + "  参数：" + properties?.toString()
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 结束事件计时并打点，传入相应的 key
     */
    fun endTimedEvent(key: String) {
        // The SDK can only report a duration when startTimedEvent was called earlier with the same
        // key.
        try {
            SensorsDataAPI.sharedInstance().trackTimerEnd(key)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 开始事件计时
     */
    fun startTimedEvent(key: String) {
        try {
            SensorsDataAPI.sharedInstance().trackTimerStart(key)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 曝光
     * [view]               曝光 view
     * [event]              自定义事件 name
     * [exposureIdentifier] 曝光标识
     * [properties]         自定义事件属性
     */
    fun trackExposure(
        view: View, event: String, exposureIdentifier: String, properties: JSONObject?
    ) {
        try {
            // Properties are attached only when non-null; the view is then watched under the
            // exposure settings that init applies.
            val exposureData = SAExposureData(event, exposureIdentifier)
            properties?.let { exposureData.setProperties(properties) }

            SensorsDataAPI.sharedInstance().addExposureView(view, exposureData)

            Log.e(
                TAG,
                "addExposureView ====> " + exposureIdentifier + "  参数：" + properties?.toString()
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Duration is in whole seconds from appStartTime using integer division, e.g. 125400 ms gives
     * 125. $title is the activity's actName only for BaseSensorsDataActivity; otherwise putString
     * stores the placeholder.
     */
    fun trackAppEnd(activity: Activity) {
        try {
            if (!sdkStarted) {
                return
            }
            val duration = (System.currentTimeMillis() - appStartTime) / 1000

            SensorsDataAPI.sharedInstance().track(
                "\$AppEnd",
                EventProperties()
                    .putString("\$screen_name", activity.javaClass.name)
                    .putString(
                        "\$title",
                        if (activity is BaseSensorsDataActivity) activity.actName else null
                    )
                    .putLong("\$event_duration", duration)
            )

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Epoch milliseconds written by trackAppStart and read by trackAppEnd to work out the session
     * duration.
     */
    var appStartTime: Long = 0

    /**
     * Does nothing before init has run; otherwise it records the start time, then tracks $AppStart
     * with firstLaunch as $is_first_time.
     */
    fun trackAppStart(activity: Activity) {
        try {
            if (!sdkStarted) {
                return
            }
            appStartTime = System.currentTimeMillis()

            SensorsDataAPI.sharedInstance().track(
                "\$AppStart",
                EventProperties()
                    .putBoolean("\$is_first_time", firstLaunch)
                    .putString("\$screen_name", activity.javaClass.name)
                    .putString(
                        "\$title",
                        if (activity is BaseSensorsDataActivity) activity.actName else null
                    )
            )

            // Cleared only after a successful track, so only the first start recorded in this
            // process reports true; if tracking throws, the next start still reports true.
            firstLaunch = false
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Returns "" when the SDK call throws.
     */
    fun getAnonymousId(): String? {
        try {
            return SensorsDataAPI.sharedInstance().anonymousId
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Each non-null BeanCard posted on the bus becomes a game_rewards_claim event carrying
     * RewardCardEvent properties.
     */
    private var cardSubscription: Disposable? =
        EventBus.getInstance().toObservable<BeanCard?>(BeanCard::class.java).subscribe { beanCard ->
            if (beanCard != null) {
                trackEventWithProperties(
                    "game_rewards_claim", RewardCardEvent(beanCard)
                )
            }
        }

    /**
     * Only messages with code 10000 carrying one of the two coupon types become get_voucher
     * events; any other payload exits the lambda without tracking.
     */
    private var couponSubscription: Disposable? =
        EventBus.getInstance().toObservable<RxBusBaseMessage?>(RxBusBaseMessage::class.java)
            .subscribe { message ->
                if (message.code == 10000) {
                    val properties = when (val obj = message.`object`) {
                        is JBeanAllCoupon.DataBean.BeanAllCoupon -> {
                            // This coupon type's id is converted with toString, while BeanCoupon's
                            // id below is passed as it is.
                            EventProperties()
                                .putString("voucher_id", obj.id.toString())
                                .putString("voucher_name", obj.title)
                                .putString("voucher_amount", obj.money)
                        }

                        is BeanCoupon -> {
                            EventProperties()
                                .putString("voucher_id", obj.id)
                                .putString("voucher_name", obj.title)
                                .putString("voucher_amount", obj.money)
                        }

                        else -> return@subscribe
                    }
                    trackEventWithProperties("get_voucher", properties)
                }
            }

    /**
     * Environment "a" selects the "default" project and every other value selects "production".
     */
    private fun buildServerUrl(): String {
        val env = if (AppConfig.getInstance().getEnvironment() == "a") {
            "default"
        } else {
            "production"
        }
        return "https://data.gamesite.example/sa?project=$env"
    }

    /**
     * The flag is set before the SDK starts, so later calls return at the guard above. The steps
     * run in order: build the config, start the SDK, register the super properties, then track the
     * install.
     */
    fun init(context: Context) {
        if (sdkStarted) {
            return
        }

        try {
            sdkStarted = true

            val config = SAConfigOptions(buildServerUrl())
            // These exposure settings apply to every view added through trackExposure.
            config.setExposureConfig(SAExposureConfig(1.0f, 0.0, true))
            // Lets web pages shown in the app send their events through this SDK.
            config.enableJavaScriptBridge(true)
            config.enableLog(false)

            SensorsDataAPI.startWithConfigOptions(context, config)

            // 动态公共属性
            SensorsDataAPI.sharedInstance().registerDynamicSuperProperties {
                // The SDK calls this lambda again for events it tracks, so flag changes appear
                // without registering it again.
                buildSuperProperties()
            }

            // All five UTM fields are the fixed placeholder.
            SensorsDataAPI.sharedInstance().trackAppInstall(
                EventProperties()
                    .putString("\$utm_source", "暂无")
                    .putString("\$utm_medium", "暂无")
                    .putString("\$utm_term", "暂无")
                    .putString("\$utm_content", "暂无")
                    .putString("\$utm_campaign", "暂无")
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Nothing is sent for a null user or a user whose userId is null.
     */
    fun login(user: BeanUser?) {
        if (user == null) {
            return
        }
        try {
            val userId = user.userId
            if (null != userId) {
                SensorsDataAPI.sharedInstance().login(userId)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun logout() {
        try {
            SensorsDataAPI.sharedInstance().logout()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    // 游戏详情
    open class GameEvent(val game: BeanGame?) : EventProperties() {
        /**
         * A null game still yields all four keys, each holding the placeholder.
         */
        init {
            putString("game_id", game?.id)
                .putString("game_type", game?.classid)
                .putString("game_name", game?.title)
                .putString("game_size", game?.sizeA)
        }
    }

    // 自定义可选参数
    open class EventProperties : JSONObject() {
        /**
         * Returns this so calls can be chained. A null key or value is skipped, and errors from
         * put are printed and ignored.
         */
        private fun putValue(key: String?, value: Any?): EventProperties {
            if (key != null && value != null) {
                try {
                    put(key, value)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            return this
        }

        fun putBoolean(key: String?, value: Boolean?): EventProperties {
            return putValue(key, value)
        }

        fun putString(key: String?, value: String?): EventProperties {
            // Null strings become the placeholder, so a string key is always present, while
            // putBoolean and putLong leave out null values.
            return putValue(key, value ?: "暂无")
        }

        fun putLong(key: String?, value: Long?): EventProperties {
            return putValue(key, value)
        }

        fun removeKey(key: String?): EventProperties {
            if (key != null) {
                try {
                    remove(key)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            return this
        }
    }

    /**
     * page_name is added only when the context is a BaseSensorsDataActivity; otherwise the object
     * starts empty.
     */
    open class PageEvent(context: Context) : EventProperties() {
        init {
            if (context is BaseSensorsDataActivity) {
                putString("page_name", context.sourceActName)
            }
        }
    }

    // 游戏列表
    open class ContextGameEvent(context: Context, game: BeanGame?) :
        ModuleGameEvent(game) {
        /**
         * Superclass init blocks run first, so this object gets the game fields, then module and
         * adv_id, then these page fields; a repeated key would be overwritten by the later put.
         */
        init {
            if (context is BaseSensorsDataActivity) {
                putString("\$title", context.actName)
                    .putString("referrer_page_name", context.sourceName)
                    .putString("referrer_page_button", "暂无")
            }
        }
    }

    /**
     * 游戏列表 - 模块游戏事件
     */
    open class ModuleGameEvent(game: BeanGame?) :
        GameEvent(game) {
        init {
            putString("module", game?.section_name)
                .putString("adv_id", "暂无")
        }
    }

    // 游戏列表 -tab 切换的游戏事件
    open class TabGameEvent(
        context: Context,
        game: BeanGame?,
        tabName: String?,
        gameIndex: String?
    ) : PageEvent(context) {
        /**
         * Builds on PageEvent rather than GameEvent, so only the game's id and name are included,
         * not its type or size.
         */
        init {
            putString("tab_name", tabName)
                .putString("game_id", game?.id)
                .putString("game_name", game?.title)
                .putString("game_index", gameIndex)
        }
    }

    // 游戏列表 -tab 切换的游戏点击事件
    open class TabGameButtonEvent(
        context: Context,
        game: BeanGame?,
        tabName: String?,
        gameIndex: String?,
        btnName: String?
    ) : TabGameEvent(context, game, tabName, gameIndex) {
        init {
            putString("button_name", btnName)
        }
    }

    /**
     * 游戏列表 -栏目 ICON 点击事件
     *
     * @param iconIndex 表示当前为第几个
     */
    open class IconClickEvent(context: Context, iconName: String?, iconIndex: Int) :
        PageEvent(context) {
        init {
            // Indexes are stored as strings, e.g. 0 becomes "0".
            putString("icon_index", iconIndex.toString())
                .putString("icon_name", iconName)
        }
    }

    /**
     * 游戏列表 -轮播图点击事件
     *
     * @param bannerIndex 表示当前为第几个
     */
    open class BannerEvent(context: Context, bannerName: String?, bannerIndex: Int) :
        PageEvent(context) {
        init {
            putString("banner_index", bannerIndex.toString())
                .putString("banner_name", bannerName)
        }
    }

    /**
     * 游戏列表 -游戏点击事件
     *
     * @param index 表示当前为第几个
     */
    open class GameClickEvent(
        context: Context,
        gameId: String?,
        gameName: String?,
        tabName: String?,
        index: Int
    ) : PageEvent(context) {
        init {
            putString("section_name", tabName)
                .putString("game_id", gameId)
                .putString("game_name", gameName)
                .putString("game_index", index.toString())
        }

        /**
         * Uses the game's section_name as the tab name, so it ends up under section_name.
         */
        constructor(context: Context, beanGame: BeanGame?, index: Int) : this(
            context,
            beanGame?.id,
            beanGame?.title,
            beanGame?.section_name,
            index
        )
    }

    open class DownloadEvent(context: Context, downloadInfo: DownloadInfo?) :
        ModuleGameEvent(DownloadConverter.toBeanGame(downloadInfo)) {
        /**
         * The download is converted to a BeanGame first, so it carries the same game and module
         * fields as ModuleGameEvent, plus source_page.
         */
        init {
            if (context is BaseSensorsDataActivity) {
                putString("source_page", context.sourceActName)
            }
        }
    }

    /**
     * 弹窗广告事件
     */
    open class AdEvent(context: Context, bean: BeanAdConfig?) :
        PageEvent(context) {
        /**
         * banner_type is always the placeholder.
         */
        init {
            putString("popup_id", bean?.pop_id)
                .putString("banner_name", bean?.title)
                .putString("banner_type", "暂无")
        }
    }

    open class ActivityAdEvent(context: Context, bean: BeanAdConfig?) :
        AdEvent(context, bean) {
        /**
         * button_name is a fixed label added on top of the AdEvent fields.
         */
        init {
            putString("button_name", "活动图")
        }
    }

    // 启屏推送广告事件
    open class PushAdEvent(val beanPushAd: BeanPushAd?) : EventProperties() {
        init {
            putString("splash_screen_id", beanPushAd?.id)
                .putString("splash_screen_name", beanPushAd?.title)
                .putString("splash_screen_type", beanPushAd?.tuiType)
        }
    }

    // 奖励事件打点
    open class RewardCardEvent(beanCard: BeanCard?) :
        GameEvent(beanCard?.game) {
        /**
         * Game fields come from the card's game, so a card without one gets placeholders;
         * cardSubscription builds this for each card posted on the bus.
         */
        init {
            putString("adv_id", "暂无")
                .putString("reward_type", beanCard?.title)
                .putString("data_source", beanCard?.section_name)
        }
    }
}
