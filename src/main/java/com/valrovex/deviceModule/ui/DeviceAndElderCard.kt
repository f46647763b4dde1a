/*
 * Shows DeviceAndElderCardContent inside a Material 3 Card with a white container colour and
 * passes the same view model down unchanged.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.valrovex.deviceModule.viewModel.BindDeviceViewModel

@Composable
fun DeviceAndElderCard(viewModel: BindDeviceViewModel) {
    Card(
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
    ) {
        DeviceAndElderCardContent(viewModel)
    }
}
