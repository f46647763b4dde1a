/*
 * Draws a two-step progress header that follows a pager: two numbered circular badges joined by a
 * horizontal bar, each with a caption beneath. The bar is centred on the parent and the badges are
 * attached to its two ends, so the whole header stays centred without measuring its width. Only
 * step two depends on the pager: its badge and caption take the highlight colours when currentPage
 * is 1 and stay grey on any other page. Step one and the bar are always highlighted, and reading
 * pagerState.currentPage makes the header recompose when the page changes.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * The two-step header of the gateway pairing screen: choose the gateway, then pair the device.
 */
@Composable
internal fun BindT8DeviceConstraintLayoutContent(pagerState: PagerState) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 15.dp)
    ) {
            // Every placement below is relative to these five references: the two badges, the
            // connecting bar and the two captions.
            val (step1, step2, line, text1, text2) = createRefs()
            // Modifier order matters here: the 46dp white disc is drawn first, then the 8dp
            // padding insets a yellow disc of 46 - 2*8 = 30dp, which leaves a white ring around
            // the number.
            Row(
                modifier = Modifier
                    .size(46.dp)
                    .clip(CircleShape)
                    .background(Color.White)
                    .clip(CircleShape)
                    .padding(8.dp)
                    .clip(CircleShape)
                    .background(Color(0xFFFFD348))
                    .constrainAs(step1) {
                        // Only the right edge is linked, so the badge sits flush against the bar's
                        // left end and has no vertical link of its own.
                        absoluteRight.linkTo(line.absoluteLeft)
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "1",
                    color = Color.White,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                )
            }
            Text(
                "选择网关设备",
                modifier = Modifier.constrainAs(text1) {
                    // The caption hangs below the badge, and the pair of side links centres it on
                    // the badge whether it is narrower or wider than 46dp.
                    top.linkTo(step1.bottom)
                    // Keep X in center
                    absoluteLeft.linkTo(step1.absoluteLeft)
                    absoluteRight.linkTo(step1.absoluteRight)
                },
                color = Color(0xFF332D18),
                fontSize = 13.sp,
            )

            Spacer(
                modifier = Modifier
                    .height(3.dp)
                    .background(Color(0xFFFFD348))
                    .width(80.dp)
                    .constrainAs(line) {
                        // Keep X in center
                        absoluteLeft.linkTo(parent.absoluteLeft)
                        absoluteRight.linkTo(parent.absoluteRight)
                        // Linking both top and bottom to the first badge centres the 3dp bar on
                        // the badge row, about 21.5dp below the badge's top.
                        top.linkTo(step1.top)
                        bottom.linkTo(step1.bottom)
                    }
            )

            // This badge is built with the same ring as step one, and only its inner fill depends
            // on the pager.
            Row(
                modifier = Modifier
                    .size(46.dp)
                    .clip(CircleShape)
                    .background(Color.White)
                    .clip(CircleShape)
                    .padding(8.dp)
                    .clip(CircleShape)
                    .background(if (pagerState.currentPage == 1) Color(0xFFFFD348) else Color(0xFFD8D8D8))
                    .constrainAs(step2) {
                        // This mirrors step one by pinning the left edge to the bar's right end,
                        // so the badges sit symmetrically around the centred bar.
                        absoluteLeft.linkTo(line.absoluteRight)
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "2",
                    color = Color.White,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                )
            }
            // The caption colour uses the same page test as the badge fill: dark on page 1 and
            // light grey elsewhere.
            Text(
                "配对设备", modifier = Modifier.constrainAs(text2) {
                    top.linkTo(step2.bottom)
                    absoluteRight.linkTo(step2.absoluteRight)
                    absoluteLeft.linkTo(step2.absoluteLeft)
                },
                color = if (pagerState.currentPage == 1) Color(0xFF332D18) else Color(
                    0xFFB5B5B5
                ),
                fontSize = 13.sp,
            )
        }
}
