/*
 * Reads the current elder's subscription service type, answering false when it cannot be reached.
 */
package com.valrovex.mymodule.ui.renewal

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.room.ElderBean

class ServiceTypeCheck(private val elderList:MutableState<List<ElderBean>?>,private val current:MutableState<Int>):()->Boolean{
    // True when the current elder has a service type set that is not 2
    override fun invoke(): Boolean {
        // A null list counts as size 0, and any index at or past the size gives false.
        return if ((elderList.value?.size ?: 0) > current.value) try {
            val bean = elderList.value?.get(current.value)
            val serviceType = bean?.guardianSubscription?.serviceType
            // Example: type 3 gives true, while 2 or null give false.
            !(bean != null && bean.guardianSubscription != null && serviceType != null && 2 == serviceType) && bean?.guardianSubscription?.serviceType != null
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } else false
    }
}
