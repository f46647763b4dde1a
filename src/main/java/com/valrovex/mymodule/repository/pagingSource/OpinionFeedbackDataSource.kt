/*
 * Loads opinion feedback pages of 20 items for Paging 3, keyed by page number starting at 1. load
 * checks the connection first, then takes the first value of the repository flow. It hands that
 * value to resultBase, whose callbacks for data, empty and failure each store a result in
 * pageResult. getRefreshKey returns null, so a refresh restarts at page 1.
 */
package com.valrovex.mymodule.repository.pagingSource

import android.content.Context

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.valrovex.basemodule.bean.resultBase
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.NetWorkUtil
import com.valrovex.mymodule.bean.response.OpinionFeedbackListBean
import com.valrovex.mymodule.repository.SuggestionsRepository

import kotlinx.coroutines.flow.first

class OpinionFeedbackDataSource(private val repository: SuggestionsRepository,
                                private val mContext:Context) :
    PagingSource<Int, OpinionFeedbackListBean.OpinionFeedbackBean>() {
    /**
     * params是提供页面加载的参数，比如key：加载的页码，
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OpinionFeedbackListBean.OpinionFeedbackBean> {
        return try {
            val currentPage = params.key ?: 1//默认第一页（网络接口中页码index从1开始，所以这里开始要取1）
            // With no connection no request is made, and the error carries the shared no-network
            // tip.
            if(!NetWorkUtil.isConnected(mContext)){
                return LoadResult.Error(Exception(ConstantUtil.noNetWorkTip))
            }
            // first() suspends until the flow emits once. If the flow completes without a value it
            // throws, and the catch below turns that into an error result.
            val response = repository.getOpinionFeedbackList(currentPage,20).first()
            // The result is built inside callbacks, so it is kept in this nullable var and
            // returned after resultBase.
            var pageResult:LoadResult<Int,OpinionFeedbackListBean.OpinionFeedbackBean>?=null
            response?.apply {
                // nextKey example: on page 2 with totalCount 45, 40 is below 45, so nextKey is 3.
                // Page 3 gives 60, which is not below 45, so nextKey is null.
                resultBase({data, _ -> // 成功回调（data为响应体）
                    //页码index从1开始
                    pageResult= LoadResult.Page(
                        data = data?.list ?: listOf(),
                        prevKey = if (currentPage == 1) null else currentPage - 1,
                        nextKey = if (currentPage * 20 < data?.totalCount ?: 0) currentPage + 1 else null
                    )
                },{
                    //成功，但是无数据时回调
                    //无更多数据
                    pageResult= LoadResult.Page(
                        data = listOf(),
                        prevKey = if (currentPage == 1) null else currentPage - 1,
                        nextKey = null
                    )

                },{
                    //响应失败回调
                    pageResult= LoadResult.Error(Exception(it ?: "请求失败"))
                })
            } ?: run {
                // A null response is reported as a generic request failure.
                pageResult = LoadResult.Error(Exception("请求失败"))
            }
            // If no callback assigned pageResult, !! throws here, and the catch returns that
            // exception as an error.
            pageResult!!
        } catch (e: Exception) {
            e.printStackTrace()
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, OpinionFeedbackListBean.OpinionFeedbackBean>): Int? {
        //刷新key从第一页开始
        return null
    }

}
