/*
 * Loads paged bill records for one care object for Paging 3, keyed by page number starting at 1.
 * mCareObjectId and isPay are sent with every request, and since they are vars, a change applies
 * to later loads of this instance. Status "200" gives a page, "203" an empty final page and
 * anything else an error. getRefreshKey returns null, so a refresh restarts at page 1.
 */
package com.valrovex.mymodule.repository.pagingSource

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.valrovex.basemodule.bean.RescureListBean
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.repository.ResourceRecordRepository

class ResourceRecordPageSource(val repository: ResourceRecordRepository,var mCareObjectId:String="", var isPay:String="0"):PagingSource<Int, RescureListBean.ListBean>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RescureListBean.ListBean> {
        return try {
            val nextPageNumber = params.key ?: 1//默认第一页（网络接口中页码index从1开始，所以这里开始要取1）
            // A null response matches neither status branch and becomes an error with a null
            // message.
            val response = (repository.listBillRecordByCareObjectId(mCareObjectId,nextPageNumber,isPay) as ResponseBaseBean?)
            when (response?.status) {
                "200" -> {
                    // nextKey example: on page 1 with totalCount 20, 20 < 20 is false, so nextKey
                    // is null. With totalCount 21 it is 2.
                    return LoadResult.Page(
                        //获取当前分页数据
                        data = (response.body as RescureListBean?)?.list ?: listOf(),
                        //判断前面是否还有分页columnNumber-1（如果页码从0开始，那么prevKey=columnNumber-1，当页码为0也就是第一页，的时候prevKey=-1是错的；
                        // 这里我们页码从1开始，columnNumber-1=0，所以当页码为1的时候，不会传prevKey，所以prevKey=null）
                        prevKey = if (nextPageNumber == 1) null else nextPageNumber - 1,

                        // 判断后面是否还有分页  判断当前页码所在的页的条目最后一条所在的序号（包括之前所有页的条目数量）小于总条目数，
                        // 此时说明当前页后面还有分页数据，所以nextKey=nextPageNumber+1；
                        nextKey = if (nextPageNumber * 20 < (response.body as RescureListBean?)?.totalCount ?: 0) nextPageNumber + 1 else null
                    )
                }

                "203" -> {
                    return LoadResult.Page(
                        data = listOf(),
                        prevKey = if (nextPageNumber == 1) null else nextPageNumber - 1,
                        nextKey = null
                    )
                }
                else -> {
                    return LoadResult.Error(Exception(response?.msg))
                }
            }
        } catch (e: Exception) {
            // Any exception, including a failed cast of the response or body, is logged and
            // returned as an error result.
            e.printStackTrace()
            return LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, RescureListBean.ListBean>): Int? {
        //刷新key从第一页开始
        return null
    }

}
