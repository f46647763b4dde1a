package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.valrovex.mymodule.viewModel.DealAlarmSettingFragmentViewModel

/**
 * Lazy-list item content showing one device settings card whose saves go to the view model.
 */
internal class DealAlarmSettingItem18(
    private val items: List<DealAlarmSettingState>,
    private val viewModel: DealAlarmSettingFragmentViewModel,
    private val careObjectId: MutableState<String>
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Skip recomposition when no argument changed and the composer allows it
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            // Skipping reuses the card and the action built last time.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) traceEventStart(2132864235, changed, -1, "com.valrovex.mymodule.ui.guard.DealAlarmSettingFragment.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DealAlarmSettingFragment.kt:898)")
            // Passing the state holder rather than its value lets a later care-object change reach
            // saves without recomposing this item.
            GuardDeviceSettingCard("燃气报警", items, DealAlarmSettingItem18Action(viewModel, careObjectId), composer, 582)
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
