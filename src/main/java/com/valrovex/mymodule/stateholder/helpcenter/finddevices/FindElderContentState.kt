/*
 * Describes the elder picker area: hidden, or shown with a non-null elder list and the index of
 * the current elder.
 */
package com.valrovex.mymodule.stateholder.helpcenter.finddevices

import com.valrovex.basemodule.room.ElderBean

sealed class FindElderContentState {

    data object Dismiss : FindElderContentState()

    data class Show(
        val elderList: List<ElderBean>,
        val currentElderIndex: Int
    ) : FindElderContentState()

}
