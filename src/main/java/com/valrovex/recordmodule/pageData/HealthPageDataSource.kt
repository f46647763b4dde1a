/*
 * Paging source that loads health list pages for one care object through HealthCaseRepository,
 * keyed by a 1-based page number. Each load first checks connectivity, then maps the response
 * status. A "200" yields a data page and a "203" yields an empty final page. Any other status, or
 * a thrown exception, becomes a LoadResult.Error.
 */
package com.valrovex.recordmodule.pageData

import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.NetWorkUtil
import com.valrovex.recordmodule.bean.HealthCaseListItemBean
import com.valrovex.recordmodule.repository.HealthCaseRepository

class HealthPageDataSource(private val repository: HealthCaseRepository,
                           val mContext:Context,
                           var mCareObjectId: String = ""):PagingSource<Int,HealthCaseListItemBean.DataBean>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HealthCaseListItemBean.DataBean> {
        val pageNo = params.key ?: 1
        if (!NetWorkUtil.isConnected(mContext)) {
            return LoadResult.Error(Exception(ConstantUtil.noNetWorkTip))
        }
        return try {
            val result = repository.getHealthList(mCareObjectId,pageNo)
            val status = result.status
            // prevKey is null on page 1, so backward paging stops there.
            val refreshKey = if (pageNo == 1) null else pageNo - 1
            if (status == "200") {
                val dataBean = result.body
                val dataList = dataBean?.list?: emptyList()
                // Assumes 20 items per page. With totalCount 45, page 2 covers 40 < 45, so nextKey
                // is 3. Page 3 covers 60, so nextKey is null.
                val afterKey = if (pageNo * 20 < (dataBean?.totalCount?:0)) pageNo + 1 else null
                LoadResult.Page(
                    data = dataList,
                    prevKey = refreshKey,
                    nextKey = afterKey
                )
            }else if(status == "203") {
                LoadResult.Page(
                    data = emptyList(),
                    prevKey = refreshKey,
                    nextKey = null
                )
            }else {
                LoadResult.Error(Exception(result.msg))
            }
        } catch (e: Exception) {
            LoadResult.Error(Exception(e.message))
        }
    }

    /**
     * Returning null makes every refresh restart from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, HealthCaseListItemBean.DataBean>): Int?=null
}
