/*
 * Turns a flat list of alarm settings into lazy-list rows, one row per device family. Invoking it
 * with a LazyListScope filters the current settings by alarmMode into 21 fixed groups. It adds an
 * item for each group that has at least one match. Every row gets its matching settings plus the
 * same view model and care object id state, so changes made inside any row go through one shared
 * view model and id holder.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.viewModel.DealAlarmSettingFragmentViewModel

/**
 * showList and careObjectId are held as MutableState, so each invoke reads whichever list is
 * current at that moment. Rows are handed the id state holder itself rather than a snapshot of its
 * value.
 */
internal class DealAlarmSettingListContent(
    private val showList: MutableState<List<DealAlarmSettingState>>, private val viewmodel: DealAlarmSettingFragmentViewModel, private val careObjectId: MutableState<String> ,
) : Function1<LazyListScope,Unit> {

    // Groups the alarm settings by alarm mode; each non-empty group becomes one list item
    override fun invoke(scope: LazyListScope) {
        // Every mode from 10 through 58 belongs to exactly one of the groups below, so no setting
        // shows in two rows; a mode outside that range matches no group and is not shown. filter
        // keeps source order, so settings inside a row appear as they do in showList.
        val alarmList1 = showList.value.filter { it.alarmMode in listOf(28, 17, 19, 21, 25, 23) }
        if(alarmList1.isNotEmpty()){
            scope.item {
                // Row builders followed by (this) are constructed first and then invoked with the
                // item's LazyItemScope. The others, such as SmartCaneCard, are called directly
                // with only the three arguments.
                ActivityProbeRescueItem(alarmList1, viewmodel,careObjectId)(this)
            }
        }
        // Rows are added in the order of these checks, not the order the settings arrive. For
        // modes [29, 50, 17], the activity probe rescue row (17) comes first, then the smart cane
        // row (50), then the intercom card (29, group 7).
        val alarmList2 = showList.value.filter { it.alarmMode in listOf(50) }
        if(alarmList2.isNotEmpty()){
            scope.item {
                SmartCaneCard(alarmList2, viewmodel,careObjectId)
            }
        }
        val alarmList3 = showList.value.filter { it.alarmMode in listOf(30, 54) }
        if(alarmList3.isNotEmpty()){
            scope.item {
                SosLocatorItem(alarmList3, viewmodel,careObjectId)(this)
            }
        }
        val alarmList4 = showList.value.filter { it.alarmMode in listOf(35, 34) }
        if(alarmList4.isNotEmpty()){
            scope.item {
                FallAlarmBadgeItem(alarmList4, viewmodel,careObjectId)(this)
            }
        }
        val alarmList5 = showList.value.filter { it.alarmMode in listOf(55) }
        if(alarmList5.isNotEmpty()){
            scope.item {
                WirelessCallerItem(alarmList5, viewmodel,careObjectId)(this)
            }
        }
        val alarmList6 = showList.value.filter { it.alarmMode in listOf(56, 57) }
        if(alarmList6.isNotEmpty()){
            scope.item {
                AiVoiceAlarmItem(alarmList6, viewmodel,careObjectId)(this)
            }
        }
        val alarmList7 = showList.value.filter { it.alarmMode in listOf(29, 18, 20, 22, 26, 24) }
        if(alarmList7.isNotEmpty()){
            scope.item {
                ActivityDetectorIntercomCard(alarmList7, viewmodel,careObjectId)
            }
        }
        // Each group filters the whole list again, so n settings are scanned 21 times per invoke.
        // An empty showList adds no items at all.
        val alarmList8 = showList.value.filter { it.alarmMode in listOf(11, 12, 13, 27) }
        if(alarmList8.isNotEmpty()){
            scope.item {
                HeartRateMonitorPadItem(alarmList8, viewmodel,careObjectId)(this)
            }
        }
        val alarmList9 = showList.value.filter { it.alarmMode in listOf(37, 38, 39, 40) }
        if(alarmList9.isNotEmpty()){
            scope.item {
                HeartRateMonitorBeltItem(alarmList9, viewmodel,careObjectId)(this)
            }
        }
        val alarmList10 = showList.value.filter { it.alarmMode in listOf(41) }
        if(alarmList10.isNotEmpty()){
            scope.item {
                EmergencyButtonCard(alarmList10, viewmodel,careObjectId)
            }
        }
        val alarmList11 = showList.value.filter { it.alarmMode in listOf(31, 58) }
        if(alarmList11.isNotEmpty()){
            scope.item {
                GuardWatchItem(alarmList11, viewmodel,careObjectId)
            }
        }
        val alarmList12 = showList.value.filter { it.alarmMode in listOf(33, 10, 14) }
        if(alarmList12.isNotEmpty()){
            scope.item {
                FallAlarmCard(alarmList12, viewmodel,careObjectId)
            }
        }
        val alarmList13 = showList.value.filter { it.alarmMode in listOf(42, 43) }
        if(alarmList13.isNotEmpty()){
            scope.item {
                WirelessIntercomCard(alarmList13, viewmodel,careObjectId)
            }
        }
        val alarmList14 = showList.value.filter { it.alarmMode in listOf(32, 16) }
        if(alarmList14.isNotEmpty()){
            scope.item {
                LocatingRingItem(alarmList14, viewmodel,careObjectId)(this)
            }
        }
        val alarmList15 = showList.value.filter { it.alarmMode in listOf(15) }
        if(alarmList15.isNotEmpty()){
            scope.item {
                ActivityProbeItem(alarmList15, viewmodel,careObjectId)(this)
            }
        }
        val alarmList16 = showList.value.filter { it.alarmMode in listOf(36) }
        if(alarmList16.isNotEmpty()){
            scope.item {
                WaterLeakItem(alarmList16, viewmodel,careObjectId)(this)
            }
        }
        val alarmList17 = showList.value.filter { it.alarmMode in listOf(46) }
        if(alarmList17.isNotEmpty()){
            scope.item {
                SmokeAlarmItem(alarmList17, viewmodel,careObjectId)(this)
            }
        }
        val alarmList18 = showList.value.filter { it.alarmMode in listOf(47) }
        if(alarmList18.isNotEmpty()){
            scope.item {
                GasAlarmCard(alarmList18, viewmodel,careObjectId)
            }
        }
        val alarmList19 = showList.value.filter { it.alarmMode in listOf(48, 49) }
        if(alarmList19.isNotEmpty()){
            scope.item {
                DoorSensorCard(alarmList19, viewmodel,careObjectId)
            }
        }
        val alarmList20 = showList.value.filter { it.alarmMode in listOf(53, 51, 52) }
        if(alarmList20.isNotEmpty()){
            scope.item {
                VitalSignsMonitorCard(alarmList20, viewmodel,careObjectId)
            }
        }
        // This is the last check, so the fence alarm row, when present, is always the final item
        // added by this function.
        val alarmList21 = showList.value.filter { it.alarmMode in listOf(44, 45) }
        if(alarmList21.isNotEmpty()){
            scope.item {
                FenceAlarmItem(alarmList21, viewmodel,careObjectId)(this)
            }
        }
    }
}
