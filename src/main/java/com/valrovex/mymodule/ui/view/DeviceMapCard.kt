/*
 * Renders a white, full-width card whose constraint layout stacks two inner cards. A small card is
 * pinned near the top-left, and a wider card below it stretches between side margins. Tapping the
 * lower card opens a dialog attached to the host view. A remembered flag, set when the layout
 * leaves composition, is watched from inside that dialog so the dialog closes when the card goes
 * away.
 */
package com.valrovex.mymodule.ui.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import cn.qhplus.emo.modal.emoDialog
import com.valrovex.basemodule.theme.XkAppTheme
import kotlinx.coroutines.flow.collectLatest

@Composable
fun DeviceMapCard(
    modifier: Modifier, bean: ElderDeviceDetailBean, onUpdateLocation: () -> Unit = {}
) {
    Card(
        modifier = modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            val (refHorizonLine) = createRefs()
            val view = LocalView.current

            // Shared between the dispose hook and the dialog content; it only ever changes from
            // false to true.
            var disposeState by remember {
                mutableStateOf(false)
            }

            // Keyed on Unit, so the effect starts once, and onDispose runs only when this layout
            // leaves composition, not on recomposition.
            DisposableEffect(key1 = Unit) {
                onDispose {
                    disposeState = true
                }
            }

            Card(modifier = Modifier.constrainAs(refHorizonLine) {
                top.linkTo(parent.top, 18.dp)
                start.linkTo(parent.start, 12.dp)
            }) {

            }

            Card(modifier = Modifier.constrainAs(createRef()) {
                top.linkTo(refHorizonLine.bottom, 14.dp)
                start.linkTo(parent.start, 15.dp)
                end.linkTo(parent.end, 15.dp)
                bottom.linkTo(parent.bottom, 14.dp)
                // Spans the width between the 15.dp start and end links instead of wrapping the
                // content.
                width = Dimension.fillToConstraints
            }.clickable {
                // The dialog is shown through the Android view rather than this composition, so it
                // relies on the flag to learn of disposal.
                view.emoDialog { emo ->
                    // Close the dialog once the card has left the composition
                    LaunchedEffect(Unit) {
                        // Emits false at first and true after disposal; only true triggers the
                        // dismiss.
                        snapshotFlow { disposeState }.collectLatest {
                            if (it) {
                                emo.dismiss()
                            }
                        }
                    }
                }.show()
            }) {

            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun DeviceMapCardPreview() {
    XkAppTheme {
        DeviceMapCard(modifier = Modifier, bean = ElderDeviceDetailBean(0, "0", 30, 1, "深圳市福田区", "", "", 1, positionIsShow = 1))
    }
}
