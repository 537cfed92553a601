/*
 * Builds the home screen of this section: a list of rent cards fed by the tjGame list, topped by a
 * header that holds a game banner and a single order row, with search and collect entries in the
 * title bar. loadHomeData fetches one home response, which fills rentCardAdapter; on the refresh
 * path it also rebuilds the header from the same data. Login and pay-result events on the app bus
 * call onRefresh, and both subscriptions are disposed in onDestroy. initView must build the
 * adapter before any load, because loadHomeData and addHeader write into rentCardAdapter.
 */
package com.a3733.gamebox.ui.main

import bus.EventBus

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import util.ScreenUtils
import util.ViewUtils

import app.api.ZhApi
import app.api.ZhCallback

import account.LoginManager

import cn.luhaoming.libraries.base.HMBaseViewHolder

import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.gamebox.R
import com.a3733.gamebox.adapter.MainRentCardAdapter
import com.a3733.gamebox.adapter.MainZhHomeBannerAdapter
import com.a3733.gamebox.adapter.MainZhHomeOrderAdapter
import com.a3733.gamebox.adapter.homepage.BannerImageAdapter
import com.a3733.gamebox.bean.JBeanIndexIndex
import com.a3733.gamebox.bean.ZhHomeData
import com.a3733.gamebox.bean.ZhItemBean
import com.a3733.gamebox.bean.rxbus.RxBusZhLoginEvent
import com.a3733.gamebox.bean.rxbus.RxBusZhPayResultEvent
import com.a3733.gamebox.databinding.FragmentMainZhHomeBinding
import com.a3733.gamebox.ui.activity.ZhCollectActivity
import com.a3733.gamebox.ui.activity.ZhSearchActivity
import com.a3733.gamebox.ui.mine.ZuHaoLoginActivity
import com.a3733.gamebox.widget.AutoHeightBanner
import com.jakewharton.rxbinding2.view.RxView
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.util.BannerUtils

import util.DensityUtils

import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import utils.CollectionUtils

@SuppressLint("CheckResult", "UseCompatLoadingForDrawables")
class MainZhHomeFragment : BaseVBRecyclerFragment<FragmentMainZhHomeBinding>() {

    /**
     * Holds the card list and also carries the header view; it stays null until initRentAdapter
     * runs.
     */
    private var rentCardAdapter: MainRentCardAdapter? = null
    /**
     * These subscriptions are kept so onDestroy can dispose them, which stops bus events from
     * calling onRefresh once the fragment is gone.
     */
    private var loginEventSubscription: Disposable? = null
    private var payResultEventSubscription: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_zh_home
    }

    override fun initData() {
    }

    override fun initView(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initView(view, container, savedInstanceState)
        // Top padding equal to the status bar height keeps the title row below the status bar.
        ViewUtils.setPaddingTop(binding.titleLayout, ScreenUtils.getStatusBarHeight(resources))
        initRxBus()
        initRentAdapter()
        initListener()
    }

    fun initListener() {
        // throttleFirst passes the first click and drops any further clicks in the next second, so
        // a double tap opens only one screen.
        RxView.clicks(binding.enterEdit).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            onSearchClick(it)
        }
        RxView.clicks(binding.collectEnter).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            onCollectClick(it)
        }
    }

    fun initRxBus() {
        // Any login event or pay result reloads page 1 with a new header, for example after the
        // user logs in through the collect entry.
        loginEventSubscription = EventBus.getInstance().toObservable(RxBusZhLoginEvent::class.java)
            .subscribe { onRefresh() }
        payResultEventSubscription = EventBus.getInstance().toObservable(RxBusZhPayResultEvent::class.java)
            .subscribe { onRefresh() }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.dispose(loginEventSubscription)
        EventBus.dispose(payResultEventSubscription)
    }

    override fun onLoadMore() {
        loadHomeData(false)
    }

    override fun onRefresh() {
        mPage = 1
        loadHomeData(true)
    }

    fun refresh() {
        mRecyclerView?.clear()
        rentCardAdapter?.clear()
        onRefresh()
    }

    /**
     * A new header is inflated on every call and replaces the adapter's header holder; only
     * onRefresh reaches here, so load-more never rebuilds it.
     */
    fun addHeader(data: ZhHomeData.Data?) {
        val headerView = View.inflate(mActivity, R.layout.header_zh_main_home, null)
        headerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val banner = headerView.findViewById<AutoHeightBanner>(R.id.banner)
        val rentRecyclerView = headerView.findViewById<RecyclerView>(R.id.mRentRecyclerView)
        val hotRentLayout = headerView.findViewById<View>(R.id.clHotRent)
        setupGameBanner(mActivity, banner, data?.gameList)
        setupRentList(mActivity, rentRecyclerView, data?.zhOrder)
        // The hot-rent area posts the string event "main_tab_zu_hao" on the shared bus, throttled
        // to one post per 500 ms.
        RxView.clicks(hotRentLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { openZuHaoTab(it) }
        // onBind is empty because the header content is set once, here, when the view is inflated,
        // and not per position.
        rentCardAdapter?.setHeaderViewHolder(object : HMBaseViewHolder(headerView) {
            override fun onBind(position: Int) {
            }
        })
    }

    private fun openZuHaoTab(o: Any?) {
        EventBus.getInstance().post("main_tab_zu_hao")
    }

    fun initRentAdapter() {
        mRootLayout.setBackgroundResource(R.color.white)
        rentCardAdapter = MainRentCardAdapter(mActivity)
        val padding = DensityUtils.dp2px(10f)
        mRecyclerView.setPadding(0, padding, 0, padding)
        mRecyclerView.setClipToPadding(false)
        mRecyclerView.setAdapter(rentCardAdapter)
    }

    fun loadHomeData(withHeader: Boolean) {
        ZhApi.getInstance().getHomeData(mActivity, object : ZhCallback<ZhHomeData>() {
            override fun onOk(data: ZhHomeData?) {
                // The first-page flag comes from mPage: a refresh sets it to 1, so this call
                // passes true.
                rentCardAdapter?.addItems(data?.data?.tjGame, mPage == 1)
                // the home list has no further pages
                mRecyclerView?.onOk(false, null)
                // getHomeData takes no page number, so mPage only drives the first-page flag:
                // after refresh it becomes 2, and any load-more then passes false with the same
                // request.
                mPage++
                if (withHeader) {
                    addHeader(data?.data)
                }
            }
            override fun onNg(errCode: Int, errMsg: String?) {
                mRecyclerView?.onNg(errCode, errMsg)
            }
        })
    }

    fun setupIndexBanner(mActivity: Activity, banner: AutoHeightBanner, list: List<JBeanIndexIndex.BannerBean>) {
        // An empty list leaves the banner untouched; setupGameBanner hides it instead.
        if (list.isNotEmpty()) {
            banner.addBannerLifecycleObserver(mActivity as LifecycleOwner)
            banner.setIntercept(false)
            // The first item's radius, scale and padding style the whole banner.
            banner.setAdapter(BannerImageAdapter(mActivity, list).setRadius(list[0].radius))
            banner.setHeight(ScreenUtils.getScreenSize(mActivity)[0], list[0].scale.toFloat())
            banner.setLoopTime(5000)
            banner.setIndicator(RectangleIndicator(mActivity))
            banner.setIndicatorSelectedColor(Color.WHITE)
            banner.setIndicatorNormalColor(Color.parseColor("#66ffffff"))
            banner.setIndicatorWidth(BannerUtils.dp2px(4f), BannerUtils.dp2px(10f))
            banner.setIndicatorHeight(BannerUtils.dp2px(4f))
            banner.setIndicatorSpace(BannerUtils.dp2px(6f))
            banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
            // The right margin is 14 dp beyond the first item's padding; with a padding of 12 it
            // becomes dp2px(26f).
            banner.setIndicatorMargins(IndicatorConfig.Margins(0, 0, DensityUtils.dp2px(list[0].padding + 14f), DensityUtils.dp2px(10f)))
        }
    }

    fun setupGameBanner(mActivity: Activity, banner: AutoHeightBanner, bannerList: List<ZhItemBean>?) {
        // With no games the banner is hidden, so the header shows only the order row and the
        // hot-rent area.
        if (CollectionUtils.isEmpty(bannerList)) {
            banner.visibility = View.GONE
        } else {
            banner.visibility = View.VISIBLE
            // The cast throws if the hosting activity is not a LifecycleOwner.
            banner.addBannerLifecycleObserver(mActivity as LifecycleOwner)
            banner.setIntercept(false)
            banner.setAdapter(MainZhHomeBannerAdapter(mActivity, bannerList))
            banner.setLoopTime(5000)
            banner.setIndicator(RectangleIndicator(mActivity))
            banner.setIndicatorSelectedColor(Color.WHITE)
            banner.setIndicatorNormalColor(Color.parseColor("#66ffffff"))
            banner.setIndicatorWidth(BannerUtils.dp2px(4f), BannerUtils.dp2px(10f))
            banner.setIndicatorHeight(BannerUtils.dp2px(4f))
            banner.setIndicatorSpace(BannerUtils.dp2px(6f))
            banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
            // Unlike setupIndexBanner, this banner uses a fixed 30 dp right margin.
            banner.setIndicatorMargins(IndicatorConfig.Margins(0, 0, DensityUtils.dp2px(30f), DensityUtils.dp2px(10f)))
        }
    }

    fun setupRentList(mActivity: Activity, rentRecyclerView: RecyclerView, zhItemBean: ZhItemBean?) {
        // A null order hides the inner list entirely.
        if (zhItemBean != null) {
            rentRecyclerView.visibility = View.VISIBLE
            val padding = DensityUtils.dp2px(10f)
            rentRecyclerView.setPadding(0, padding, 0, padding)
            rentRecyclerView.layoutManager = LinearLayoutManager(mActivity)
            // With nested scrolling off, the inner list scrolls with the outer list.
            rentRecyclerView.isNestedScrollingEnabled = false
            val adapter = MainZhHomeOrderAdapter(mActivity)
            // A refresh request from the order row reloads the whole home page, which replaces
            // this header and this adapter.
            adapter.setOnRefreshListener { onRefresh() }
            adapter.setEnableFooter(false)
            rentRecyclerView.adapter = adapter
            // The single order is wrapped in a one-item list and passed as a first page.
            adapter.addItems(mutableListOf(zhItemBean), true)
        } else {
            rentRecyclerView.visibility = View.GONE
        }
    }

    private fun onSearchClick(o: Any?) {
        ZhSearchActivity.start(mActivity)
    }

    // collecting needs a logged-in account
    private fun onCollectClick(o: Any?) {
        if (LoginManager.getInstance().isLogin()) {
            ZhCollectActivity.start(mActivity)
        } else {
            ZuHaoLoginActivity.start(mActivity)
        }
    }
}
