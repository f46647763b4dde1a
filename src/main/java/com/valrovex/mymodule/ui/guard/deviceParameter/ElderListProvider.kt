/*
 * Returns the elder list held in Compose state at call time, so callers see later replacements
 * rather than a fixed copy.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.room.ElderBean

class ElderListProvider(
    private val elderListDelegate: MutableState<List<ElderBean>>,
) : () -> List<ElderBean> {
    override fun invoke(): List<ElderBean> = elderListDelegate.value
}
