/*
 * Builds the alarm detail content inside a ConstraintLayout: the card's bottom is linked to the
 * top of a full-width button, which is linked to the parent's bottom, so the card sits directly on
 * the button. Every card field is read from the two states during composition, with missing values
 * falling back to null, an empty name or false. The button's click goes to AlarmResultNavigation.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
 * The alarm detail's elder card, with the button to the handling results pinned below it at the
 * bottom of the screen.
 */
@Composable
internal fun ConstraintLayoutScope.alarmMapConstraints(
    uiState: MutableState<ElderBean?>,
    uiStateTwo: MutableState<AlarmDetailBean?>,
    navController: NavHostController,
    unreadAlarmNumber: Int,
) {
    val elderBean = uiState
    val alarmBean = uiStateTwo
    // ref is the card and ref2 the button; the card's constraint points at ref2, so both refs are
    // created before either composable.
    val (ref, ref2) = createRefs()
    // timeIn10 compares seconds: for example, now at 1500 s and alarmTime at 1000 gives 500, which
    // is below 600, so it is true. A null alarmTime counts as 0, so the difference is the whole
    // epoch seconds and the flag is false.
    ElderDetailCard(
        Modifier.constrainAs(ref) {
            absoluteLeft.linkTo(parent.absoluteLeft)
            absoluteRight.linkTo(parent.absoluteRight)
            // Only the bottom edge is linked vertically, so the card keeps its content height and
            // stacks upward from the button.
            bottom.linkTo(ref2.top)
        },
        ElderDetailBean(
            name = elderBean.value?.name ?: "",
            photo = elderBean.value?.photo,
            atHome = PositionUtil.getPositionStatusDesc(alarmBean.value?.positionStatus),
            deviceList = null,
            deviceName = alarmBean.value?.deviceTypeDesc,
            devicePower = alarmBean.value?.power,
            deviceStatus = alarmBean.value?.deviceStatus?.toString(),
            deviceCategory = alarmBean.value?.deviceCategory,
            deviceIterationNumber = alarmBean.value?.deviceIterationNumber?.toString(),
            positionDesc = alarmBean.value?.positionDesc,
            positionIsShow = alarmBean.value?.positionIsShow,
            lat = alarmBean.value?.lat,
            lgt = alarmBean.value?.lng,
            gpsType = alarmBean.value?.gpsIsDetail,
            positionIntact = alarmBean.value?.isPositionIntact,
            showHistory = false,
            // Alarm raised within the last ten minutes
            timeIn10 = System.currentTimeMillis() / 1000 - (alarmBean.value?.alarmTime
                ?: 0) < 600,
        ),
    )
    // The navigation receives the state holders themselves, not their current values.
    DebounceButton(
        onClick = AlarmResultNavigation(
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
                // The bottom link and navigationBarsPadding keep the button clear of the system
                // navigation bar.
                bottom.linkTo(parent.bottom)
            },
    ) {
        Text(text = "处理结果")
    }
}
