/*
 * Maps each emission to the selected day's index in the day list.
 */
package com.valrovex.basemodule.baseui.sheet

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.text.padStart

internal fun Flow<Int>.toDayIndex(state: TimeSelectorState): Flow<Int> {
    // The emitted value is ignored; day 7 is sought as "07", giving -1 if missing.
    return this
        .map { state.dayList.value.indexOf(state.day.toString().padStart(2, '0') ) }
}
