/*
 * A suspend callback that loads records for the selected care object, using entry 0 when no index
 * is set. The "0"/"1" flag comes from pagerState.currentPage, not from the page argument.
 */
package com.valrovex.mymodule.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.mymodule.viewModel.RescueRecordViewModel

class RescueRecordPageLoader(
    private val elderList: MutableState<List<ElderBean>?>,
    private val current: MutableState<Int?>,
    private val viewModel: RescueRecordViewModel,
    private val pagerState: PagerState
) : suspend (Int) -> Unit {
    override suspend fun invoke(page: Int) {
        // A null or empty elder list requests nothing.
        if(!elderList.value.isNullOrEmpty()){
            try {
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
