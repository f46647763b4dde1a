/*
 * Builds Jetpack Compose device rows and cards, each laid out with a ConstraintLayout whose
 * references anchor children to the parent and to one another. DeviceUi puts a picture card at the
 * left, stacks name, mac and version text beside it, and can add a tappable action column at the
 * right edge, set off by a thin divider. CardDeviceUi is a tappable tile with an image, a title, a
 * wrapping subtitle and a fixed icon. ScanDeviceUi adds a battery readout, a circular signal badge
 * and a two-button strip whose paste action writes the card's mac into a caller-supplied
 * MutableState. Previews wrap each composable in XkAppTheme with sample values.
 */
package com.valrovex.basemodule.baseui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.valrovex.basemodule.R
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.debouncedClickable

/**
 * Draws one device row. Taps anywhere on the row reach click through debouncedClickable. Each
 * callback is called with ?.invoke, so a null callback makes its tap do nothing. A null image
 * leaves the grey picture card empty.
 */
@Composable
fun DeviceUi(
    @DrawableRes image: Int? = R.mipmap.img_device_watch,
    deviceName: String = "",
    mac: String = "",
    version: String = "",
    position: String = "",
    showUnBind: Boolean = false,
    unbindAction: (() -> Unit)? = null,
    showStartLearningUI: (@Composable (() -> Unit))? = null,
    startLearningAction: (() -> Unit)? = null,
    click: (() -> Unit)? = null
) {
    // Modifier order matters here. The clickable and the white background come before both
    // paddings, so the whole padded row is tappable and the gutters are painted white too.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .debouncedClickable { click?.invoke() }
            .background(Color.White)
            .padding(horizontal = 15.dp)
            .padding(bottom = 10.dp)
    ) {
        // All seven references are created on every call. References whose views are not emitted
        // stay unconstrained.
        val (cd, tvDeviceName, tvMac, space, tvVersion, tvUnbind, me) = createRefs()
        // When learning content is given, it sits in a column pinned 10dp below the top-right
        // corner. Tapping it calls startLearningAction, not click, and the caller's slot content
        // is emitted inside that column.
        showStartLearningUI?.let {
            Column(modifier = Modifier.debouncedClickable { startLearningAction?.invoke() }.constrainAs(tvUnbind){
                end.linkTo(parent.end)
                top.linkTo(parent.top, margin = 10.dp)
            }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                it()
            }
            // The 0.5dp divider sits 10dp left of the action column. It runs from 15dp below the
            // top to 15dp above the bottom because of fillToConstraints, so its length follows the
            // row height.
            Spacer(modifier = Modifier.constrainAs(me) {
                end.linkTo(tvUnbind.start, margin = 10.dp)
                top.linkTo(parent.top, margin = 15.dp)
                bottom.linkTo(parent.bottom, margin = 15.dp)
                height = Dimension.fillToConstraints
            }.width(0.5.dp).background(Color(0xFFEEEEEE)))
        }
        // The unbind column takes the same top-right position and divider as the learning column.
        // It shows a fixed icon over a red 13sp label, and its tap calls unbindAction.
        if (showUnBind) {
            val view= LocalView.current
            Column(modifier = Modifier.constrainAs(tvUnbind){
                end.linkTo(parent.end)
                top.linkTo(parent.top, margin = 10.dp)
            }.debouncedClickable { unbindAction?.invoke() }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Image(
                    painter = painterResource(id = R.mipmap.img_unbbind_device),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                Text(text = "解绑", color = Color.Red, fontSize = 13.sp)
            }
            Spacer(modifier = Modifier.constrainAs(me) {
                end.linkTo(tvUnbind.start, margin = 10.dp)
                top.linkTo(parent.top, margin = 15.dp)
                bottom.linkTo(parent.bottom, margin = 15.dp)
                height = Dimension.fillToConstraints
            }.width(0.5.dp).background(Color(0xFFEEEEEE)))
        }
        // The 76dp picture card starts 15dp inside a row that already has 15dp horizontal padding,
        // so it sits 30dp from the row's left edge.
        Card(
            modifier = Modifier
                .constrainAs(cd) {
                    start.linkTo(parent.start, margin = 15.dp)
                    top.linkTo(parent.top, margin = 15.dp)
                }
                .size(76.dp)
            , colors = CardDefaults.cardColors(containerColor = Color(0xFFF6F6FB))
        ) {
            image?.let {
                Image(painter = painterResource(id = it), contentDescription = "", modifier = Modifier.padding(4.dp))
            }
        }
        // The name starts 10dp right of the picture card and shares its 15dp top margin. The mac
        // and version texts are chained below the name.
        Text(
            text = deviceName, modifier = Modifier
                .constrainAs(tvDeviceName) {
                    start.linkTo(cd.end, margin = 10.dp)
                    top.linkTo(parent.top, margin = 15.dp)
                }, color = Color(0xFF333333),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
        // The position tag is shown only for non-blank text, so "" or "   " hides it. When shown,
        // it sits 10dp after the name on the same top line.
        if (!position.isNullOrBlank()) {
            PointNineVText(text = position, textModifier = Modifier.constrainAs(space) {
                start.linkTo(tvDeviceName.end, margin = 10.dp)
                top.linkTo(parent.top, margin = 15.dp)
            })
        }
        // Mac and version are each linked below the text above them and also to the card's bottom.
        // ConstraintLayout therefore centres each one between those two anchors when the space
        // allows.
        Text(
            text = "$mac", modifier = Modifier
                .constrainAs(tvMac) {
                    start.linkTo(tvDeviceName.start)
                    top.linkTo(tvDeviceName.bottom, margin = 5.dp)
                    bottom.linkTo(cd.bottom)
                }, color = Color(0xFF8B8B8B),
            fontSize = 13.sp
        )
        Text(
            text = "$version", modifier = Modifier
                .constrainAs(tvVersion) {
                    start.linkTo(tvMac.start)
                    top.linkTo(tvMac.bottom, margin = 5.dp)
                    bottom.linkTo(cd.bottom)
                }, color = Color(0xFF8B8B8B),
            fontSize = 13.sp
        )
    }
}

/**
 * Draws a tappable device tile at least 127dp tall that fills the width. The debounced click sits
 * on the inner layout, so the outer card's padding is not part of the tap area.
 */
@Composable
fun CardDeviceUi(
    @DrawableRes image: Int = R.mipmap.img_device_watch,
    name: String = "监护手表",
    wall: String = "",
    click: () -> Unit
) {
    Card(
        modifier = Modifier
            .padding(start = 16.dp, bottom = 8.dp)
    ) {
        ConstraintLayout(
            modifier = Modifier
                .sizeIn(minHeight = 127.dp)
                .fillMaxWidth()
                .debouncedClickable { click() }
        ) {
            // ivEnter holds the right-hand icon and tvWallName the subtitle under the title.
            val (cd, tvWallName, tvDeviceTypeName, ivEnter) = createRefs()
            Image(painter = painterResource(id = image), modifier = Modifier
                .size(67.dp)
                .constrainAs(cd) {
                    start.linkTo(parent.start, margin = 16.dp)
                    // The image is centred vertically. On taller tiles it stays in the middle,
                    // while the texts keep their fixed top margins.
                    centerVerticallyTo(parent)
                }, contentDescription = null)
            // The title has a minimum size of 100 by 35dp. Short names still reserve that space,
            // which pushes the subtitle down.
            Text(
                text = name,
                modifier = Modifier
                    .constrainAs(tvDeviceTypeName) {
                        start.linkTo(cd.end, margin = 10.dp)
                        top.linkTo(parent.top, margin = 18.dp)
                    }
                    .sizeIn(minWidth = 100.dp, minHeight = 35.dp),
                color = Color(0XFF272642),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
            // The icon is linked both to 3dp below the title's top and to 16dp above the tile's
            // bottom, so it floats between those anchors, 16dp from the right edge.
            Image(
                painter = painterResource(id = R.mipmap.ic_wlan),
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(ivEnter) {
                        top.linkTo(tvDeviceTypeName.top, margin = 3.dp)
                        bottom.linkTo(parent.bottom, margin = 16.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                    }
                    .size(30.dp))
            // The subtitle's width is fillToConstraints, spanning from the title's start to 10dp
            // before the icon. Long text wraps there instead of running under the icon.
            Text(text = wall,
                modifier = Modifier
                    .constrainAs(tvWallName) {
                        start.linkTo(tvDeviceTypeName.start)
                        top.linkTo(tvDeviceTypeName.bottom, margin = 10.dp)
                        end.linkTo(ivEnter.start, margin = 10.dp)
                        width = Dimension.fillToConstraints
                    },
                color = Color(0XFF888888), fontSize = 14.sp)
        }
    }
}

/**
 * Draws one scanned-device card. Its only output is chooseMac: tapping paste stores this card's
 * mac in it, so any composable reading that state recomposes with the new value.
 */
@Composable
fun ScanDeviceUi(
    deviceType: Int = 0,
    deviceIterationNumber: String,
    deviceName: String = "",
    mac: String = "",
    power: Int = 0,
    isCharge: Boolean = false,
    notShowPower: Boolean = false,
    image: Int = R.mipmap.img_device_watch,
    signal: Int = 0,
    acId: String = "",
    chooseMac: MutableState<String> = mutableStateOf("")
) {
    Card(
        modifier = Modifier
            .padding(start = 15.dp, end = 15.dp, bottom = 10.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            // cd2 holds the signal badge, pb the battery readout, ivPower the charge icon and
            // layout the button strip.
            val (cd, tvDeviceName, tvUniqueCode, tvId, pb, cd2, ivPower, layout) = createRefs()
            // The picture card is 76dp, 10dp in from the top-left corner. The image inside is
            // padded 4dp so it does not touch the rounded edges.
            Card(
                modifier = Modifier
                    .constrainAs(cd) {
                        start.linkTo(parent.start, margin = 10.dp)
                        top.linkTo(parent.top, margin = 10.dp)
                    }
                    .size(76.dp)
                , colors = CardDefaults.cardColors(containerColor = Color(0xFFF3F7FB))
            ) {

                Image(painter = painterResource(id = image), contentDescription = "", modifier = Modifier.padding(4.dp))

            }
            Text(
                text = deviceName,
                modifier = Modifier
                    .constrainAs(tvDeviceName) {
                        start.linkTo(cd.end, margin = 10.dp)
                        top.linkTo(parent.top, margin = 15.dp)
                    }
                    .padding(vertical = 0.dp),
                color = Color(0xFF26262B),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
            // The acId line sits directly under the name with no margin, and the mac line follows
            // 5dp below it.
            Text(
                text = acId,
                modifier = Modifier
                    .padding(vertical = 0.dp)
                    .constrainAs(tvId) {
                        start.linkTo(tvDeviceName.start)
                        top.linkTo(tvDeviceName.bottom)
                    },
                color = Color(0xFF676773),
                fontSize = 13.sp
            )
            Text(
                text = mac,
                modifier = Modifier
                    .constrainAs(tvUniqueCode) {
                        top.linkTo(tvId.bottom, margin = 5.dp)
                        start.linkTo(tvDeviceName.start)
                    }
                    .padding(vertical = 0.dp),
                color = Color(0xFF676773),
                fontSize = 13.sp
            )
            // Linking both start and end to the picture card centres the readout under it. With a
            // minimum width of 80dp, the readout is wider than the 76dp card and overhangs it
            // slightly on both sides.
            Row(
                modifier = Modifier
                    .sizeIn(minWidth = 80.dp)
                    .constrainAs(pb) {
                        start.linkTo(cd.start)
                        top.linkTo(cd.bottom, margin = 15.dp)
                        bottom.linkTo(parent.bottom, margin = 10.dp)
                        end.linkTo(cd.end)
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // The readout shows "--%" when notShowPower is set or power is negative, and
                // otherwise the number. For example, power 57 shows as 57% and power -1 as --%.
                if (notShowPower) {
                    Text(text = "--", color = Color(0XFFFF3528), fontSize = 12.sp)
                    Text(text = "%", color = Color(0XFF303030), fontSize = 12.sp)
                } else {
                    if (power >= 0) {
                        Text(text = "$power", color = Color(0XFFFF3528), fontSize = 12.sp)
                        Text(text = "%", color = Color(0XFF303030), fontSize = 12.sp)
                    } else {
                        Text(text = "--", color = Color(0XFFFF3528), fontSize = 12.sp)
                        Text(text = "%", color = Color(0XFF303030), fontSize = 12.sp)
                    }
                }
            }
            // The badge is a 42dp circle, because a 100dp corner radius is more than half its
            // size. It is placed between the readout's end and 5dp before the card's edge, and
            // centred on the readout vertically.
            Card(
                modifier = Modifier
                    .constrainAs(cd2) {
                        start.linkTo(pb.end, margin = 5.dp)
                        top.linkTo(pb.top, margin = 0.dp)
                        end.linkTo(parent.end, margin = 5.dp)
                        bottom.linkTo(pb.bottom)
                    }
                    .size(42.dp)
                    .background(color = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 5.dp),
                shape = RoundedCornerShape(100.dp)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    // definelWave returns the same drawable for every signal value, so the badge
                    // image does not change with signal.
                    Image(
                        painter = painterResource(definelWave(signal = signal)),
                        contentDescription = "",
                        modifier = Modifier.size(25.dp)
                    )
                    Spacer(modifier = Modifier.padding(1.dp))
                }
            }
            // The charge icon overlaps the readout's left side, 8dp in and 4dp down from its
            // top-left corner. isCharge chooses between the charging and discharging drawables.
            Image(
                painter = painterResource(if (isCharge) R.mipmap.ic_device_charge else R.mipmap.ic_device_discharge),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(ivPower) {
                        start.linkTo(pb.start, margin = 8.dp)
                        top.linkTo(pb.top, margin = 4.dp)
                    }
                    .size(10.dp, 14.dp)
            )
            // Padding is applied before background, so the grey strip is drawn 10dp inside its
            // constrained bounds on every side.
            Row(
                modifier = Modifier
                    .padding(10.dp).background(Color(0xFFF5F5F5))
                    .constrainAs(layout) {
                        top.linkTo(pb.bottom, margin = 10.dp)
                        bottom.linkTo(parent.bottom, margin = 4.dp)
                        end.linkTo(parent.end)
                        start.linkTo(parent.start)
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // Both buttons take weight 1f, so they split the strip's width evenly around the
                // 1dp divider.
                LWButton(
                    modifier = Modifier
                        .weight(1f)
                        .height(35.dp)
                        .debouncedClickable {
                            // Only this assignment leaves the card. A caller sharing one chooseMac
                            // across several cards keeps the mac of whichever card was pasted
                            // last.
                            chooseMac.value = mac
                        },
                    content = "粘贴",
                    img = R.mipmap.icon_paste
                )
                // Padding is applied after fillMaxHeight and before background, so the grey line
                // is 10dp shorter than the strip, with 5dp clear at each end.
                Spacer(
                    modifier = Modifier
                        .width(1.dp)
                        .fillMaxHeight()
                        .padding(
                            top = 5.dp,
                            bottom = 5.dp
                        )
                        .background(Color(0xFFDADADE))
                )
                LWDisableButton(
                    modifier = Modifier
                        .weight(1f)
                        .height(35.dp)
                        .debouncedClickable {
                        },
                    disableContent = "停用",
                    disableImg = R.mipmap.ic_device_block
                )
            }
        }
    }
}

/**
 * The preview passes an empty deviceIterationNumber because that parameter has no default. The
 * other values are sample identifiers for layout only.
 */
@Composable
@Preview
fun ScanDeviceUiPre() {
    XkAppTheme {
        ScanDeviceUi(deviceIterationNumber = "", acId = "ACE310605070W6G0H0135", mac = "00:00:5E:00:53:01", deviceName = "PD_55316506_1.1.2")
    }
}

@Composable
@Preview
fun DeviceUiPre() {
    XkAppTheme {
        DeviceUi(deviceName = "PD_55316506_1.1.2", mac = "00:00:5E:00:53:01", version = "1.1.0")
    }
}

/**
 * This preview exercises the learning-column path and its divider, supplying an image and a blue
 * label as the slot content.
 */
@Composable
@Preview
fun DeviceUiPre2() {
    XkAppTheme {
        DeviceUi(
            mac = "00:00:5E:00:53:01",
            deviceName = "PD_55316506_1.1.2",
            showStartLearningUI = {
                Image(painter = painterResource(id = com.valrovex.basemodule.R.mipmap.img_start_learning), contentDescription = "")
                Text("开启学习", color = Color.Blue, fontSize = 13.sp)
            },
            version = "1.1.0"
        )
    }
}

/**
 * The preview passes an empty trailing lambda to satisfy the required click callback.
 */
@Composable
@Preview
fun CardDeviceUiPre() {
    XkAppTheme {
        CardDeviceUi(name = "附近的设备", wall = "") {

        }
    }
}

/** The signal badge's image; there is one for every strength. */
@DrawableRes
private fun definelWave(signal: Int): Int = R.mipmap.img_device_signal_strength

/** An action of a device card: its icon, then its text. */
@Composable
private fun LWButton(modifier: Modifier, content: String, @DrawableRes img: Int, color: Color = Color(0xFF333333)) {
    // The icon is fixed at 16dp with a 5dp gap before the text. The caller's modifier, including
    // any weight or click handler, applies to the whole row.
    Row(modifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        Image(painter = painterResource(id = img), contentDescription = null, modifier = Modifier.size(16.dp))
        Spacer(Modifier.width(5.dp))
        Text(text = content, color = color, fontSize = 13.sp)
    }
}

/** The card's disable action, drawn like LWButton in the disabled colour. */
@Composable
private fun LWDisableButton(modifier: Modifier, disableContent: String, @DrawableRes disableImg: Int) =
    LWButton(modifier, disableContent, disableImg, Color(0xFFB5B5B5))
