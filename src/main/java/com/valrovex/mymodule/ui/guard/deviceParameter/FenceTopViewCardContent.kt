/*
 * Shows the current input tip suggestions as a lazy list, each row with a tip's name, its address
 * beneath, and a 1dp divider line. Tapping a row passes that tip, together with the shared
 * position, input-text holder and tip-list states, to onTipClick. Because the rows read
 * inputTipsList.value, replacing that list recomposes them.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.amap.api.services.help.Tip
import com.valrovex.basemodule.bean.address.PositionPoint
import com.valrovex.basemodule.util.debouncedClickable

import kotlin.jvm.internal.Ref

@Composable
private fun ColumnScope.FenceTopViewCardContent(
    inputTipsList: MutableState<List<Tip>>,
    positionPoint: MutableState<PositionPoint?>,
    inputContent: Ref.ObjectRef<MutableState<TextFieldValue>>
) {
    LazyColumn {
        // The item count comes from the current list, so an empty list renders no rows, and each
        // index maps to one tip.
        items(inputTipsList.value.size) {
            // The tip is fetched once per row, so the click handler below captures the same tip
            // the row displays.
            val tip = inputTipsList.value[it]
            ConstraintLayout(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .debouncedClickable {
                        onTipClick(tip, positionPoint, inputContent, inputTipsList)
                    }
            ) {
                // The three references stack vertically on one start edge: the name sits at the
                // top left, the address goes under the name, and the divider goes under the
                // address.
                val (
                    nameText,
                    addressText,
                    line
                ) = createRefs()
                Text(
                    text = tip.name,
                    fontSize = 14.sp,
                    color = colorTextMainWhite,
                    modifier = Modifier.constrainAs(nameText) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                )
                Text(
                    text = tip.address,
                    color = colorTextDividerGray_13,
                    fontSize = 11.sp,
                    modifier = Modifier
                        .padding(
                            top = 4.dp,
                            start = 0.dp
                        )
                        .constrainAs(addressText) {
                            start.linkTo(nameText.start)
                            top.linkTo(nameText.bottom)
                        }
                )
                // Padding comes before background in the modifier chain, so the 6dp gap above
                // stays unpainted and only the 1dp strip below it is coloured.
                Spacer(
                    modifier = Modifier
                        .padding(
                            top = 6.dp,
                            start = 0.dp
                        )
                        .background(colorTextMainWhite)
                        .height(1.dp)
                        .fillMaxWidth()
                        .constrainAs(line) {
                            start.linkTo(addressText.start)
                            top.linkTo(addressText.bottom)
                        }
                )
            }
        }
    }
}
