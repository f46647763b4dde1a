// Members used here are internal to the ConstraintLayout library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valrovex.xinke.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.valrovex.xinke.R

/**
 * Draws a notification-style layout into a ConstraintLayoutScope it is given, not one it creates.
 * Its state and callbacks come from the caller, and the two button callbacks are passed straight
 * through.
 */
internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val cancelAction: () -> Unit,
    private val clickAction: () -> Unit
) {
    @Composable
    operator fun invoke() {

        // Writing the tracker makes its readers recompose together with this content.
        contentTracker.value = Unit

        with(scope) {
            // Read before reset() and the new constraints so the check at the end can detect
            // whether building this content changed the scope's helpers.
            val helpersHashCode = scope.helpersHashCode
            // Clears the refs and helpers from the previous composition so createRefs() starts
            // fresh on every recomposition.
            reset()
            // Takes the names as they stand: card is the trumpet image, image is the notification
            // image, title is the text, and cross is the button block.
            val (card, image, title, cross) = createRefs()

            val cardModifier = Modifier
                .wrapContentSize()
                .width(300.dp)
                .background(Color.White, RoundedCornerShape(0.dp, 0.dp, 15.dp, 15.dp))
                .constrainAs(cross) {
                    top.linkTo(card.bottom)
                    centerHorizontallyTo(parent)
                }
                .padding(0.dp, 0.dp, 0.dp, 30.dp)

            // The Row lives in its own nested ConstraintLayout, so its constraints stay separate
            // from the outer scope.
            ConstraintLayout(modifier = cardModifier) {
                Row {
                    TextButton(onClick = cancelAction) {
                        Text(text = "取消")
                    }
                    TextButton(onClick = clickAction) {
                        Text(text = "确定")
                    }
                }
            }

            // Linking both absolute edges to the parent centres the 300dp image horizontally.
            // FillWidth scales it to that width.
            Image(
                painterResource(id = R.mipmap.img_notification),
                contentDescription = "通知",
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .width(300.dp)
                    .constrainAs(image) {
                        top.linkTo(parent.top)
                        absoluteLeft.linkTo(parent.absoluteLeft)
                        absoluteRight.linkTo(parent.absoluteRight)
                    }
            )

            // The text is capped at 150dp wide and at most four lines, and ellipsized past that.
            Text(
                modifier = Modifier
                    .widthIn(max = 150.dp)
                    .constrainAs(title) {
                        centerHorizontallyTo(image)
                        // The 45dp margin lifts the title's bottom 45dp above the image's bottom
                        // edge.
                        bottom.linkTo(image.bottom, 45.dp)
                    },
                text = "", color = Color.Black, maxLines = 4,
                fontSize = 22.sp, fontWeight = FontWeight.Bold, overflow = TextOverflow.Ellipsis,
            )

            // Pinned to the parent's top, 10dp in from the absolute left. Its bottom edge is where
            // the button block starts.
            Image(
                painterResource(id = R.mipmap.img_trumpet),
                contentDescription = "喇叭",
                modifier = Modifier.constrainAs(card) {
                    top.linkTo(parent.top)
                    absoluteLeft.linkTo(parent.absoluteLeft, 10.dp)
                }
            )

            if (scope.helpersHashCode != helpersHashCode) {
                // SideEffect runs onHelpersChanged only after this composition is applied, and
                // only in a pass where the helpers hash changed.
                SideEffect(onHelpersChanged)
            }
        }
    }
}
