/*
 * Loads notification list pages for Paging 3, keyed by page number starting at 1. load maps the
 * response status to a data page, an empty last page or an error, and getRefreshKey returns null,
 * so a refresh starts again from page one.
 */
package com.valrovex.mymodule.repository.pagingSource

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.mymodule.bean.response.NotifcationBean
import com.valrovex.mymodule.repository.NotificationRepository

import javax.inject.Inject

class NotificationPageSource@Inject constructor(val repository: NotificationRepository): PagingSource<Int,NotifcationBean.ListBean>(){

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NotifcationBean.ListBean> {
        return try {
            // A null key means the initial load or a refresh, so page 1 is requested.
            val nextPageNumber = params.key ?: 1//默认第一页（网络接口中页码index从1开始，所以这里开始要取1）
            // If the result is null, status is null, so the when falls to the error branch, whose
            // exception has a null message.
            val response = (repository.getNotificationList(nextPageNumber) as ResponseBaseBean?)
            when (response?.status) {
                "200" -> {
                    // nextKey example: on page 3 with totalCount 75, 3*20=60 is below 75, so
                    // nextKey is 4. With totalCount 60 it is null. A missing body counts as total
                    // 0, which ends paging.
                    return LoadResult.Page(
                        //获取当前分页数据
                        data = (response.body as NotifcationBean?)?.list ?: listOf(),
                        //判断前面是否还有分页columnNumber-1（如果页码从0开始，那么prevKey=columnNumber-1，当页码为0也就是第一页，的时候prevKey=-1是错的；
                        // 这里我们页码从1开始，columnNumber-1=0，所以当页码为1的时候，不会传prevKey，所以prevKey=null）
                        prevKey = if (nextPageNumber == 1) null else nextPageNumber - 1,

                        // 判断后面是否还有分页  判断当前页码所在的页的条目最后一条所在的序号（包括之前所有页的条目数量）小于总条目数，
                        // 此时说明当前页后面还有分页数据，所以nextKey=nextPageNumber+1；
                        nextKey = if (nextPageNumber * 20 < (response.body as NotifcationBean?)?.totalCount ?: 0) nextPageNumber + 1 else null
                    )
                }

                "203" -> {
                    // "203" gives an empty page with no nextKey, so paging stops here while
                    // prevKey still allows going back.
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
            e.printStackTrace()
            return LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, NotifcationBean.ListBean>): Int? {
        //刷新key从第一页开始
        return null
    }
}
