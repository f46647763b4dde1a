/*
 * Supplies paged alarm lists for one care object to the Paging library. Each load checks
 * connectivity, takes the first emission of the repository's list flow, and maps its status to a
 * page or an error. Keys are 1-based page numbers. mCareObjectId is read on every load, so
 * changing it affects the next load.
 */
package com.valrovex.alarmmodule.datasource

import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.valrovex.alarmmodule.bean.AlarmSimpleListBean
import com.valrovex.alarmmodule.repository.AlarmRepository
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.NetWorkUtil
import kotlinx.coroutines.flow.first

class AlarmDataSource(private val repository: AlarmRepository,val mContext: Context,var mCareObjectId:String="")
    : PagingSource<Int, AlarmSimpleListBean.ListBean>() {
    /**
     * Returning null makes a refresh restart from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, AlarmSimpleListBean.ListBean>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AlarmSimpleListBean.ListBean> {
        val curPage = params.key ?: 1
        val pageSize=4
        if (!NetWorkUtil.isConnected(mContext)){
            return LoadResult.Error(Exception(ConstantUtil.noNetWorkTip))
        }
        val response = repository.getAlarmList(mCareObjectId,curPage, pageSize).first()
        // A null response matches neither status and falls to the error branch with a null
        // message.
        if("200".equals(response?.status)){
            val data=response?.body
            val list=data?.list?:ArrayList()
            val prevKey = if (curPage == 1) null else curPage - 1
            // With 4 per page and totalCount 10, page 2 checks 8 < 10 and gives next key 3. Page 3
            // checks 12 < 10, which is false, so paging stops.
            val nextKey = if ((curPage * pageSize) < (data?.totalCount?:0)) curPage + 1 else null
            return LoadResult.Page(list, prevKey, nextKey)
        }else if("203".equals(response?.status)){ // 无数据，返回空页
            val prevKey = if (curPage == 1) null else curPage - 1
            val nextKey = null
            return LoadResult.Page(emptyList(), prevKey, nextKey)
        }else{
            return LoadResult.Error(Exception(response?.msg))
        }
    }
}
