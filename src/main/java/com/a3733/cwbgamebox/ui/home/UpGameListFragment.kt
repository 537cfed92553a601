/*
 * Shows a paged list of games in a recycler view, fetched from one of several GameRequestApi
 * endpoints chosen by actionCode and filtered by outId, sortId and sizeId. The public fields must
 * be set before initView, which reads actionCode for the adapter layout and vPosition for
 * auto-loading. refresh() restarts from page 1 when a filter changed, and the shared callback
 * fills the adapter and advances mPage after each successful page.
 */
package com.a3733.cwbgamebox.ui.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.api.GameRequestApi
import app.api.ZhCallback
import com.a3733.cwbgamebox.adapter.UpGameListAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.gamebox.R
import com.a3733.gamebox.bean.UpGameMoreData
import com.a3733.gamebox.databinding.FragmentUpRecyclerBinding

class UpGameListFragment : BaseVBRecyclerFragment<FragmentUpRecyclerBinding>() {

    private var adapter: UpGameListAdapter? = null

    var outId : String = ""

    var actionCode = 0
    /**
     * The filters used by the last load; they stay null until a first load, so refresh() on a page
     * that did not load by itself always reloads.
     */
    private var lastSizeId: String? = null
    private var lastSortId: String? = null

    /**
     * Only the page at position 0 loads automatically after creation.
     */
    var vPosition = 0
    var sizeId: String = ""
    var sortId: String = ""
    override fun getLayoutId(): Int {
        return R.layout.fragment_up_recycler
    }

    override fun initData() {}

    override fun initView(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initView(view, container, savedInstanceState)
        // Records the filters at creation of the page that loads by itself, so a refresh() with
        // unchanged filters does nothing; the other pages load on their first refresh().
        if (isAutoRefreshFirstTime()) {
            lastSortId = sortId
            lastSizeId = sizeId
        }
        initAdapter()
    }

    override fun isAutoRefreshFirstTime(): Boolean {
        return vPosition == 0
    }

    override fun onLoadMore() {
        loadData()
    }

    /**
     * Stores the filters being loaded and resets to page 1, so the callback replaces items instead
     * of appending them.
     */
    override fun onRefresh() {
        lastSortId = sortId
        lastSizeId = sizeId
        mPage = 1
        loadData()
    }

    // Reloads only when the sort or size filter changed since the last load
    fun refresh() {
        if (lastSortId != sortId || lastSizeId != sizeId) {
            mRecyclerView?.clear()
            if (adapter != null) adapter!!.clear()
            onRefresh()
        }
    }

    private fun initAdapter() {
        mRootLayout.setBackgroundResource(R.color.white)
        adapter = UpGameListAdapter(mActivity)
        // Codes 44 and 45 get the rank layout and 101 the size layout; any other code keeps the
        // adapter's default type.
        if (actionCode == 44 || actionCode == 45) {
            adapter!!.setType(UpGameListAdapter.TYPE_RANK)
        } else if (actionCode == 101) {
            adapter!!.setType(UpGameListAdapter.TYPE_SIZE)
        }
        mRecyclerView.setAdapter(adapter)
    }

    /**
     * Each request asks for page mPage with 20 items; the fallback endpoint gets no page size and
     * is keyed by outId.
     */
    private fun loadData() {
        when (actionCode) {
           53->GameRequestApi.getInstance().getUpGameCategoryList(mActivity, mPage, "20",  outId,sortId, sizeId, callback)
            43 -> GameRequestApi.getInstance().getUpGameNewList(mActivity, mPage, "20", sortId, sizeId, callback)
            44 -> GameRequestApi.getInstance().getUpGameHotList(mActivity, mPage, "20", sortId, sizeId, callback)
            45 -> GameRequestApi.getInstance().getUpGameRecommendList(mActivity, mPage, "20", sortId, sizeId, callback)
           49 ->GameRequestApi.getInstance().getUpGameCollectionList(mActivity, outId, mPage, "20", sortId, sizeId, callback)
            else -> GameRequestApi.getInstance().getUpGameMoreList(mActivity, mPage, outId, sortId, sizeId, callback)
        }
    }

    private val callback: ZhCallback<UpGameMoreData> =
        object : ZhCallback<UpGameMoreData>() {
            override fun onOk(data: UpGameMoreData?) {
                // Action codes 43 and 49 return their games in "list" instead of "gameList"
                if (actionCode == 43 || actionCode == 49) {
                    // Page 1 replaces the adapter's items and later pages append; the check runs
                    // before mPage is advanced.
                    adapter?.addItems(data?.data?.list, mPage == 1)
                    // Passes true only when the page held at least one game; a missing or empty
                    // list passes false.
                    mRecyclerView?.onOk(data?.data?.list?.isNotEmpty() == true, null)

                } else {
                    adapter?.addItems(data?.data?.gameList, mPage == 1)
                    mRecyclerView?.onOk(data?.data?.gameList?.isNotEmpty() == true, null)
                }
                // mPage advances only on success, so a failed page is requested again by the next
                // load.
                mPage++
            }

            // A failure leaves mPage and the adapter's items unchanged and hands the code and
            // message to the recycler view.
            override fun onNg(code: Int, msg: String?) {
                mRecyclerView?.onNg(code, msg)
            }
        }
}
