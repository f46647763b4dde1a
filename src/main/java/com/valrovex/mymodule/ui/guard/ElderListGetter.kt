/*
 * Returns the elder list held in a Compose state, read afresh on every call.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.room.ElderBean

internal class ElderListGetter(
    private val elderList: MutableState<List<ElderBean>>
) : Function0<List<ElderBean>> {
    override fun invoke(): List<ElderBean> = elderList.value
}
