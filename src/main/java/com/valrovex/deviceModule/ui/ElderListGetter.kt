/*
 * Exposes the shared elder list state as a function returning its current value, which may be
 * null.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.room.ElderBean

private class ElderListGetter(
    private val elderList: MutableState<List<ElderBean>?>
) : () -> List<ElderBean>? {
    override fun invoke(): List<ElderBean>? = elderList.value
}
