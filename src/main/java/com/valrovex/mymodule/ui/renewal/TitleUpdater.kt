package com.valrovex.mymodule.ui.renewal

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.room.ElderBean
import kotlinx.coroutines.flow.FlowCollector

class TitleUpdater(private val elderList:MutableState<List<ElderBean>?>,private val queryAction:(String)->Unit,private val current:MutableState<Int>,private val haveVip:MutableState<Boolean>,private val title:MutableState<String>):FlowCollector<Boolean>{
    override suspend fun emit(value: Boolean) {
        elderList.value.run {
            // A null list, or an index outside the list, gives a null bean.
            val bean = this?.getOrNull(current.value)
            queryAction.invoke(bean?.careObjectId ?: "")
            // The service end time is compared in seconds
            haveVip.value = run {
                val subscription = bean?.guardianSubscription
                val endTime = subscription?.guardianServiceEndTime ?: 0L
                endTime > System.currentTimeMillis() / 1000
            }
            // This reads the haveVip value just set above, so the renew or open suffix matches the
            // fresh end-time check.
            title.value = "VIP守护服务（${if (value) "救助版" else "基础版"}）${if (haveVip.value) "续费" else "开通"}"}
    }
}
