/*
 * Lays out one scanned-device entry inside a ConstraintLayout scope: an image card, the device
 * name, an identifier line, a signal row, an optional power row and a selection icon button. Each
 * child is tied to a ref from createRefs and placed by a constraint builder that receives the refs
 * it depends on. After composition, a side effect hands the scope together with the start, end and
 * channel values to scanDeviceSideEffect.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.channels.Channel

@Composable
private fun ConstraintLayoutScope.ScanDeviceConstraintContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    start: MutableState<Any?>,
    end: MutableState<Any?>,
    channel: Channel<Any>,
    deviceName: String,
    acId: String?,
    mac: String,
    chooseMac: MutableState<Any?>,
    image: Int,
    signal: Int,
    notShowPower: Boolean,
    power: Int,
    deviceType: Int,
    deviceIterationNumber: String,
    isCharge: Boolean
) {
    // Writes the tracker state on every composition of this content.
    contentTracker.value = Unit
    // Only an Unknown source is changed to Content; any other value is left as it is.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears the scope's earlier refs so that createRefs hands out the same sequence again on each
    // recomposition.
    reset()
    // Destructuring is positional, so reordering these six names swaps which child each ref is
    // attached to.
    val (image1, text1, text2, row1, row2, button1) = createRefs()

    Card(modifier = Modifier
        .constrainAs(image1, cardConstraint).size(76.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xfff6f6fb))
    ) {
        ScanDeviceImage(image = image)
    }
    Text(
        text = deviceName,
        color = Color(0xff333333),
        modifier = Modifier.constrainAs(text1, remember(image1) {
            // Remembered with image1 as key, so the constraint lambda is rebuilt only when that
            // ref changes.
            deviceNameConstraint(
              image1
            )
        }), fontSize = 16.sp
    )
    // Fall back to the MAC address when no AC id is known
    Text(
        text = if (acId.isNullOrBlank()) mac else acId,
        color = Color(0xff333333),
        modifier = Modifier.constrainAs(text2, remember(text1, image1) { acIdConstraint(text1,image1) }),
        fontSize = 16.sp
    )
    Row(
        modifier = Modifier.constrainAs(row1, remember(image1, text2) {
            // The signal row is placed using both the image card and the identifier text.
            signConstraint(image1, text2)
        }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        DeviceSignView(signal = signal)
    }
    Row(
        modifier = Modifier.constrainAs(row2, remember(row1, text2) {
            // The power row depends on row1, so it is placed after the signal row is.
            powerConstraint(row1, text2)
        }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // When notShowPower is true, the Row is still constrained but stays empty.
        if (!notShowPower){
            DevicePowerView(
                power,
                deviceType = deviceType,
                deviceIterationNumber,
                isCharge
            )
        }
    }
    IconButton(
        onClick = remember(mac, chooseMac) {
            // The key is the chooseMac state object, not its value, so changing the selection
            // keeps the same click handler.
            macClickAction(mac, chooseMac)
        },
        modifier = Modifier.constrainAs(button1, iconConstraint)
    ) {
        // The icon gets the same mac and chooseMac as the click action.
        chooseMacIcon(mac, chooseMac)
    }

    SideEffect {
        // SideEffect runs after every composition that is applied, so this call repeats on each
        // recomposition.
        scanDeviceSideEffect(this,start, end, channel)
    }
}
