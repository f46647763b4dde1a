/*
 * Pages a care object's location track records for Paging 3 with 1-based keys and 20 records per
 * page. Each load checks the network and reads one emission from
 * AlarmRepository.requestLocationTrackList. It then lets resultBase pick which of three callbacks
 * fills loadResult: a Page, an empty end page or an Error.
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

class LocationTrackDataSource(
    private val repository: AlarmRepository,
    val mContext: Context,
    var mCareObjectId: String = "",
) : PagingSource<Int, ElderLatestPositionBean>(
) {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ElderLatestPositionBean> {
        return try {
            //页数
            val page = params.key ?: 1
            if(NetWorkUtil.isConnected(mContext) ==false){
                return LoadResult.Error(Exception(ConstantUtil.noNetWorkTip))
            }
            //每页20条
            val response = repository.requestLocationTrackList(mCareObjectId, page, 20).first()
            var loadResult: LoadResult<Int, ElderLatestPositionBean>?=null
            if (response != null) {
                response.resultBase({historyBean,msg->
                    val list = historyBean?.list ?: emptyList()
                    //前一页
                    val prevKey = if (page == 1) null else page - 1
                    //后一页
                    //总数超过已加载条数时才有后一页
                    val nextKey = if ((historyBean?.totalCount?:0)>(page * 20)) page + 1 else null
                    // With totalCount 20 on page 1, 20 > 20 is false, so nextKey is null and no
                    // second page is requested. A missing totalCount counts as 0.
                    loadResult=LoadResult.Page(data = list, prevKey = prevKey, nextKey = nextKey)
                },{
                    // The second callback ends paging with an empty page but still points back to
                    // the previous page.
                    loadResult=LoadResult.Page(data = emptyList(), prevKey = if (page == 1) null else page - 1, nextKey = null)
                },{it->
                    loadResult = LoadResult.Error(Exception(it ?: "请求失败"))
                })
            }else{
                loadResult=LoadResult.Error(Exception("请求失败"))
            }
            loadResult!!
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes every invalidation reload from page 1, not from around the last viewed
     * position.
     */
    override fun getRefreshKey(state: PagingState<Int, ElderLatestPositionBean>): Int? {
        return null
    }
}
