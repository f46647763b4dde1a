/*
 * Lays out one device row in a ConstraintLayout. A 76dp card at the top left holds an optional
 * drawable image. To its right, the device name, MAC and version are stacked, with an optional
 * position label after the name. At the right edge, an action area can show a caller-supplied
 * composable that fires the start-learning callback on click, or an unbind icon and red label that
 * call unbindAction. Each action area gets a thin vertical divider 12dp to its left. Every element
 * is placed through refs created once for the layout, so the text lines hang off imageRef and off
 * each other.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.valrovex.basemodule.R
import com.valrovex.basemodule.util.debouncedClickable

@Composable
fun DeviceUi(
    modifier: Modifier = Modifier,
    deviceName: String,
    mac: String?,
    version: String?,
    position: String?,
    showUnBind: Boolean,
    unbindAction: () -> Unit,
    showStartLearningUI: (@Composable () -> Unit)?,
    startLearningAction: (() -> Unit)?,
    image: Int?
) {
    ConstraintLayout(modifier = modifier) {
        // Seven refs are destructured here; both optional action branches below constrain against
        // actionRef and dividerRef.
        val (imageRef, nameRef, macRef, positionRef, versionRef, actionRef, dividerRef) = createRefs()

        if (showStartLearningUI != null) {
            // Keyed on startLearningAction, so the wrapper is rebuilt only when the caller passes
            // a different lambda. A null action still gives a non-null click handler, and that
            // handler does nothing.
            val onStartLearning = remember(startLearningAction) { StartLearningAction(startLearningAction) }
            Column(
                modifier = Modifier
                    .debouncedClickable(onClick = onStartLearning)
                    .constrainAs(actionRef) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
            ) {
                showStartLearningUI()
            }
            // Divider left of the action area
            Spacer(
                modifier = Modifier
                    .constrainAs(dividerRef) {
                        end.linkTo(actionRef.start, 12.dp)
                        top.linkTo(actionRef.top)
                        bottom.linkTo(actionRef.bottom)
                        // fillToConstraints stretches the 0.5dp divider between actionRef's top
                        // and bottom, so it matches the action area's height whatever that
                        // content's size.
                        height = Dimension.fillToConstraints
                    }
                    .width(0.5.dp)
                    .background(Color(0xFFEEEEEE))
            )
        }

        if (showUnBind) {
            val view = LocalView.current
            // The whole column of icon and label is the click target, and it calls unbindAction.
            Column(
                modifier = Modifier
                    .constrainAs(actionRef) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .debouncedClickable { unbindAction() }
            ) {
                Image(
                    painter = painterResource(R.mipmap.img_unbbind_device),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                Text(text = "\u89e3\u7ed1", color = Color.Red, fontSize = 13.sp)
            }
            // Divider left of the action area
            Spacer(
                modifier = Modifier
                    .constrainAs(dividerRef) {
                        end.linkTo(actionRef.start, 12.dp)
                        top.linkTo(actionRef.top)
                        bottom.linkTo(actionRef.bottom)
                        height = Dimension.fillToConstraints
                    }
                    .width(0.5.dp)
                    .background(Color(0xFFEEEEEE))
            )
        }

        // The card has a fixed 76dp size, and every text line starts 12dp after its end edge.
        Card(
            modifier = Modifier
                .constrainAs(imageRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
                .size(76.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFFF6F6FB))
        ) {
            // With a null resource id the card shows only its light container color.
            image?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize()
                )
            }
        }

        Text(
            text = deviceName,
            modifier = Modifier.constrainAs(nameRef) {
                start.linkTo(imageRef.end, 12.dp)
                top.linkTo(imageRef.top)
            },
            color = Color(0xFF333333),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )

        // Null, empty or whitespace-only positions add nothing. Otherwise the label sits 8dp after
        // the name and is centered vertically on it.
        if (!position.isNullOrBlank()) {
            PointNineVText(
                position,
                Modifier.constrainAs(positionRef) {
                    start.linkTo(nameRef.end, 8.dp)
                    top.linkTo(nameRef.top)
                    bottom.linkTo(nameRef.bottom)
                }
            )
        }

        Text(
            text = mac.toString(),
            modifier = Modifier.constrainAs(macRef) {
                start.linkTo(imageRef.end, 12.dp)
                // Each line sits 4dp below the one above it, so the MAC follows the name and the
                // version follows the MAC.
                top.linkTo(nameRef.bottom, 4.dp)
            },
            color = Color(0xFF8B8B8B),
            fontSize = 13.sp
        )

        Text(
            text = version.toString(),
            modifier = Modifier.constrainAs(versionRef) {
                start.linkTo(imageRef.end, 12.dp)
                top.linkTo(macRef.bottom, 4.dp)
            },
            color = Color(0xFF8B8B8B),
            fontSize = 13.sp
        )
    }
}
