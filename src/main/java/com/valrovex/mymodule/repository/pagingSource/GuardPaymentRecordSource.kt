/*
 * Loads a care object's guard payment records from VipRepository one numbered page at a time,
 * starting at page 1. Each load asks for one page number. A page with at least 20 records gives
 * the next page number as its key, and a shorter page ends paging. A failure, a null response or
 * an exception becomes an Error result.
 */
package com.valrovex.mymodule.repository.pagingSource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.valrovex.basemodule.bean.result
import com.valrovex.mymodule.bean.normal.PaymentRecordBean
import com.valrovex.mymodule.repository.VipRepository

class GuardPaymentRecordSource(
    val careObjectId: String, val repository: VipRepository
) : PagingSource<Int, PaymentRecordBean>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PaymentRecordBean> {
        try {
            // The first load has no key and so requests page 1, and later loads get the nextKey
            // set below.
            val pageNo = params.key ?: 1
            // This call returns its result directly rather than as a flow, and a null result is
            // handled after the callbacks.
            val bean =
                repository.requestGuardPaymentRecord(
                    careObjectId, pageNo
                )
            // If neither the callbacks nor the null check assign it, reading it throws, and the
            // catch returns that as an Error.
            lateinit var loadResult: LoadResult<Int, PaymentRecordBean>
            bean?.result(onSuccess = {
                //为空时设置默认值
                loadResult = LoadResult.Page(
                    it?.list ?: mutableListOf(),
                    null,
                    // a full page of 20 means more records may follow
                    if ((it?.list?.size ?: 0) >= 20) {
                        // For example, page 3 with 20 records gives nextKey 4, while page 3 with
                        // 12 records gives null and paging stops.
                        pageNo + 1
                    } else {
                        null
                    }
                )
            }, onFailure = {
                loadResult =
                    LoadResult.Error(Exception(it ?: "请求失败"))
            })
            // A null bean means result never ran, so this sets the Error that loadResult would
            // otherwise lack.
            if (bean == null) {
                loadResult =
                    LoadResult.Error(Exception("请求失败"))
            }
            return loadResult
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }

    /**
     * A null refresh key sends a refresh back to page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, PaymentRecordBean>): Int? =
        null
}
