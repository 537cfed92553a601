/*
 * Stateless helpers shared by several screens: some bind views (search-history tags, a game's
 * screenshot strip, recommended games, special tags), and the rest drive the claim flows for gift
 * cards, coupons and welfare. Each claim flow follows the same path. It checks the activity and
 * login, then fetches the user's xiaohao accounts through GameRequestApi. With exactly one account
 * it claims directly; otherwise it shows a selection dialog. It then requests the claim, shows a
 * result dialog and posts the result on EventBus. The global LoadingDialog is shown by whoever
 * starts a request and dismissed in the callbacks or dialog dismiss listeners, so show/dismiss
 * pairs span several methods.
 */
package app.coupon

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.api.GameRequestApi
import app.api.ZhCallback
import bus.EventBus
import cn.luhaoming.libraries.base.BaseSensorsDataActivity
import cn.luhaoming.libraries.photoviewer.ImageBean
import cn.luhaoming.libraries.widget.TagGroup
import com.a3733.cwbgamebox.adapter.SimulatorCommentAdapter
import com.a3733.cwbgamebox.adapter.UpGameListAdapter
import com.a3733.cwbgamebox.bean.BeanWelfareDetails
import com.a3733.cwbgamebox.ui.gamedetail.UpGameDetailPicsActivity
import com.a3733.cwbgamebox.ui.home.SecondClassifyActivity
import com.a3733.cwbgamebox.ui.home.UpCollectionDetailsActivity
import com.a3733.cwbgamebox.widget.dialog.SignTaskDoneDialog
import com.a3733.cwbgamebox.widget.dialog.WelfareGetSuccessDialog
import com.a3733.cwbgamebox.widget.rvmanager.TotalWidthLayoutManager
import com.a3733.gamebox.R
import com.a3733.gamebox.adapter.CwbGameScreenshotsAdapter
import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.bean.BeanCard
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.JBeanAllCoupon
import com.a3733.gamebox.bean.JBeanCoupon
import com.a3733.gamebox.bean.JBeanGameDetail
import com.a3733.gamebox.bean.JBeanGameInfo
import com.a3733.gamebox.bean.JBeanGetCardNumber
import com.a3733.gamebox.bean.JBeanXiaoHaoChooseAccount
import com.a3733.gamebox.bean.RowBean
import com.a3733.gamebox.bean.cy.BeanComment
import com.a3733.gamebox.bean.local.LBeanSearchHistory
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage
import com.a3733.gamebox.ui.MainActivity
import com.a3733.gamebox.ui.closed_beta.ClosedBetaActivity
import com.a3733.gamebox.ui.etc.ImageViewerActivity
import com.a3733.gamebox.ui.game.GameDetailActivity
import com.a3733.gamebox.widget.dialog.XiaohaoCouponSelectDialog
import com.a3733.gamebox.widget.dialog.XiaohaoGiftSelectDialog
import com.arc.fast.view.FastFlowLayout
import com.tencent.qqminisdk.manager.QQMiniGameManager
import util.ActivityUtils
import util.LoadingDialog
import util.ToastUtil
import util.ViewUtils
import db.DbManager
import flow.FlowAdapter
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer
import listener.OnResultListener
import pay.ActionHelper
import pay.DialogHelper
import pay.TagViewFactory
import text.StringUtils
import utils.CollectionUtils
import util.DensityUtils
import util.ScreenUtils

/**
 * Declares no fields; every method works only on its arguments and on shared singletons such as
 * GameRequestApi, LoadingDialog, EventBus and DialogHelper.
 */
object CommonUtils {

    /**
     * Result contract for gift-card claims; onSuccess is called by requestCardNumberForAccount and
     * requestCardNumber, while onError has an empty default and is only invoked by
     * requestCardNumberForAccount.
     */
    interface CardCallBack {
        fun onSuccess(card: BeanCard?, msg: String?)
        fun onError(errCode: Int, errMsg: String?) {}
    }

    /**
     * Result contract for coupon claims, reported only by takeCoupon: onSuccess receives the same
     * coupon object after its takeStatus is set, and onError receives every failed request.
     */
    interface CouponCallBack {
        fun onSuccess(coupon: JBeanAllCoupon.DataBean.BeanAllCoupon?, msg: String?)
        fun onError(errCode: Int, errMsg: String?) {}
    }

    fun underlineText(textView: TextView) {
        // Assigning the flags replaces every other paint flag, which is why anti-aliasing has to
        // be switched back on right after.
        textView.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        textView.paint.isAntiAlias = true
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun fillSearchHistory(mActivity: Activity, flowLayout: FastFlowLayout, list: List<LBeanSearchHistory>,
                          onTagClickListener: TagGroup.OnTagClickListener?) {
        // Clears old tags and collapses the layout before attaching a new FlowAdapter, which gets
        // an item binder, a click handler, and a fold-toggle view with its binder.
        with(flowLayout) {
            removeAllViews()
            setExpand(false)
            adapter = FlowAdapter<LBeanSearchHistory>(R.layout.item_tag_search_history, list, { v, data, position ->
                val tvTitle = v.findViewById<TextView>(R.id.tvTitle)
                // Types 1, 2 and 3 get a leading drawable; type 0 and any other value explicitly
                // clear the drawables, so a recycled tag never keeps an old icon.
                when (data.type) {
                    0 -> tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    1 -> tvTitle.setCompoundDrawablesWithIntrinsicBounds(mActivity.resources.getDrawable(R.mipmap.ic_search_hist_game), null, null, null)
                    2 -> tvTitle.setCompoundDrawablesWithIntrinsicBounds(mActivity.resources.getDrawable(R.mipmap.ic_search_hist_classify), null, null, null)
                    3 -> tvTitle.setCompoundDrawablesWithIntrinsicBounds(mActivity.resources.getDrawable(R.mipmap.ic_search_hist_collect), null, null, null)
                    else -> tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
                tvTitle.text = data.searchKeyText
            }, { _, data, position ->
                if (data.type == 1) {
                    if (StringUtils.isEmpty(data.bigId)) {
                        GameDetailActivity.start(mActivity, data.mId)
                    } else {
                        QQMiniGameManager.get().startMiniAppById(mActivity, data.bigId)
                    }
                } else if (data.type == 2) {
                    SecondClassifyActivity.start(mActivity, "", data.mId, 0, data.searchKeyText)
                } else if (data.type == 3) {
                    UpCollectionDetailsActivity.start(mActivity, data.mId, null)
                } else {
                    onTagClickListener?.onTagClick(null, data.searchKeyText)
                }
            }, R.layout.view_item_fold) { v, data ->
                val view = v.findViewById<ImageView>(R.id.ivArrow)
                // The fold arrow points up (0°) when the flag is true and is flipped to 180°
                // otherwise.
                view.rotation = if (data) 0f else 180f
                false
            }
        }
    }

    fun openMainWithAction(activity: Activity?) {
        // Action code 17 is handed to ActionHelper before MainActivity is started; the fully
        // qualified ActivityUtils is needed because util.ActivityUtils is imported under the same
        // name.
        val action = BeanAction()
        action.setActionCode(17)
        ActionHelper.handleAction(activity, action)
        com.blankj.utilcode.util.ActivityUtils.startActivity(MainActivity::class.java)
    }

    /**
     * 更新评论点赞状态
     */
    fun updateCommentSupport(commentAdapter: SimulatorCommentAdapter?, comment: BeanComment) {
        // Does nothing when the adapter or its items are null.
        if (commentAdapter != null) {
            val list = commentAdapter.items
            if (list != null) {
                // The loop does not stop at the first match, so every row carrying the same
                // commentId gets the new support state and count and is redrawn on its own.
                for ((i, comment1) in list.withIndex()) {
                    if (comment1.commentId == comment.commentId) { // comment1 是同一个点赞的评论
                        comment1.isSupport = comment.isSupport
                        comment1.supportCount = comment.supportCount
                        commentAdapter.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    /**
     * Treats a requested sensor-landscape orientation as the marker of video fullscreen; returns
     * true when it handled the exit, so a caller can consume the back press, and false when
     * nothing changed.
     */
    fun exitFullscreen(mActivity: Activity): Boolean {
        // 判断当前是否全屏
        if (mActivity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            // Undoes the fullscreen window state before detaching the player's fullscreen view
            // from the content root, then lets JCVideoPlayer finish its own back handling.
            mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

            val content = mActivity.findViewById<ViewGroup>(android.R.id.content)
            val fullscreenView: View = mActivity.findViewById(JCVideoPlayer.FULLSCREEN_ID)
            content.removeView(fullscreenView)
            JCVideoPlayer.backPress()
            return true
        }
        return false
    }

    fun bindGameAlbum(mActivity: Activity, beanGame: BeanGame?,
                      rvImages: RecyclerView, ivShowMore: View, flGameAlbum: View) {
        // Hides the whole album block and returns when there is no game, no morepic, or an empty
        // big-picture list.
        if (beanGame?.morepic == null || CollectionUtils.isEmpty(beanGame.morepic.getBig())) {
            flGameAlbum.visibility = View.GONE
            return
        }
        flGameAlbum.visibility = View.VISIBLE

        val adapter = CwbGameScreenshotsAdapter(mActivity, true)
        adapter.setOnItemClickedListener(object : CwbGameScreenshotsAdapter.OnItemClickedListener {
            override fun onItemClicked(v: View, position: Int) {
                // Records each item's on-screen rectangle in its ImageBean so the viewer can start
                // from that position; items not currently laid out keep an empty Rect.
                val layoutManager = rvImages.layoutManager as LinearLayoutManager
                val dataList = adapter.items as ArrayList<ImageBean>
                // With headSize 0, adapter positions and list indexes are identical, so the loop
                // covers exactly the list.
                val headSize = 0
                val size: Int = dataList.size + headSize
                for (i in 0 until size) {
                    val rect = Rect()
                    if (layoutManager.findViewByPosition(i - headSize) != null) {
                        layoutManager.findViewByPosition(i - headSize)?.getGlobalVisibleRect(rect)
                    }
                    dataList[i - headSize].setBounds(rect)
                }
                ImageViewerActivity.start(mActivity, dataList, position)
            }

            override fun onMoreClicked() {
                // The full picture page opens only when the game has a non-null id.
                beanGame.id?.let {
                   UpGameDetailPicsActivity.start(mActivity, it, beanGame)
                }
            }
        })
        // TotalWidthLayoutManager supplies totalWidth, which the delayed check below reads.
        val layoutManager = TotalWidthLayoutManager(mActivity)
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        rvImages.layoutManager = layoutManager
        rvImages.adapter = adapter
        rvImages.isNestedScrollingEnabled = false
        (rvImages.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (rvImages.itemAnimator as SimpleItemAnimator).changeDuration = 0
        adapter.setData(beanGame)
        // Waits a fixed second so items have been laid out, then compares content width with
        // screen width minus 50dp. For example, on a 1080px screen at density 3 the limit is 1080
        // − 150 = 930px: wider content hides ivShowMore, while narrower content shows it and drops
        // the footer.
        rvImages.postDelayed({
            if (layoutManager.totalWidth > ScreenUtils.getScreenWidth() - DensityUtils.dp2px(50f)) {
                ivShowMore.visibility = View.GONE
            } else {
                ivShowMore.visibility = View.VISIBLE
                adapter.setEnableFooter(false)
                adapter.notifyDataSetChanged()
            }
        }, 1000L)
    }

    /**
     * 加载推荐的游戏
     */
    fun bindRecommendGames(mActivity: Activity, gameList: List<BeanGame>?,
                           rvRecommendGame: RecyclerView) {
        // An empty or null list leaves the RecyclerView untouched, including any adapter bound
        // earlier.
        if (!CollectionUtils.isEmpty(gameList)) {
            // Span count 3 with HORIZONTAL orientation lays the games out as three rows that
            // scroll sideways.
            rvRecommendGame.layoutManager = GridLayoutManager(mActivity, 3, GridLayoutManager.HORIZONTAL, false)
            rvRecommendGame.itemAnimator = null
            rvRecommendGame.isNestedScrollingEnabled = false
            rvRecommendGame.clipToPadding = false
            val mAdapter = UpGameListAdapter(mActivity)
            mAdapter.setType(UpGameListAdapter.TYPE_GRID)
            mAdapter.setBtnStatus(UpGameListAdapter.BTN_DETAILS)
            mAdapter.setEnableFooter(false)
            rvRecommendGame.adapter = mAdapter
            mAdapter.addItems(gameList, true)
        }
    }

    fun bindSpecialTags(mActivity: Activity, layoutTag: LinearLayout, extraInfo: JBeanGameDetail.ExtraInfo?) {
        // Every call rebuilds the row from scratch, so repeated binds do not stack tags.
        layoutTag.removeAllViews()
        var serverInfo = ""
        val specialTag = ArrayList<RowBean.RankBean>()
        // First pass: keeps tags 5 and 7, then takes the last tag-5 entry with a non-empty title
        // as serverInfo; with tags [5 "A", 3 "B", 5 ""], serverInfo becomes "A".
        if (extraInfo?.specialTag != null) {
            for (bean in extraInfo.specialTag) {
                if (bean.tag == 5 || bean.tag == 7) {
                    specialTag.add(bean)
                }
            }
            for (bean in specialTag) {
                if (bean.tag == 5) {
                    if (!TextUtils.isEmpty(bean.title)) {
                        serverInfo = bean.title
                    }
                }
            }
        }
        if (extraInfo?.specialTag != null) {
            // Second pass creates a view for every special tag, not only 5 and 7, passes the same
            // serverInfo to each, and uses drawPos 11 for tag 5 and 10 for the rest.
            for ((i, bean) in extraInfo.specialTag.withIndex()) {
                val drawPos = if (bean.tag == 5) 11 else 10
                val view = TagViewFactory.createTagView(
                    mActivity, i, bean.title, serverInfo, 0, drawPos, R.drawable.bg_home_tag,
                    R.color.color_21b98a, 0, true)
                layoutTag.addView(view)
                ViewUtils.setMargin(view, DensityUtils.dp2px(8f))
            }
        }
    }

    /**
     * 领取礼包
     */
    fun showGiftAccountDialog(mActivity: Activity?, card: BeanCard?, mList: List<JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean>?,
                              isDetail648: Boolean, callBack: CardCallBack? = null) {
        // Returns quietly when the activity is invalid, so the callback is never invoked in that
        // case.
        if (ActivityUtils.isInvalid(mActivity)) {
            return
        }
        // Exactly one account skips the dialog and claims at once; a null or empty list, like a
        // longer one, goes to the selection dialog. Nothing is requested when the card id is null.
        if (mList?.size == 1) { // 只有一个小号，直接领取
            card?.id?.let {
                requestCardNumberForAccount(mActivity!!, it, mList[0].id.toString(), isDetail648, callBack)
            }
        } else {
            val dialog = XiaohaoGiftSelectDialog(mActivity!!)
            dialog.initData(mList, null)
            dialog.setOnSelectListener {
                it?.let { account ->
                    card?.id?.let { id ->
                        requestCardNumberForAccount(mActivity, id, account.id.toString(), isDetail648, callBack)
                    }
                }
            }
            // Dismissing the picker also closes the LoadingDialog that obtainCard left showing
            // while accounts were fetched.
            dialog.setOnDismissListener { LoadingDialog.dismiss() }
            dialog.show()
        }
    }

    /**
     * 领取礼包
     */
    fun receiveCard(activity: Activity?, card: BeanCard?, onListener: OnResultListener<BeanCard, String>?) {
        // Loading is closed as soon as the account list arrives, before any further dialog
        // appears.
        LoadingDialog.show(activity)
        GameRequestApi.getInstance().getCardXiaohaoAccounts(activity, card?.id, object : ZhCallback<JBeanXiaoHaoChooseAccount>() {
            override fun onOk(bean: JBeanXiaoHaoChooseAccount?) {
                LoadingDialog.dismiss()
                // A null bean or a code of zero or below ends the flow without calling the
                // listener.
                if (bean == null || bean.code <= 0) {
                    return
                }
                val list = bean.data?.list
                if (list.isNullOrEmpty()) {
                    onListener?.onResult(null, bean.msg)
                } else {
                    // Passes isDetail648 = true, so no card-pass dialog is shown; a success is
                    // forwarded to the listener, while errors fall to CardCallBack's empty
                    // default.
                    showGiftAccountDialog(activity, card, list, true, object : CardCallBack {
                        override fun onSuccess(card: BeanCard?, msg: String?) {
                            onListener?.onResult(card, msg)
                        }
                    })
                }
            }

            override fun onNg(errCode: Int, errMsg: String) {
                LoadingDialog.dismiss()
                // Failures are reported to the listener only when errCode is 0.
                if (errCode == 0) {
                    onListener?.onResult(null, errMsg)
                }
            }
        })
    }

    /**
     * Claims card id for the chosen xiaohao account xhId. isDetail648 = false shows the card-pass
     * dialog first. The callback then runs, a ClosedBetaActivity is refreshed, and finally the
     * returned card is stamped with the screen's sourceActName and posted on EventBus.
     */
    fun requestCardNumberForAccount(mActivity: Activity, id: String, xhId: String, isDetail648: Boolean, callBack: CardCallBack?) {
        GameRequestApi.getInstance().getCardNumberByXiaohao(id, xhId, mActivity, object : ZhCallback<JBeanGetCardNumber>() {
            override fun onOk(bean: JBeanGetCardNumber?) {
                LoadingDialog.dismiss()
                if (!isDetail648) {
                    showCardPassDialog(mActivity, bean?.data?.game, bean?.data?.cardpass, bean?.data)
                }
                callBack?.onSuccess(bean?.data, bean?.msg)

                if (mActivity is ClosedBetaActivity) {
                    mActivity.onRefresh()
                }

                // section_name is set after the callback has run, so the callback sees the card
                // before the stamp; it becomes null when the activity is not a
                // BaseSensorsDataActivity.
                bean?.data?.section_name = ((mActivity as? BaseSensorsDataActivity)?.sourceActName)
                EventBus.getInstance().post(bean?.data)
            }

            override fun onNg(errCode: Int, errMsg: String) {
                // Unlike success, failure shows no dialog here and leaves handling to the
                // callback.
                LoadingDialog.dismiss()
                callBack?.onError(errCode, errMsg)
            }
        })
    }

    private fun showCardPassDialog(activity: Activity?, beanGame: BeanGame?, cardpass: String?, card: BeanCard?) {
        if (ActivityUtils.isInvalid(activity)) {
            return
        }
        // Fills a blank game title in place on the passed BeanGame, taking card.titlegame when it
        // is non-empty and game_title otherwise.
        if (TextUtils.isEmpty(beanGame?.title) && beanGame != null) {
            beanGame.title = if (!TextUtils.isEmpty(card?.titlegame)) card?.titlegame else card?.game_title
        }
        val taskDoneDialog = SignTaskDoneDialog(activity!!, beanGame, cardpass)
        taskDoneDialog.setBtnBg(R.drawable.shape_gradient_0fb089_5be06f_co29)
        taskDoneDialog.show()
    }

    /**
     * 领取礼包
     */
    fun obtainCard(activity: Activity?, card: BeanCard?, autoXh: Int, callBack: CardCallBack? = null) {
        // Checks run in order: valid activity, login, then an already known cardpass. When a
        // cardpass is known, it is only shown again and no request is made.
        if (ActivityUtils.isInvalid(activity)) {
            return
        }
        if (!ActionHelper.checkLogin(activity, true)) {
            return
        }

        val game: BeanGame? = card?.game
        if (!card?.cardpass.isNullOrEmpty()) {
            showCardPassDialog(activity!!, game, card?.cardpass, card)
            return
        }
        // autoXh == 1 claims through requestCardNumber without listing accounts.
        if (autoXh == 1) { // 自动领取，小号领取
            requestCardNumber(activity!!, card, autoXh, callBack)
            return
        }
        val downA = game?.downA
        // Games with a download address must be installed first; otherwise the card tip is shown
        // with mode 1 and nothing is requested.
        if (!downA.isNullOrEmpty()) {
            val packageName = card?.game?.packageName
            if (!AppInstallChecker.isInstalled(activity!!, packageName)) { //还未安装
                DialogHelper.getInstance().showCardTip(activity, card?.game, 1)
                return
            }
            LoadingDialog.show(activity)
            GameRequestApi.getInstance().getCardXiaohaoAccounts(activity, card?.id, object : ZhCallback<JBeanXiaoHaoChooseAccount>() {
                override fun onOk(bean: JBeanXiaoHaoChooseAccount?) {
                    // In this branch, a null bean or a non-positive code only closes loading. The
                    // other branch below skips the code check, so a null bean there produces an
                    // empty list and shows the tip with mode 2.
                    if (bean == null || bean.code <= 0) {
                        LoadingDialog.dismiss()
                        return
                    }
                    val list = bean.data?.list
                    if (list.isNullOrEmpty()) {
                        LoadingDialog.dismiss()
                        DialogHelper.getInstance().showCardTip(activity, card?.game, 2)
                    } else {
                        // Loading stays up while the account dialog is open; its dismiss listener
                        // closes it.
                        showGiftAccountDialog(activity, card, list, false, callBack)
                    }
                }

                override fun onNg(errCode: Int, errMsg: String) {
                    LoadingDialog.dismiss()
                    if (errCode == 0) {
                        DialogHelper.getInstance().showCardTip(activity, card?.game, 2)
                    }
                }
            })
        } else {
            LoadingDialog.show(activity)
            GameRequestApi.getInstance().getCardXiaohaoAccounts(activity, card?.id, object : ZhCallback<JBeanXiaoHaoChooseAccount>() {
                override fun onOk(bean: JBeanXiaoHaoChooseAccount?) {
                    val list = bean?.data?.list
                    if (list.isNullOrEmpty()) {
                        LoadingDialog.dismiss()
                        DialogHelper.getInstance().showCardTip(activity, card?.game, 2)
                    } else {
                        showGiftAccountDialog(activity, card, list, false, callBack)
                    }
                }

                override fun onNg(errCode: Int, errMsg: String) {
                    LoadingDialog.dismiss()
                    if (errCode == 0) {
                        DialogHelper.getInstance().showCardTip(activity, card?.game, 2)
                    }
                }
            })
        }
    }

    /**
     * 领取优惠券
     */
    fun receiveCoupon(mActivity: Activity?, coupon: JBeanAllCoupon.DataBean.BeanAllCoupon?, autoXh: Int,
                      isCheckInstall: Boolean = true, isGreen: Boolean = false, callBack: CouponCallBack? = null) {
        if (ActivityUtils.isInvalid(mActivity)) {
            return
        }
        if (!ActionHelper.checkLogin(mActivity, true)) {
            return
        }
        // A null coupon returns only after the validity and login checks have run.
        coupon ?: return
        val game = coupon.game
        // Shared by both request paths below. Non-empty data opens the account chooser; an empty
        // list shows a toast and coupon tip mode 1; null data or failure only closes loading.
        val callback = object : ZhCallback<JBeanXiaoHaoChooseAccount>() {
            override fun onOk(bean: JBeanXiaoHaoChooseAccount?) {
                LoadingDialog.dismiss()
                val data = bean?.data
                if (data != null) {
                    if (!data.list.isNullOrEmpty()) {
                        showCouponAccountDialog(mActivity, data.list, coupon, isGreen, callBack)
                    } else {
                        ToastUtil.show(mActivity, "该游戏没有小号")
                        DialogHelper.getInstance().showCouponTip(mActivity, 1, coupon.game, "", isGreen)
                    }
                }
            }

            override fun onNg(errCode: Int, errMsg: String?) {
                LoadingDialog.dismiss()
            }
        }
        // Both branches send the same request; the only difference is the install check for games
        // with a download address, which isCheckInstall = false skips.
        if (game?.downA.isNullOrEmpty()) { // 无App下载地址
            LoadingDialog.show(mActivity)
            GameRequestApi.getInstance().getXiaohaoAccounts(mActivity, coupon.game?.id, autoXh, callback)
        } else { // App游戏
            if (isCheckInstall) {
                if (!AppInstallChecker.isInstalled(mActivity!!, coupon.game?.packageName)) { //还未安装
                    ToastUtil.show(mActivity, "使用需登录游戏，领取前请先下载安装～")
                    DialogHelper.getInstance().showCouponTip(mActivity, 3, coupon.game, "", isGreen)
                    return
                }
            }
            LoadingDialog.show(mActivity)
            GameRequestApi.getInstance().getXiaohaoAccounts(mActivity, coupon.game?.id, autoXh, callback)
        }
    }

    private fun showCouponAccountDialog(mActivity: Activity?, list: List<JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean>?,
                                        item: JBeanAllCoupon.DataBean.BeanAllCoupon?, isGreen: Boolean = false,
                                        callBack: CouponCallBack? = null) {
        // A single account goes straight to takeCoupon without the validity check the dialog path
        // uses; receiveCoupon never passes an empty list here.
        if (list?.size == 1) {
            takeCoupon(mActivity!!, item, list[0].id.toString(), isGreen, callBack)
        } else {
            if (ActivityUtils.isInvalid(mActivity)) {
                return
            }
            val dialog = XiaohaoCouponSelectDialog(mActivity!!)
            dialog.setCoupon(item)
            dialog.initData(list, null)
            dialog.setBtnStyle(isGreen)
            dialog.setOnSelectListener {
                it?.let { account ->
                    takeCoupon(mActivity, item, account.id.toString(), isGreen, callBack)
                }
            }
            dialog.show()
        }
    }

    fun takeCoupon(mActivity: Activity, item: JBeanAllCoupon.DataBean.BeanAllCoupon?, xhId: String?,
                   isGreen: Boolean = false, callBack: CouponCallBack? = null) {
        // The loading dialog dismissed in the callbacks is the one opened by receiveCoupon before
        // the account request.
        GameRequestApi.getInstance().getCoupon(mActivity, item?.id.toString(), xhId, object : ZhCallback<JBeanCoupon>() {
            override fun onOk(bean: JBeanCoupon?) {
                LoadingDialog.dismiss()
                // Marks the caller's coupon as taken, then posts it twice, once as itself and once
                // wrapped in RxBusBaseMessage 10000, before notifying the callback.
                item?.takeStatus = true
                EventBus.getInstance().post(item)
                EventBus.getInstance().post(RxBusBaseMessage(10000, item))

                callBack?.onSuccess(item, bean?.msg)
            }

            override fun onNg(errCode: Int, errMsg: String) {
                LoadingDialog.dismiss()
                // The coupon tip (mode 5 with the server message) appears only for errCode 0, but
                // onError always fires.
                if (errCode == 0) {
                    DialogHelper.getInstance().showCouponTip(mActivity, 5, null, errMsg, isGreen)
                }
                callBack?.onError(errCode, errMsg)
            }
        })
    }

    private fun requestCardNumber(activity: Activity, card: BeanCard?, autoXh: Int, callBack: CardCallBack? = null) {
        // Sends "0" as the account id together with autoXh instead of a chosen xiaohao account.
        GameRequestApi.getInstance().getCardNumber(card?.id, "0", activity, autoXh, object : ZhCallback<JBeanGetCardNumber>() {
            override fun onOk(bean: JBeanGetCardNumber?) {
                EventBus.getInstance().post(bean?.data)
                LoadingDialog.dismiss()
                ToastUtil.show(activity, bean?.msg)
                // Copies the returned cardpass into the card, so a later obtainCard on the same
                // object shows it directly without a new request.
                card?.cardpass = bean?.data?.cardpass
                callBack?.onSuccess(card, bean?.msg)

                showCardPassDialog(activity, card?.game, card?.cardpass, card)
                // Posts the raw response data first and the stamped card last, so EventBus
                // receives two objects for one claim.
                card?.section_name = ((activity as? BaseSensorsDataActivity)?.sourceActName)
                EventBus.getInstance().post(card)
            }

            override fun onNg(errCode: Int, errMsg: String?) {
                LoadingDialog.dismiss()
                if (errCode == 0) {
                    // Only errCode 0 shows the card error dialog (mode 3); the callback hears
                    // nothing on failure.
                    DialogHelper.getInstance().showCardError(activity, null, 3, errMsg)
                }
            }
        })
    }

    /**
     * Returns null when data is null or the activity is invalid; otherwise it returns the dialog
     * already shown, so the caller can still attach a dismiss listener.
     */
    private fun createWelfareDialog(mActivity: Activity?, data: BeanWelfareDetails.DataBean?, game: BeanGame?): WelfareGetSuccessDialog? {
        var welfareSuccessDialog: WelfareGetSuccessDialog? = null
        if (data != null) {
            if (ActivityUtils.isInvalid(mActivity)) {
                return null
            }
            welfareSuccessDialog = WelfareGetSuccessDialog(mActivity!!, data, game)
            welfareSuccessDialog.show()
        }
        return welfareSuccessDialog
    }

    /**
     * onGetSuccess runs only with non-null data; a null payload or a failure only closes loading.
     */
    private fun requestWelfare(mActivity: Activity?, gameId: String?, xiaohaoId: String?, onGetSuccess: (BeanWelfareDetails.DataBean) -> Unit) {
        GameRequestApi.getInstance().getWelfare(mActivity, gameId, xiaohaoId, object : ZhCallback<BeanWelfareDetails>() {
            override fun onOk(bean: BeanWelfareDetails?) {
                LoadingDialog.dismiss()
                val data = bean?.data
                if (data != null) {
                    onGetSuccess(data)
                }
            }

            override fun onNg(errCode: Int, errMsg: String?) {
                LoadingDialog.dismiss()
            }
        })
    }

    private fun chooseXiaoHaoAccount(mActivity: Activity?, gameId: String?, isAutoXh: Boolean,
                                     onXiaoHaoDialogShow: (XiaohaoCouponSelectDialog?) -> Unit,
                                     onXiaoHaoSelect: (JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean?) -> Unit) {
        // isAutoXh maps to 1 or 0 for the request's auto flag.
        GameRequestApi.getInstance().getXiaohaoAccounts(mActivity, gameId, if (isAutoXh) 1 else 0, object : ZhCallback<JBeanXiaoHaoChooseAccount>() {
            override fun onOk(bean: JBeanXiaoHaoChooseAccount?) {
                try {
                    val list = bean?.data?.list
                    if (bean?.data != null) {
                        // With no accounts, loading closes and null is passed on; with one account
                        // it is passed on directly and loading stays up for the next request; with
                        // more, a dialog is built.
                        when {
                            CollectionUtils.isEmpty(list) -> {
                                LoadingDialog.dismiss()
                                onXiaoHaoSelect(null)
                            }
                            list?.size == 1 -> {
                                onXiaoHaoSelect(list[0])
                            }
                            else -> {
                                if (ActivityUtils.isInvalid(mActivity)) {
                                    LoadingDialog.dismiss()
                                    return
                                }
                                val dialog = XiaohaoCouponSelectDialog(mActivity!!)
                                dialog.initData(list, null)
                                // The hook lets the caller style the dialog before it is shown;
                                // loading is reopened when an account is picked, because
                                // requestWelfare closes it.
                                onXiaoHaoDialogShow(dialog)
                                dialog.setOnSelectListener {
                                    LoadingDialog.show(mActivity)
                                    onXiaoHaoSelect(it) }
                                dialog.show()
                            }
                        }
                    } else {
                        LoadingDialog.dismiss()
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    LoadingDialog.dismiss()
                }
            }

            override fun onNg(errCode: Int, errMsg: String?) {
                LoadingDialog.dismiss()
            }
        })
    }

    fun receiveWelfare(mActivity: Activity?, game: BeanGame?, onGetSuccess: (BeanWelfareDetails.DataBean) -> Unit,
                       onDialogDismiss: ((Boolean) -> Unit)? = null) {
        LoadingDialog.show(mActivity)

        // Styles the chooser with the text "领取" and the non-green button before it is shown.
        chooseXiaoHaoAccount(mActivity, game?.id, true, {
            it?.setGetText("领取")
            it?.setBtnStyle(false)
        }) {
            // A null account means no xiaohao exists, so only a toast is shown.
            if (it == null) {
                ToastUtil.show(mActivity, "该游戏没有小号")
            } else {
                requestWelfare(mActivity, game?.id, it.xhId) { data ->
                    EventBus.getInstance().post(data)
                    onGetSuccess(data)
                    val welfareSuccessDialog = createWelfareDialog(mActivity, data, game)
                    // onDialogDismiss receives data.status_card when the success dialog closes; if
                    // no dialog was created, it never fires.
                    welfareSuccessDialog?.setOnDismissListener { onDialogDismiss?.invoke(data.status_card) }
                }
            }
        }
    }

    fun saveSearchHistory(queryText: String, type: Int, id: String, bigId: String) {
        // The second argument joins keyword and type, so "abc" with type 1 gives "abc1"; the
        // timestamp is the current time, and the whole call is skipped when the manager, session
        // or DAO is null.
        DbManager.getInstance()?.getDaoSession()?.lBeanSearchHistoryDao?.insertOrReplace(LBeanSearchHistory(
            null, queryText + type,
            queryText, System.currentTimeMillis(), type, id, bigId))
    }

    fun loadCardGame(mActivity: Activity, mCard: BeanCard?) {
        // A null card does nothing and shows no loading.
        mCard ?: return
        LoadingDialog.show(mActivity)
        GameRequestApi.getInstance().getGameInfo(mActivity, mCard.gameId, object : ZhCallback<JBeanGameInfo>() {
            override fun onOk(gameInfo: JBeanGameInfo?) {
                LoadingDialog.dismiss()
                if (gameInfo != null) {
                    // Attaches whatever game the response holds, possibly null, before opening the
                    // card info dialog, which needs the activity to be an AppCompatActivity.
                    mCard.game = gameInfo.data?.game
                    DialogHelper.getInstance().showCardInfo(mActivity as AppCompatActivity, mCard)
                }
            }

            override fun onNg(errCode: Int, errMsg: String) {
                LoadingDialog.dismiss()
                ToastUtil.show(mActivity, errMsg)
            }
        })
    }

    /**
     * Never returns null despite the nullable type: a missing game or thumbnail yields an empty
     * string.
     */
    fun getVideoThumbOrEmpty(mGame: BeanGame?): String? {
        return if (!TextUtils.isEmpty(mGame?.videoThumb)) {
            mGame?.videoThumb
        } else {
            ""
        }
    }
}
