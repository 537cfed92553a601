/*
 * Shows keyword search results in a paged list: initView sets up the adapter, and every refresh or
 * load-more goes through loadResults, which asks ZhApi for page mPage of keyword and hands the
 * returned list to resultAdapter. keyword is read when each request is sent, so it must be set
 * before refresh is called. mPage goes back to 1 on refresh and moves forward only after a
 * successful response.
 */
package com.a3733.gamebox.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import util.DensityUtils

import app.api.ZhApi
import app.api.ZhCallback

import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.gamebox.R
import com.a3733.gamebox.adapter.ZhSearchResultAdapter
import com.a3733.gamebox.bean.ZhSearchData
import com.a3733.gamebox.databinding.FragmentUpRecyclerBinding

class ZhSearchResultFragment : BaseVBRecyclerFragment<FragmentUpRecyclerBinding>() {
    var resultAdapter: ZhSearchResultAdapter? = null
    var keyword: String = ""

    override fun getLayoutId(): Int = R.layout.fragment_up_recycler

    override fun initData() {
    }

    override fun initView(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initView(view, container, savedInstanceState)
        initAdapter()
    }

    override fun onLoadMore() {
        loadResults()
    }

    override fun onRefresh() {
        mPage = 1
        loadResults()
    }

    /**
     * Both the list view and the adapter are emptied before reloading page 1, so nothing from the
     * earlier search stays on screen while the new request runs.
     */
    fun refresh() {
        mRecyclerView?.clear()
        resultAdapter?.clear()
        onRefresh()
    }

    fun initAdapter() {
        mRootLayout.setBackgroundResource(R.color.white)
        resultAdapter = ZhSearchResultAdapter(mActivity)
        val padding = DensityUtils.dp2px(12f)
        mRecyclerView.setPadding(0, padding, 0, padding)
        mRecyclerView.setClipToPadding(false)
        mRecyclerView.setAdapter(resultAdapter)
    }

    fun loadResults() {
        ZhApi.getInstance().searchByKeyword(mActivity, mPage, keyword, object : ZhCallback<ZhSearchData>() {
            override fun onOk(data: ZhSearchData?) {
                // The flag is true only for the first page: after refresh mPage is 1, and every
                // later load-more passes false.
                resultAdapter?.addItems(data?.data?.list, mPage == 1)
                // an empty page means there is nothing more to load
                mRecyclerView?.onOk(!data?.data?.list.isNullOrEmpty(), null)
                // The page moves on only on success, so a failed load-more asks for the same page
                // again next time.
                mPage++
            }
            override fun onNg(errCode: Int, errMsg: String?) {
                mRecyclerView?.onNg(errCode, errMsg)
            }
        })
    }
}
