/*
 * Loads a care object's heart track records for Paging 3, using 1-based page keys and 20 records
 * per page. load checks connectivity first. It then takes only the first value emitted by
 * AlarmRepository.requestHeartTrackList and maps the three resultBase callbacks onto a Page or an
 * Error held in loadResult.
 */
package com.valrovex.alarmmodule.datasource

import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.valrovex.alarmmodule.repository.AlarmRepository
import com.valrovex.basemodule.bean.ElderLatestPositionBean
import com.valrovex.basemodule.bean.resultBase
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.NetWorkUtil
import kotlinx.coroutines.flow.first

class HeartTrackDataSource(
    private val repository: AlarmRepository,
    val mContext: Context,
    var mCareObjectId: String = "",
) : PagingSource<Int, ElderLatestPositionBean>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ElderLatestPositionBean> {
        return try {
            val page = params.key ?: 1
            // Returns before any request is made, so an offline device gets the no-network tip as
            // the load error.
            if (NetWorkUtil.isConnected(mContext) == false) {
                return LoadResult.Error(Exception(ConstantUtil.noNetWorkTip))
            }
            val response = repository.requestHeartTrackList(mCareObjectId, page, 20).first()
            var loadResult:LoadResult<Int, ElderLatestPositionBean> ?=null
            if (response != null) {
                response.resultBase({historyBean,msg->
                    val list = historyBean?.list ?: emptyList()
                    val prevKey = if (page == 1) null else page - 1
                    // With totalCount 45, page 2 gives 45 > 40, so nextKey is 3. Page 3 gives 45 >
                    // 60, which is false, so paging stops there.
                    val nextKey = if ((historyBean?.totalCount?:0)>(page * 20)) page + 1 else null
                    loadResult= LoadResult.Page(data = list, prevKey = prevKey, nextKey = nextKey)
                },{
                    loadResult= LoadResult.Page(data = emptyList(), prevKey = if (page == 1) null else page - 1, nextKey = null)
                },{it->
                    loadResult=LoadResult.Error(Exception(it ?: "请求失败"))
                })
            }else{
                loadResult=LoadResult.Error(Exception("请求失败"))
            }
            // If no callback assigned loadResult, this throws NullPointerException, which the
            // catch turns into LoadResult.Error.
            loadResult!!
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ElderLatestPositionBean>): Int? = null
}
