/*
 * Exposes a paged, cached flow of payment records for one care object. initData stores the id that
 * the paging source factory reads. getRecord builds the Pager flow on its first call and returns
 * that same flow afterwards. The refreshing flag follows the start and end of collection.
 */
package com.valrovex.mymodule.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.valrovex.basemodule.util.defineCatch
import com.valrovex.mymodule.bean.normal.PaymentRecordBean
import com.valrovex.mymodule.repository.VipRepository
import com.valrovex.mymodule.repository.pagingSource.GuardPaymentRecordSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class PaymentRecordViewModel @Inject constructor(
    private val vipRepository: VipRepository
):ViewModel() {

    private var pagingList :Flow<PagingData<PaymentRecordBean>>?=null

    private fun requestPaymentRecord(): Flow<PagingData<PaymentRecordBean>> {
        val pager= Pager(
            PagingConfig(pageSize = 20),
            null
        ){
            // The factory runs for each new paging source, so it uses currentCareObjectId as it is
            // at that moment.
            GuardPaymentRecordSource(currentCareObjectId,vipRepository)
        }
        return pager.flow.onStart {
            refreshing=true
        }.onCompletion {
            refreshing=false
        }.defineCatch {
            // errors are swallowed without emitting anything
        }.cachedIn(viewModelScope)
    }


    fun getRecord(): Flow<PagingData<PaymentRecordBean>> {
        // Reusing the stored flow keeps the paging state that cachedIn holds across repeated
        // calls.
        return pagingList?:requestPaymentRecord().also {
            pagingList=it
        }
    }

    var refreshing by mutableStateOf(false)
    var currentCareObjectId=""
    fun initData(careObjectId:String){
        // An empty id is ignored, so the previous id (initially "") stays in use.
        if (careObjectId.isNotEmpty()){
            currentCareObjectId=careObjectId
        }
    }
}
