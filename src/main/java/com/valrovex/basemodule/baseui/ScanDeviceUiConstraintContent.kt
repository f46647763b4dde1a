/*
 * Lays out one scanned-device entry inside a ConstraintLayout scope supplied by the caller: a 76
 * dp image card, the name, an id line, a signal row, a power row and a selection button. invoke
 * runs as the layout's content. It resets the scope and rebuilds every reference and constraint on
 * each composition. It compares the scope's helper hash before and after doing so, and calls
 * onHelpersChanged when the hash differs. The selected MAC lives in the shared chooseMac state,
 * which both the click handler and the button icon receive.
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * Content of the ConstraintLayout inside ScanDeviceUi: device image, name, AC id (or MAC),
 * signal, power and the selection button.
 */
class ScanDeviceUiConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val deviceName: String,
    private val acId: String?,
    private val mac: String,
    private val chooseMac: MutableState<String>,
    private val image: Int,
    private val signal: Int,
    private val notShowPower: Boolean,
    private val power: Int,
    private val deviceType: Int,
    private val deviceIterationNumber: String,
    private val isCharge: Boolean
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // The hash is read before reset, so it still reflects the previous pass; the check at the
        // end compares against it.
        val contentHash = scope.helpersHashCode
        // Clears the references and helpers left from the previous pass before new ones are
        // created, so constraints do not pile up across recompositions.
        scope.reset()
        // Six references are destructured in order, and each one is bound by exactly one
        // constrainAs call below.
        val (cardRef, nameRef, acRef, signalRef, powerRef, buttonRef) = scope.createRefs()
        with(scope) {
            Card(
                modifier = Modifier
                    .constrainAs(cardRef, ConstrainCardLambda())
                    .size(76.dp),
                colors = CardDefaults.cardColors(
                    containerColor = Color(0xFFF6F6FB)
                ),
            ) {
                CardImageContent(image = image)
            }

            Text(
                text = deviceName,
                modifier = Modifier.constrainAs(nameRef, remember(cardRef) {
                    // Keyed remember keeps the same constraint object while the referenced anchor
                    // is unchanged; the later elements use the same pattern with their own keys.
                    ConstrainNameLambda(cardRef)
                }),
                fontSize = 16.sp,
                color = Color(0xFF333333)
            )

            // The id line falls back to the MAC when acId is null, empty or whitespace only, e.g.
            // an acId of "  " shows mac instead.
            Text(
                text = if (acId.isNullOrBlank()) mac else acId,
                modifier = Modifier.constrainAs(acRef, remember(nameRef,cardRef) {
                    ConstrainAcIdLambda(nameRef,cardRef)
                }),
                fontSize = 16.sp,
                color = Color(0xFF333333)
            )

            Row(
                modifier = Modifier.constrainAs(signalRef, remember(cardRef,acRef) {
                    ConstrainSignalLambda(cardRef,acRef)
                }),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                DeviceSignView(signal)
            }

            Row(
                modifier = Modifier.constrainAs(powerRef, remember(signalRef,acRef) {
                    ConstrainPowerRowLambda(signalRef,acRef)
                }),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // When notShowPower is true the Row is still placed at powerRef, only with no
                // content.
                if(!notShowPower){
                    DevicePowerView(
                        power,
                        deviceType,
                        deviceIterationNumber,
                        isCharge
                    )
                }
            }

            // The same mac and chooseMac values reach both the click handler and the icon, so both
            // work from one selection state.
            IconButton(
                onClick = remember(mac,chooseMac) { ChooseMacClick(mac,chooseMac)},
                modifier = Modifier.constrainAs(buttonRef, ConstrainButtonLambda())
            ) {
                ButtonIconContent(mac,chooseMac)
            }
        }
        // SideEffect runs the callback after the composition is applied, not during it, and only
        // on a pass where the helper hash changed.
        if (scope.helpersHashCode != contentHash) {
            SideEffect {
                onHelpersChanged()
            }
        }

    }

}
