/*
 * Builds the content of an alarm map constraint layout: a card with an elder's details and the
 * alarm's device and position data, plus a debounced button whose action and content come from
 * shared alarm-map helpers. The class is called as a composable inside a ConstraintLayoutScope.
 * Each call marks the tracker state, resets the scope, recreates references and constraints, and
 * fires onHelpersChanged after composition when the scope's helper hash has changed. Both
 * delegates are read on every pass, so a change to either state recomposes this content.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavHostController

import com.valrovex.alarmmodule.bean.AlarmDetailBean
import com.valrovex.alarmmodule.ui.view.ElderDetailBean
import com.valrovex.alarmmodule.ui.view.ElderDetailCard
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.PositionUtil

/**
 * Holds the state, scope and navigation inputs passed in by the caller; unreadNumber is fixed per
 * instance and only forwarded to the button action.
 */
internal class AlarmMapConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val elderBeanDelegate: MutableState<ElderBean?>,
    private val alarmBeanDelegate: MutableState<AlarmDetailBean?>,
    private val navController: NavHostController,
    private val unreadNumber: Int,
) {
    @Composable
    operator fun invoke() {
        // Writing the tracker on each pass lets whoever shares contentTracker observe that this
        // content was composed again.
        contentTracker.value = Unit
        // Captured before reset so the check at the end can tell whether this pass changed the
        // scope's helpers.
        val helpersHashCode = scope.helpersHashCode
        // Clears references from the previous pass so createRefs hands out a fresh pair.
        scope.reset()
        with(scope) {
            val (mapBox, bottomBtn) = createRefs()
            // The card's constrain block is remembered per bottomBtn, so it is rebuilt only when
            // that reference changes. isRecentLocation compares seconds: an alarm 300 s old gives
            // 300 < 600, so true, while a null alarmTime counts as 0, making the gap the whole
            // epoch time and the flag false.
            ElderDetailCard(
                modifier = Modifier.constrainAs(
                    ref = mapBox,
                    constrainBlock = remember(bottomBtn) { alarmMapConstrainFunction(bottomBtn) },
                ),
                bean = ElderDetailBean(
                    elderName = elderBeanDelegate.value?.name ?: "",
                    avater = elderBeanDelegate.value?.photo,
                    positionStatus = PositionUtil.getPositionStatusDesc(alarmBeanDelegate.value?.positionStatus),
                    null,
                    deviceType = alarmBeanDelegate.value?.deviceTypeDesc,
                    battery = alarmBeanDelegate.value?.power,
                    networkSignal = alarmBeanDelegate.value?.deviceStatus?.toString(),
                    deviceNumber = alarmBeanDelegate.value?.deviceCategory,
                    version = alarmBeanDelegate.value?.deviceIterationNumber?.toString(),
                    addressDesc = alarmBeanDelegate.value?.positionDesc,
                    isDisplayAddress = alarmBeanDelegate.value?.positionIsShow,
                    latitude = alarmBeanDelegate.value?.lat,
                    longitude = alarmBeanDelegate.value?.lng,
                    isGCJ02 = alarmBeanDelegate.value?.gpsIsDetail,
                    hasGPS = alarmBeanDelegate.value?.isPositionIntact,
                    supportNavigation = false,
                    isRecentLocation = System.currentTimeMillis() / 1000 - (alarmBeanDelegate.value?.alarmTime
                        ?: 0) < 10 * 60
                )
            )
            DebounceButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(15.dp)
                    .navigationBarsPadding()
                    .constrainAs(bottomBtn, alarmMapNoConstraints),
                onClick = alarmMapButtonAction(
                    navController,
                    unreadNumber,
                    alarmBeanDelegate,
                    elderBeanDelegate,
                ),
                content = alarmMapButtonContent,
            )
        }
        // A differing hash means this pass changed the helpers; SideEffect runs onHelpersChanged
        // only after the composition is applied.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
