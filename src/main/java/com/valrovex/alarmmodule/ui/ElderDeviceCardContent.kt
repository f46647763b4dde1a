/*
 * Draws one device card inside a constraint layout: a device icon, its short name and a selection
 * button, each placed by a constraint lambda object. Each composition writes the shared content
 * tracker, resets the scope and creates the references again. A SideEffect then copies the
 * resulting constraints into the start and end states or sends them through the channel. The
 * measure policy reads the same tracker, which ties this content to later measure passes.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.valrovex.alarmmodule.bean.ElderDeviceBean
import com.valrovex.library_device.config.LbDeviceProperty
import kotlinx.coroutines.channels.Channel

@Composable
internal fun ElderDeviceCardContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    channel: Channel<RawConstraintSet>,
    elderDeviceBean: ElderDeviceBean,
    onSelected: () -> Unit,
    selected: Boolean
) {
    val countries: MutableState<Unit> = contentTracker
    // Writing the tracker state that the measure policy reads links this composition to
    // measurement.
    countries.value = Unit
    // Only an unset source is switched to Content; any other value already stored is left as it
    // is.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clearing the scope before createRefs makes every recomposition rebuild the three references
    // and their constraints, instead of adding to the earlier ones.
    scope.reset()
    with(scope) {
        val (refDevice, refName, refSelect) = createRefs()
        //设备图标
        val deviceCategory = elderDeviceBean.deviceCategory ?: 0
        val deviceIterationNumber = elderDeviceBean.deviceIterationNumber ?: 0
        Image(
            painterResource(
                LbDeviceProperty.getDeviceSmallIcon(deviceCategory,deviceIterationNumber.toString()),

                ),
            contentDescription = "",
            modifier = Modifier.constrainAs(refDevice, remember(refName) {
                // Remembered per refName, so the same link object is reused until that reference
                // changes.
                ElderDeviceCardDeviceLink(
                    refName,
                )
            })
        )

        //设备显示名称
        Text(
            text = LbDeviceProperty.getDeviceNameShort(
                deviceCategory,
                 deviceIterationNumber.toString()
            ),
             modifier = Modifier.constrainAs(
                    refName, ElderDeviceCardTextLink()
                )
        )

        //选择
        IconButton(
            onClick = { onSelected.invoke() },
            modifier = Modifier
                .constrainAs(refSelect, ElderDeviceCardSelectLink())
                .padding(0.dp)
                .size(30.dp)
        ) {
            ElderDeviceCardSelectIcon(selected)
        }
        // Runs after each successful composition, once the links above have filled the scope's
        // container.
        SideEffect(effect = ElderDeviceCardSyncEffect(scope, start, end, channel))
    }
}
