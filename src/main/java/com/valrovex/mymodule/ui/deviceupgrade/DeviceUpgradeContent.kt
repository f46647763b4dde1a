/*
 * Renders the device-upgrade screen from a DeviceScannedState.Show snapshot and forwards user
 * input to the action callback as DeviceScannedIntent values. The list-and-button section and the
 * progress dialog each depend on their own sub-state, so either, both or neither can appear.
 */
package com.valrovex.mymodule.ui.deviceupgrade

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valrovex.mymodule.stateholder.deviceupgrade.DeviceScannedIntent
import com.valrovex.mymodule.stateholder.deviceupgrade.DeviceScannedState
import com.valrovex.mymodule.stateholder.deviceupgrade.UpdateDialogContentState
import com.valrovex.mymodule.stateholder.deviceupgrade.UpdateListContentState
import com.valrovex.mymodule.ui.view.UpdatingDialog

/**
 * Holds no mutable state and reads only showState when composed, so showing a new state needs a
 * new instance.
 */
class DeviceUpgradeContent(
    private val showState: DeviceScannedState.Show,
    private val action:(DeviceScannedIntent) -> Unit
) {
    @Composable
    operator fun invoke() {
        if (showState.updateListContentState is UpdateListContentState.Show){
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) gives the list the column height left after UpgradeButton.
                // remember(action) keeps each wrapper for as long as the same action instance is
                // passed.
                DeviceList(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    selectIndex = (showState.updateListContentState as UpdateListContentState.Show).selectIndex,
                    deviceList = (showState.updateListContentState as UpdateListContentState.Show).wrapUpdateList,
                    onSelected = remember(action) { DeviceUpgradeSelectItem(action) }
                )
                UpgradeButton(
                    onClick = remember(action) { DeviceUpgradeStartUpdate(action) }
                )
            }
        }

        // Checked independently of the list, so when both are Show this is emitted after the
        // column.
        if (showState.updateDialogContentState is UpdateDialogContentState.Show){
            UpdatingDialog(
                progress = (showState.updateDialogContentState as UpdateDialogContentState.Show).progress,
                statusDesc = (showState.updateDialogContentState as UpdateDialogContentState.Show).statusDesc,
                tips = (showState.updateDialogContentState as UpdateDialogContentState.Show).tips,
            )
        }
    }
}
