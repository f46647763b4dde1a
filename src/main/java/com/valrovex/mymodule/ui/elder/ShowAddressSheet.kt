/*
 * Opens a bottom sheet with 14 dp corners and empty background and handle-bar slots, hosting the
 * AddressChoose picker. Choosing regions sends them to PersonalCenterViewModel.chooseRegions and
 * then dismisses the sheet. Closing the picker dismisses the sheet without a result. The shared
 * dispose state lets the hosting page close the sheet from outside.
 */
package com.valrovex.mymodule.ui.elder

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.dp
import cn.qhplus.emo.modal.EmoModal
import cn.qhplus.emo.modal.emoBottomSheet
import com.valrovex.basemodule.bean.address.Region
import com.valrovex.basemodule.baseui.AddressChoose
import com.valrovex.basemodule.viewmodel.AddressChooseViewModel
import com.valrovex.mymodule.viewModel.PersonalCenterViewModel
import kotlinx.coroutines.flow.collectLatest

internal class ShowAddressSheet(
    private val view: View,
    private val addressViewModel: AddressChooseViewModel,
    private val dispose: MutableState<Boolean>,
    private val viewModel: PersonalCenterViewModel
) : Function0<Unit> {
    override fun invoke() {
        view.emoBottomSheet(
            radius = 14.dp,
            background = {},
            handleBar = {}
        ) { modal: EmoModal ->
            // Close the sheet once the page asks for it to be disposed
            LaunchedEffect(Unit) {
                // snapshotFlow emits the current value first and then each change, so the sheet
                // also closes if dispose is already true when the effect starts.
                snapshotFlow { dispose.value }
                    .collectLatest { if (it) modal.dismiss() }
            }
            // The regions are handed over before dismissing, so the view model receives the choice
            // even though the sheet then goes away.
            AddressChoose(
                onClose = { modal.dismiss() },
                onChooseResult = { regions: List<Region> ->
                    viewModel.chooseRegions(regions)
                    modal.dismiss()
                },
                viewModel = addressViewModel
            )
        }.show()
    }
}
