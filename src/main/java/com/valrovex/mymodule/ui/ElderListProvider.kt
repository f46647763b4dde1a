/*
 * Returns the shared elder list state's current value on each call, which is null until the list
 * has been set.
 */
package com.valrovex.mymodule.ui

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.room.ElderBean

class ElderListProvider(private val elderList: MutableState<List<ElderBean>?>) : () -> List<ElderBean>? {
    override fun invoke(): List<ElderBean>? {
        return elderList.value
    }
}
