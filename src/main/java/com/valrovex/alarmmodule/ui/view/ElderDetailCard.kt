/*
 * Draws a white, full-width card for an elder's details and a device chooser. ElderDetailCard
 * wraps ElderDetailCardContent in that card and passes its three callbacks on unchanged.
 * ChooseDevice shows the current device name as plain text when there are zero or one devices.
 * With two or more devices it shows a tappable bordered row that opens a bottom sheet listing
 * every name. The chooser and its sheet share a dispose flag, so the sheet closes when the chooser
 * leaves the composition, and picking a row closes the sheet before the position is reported.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.background
import androidx.compose.material3.Text
import cn.qhplus.emo.modal.emoBottomSheet
import com.valrovex.alarmmodule.R
import com.valrovex.basemodule.baseui.StartIconText
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.debouncedClickable
import kotlinx.coroutines.flow.collectLatest

@Composable
fun ElderDetailCard(
    modifier: Modifier,
    bean: ElderDetailBean,
    onChangeDevice: (deviceId: Int) -> Unit = {},
    onUpdateLocation: () -> Unit = {},
    onGotoHistoryTrack: () -> Unit = {},
) {
    // The caller's modifier is applied first and the card adds full width and 15 dp side padding
    // after it, so any padding the caller sets sits outside the card.
    Card(
        modifier = modifier.fillMaxWidth().padding(horizontal = 15.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = Color.White
            )
    ) {
        ElderDetailCardContent(
            bean = bean,
            onUpdateLocation = onUpdateLocation,
            onGotoHistoryTrack = onGotoHistoryTrack,
            onChangeDevice = onChangeDevice
        )
    }
}

@Preview
@Composable
fun ElderDetailCardPre() {
    XkAppTheme {

    }
}

@Composable
internal fun ChooseDevice(
    deviceList: List<String>?,
    deviceName: String?,
    onChose: (pos: Int) -> Unit
) {
    // A null, empty or one-entry list leaves nothing to choose. The name is then shown alone, at
    // 13 sp and with no chevron, and the function returns before any state or effect is set up.
    if (deviceList.isNullOrEmpty() || deviceList.size <= 1) {
        StartIconText(
            icon = R.mipmap.img_alarm_device_sign,
            text = deviceName ?: "",
            fontSize = 13.sp,
            textColor = Color(0xFF8B8B8B),
            modifier = Modifier.padding(start = 5.dp)
        )
        return
    }

    // The view is read here during composition because the click lambda below is not composable
    // and cannot read composition locals itself.
    val view = LocalView.current

    // Set once this chooser leaves the composition, so an open sheet can close itself
    var dispose by remember {
        mutableStateOf(false)
    }

    // Keyed on Unit, the effect is set up once, and its dispose block runs only when this chooser
    // leaves the composition.
    DisposableEffect(Unit) {
        onDispose {
            dispose = true
        }
    }

    Row(
        modifier =
            Modifier
                .clip(RoundedCornerShape(12.dp))
                .border(
                    0.1.dp, Color(0xFFD2D2D2),
                    RoundedCornerShape(15.dp)
                )
                .debouncedClickable {
                    // A new sheet is built on every click. Its content is composed under the view
                    // rather than inside this chooser, so it reaches the dispose flag only through
                    // the captured state.
                    val emoBottomSheet =
                        view.emoBottomSheet(
                            systemCancellable = false,
                            draggable = false,
                            handleBar = {}
                        ) { modal ->
                            LaunchedEffect(Unit) {
                                // snapshotFlow emits the flag's current value and then each
                                // change. For example, if the chooser is removed while the sheet
                                // is open, the flag becomes true, true is emitted, and the sheet
                                // dismisses itself.
                                snapshotFlow { dispose }.collectLatest {
                                    if (it) {
                                        modal.dismiss()
                                    }
                                }
                            }

                            // deviceList is non-null here because of the check above. The wrapper
                            // dismisses the sheet before forwarding the position, so the caller's
                            // onChose runs with the sheet already closing.
                            ChooseDeviceSheetContent(
                                deviceList = deviceList,
                                deviceName = deviceName,
                                onChose = {
                                    modal.dismiss()
                                    onChose(it)
                                }
                            )
                        }

                    emoBottomSheet.show()
                }.padding(horizontal = 5.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        StartIconText(
            icon = R.mipmap.img_alarm_device_sign,
            text = deviceName ?: "",
            iconModifier = Modifier.size(12.dp),
            fontSize = 12.sp,
            textColor = Color(0xFF8B8B8B),
            modifier = Modifier.padding(start = 5.dp)
        )

        Spacer(modifier = Modifier.width(5.dp))

        // The half-transparent chevron marks the row as a dropdown.
        Image(
            painter = painterResource(com.valrovex.basemodule.R.mipmap.img_select_down),
            contentDescription = "下拉",
            modifier = Modifier.size(width = 10.dp, height = 7.dp),
            contentScale = ContentScale.Crop,
            alpha = 0.5f
        )
    }
}

/**
 * The device list of the chooser's sheet: one row per device name, the current one in orange.
 */
@Composable
private fun ChooseDeviceSheetContent(
    deviceList: List<String>,
    deviceName: String?,
    onChose: (pos: Int) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(vertical = 10.dp)
    ) {
        // Each row reports its position in deviceList, but the highlight matches by name. With
        // ["A", "B", "A"] and deviceName "A", rows 0 and 2 are both orange, and tapping row 2
        // reports 2.
        deviceList.forEachIndexed { index, name ->
            Text(
                text = name,
                color = if (name == deviceName) Color(0xFFFF6F00) else Color(0xFF333333),
                fontSize = 15.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .debouncedClickable { onChose(index) }
                    .padding(horizontal = 20.dp, vertical = 12.dp)
            )
        }
    }
}
