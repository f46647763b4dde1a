/*
 * Describes the elder section as either hidden or showing an elder list together with the selected
 * position.
 */
package com.valrovex.mymodule.stateholder.deviceupgrade

import com.valrovex.basemodule.room.ElderBean

sealed class ElderContentState {
    data class Show(
        val elderList: List<ElderBean>,
        val currentElderIndex: Int
    ) : ElderContentState()

    data object Dismiss : ElderContentState()
}
