/*
 * Draws a centered placeholder inside the ConstraintLayoutScope it is given: an image above a bold
 * title above a gray two-line hint. Each run resets the scope and rebuilds the three references
 * and their packed vertical chain. If the scope's helper hash changed, it then schedules
 * onHelpersChanged.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope

internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val changedBits: Int
) {
    @Composable
    operator fun invoke() {
        // The tracker is written first on every run, so readers of that state can see the content
        // was re-run, provided its policy counts an equal write as a change.
        contentTracker.value = Unit
        // The hash must be read before reset(), which clears the scope's helper bookkeeping. The
        // chain built below recomputes the hash for the check at the end.
        val previousHelpersHashCode: Int = scope.helpersHashCode
        scope.reset()
        with(scope) {
            val refs = createRefs()
            val image = refs.component1()
            val title = refs.component2()
            val description = refs.component3()

            // Packed keeps image, title and description touching and centers the group vertically.
            // Each constrainAs below links its element to its neighbours in that same order.
            createVerticalChain(image, title, description, chainStyle = ChainStyle.Packed)
            Text(
                text = "添加设备",
                modifier = Modifier.constrainAs(title) {
                    this.centerHorizontallyTo(parent)
                    this.top.linkTo(image.bottom)
                    this.bottom.linkTo(description.top)
                },
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Image(
                painter = painterResource(id = com.valrovex.basemodule.R.mipmap.img_add_elder_pre),
                contentDescription = "添加设备",
                modifier = Modifier.constrainAs(image) {
                    this.centerHorizontallyTo(parent)
                    this.bottom.linkTo(title.top)
                    this.top.linkTo(parent.top, margin = 0.dp)
                }
            )
            Text(
                text = "未绑定任何设备，无法查看健康档案以及\n监护设备信息，请先绑定设备",
                modifier = Modifier
                    .constrainAs(description) {
                        this.centerHorizontallyTo(parent)
                        this.top.linkTo(title.bottom, margin = 0.dp)
                        this.bottom.linkTo(parent.bottom, margin = 0.dp)
                    }
                    .padding(top = 5.dp),
                color = Color(0xFF9EACC8),
                fontSize = 13.sp,
                textAlign = TextAlign.Center
            )
        }
        // A different hash means the helper set changed since the last run. SideEffect defers
        // onHelpersChanged until the composition is applied.
        if (scope.helpersHashCode != previousHelpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
