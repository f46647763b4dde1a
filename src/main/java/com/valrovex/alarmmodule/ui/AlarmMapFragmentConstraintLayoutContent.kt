package com.valrovex.alarmmodule.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavHostController

import com.valrovex.alarmmodule.bean.AlarmDetailBean
import com.valrovex.alarmmodule.ui.view.ElderDetailBean
import com.valrovex.alarmmodule.ui.view.ElderDetailCard
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.PositionUtil

import kotlinx.coroutines.channels.Channel

@Composable
internal fun AlarmMapFragmentConstraintLayoutContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    start: MutableState<Any>,
    end: MutableState<Any>,
    channel: Channel<Any>,
    elderBean: MutableState<ElderBean?>,
    alarmBean: MutableState<AlarmDetailBean?>,
    navController: NavHostController,
    unreadAlarmNumber: Int,
) {
    // Writing this state invalidates the measure policy that reads it, so each recomposition of
    // the content forces a new measure.
    contentTracker.value = Unit
    // Only an Unknown source is switched to Content; a source already set elsewhere is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears earlier constraints so the refs below start fresh on every recomposition instead of
    // piling up.
    scope.reset()
    with(scope) {
        val (ref, ref2) = createRefs()
        ElderDetailCard(
            Modifier.constrainAs(ref) {
                absoluteLeft.linkTo(parent.absoluteLeft)
                absoluteRight.linkTo(parent.absoluteRight)
                // The card's bottom is tied to the button's top, so the card always sits directly
                // above the button.
                bottom.linkTo(ref2.top)
            },
            ElderDetailBean(
                name = elderBean.value?.name ?: "",
                photo = elderBean.value?.photo,
                status = PositionUtil.getPositionStatusDesc(alarmBean.value?.positionStatus),
                condition = null,
                deviceType = alarmBean.value?.deviceTypeDesc,
                power = alarmBean.value?.power,
                deviceStatus = alarmBean.value?.deviceStatus?.toString(),
                signalQualityDesc = alarmBean.value?.deviceCategory,
                imei = alarmBean.value?.deviceIterationNumber?.toString(),
                location = alarmBean.value?.positionDesc,
                devicePositionIsShow = alarmBean.value?.positionIsShow,
                lat = alarmBean.value?.lat,
                lng = alarmBean.value?.lng,
                gpsIsDetail = alarmBean.value?.gpsIsDetail,
                positionIsIntact = alarmBean.value?.isPositionIntact,
                vLock = false,
                // Alarm raised within the last ten minutes
                vErrorTime = System.currentTimeMillis() / 1000 - (alarmBean.value?.alarmTime
                    ?: 0L) < 600,
            ),
        )
        DebounceButton(
            onClick = AlarmMapFragmentDebounceButtonOnClick(
                navController,
                unreadAlarmNumber,
                alarmBean,
                elderBean,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp)
                .navigationBarsPadding()
                .constrainAs(ref2) {
                    bottom.linkTo(parent.bottom)
                },
            btnText = ComposableSingletonsAlarmMapFragmentKt.lambda_3,
        )
    }
    // Runs after each successful composition, handing the scope and the start, end and channel
    // states over once the content is settled.
    SideEffect(
        AlarmMapFragmentSideEffect(
            scope,
            start,
            end,
            channel,
        )
    )
}
