/*
 * Shows a paged list of open accounts for one game, filtered by server and by category. init first
 * fetches the classic info, which fills both filter panels and gives its rule document to the
 * adapter; onCreate sets up the recycler and a bus subscription that refreshes the list. Choices
 * made in the panels are written to serverName, sortPid and sortId, and loadOpenAccounts reads
 * them together with mPage on every request. For that reason, a filter change must go through
 * onRefresh to reset the page. The two shown flags record which panel is open and choose the arrow
 * icons through updateArrow.
 */
package com.a3733.cwbgamebox.ui.gamedetail

import bus.EventBus
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.api.GameRequestApi
import app.api.ZhCallback
import com.a3733.cwbgamebox.adapter.GameDetailOpenAccountAdapter
import com.a3733.cwbgamebox.bean.OpenAccountClassicBean
import com.a3733.cwbgamebox.bean.OpenAccountClassicFilterData
import com.a3733.cwbgamebox.bean.OpenAccountClassicInfo
import com.a3733.cwbgamebox.bean.OpenAccountClassicServerBean
import com.a3733.cwbgamebox.bean.OpenAccountInfo
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerActivity
import com.a3733.cwbgamebox.widget.dialog.OpenAccountMoreDialog
import com.a3733.gamebox.R
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage
import com.a3733.gamebox.databinding.ActivityGameDetailOpenAccountBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class GameDetailOpenAccountActivity : BaseVBRecyclerActivity<ActivityGameDetailOpenAccountBinding>() {
    private var rxSubscription: Disposable? = null
    private lateinit var adapter: GameDetailOpenAccountAdapter
    private var classicInfo: OpenAccountClassicInfo? = null
    private lateinit var gameId: String

    /**
     * These flags are only toggled by the click handlers and panel callbacks, and they are never
     * both true after a handler returns.
     */
    private var serverFilterShown = false
    private var sortFilterShown = false
    /**
     * This is null while no category is chosen, and it is handed to the sort panel each time the
     * panel opens.
     */
    private var selectedClassic: OpenAccountClassicBean? = null
    /**
     * An empty string in any of these three query values means no filter is sent for it.
     */
    private var serverName = ""
    private var sortPid = ""
    private var sortId = ""
    /**
     * This holds the server chosen last time, so that picking the same server again does not
     * reload the list.
     */
    private var lastServerName = ""

    companion object {
        /**
         * The game id goes under the "id" key, which initIntent reads back.
         */
        fun start(context: Context, gameId: String?) {
            val intent = Intent(context, GameDetailOpenAccountActivity::class.java)
            intent.putExtra("id", gameId)
            context.startActivity(intent)
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_game_detail_open_account
    }

    override fun initIntent() {
        // If the extra is missing, toString on the nullable value gives the text "null".
        gameId = intent?.getStringExtra("id").toString()
    }

    override fun init() {
        loadClassicInfo()
        initListener()
    }

    @SuppressLint("CheckResult")
    private fun initListener() {
        // throttleFirst lets one click through and then drops the others for 500 ms, so a double
        // tap cannot open and close a panel in one go.
        RxView.clicks(binding.llServers)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { onServerClick(it) }

        RxView.clicks(binding.llSort)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { onSortClick(it) }
    }

    private fun onServerClick(any: Any?) {
        if (serverFilterShown) {
            binding.serverFilter.hide()
        } else {
            // The two filters are never open together. Opening this one closes the sort panel with
            // hideNow and resets its flag and arrow first.
            sortFilterShown = false
            updateArrow(binding.tvSortName, false)
            binding.sortFilter.hideNow()
            binding.serverFilter.show()
        }
        // The flag is flipped after the branch, so it holds the new state. For example, a closed
        // panel is shown and the flag becomes true.
        serverFilterShown = !serverFilterShown
        updateArrow(binding.tvServerName, serverFilterShown)
    }

    private fun onSortClick(any: Any?) {
        if (sortFilterShown) {
            binding.sortFilter.hide()
        } else {
            serverFilterShown = false
            updateArrow(binding.tvServerName, false)
            binding.serverFilter.hideNow()
            binding.sortFilter.show(selectedClassic)
        }
        sortFilterShown = !sortFilterShown
        updateArrow(binding.tvSortName, sortFilterShown)
    }

    override fun initToolbar() {
        super.initToolbar()
        mToolbar?.setTextTitle("开局号")
        setToolbarLineViewVisibility(View.GONE)
        mToolbar.setTextRightTitle(getString(R.string.more_library))
            .setRightTitleColor(R.color.colorPrimary)
        // The right-hand toolbar title opens the more dialog.
        mToolbar.setRightTitleClickListener(View.OnClickListener { v: View? -> onMoreClick(v) })
    }

    private fun onMoreClick(v: View?) {
        // This is null if the classic info has not loaded or its request failed.
        val ruleDescription = classicInfo?.data?.rule_document?.rule_description
        OpenAccountMoreDialog(mActivity, ruleDescription, gameId).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeRxBus()
        initRecyclerView()
        adapter = GameDetailOpenAccountAdapter(mActivity)
        recyclerView.setAdapter(adapter)
    }

    private fun subscribeRxBus() {
        // Any earlier subscription is disposed before a new one is made, so repeated calls do not
        // stack handlers.
        EventBus.dispose(rxSubscription)
        rxSubscription = EventBus.getInstance()
            .toObservable(RxBusBaseMessage::class.java)
            .subscribe { message ->
                // message code 10005 triggers a list refresh
                if (message.code == 10005) {
                    onRefresh()
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops bus messages from triggering loads after the screen is gone.
        EventBus.dispose(rxSubscription)
    }

    override fun onRefresh() {
        // Resetting to page 1 makes the next addItems call mark the result as the first page.
        mPage = 1
        loadOpenAccounts()
    }

    override fun onLoadMore() {
        loadOpenAccounts()
    }

    private fun loadOpenAccounts() {
        // The all-servers label built in setupFilters is sent as an empty string, so no server
        // filter applies to it.
        GameRequestApi.getInstance().getOpenAccountList(mActivity, mPage, gameId, sortPid, sortId,
            if (serverName == "全部区服") "" else serverName,
            object : ZhCallback<OpenAccountInfo>() {
                override fun onOk(bean: OpenAccountInfo?) {
                    if (bean == null) {
                        // A null response is reported to the list as a failure with code 0.
                        recyclerView.onNg(0, "")
                        return
                    }
                    // The second argument is true only for the first page.
                    adapter.addItems(bean.data, mPage == 1)
                    // More pages are expected only while a page comes back non-empty. mPage
                    // advances only on success, so a failed load asks for the same page again.
                    recyclerView.onOk(bean.data?.isNotEmpty() == true, null)
                    mPage++
                }

                override fun onNg(errCode: Int, errMsg: String?) {
                    recyclerView.onNg(errCode, errMsg)
                }
            })
    }

    private fun loadClassicInfo() {
        GameRequestApi.getInstance().getOpenAccountClassic(mActivity, gameId, object : ZhCallback<OpenAccountClassicInfo>() {
            override fun onOk(bean: OpenAccountClassicInfo?) {
                // The info is kept so that onMoreClick can read its rule description later.
                classicInfo = bean
                setupFilters(bean?.data)
                adapter.ruleDocument = bean?.data?.rule_document
            }

            override fun onNg(errCode: Int, errMsg: String?) {}
        })
    }

    private fun setupFilters(data: OpenAccountClassicInfo.Data?) {
        val cates: List<OpenAccountClassicBean>? = data?.cate
        val subCates: List<OpenAccountClassicBean>? = data?.sub_cate

        val serverList = ArrayList<OpenAccountClassicServerBean>()
        // A synthetic all-servers entry is put first and marked selected. Its label is the text
        // that loadOpenAccounts and updateArrow compare against.
        val allServer = OpenAccountClassicServerBean()
        allServer.area_text = "全部区服"
        allServer.isSelected = true
        serverList.add(allServer)
        data?.area_text?.let { serverList.addAll(it) }
        binding.serverFilter.init(serverList, {
            binding.serverFilter.hide()
            binding.tvServerName.text = it
            serverFilterShown = false
            updateArrow(binding.tvServerName, false)
            serverName = it
            // The list reloads only when the server really changes. Picking the same server twice
            // closes the panel without a request.
            if (lastServerName != serverName) onRefresh()
            lastServerName = serverName
        }, {
            serverFilterShown = false
            updateArrow(binding.tvServerName, false)
        })

        val sortList = ArrayList<OpenAccountClassicFilterData>()
        // The sort panel is set up only when both category lists arrived, so otherwise it stays
        // uninitialised.
        if (cates != null && subCates != null) {
            for (category in cates) {
                val filterData = OpenAccountClassicFilterData()
                filterData.title = category.title

                val children = ArrayList<OpenAccountClassicBean>()
                // Each subcategory goes under the category whose id equals its pid. For example,
                // category id 3 collects every sub_cate with pid 3, and a subcategory that matches
                // no category is left out.
                for (subCate in subCates) {
                    if (category.id == subCate.pid) {
                        children.add(subCate)
                    }
                }
                sortList.add(filterData)
                filterData.dataList = children
            }
            binding.sortFilter.init(sortList,
                { data ->
                    if (data == null) {
                        binding.tvSortName.text = "分类：全部"
                        selectedClassic = null
                        sortPid = ""
                        sortId = ""
                    } else {
                        selectedClassic = data
                        binding.tvSortName.text = selectedClassic?.title
                        sortPid = selectedClassic?.pid.toString()
                        sortId = selectedClassic?.id.toString()
                    }
                    // Unlike the server filter, a sort choice always refreshes, even when it is
                    // unchanged.
                    onRefresh()
                    binding.sortFilter.hide()
                    sortFilterShown = false
                    updateArrow(binding.tvSortName, sortFilterShown)
                },
                {
                    sortFilterShown = false
                    updateArrow(binding.tvSortName, sortFilterShown)
                    binding.sortFilter.hide()
                })
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun updateArrow(tv: TextView, isExpand: Boolean) {
        // Only the right-hand drawable is set; the other three sides are cleared.
        tv.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            resources.getDrawable(
                if (isExpand)
                    R.mipmap.open_account_filter_arrow_up
                else
                    R.mipmap.open_account_filter_arrow_down
            ),
            null
        )
        // The two all labels never take the selected state, so only a real choice shows selected
        // styling while its panel is open.
        if (tv.text.toString() != "全部区服" && tv.text.toString() != "分类：全部") {
            tv.isSelected = isExpand
        }
    }
}
