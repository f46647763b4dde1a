/*
 * Loads the guardians of one care object from FamilyElderRepository and hands them to Paging as
 * one page. load takes the first value the repository flow emits and maps success to a Page and
 * failure or no value to an Error.
 */
package com.valrovex.mymodule.repository.pagingSource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.valrovex.basemodule.bean.GuardianInfo
import com.valrovex.basemodule.bean.resultData
import com.valrovex.basemodule.repository.FamilyElderRepository
import kotlinx.coroutines.flow.firstOrNull

class ElderHeroSource(
    val careObjectId: String,
    val elderRepository: FamilyElderRepository
): PagingSource<Int, GuardianInfo>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GuardianInfo> {
        try {
            // firstOrNull waits for only the first emission, and an empty flow leaves bean null.
            val bean = elderRepository.requestElderGuardians(careObjectId).firstOrNull()
            var pageResult: LoadResult<Int, GuardianInfo>? = null
            // Both page keys are null, so Paging treats this one list as complete and never asks
            // for more.
            bean?.resultData(onSuccess = {
                //为空时设置默认值
                pageResult = LoadResult.Page(it ?: mutableListOf(), null, null)
            }, onFailure = {
                pageResult =
                    LoadResult.Error(Exception(it ?: "请求失败"))
            })
            // A null bean means resultData never ran, so this check is the only thing that sets
            // pageResult for that case.
            if (bean == null) {
                pageResult =
                    LoadResult.Error(Exception( "请求失败"))
            }
            return pageResult!!
        } catch (e: Exception) {
            // Exceptions from the flow, the callbacks or the !! above come back as an Error result
            // and are not rethrown.
            return LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, GuardianInfo>): Int? {
        // A null refresh key makes a refresh reload the whole list from the start.
        return null
    }
}
