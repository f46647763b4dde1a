/*
 * Pages position entries for one care object, 20 per page. It uses the same connectivity check,
 * 1-based page keys and total-count stop rule as the alarm list source. Status handling is passed
 * to resultBase, whose three callbacks for data, empty and failure each store their outcome in
 * loadResult, while a null response becomes an error directly. The whole load runs inside try, so
 * any exception thrown here comes back as LoadResult.Error instead of propagating.
 */
package com.valrovex.alarmmodule.datasource

import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.valrovex.alarmmodule.bean.ElderHistoryTrackBean
import com.valrovex.alarmmodule.repository.AlarmRepository
import com.valrovex.basemodule.bean.ElderLatestPositionBean
import com.valrovex.basemodule.bean.resultBase
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.NetWorkUtil
import kotlinx.coroutines.flow.first

class AlarmTrackDataSource(
    private val repository: AlarmRepository,
    val mContext: Context,
    var mCareObjectId: String = ""
) : PagingSource<Int, ElderLatestPositionBean>() {

    override fun getRefreshKey(state: PagingState<Int, ElderLatestPositionBean>): Int? = null

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, ElderLatestPositionBean> {

        return try {

            val curPage = params.key ?: 1
            val pageSize = 20

            if (!NetWorkUtil.isConnected(mContext)) {
                return LoadResult.Error(Exception(ConstantUtil.noNetWorkTip))
            }

            val response =
                repository.requestAlarmTrackList(
                    mCareObjectId,
                    curPage,
                    pageSize
                ).first()

            // Nullable var so that the callback lambdas below can assign the result they build.
            var loadResult: LoadResult<Int, ElderLatestPositionBean>? = null

            response?.let {

                it.resultBase(
                    { data, status ->

                        val list = data?.list ?: arrayListOf()

                        val prevKey =
                            if (curPage == 1) null else curPage - 1

                        // With 20 per page and totalCount 45, page 2 checks 40 < 45 and gives next
                        // key 3. Page 3 checks 60 < 45, which is false, so paging ends.
                        val nextKey =
                            if ((curPage * pageSize) < (data?.totalCount ?: 0))
                                curPage + 1
                            else null

                        loadResult = LoadResult.Page(
                            list,
                            prevKey,
                            nextKey
                        )
                    },

                    { data ->

                        loadResult = LoadResult.Page(
                            emptyList(),
                            if (curPage == 1) null else curPage - 1,
                            null
                        )
                    },

                    { msg ->

                        loadResult = LoadResult.Error(
                            Exception(msg ?: "请求失败")
                        )
                    }
                )

            } ?: run {

                loadResult = LoadResult.Error(
                    Exception("请求失败")
                )
            }

            // This expects resultBase to have run one callback before returning. If none did, the
            // !! throws NullPointerException, and the catch turns that into an error result.
            loadResult!!

        } catch (e: Exception) {

            LoadResult.Error(e)
        }
    }
}
