/*
 * Pages through messages of one type for one care object. Each load asks UserMsgRepository for a
 * page number, marks which messages show a date, and wraps the list in a Paging 3 page. Paging
 * only moves forward from page 1, and failures become LoadResult.Error rather than thrown
 * exceptions.
 */
package com.valrovex.messagemodule.repository

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.valrovex.basemodule.bean.result
import com.valrovex.messagemodule.bean.FuncMessageBase

class MsgListSource(
    val careObjectId: String,
    val funcMsgType: String,
    val repository: UserMsgRepository
) : PagingSource<Int, FuncMessageBase>() {
    /**
     * Returning null makes every refresh restart from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, FuncMessageBase>): Int? = null

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, FuncMessageBase> {
        return try {
            // 获取请求页数
            val currentPage = params.key ?: 1

            // The success or error callback sets this. If neither runs, reading it throws, and the
            // catch below returns that as an error.
            lateinit var loadResult: LoadResult<Int, FuncMessageBase>
            // 发起网络请求
            repository.requestMsgListByType(
                careObjectId,
                funcMsgType,
                currentPage
            )?.apply {
                result({
                    val msgList = it?.list ?: mutableListOf<FuncMessageBase>()
                    val msgListSize = msgList.size
                    if (msgListSize > 0) {
                        // The first message always shows its date. Each later message decides by
                        // comparing itself with the one before it.
                        for (i in 0..msgListSize) {
                            if (i == 0) {
                                msgList.getOrNull(i)?.local_showDate = true
                            } else if (i < msgList.size) {
                                // 与前一条消息比较，决定当前消息是否显示日期
                                msgList.getOrNull(i - 1)?.let { previous ->
                                    msgList.getOrNull(i)?.setCurShowDateValue(previous)
                                }
                            }
                        }
                    }
                    // A full page of 20, the size the repository requests, means more may follow.
                    // For example, page 3 with 20 items gives nextKey 4, while 7 items gives null
                    // and paging stops.
                    loadResult = LoadResult.Page(
                        msgList,
                        prevKey = null,
                        nextKey = if (msgList.size == 20) currentPage + 1 else null,
                    )
                }, {
                    loadResult = LoadResult.Error(Exception(it ?: "请求失败"))
                })
            } ?: run {
                // A null response is reported as a failed request.
                loadResult = LoadResult.Error(Exception("请求失败"))
            }

            loadResult
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
