/*
 * Builds a wheel-style date and time picker: a box measures its height, splits it into
 * visibleCount rows and draws one shared highlight band across the middle row, then lays out a Row
 * of scroll columns chosen by timeType. Each column reads its starting value from
 * TimeSelectorState and finds that value in a repeated list. It opens its LazyListState near the
 * middle of that list and launches a sync coroutine keyed on the list state and the state object.
 * Selections go back into the state through per-column callbacks, remembered per state instance.
 */
package com.valrovex.basemodule.baseui.sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valrovex.basemodule.R
import com.valrovex.basemodule.util.TimeType
import kotlinx.coroutines.CoroutineScope

@Composable
fun TimeSelector(
    modifier: Modifier = Modifier,
    state: TimeSelectorState,
    timeType:TimeType,
    visibleCount: Int = 5
) {
    // propagateMinConstraints passes the box's minimum size on to the divider and the Row, so both
    // are stretched to at least the full box.
    BoxWithConstraints(
        modifier = modifier.fillMaxSize(),
        propagateMinConstraints = true
    ) {
        
        // With visibleCount 5 and a 300dp box each row is 60dp; it is remembered with no key, so
        // it keeps the height from the first composition.
        val itemHeight = remember {
            maxHeight / visibleCount
        }
        // Half of one item's height, so the divider frames exactly the centre item
        val dividerHeight = itemHeight / 2

        // With a 300dp box and 60dp rows the band runs from 150 - 30 = 120dp to 180dp, exactly the
        // middle of five rows.
        DefaultWheelPickerDivider(
            yOffset1 = maxHeight / 2 - dividerHeight,
            yOffset2 = maxHeight / 2 + dividerHeight
        )

        // SpaceEvenly spreads whichever columns are shown across the width; which columns exist
        // depends only on timeType.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The year column appears for DATE_TIME, DATE, YEAR and YEAR_MONTH.
            if(timeType == TimeType.DATE_TIME || timeType == TimeType.DATE || timeType == TimeType.YEAR || timeType == TimeType.YEAR_MONTH) {
                //年
                val startIndex = remember {
                    // Years are matched unpadded, unlike the other columns. indexOf returns the
                    // first match, so startIndex falls in the list's first cycle.
                    state.yearList.indexOf(state.year.toString())
                }
                // Start in the middle of the repeated list, on the current year
                val initialFirstVisibleItemIndex = remember {
                    // Integer division snaps half the size down to a whole cycle. With 1000
                    // entries and 100 years per cycle, 1000/2 = 500, 500/100 = 5, 5*100 = 500, so
                    // a start index of 24 opens at 524, the same year in a middle cycle, with room
                    // to scroll either way.
                    state.yearList.size / 2 / state.yearsSize * state.yearsSize + startIndex
                }

                // The initial index is used only when the list state is first created; later
                // changes to the year in state do not move the wheel through this value.
                val lazyListState = rememberLazyListState(initialFirstVisibleItemIndex)

                // Keeps the wheel on the selected year while this column is shown.
                val scrollEffect = remember<suspend CoroutineScope.() -> Unit>(state, lazyListState) {
                    {
                        syncYearSelector(state, lazyListState)
                    }
                }
                // With three arguments this overload takes lazyListState and state as keys and
                // scrollEffect as the block. The sync coroutine therefore restarts when either key
                // changes and is cancelled when the column leaves composition.
                LaunchedEffect(lazyListState, state, scrollEffect)
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The empty dividerContent leaves the shared band as the only highlight.
                    // Remembering the callback keeps one instance across recompositions until
                    // state changes.
                    ScrollSelector(
                        modifier = Modifier.width(80.dp).fillMaxHeight(),
                        state = lazyListState,
                        items = state.yearList,
                        visibleCount = visibleCount,
                        onItemSelected = remember(state) { YearChange(state) },
                        dividerContent = { _, _ -> }
                    )
                    Text(text = stringResource(R.string.year), style = MaterialTheme.typography.bodySmall)
                }
            }

            // The month column appears for DATE_TIME, DATE, MONTH, YEAR_MONTH and MONTH_DAY.
            if(timeType == TimeType.DATE_TIME || timeType == TimeType.DATE || timeType == TimeType.MONTH || timeType == TimeType.YEAR_MONTH || timeType == TimeType.MONTH_DAY) {
                //月
                val startMonthIndex = remember {
                    // Month entries are two-digit strings, so month 3 is looked up as "03".
                    state.monthList.indexOf(state.month.toString().padStart(2, '0'))
                }
                val initialMonthIndex = remember {
                    // Same centring as the year column, snapped to whole cycles of monthsSize.
                    state.monthList.size / 2 / state.monthsSize * state.monthsSize + startMonthIndex
                }
                val monthScrollState = rememberLazyListState(initialMonthIndex)
                val monthScrollEffect = remember<suspend CoroutineScope.() -> Unit>(state, monthScrollState) {
                    {
                        syncMonthSelector(state, monthScrollState)
                    }
                }
                // Keyed on monthScrollState and state; monthScrollEffect is the block, as in the
                // year column.
                LaunchedEffect(monthScrollState, state, monthScrollEffect)
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ScrollSelector(
                        modifier = Modifier.width(50.dp).fillMaxHeight(),
                        state = monthScrollState,
                        items = state.monthList,
                        visibleCount = visibleCount,
                        onItemSelected = remember(state) { monthSetter(state) },
                        dividerContent = { _, _ -> }
                    )
                    Text(text = stringResource(R.string.month), style = MaterialTheme.typography.bodySmall)

                }
            }

            // The day column appears for DATE_TIME, DATE, DAY and MONTH_DAY.
            if(timeType == TimeType.DATE_TIME || timeType == TimeType.DATE || timeType == TimeType.DAY || timeType == TimeType.MONTH_DAY) {
                //日
                val startDayIndex = remember {
                    // dayList and daysSize are read through .value, so the day list's length can
                    // differ from one read to the next. The start index and initial position are
                    // computed once, from the first values read.
                    state.dayList.value.indexOf(state.day.toString().padStart(2, '0'))
                }
                val initialDayIndex = remember {
                    // Snaps to whole cycles of daysSize, so with 31 days per cycle and 310
                    // entries, 155/31 = 5, 5*31 = 155, and day 10 at index 9 opens at 164.
                    state.dayList.value.size / 2 / state.daysSize.value * state.daysSize.value + startDayIndex
                }
                val dayState = rememberLazyListState(initialDayIndex)
                val dayScrollEffect = remember<suspend CoroutineScope.() -> Unit>(state, dayState) {
                    {
                        syncDaySelector(state, dayState)
                    }
                }
                // Keyed on dayState and state, so the day sync restarts if either is replaced.
                LaunchedEffect(dayState, state, dayScrollEffect)
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ScrollSelector(
                        modifier = Modifier.width(50.dp).fillMaxHeight(),
                        state = dayState,
                        items = state.dayList.value,
                        visibleCount = visibleCount,
                        onItemSelected = remember(state) { DaySetter(state) },
                        dividerContent = { _, _ -> }
                    )
                    Text(text = stringResource(R.string.day), style = MaterialTheme.typography.bodySmall)

                }
            }

            // The hour and minute columns share one condition and appear together, only for
            // DATE_TIME and TIME.
            if(timeType == TimeType.DATE_TIME || timeType == TimeType.TIME) {
                val startHourIndex = remember {
                    // Hours are zero-padded like months and days, so hour 7 is looked up as "07".
                    state.hourList.indexOf(state.hour.toString().padStart(2, '0'))
                }
                val initialHourIndex = remember {
                    // Centred in whole cycles of hoursSize, independent of the minute column's
                    // cycle length.
                    state.hourList.size / 2 / state.hoursSize * state.hoursSize + startHourIndex
                }
                val hourState = rememberLazyListState(initialHourIndex)
                val hourScrollEffect =
                    remember<suspend CoroutineScope.() -> Unit>(state, hourState) {
                        {
                            observeHourSelection(state, hourState)
                        }
                    }

                // Keyed on hourState and state; hourScrollEffect runs as the block.
                LaunchedEffect(hourState, state, hourScrollEffect)
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    ScrollSelector(
                        modifier = Modifier.width(50.dp).fillMaxHeight(),
                        state = hourState,
                        items = state.hourList,
                        visibleCount = visibleCount,
                        onItemSelected = remember(state) { HourSetter(state) },
                        dividerContent = { _, _ -> }
                    )
                    Text(text = stringResource(R.string.hour), style = MaterialTheme.typography.bodySmall)

                }

                val startMinuteIndex = remember {
                    state.minuteList.indexOf(state.minute.toString().padStart(2, '0'))
                }
                val initialMinuteIndex = remember {
                    // With 60 minutes per cycle and 600 entries, 300/60 = 5, 5*60 = 300, so minute
                    // 7 at index 7 opens at 307.
                    state.minuteList.size / 2 / state.minuteSize * state.minuteSize + startMinuteIndex
                }
                val minuteState = rememberLazyListState(initialMinuteIndex)
                val minuteScrollEffect =
                    remember<suspend CoroutineScope.() -> Unit>(state, minuteState) {
                        {
                            observeMinuteSelector(state, minuteState)
                        }
                    }
                // Keyed on minuteState and state; the minute sync is cancelled with the column
                // when timeType no longer shows it.
                LaunchedEffect(minuteState, state, minuteScrollEffect)
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ScrollSelector(
                        modifier = Modifier.width(50.dp).fillMaxHeight(),
                        state = minuteState,
                        items = state.minuteList,
                        visibleCount = visibleCount,
                        onItemSelected = remember(state) { MinuteChange(state) },
                        dividerContent = { _, _ -> }
                    )
                    Text(text = stringResource(R.string.minute), style = MaterialTheme.typography.bodySmall)

                }
            }

            }

    }
}
