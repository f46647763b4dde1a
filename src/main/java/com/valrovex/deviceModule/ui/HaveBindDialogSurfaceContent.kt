/*
 * Wraps the dialog body in a Surface with 15.dp rounded corners and passes all five arguments
 * through unchanged.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
internal fun HaveBindDialogSurfaceContent(
    deviceName: String,
    elderName: String,
    bindDevice: () -> Unit,
    gotoCare: () -> Unit,
    cancel: () -> Unit
) {
    Surface(
        shape = RoundedCornerShape(15.dp)
    ) {
        HaveBindDialogColumnContent(deviceName, elderName, bindDevice, gotoCare, cancel)
    }
}
