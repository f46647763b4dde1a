/*
 * Collects emissions of the elder list and sets the shared current index only while it is still
 * null, so an index that is already set is never overwritten. Null or empty lists change nothing.
 */
package com.valrovex.mymodule.ui

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.room.ElderBean
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.max

class ElderListCurrentSyncer(
    private val current: MutableState<Int?>,
    private val careObjectId: MutableState<String?>
) : FlowCollector<List<ElderBean>?> {
    override suspend fun emit(value: List<ElderBean>?) {
        if ((!value.isNullOrEmpty())) {
            // With neither an index nor a remembered care object id, the first entry is picked.
            if(current.value==null&&careObjectId.value==null){
                current.value=0
            }else if(current.value==null){
                //根据currentCareObjectId重新更改当前位置
                var pageIndex=value.indexOfFirst {
                    it.careObjectId==careObjectId.value
                }
                // indexOfFirst gives -1 when no entry has the id, and clamping turns that into 0,
                // so a missing id selects the first entry.
                pageIndex=max(0,pageIndex)
                current.value=pageIndex
            }
        }
    }
}
