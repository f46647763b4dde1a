/*
 * Supplies the family's elder list to Paging as one page, taken from the first value of the
 * repository flow. A success becomes a Page with no further keys, and a failure or an empty flow
 * becomes an Error.
 */
package com.valrovex.mymodule.repository.pagingSource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.valrovex.basemodule.bean.elder.FamilyElderInfo
import com.valrovex.basemodule.bean.resultData
import com.valrovex.basemodule.repository.FamilyElderRepository
import kotlinx.coroutines.flow.firstOrNull

class ElderInfoListSource(
    val repository: FamilyElderRepository
): PagingSource<Int, FamilyElderInfo>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FamilyElderInfo> {
        try {
            val key = params.key ?: 0
            // Only the first emission is used, and bean is null if the flow completes without
            // emitting.
            val bean = repository.requestFamilyElderListInfo().firstOrNull()
            // Reading this lateinit before it is assigned throws, and the catch below turns that
            // into an Error result.
            lateinit var loadResult: LoadResult<Int, FamilyElderInfo>
            // The null prev and next keys end paging after this page.
            bean?.resultData(
                onSuccess = {
                    //为空时设置默认值
                    loadResult = LoadResult.Page(it ?: mutableListOf(), null, null)
                },
                onFailure = {
                    loadResult = LoadResult.Error(Exception(it ?: "请求失败"))
                })
            // This branch covers the null bean that skipped resultData.
            if (bean == null){
                loadResult = LoadResult.Error(Exception("请求失败"))
            }
            return loadResult
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }

    /**
     * Returning null means a refresh always starts a fresh load.
     */
    override fun getRefreshKey(state: PagingState<Int, FamilyElderInfo>): Int? {
        return null
    }
}
