/*
 * Gives the list position of the elder whose careObjectId matches the given id.
 */
package com.valrovex.mymodule.ui.renewal

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.room.ElderBean

class CareObjectIndex(private val careObjectId: String?,private val elderList:MutableState<List<ElderBean>?>):()->Int{
    override fun invoke(): Int {
        // A blank id, a null list or no match (-1, clamped by max) all give 0.
        return if (careObjectId.isNullOrBlank()) 0 else kotlin.math.max(0, elderList.value?.indexOfFirst { it.careObjectId == careObjectId } ?: 0)
    }
}
