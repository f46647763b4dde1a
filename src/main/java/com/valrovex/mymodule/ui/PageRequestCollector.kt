/*
 * Collects nullable request values and, for each non-null one, asks the view model to load records
 * for the care object at the current index. The emitted value only gates the call, because the
 * index is read from current.
 */
package com.valrovex.mymodule.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.mymodule.viewModel.RescueRecordViewModel
import kotlinx.coroutines.flow.FlowCollector

class PageRequestCollector(
    private val current: MutableState<Int?>,
    private val elderList: MutableState<List<ElderBean>?>,
    private val viewModel: RescueRecordViewModel,
    private val pagerState: PagerState
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        LogUtil.d("requestIndex != current ---" + current)
        if (value != null) {
            if(!elderList.value.isNullOrEmpty()){
                try {
                    // The second argument is "0" when the pager shows its first page and "1" for
                    // any other page. A null current index falls back to entry 0.
                    viewModel.getList(
                        elderList.value!![current.value?:0].careObjectId,
                        if(pagerState.currentPage==0) "0" else "1"
                    )
                }catch (e:Exception){
                    LogUtil.e(e.message.toString())
                }
            }
        }
    }
}
