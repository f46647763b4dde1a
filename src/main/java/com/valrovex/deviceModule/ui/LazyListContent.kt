/*
 * Renders a tappable list of device entries as rows inside a lazy list, with one row marked as
 * chosen. The two MutableState holders are shared with the caller: the item list and the chosen
 * index are read while rows are built, and a tap writes the row's index back. That write
 * recomposes the rows that read it. The chosen row gets a grey fill, a yellow bar and bold text,
 * and its neighbours get one rounded corner facing it.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.deviceModule.bean.DeviceBindItemBean

/**
 * Implementing the function type lets an instance be passed wherever a LazyListScope content
 * lambda is expected.
 */
class LazyListContent(
    private val list: MutableState<List<DeviceBindItemBean>>,
    private val currentChoose: MutableState<Int>
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.apply {
            // The row count and each row's data come from list.value. The selection is a position,
            // so if the list changes, the same index stays chosen.
            items(list.value.size) { index ->
                val bean = list.value[index]
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .debouncedClickable { currentChoose.value = index }
                        .height(55.dp)
                        .run { 
                            // Worked case with currentChoose = 2: row 2 is grey, row 3 rounds its
                            // top-end corner, row 1 rounds its bottom-end corner, and all other
                            // rows are plain white. Clipping comes before the background, so the
                            // white fill follows the rounded shape.
                            if (index == currentChoose.value) {
                                background(Color(0xFFF8F8F8)) 
                            } else {
                                // This is the row directly below the chosen one. When the chosen
                                // row is the first row, only this neighbour gets a corner.
                                if (index == currentChoose.value + 1) {
                                    this.clip(
                                        RoundedCornerShape(
                                            topStart = 0.dp, topEnd = 15.dp, bottomEnd = 0.dp, bottomStart = 0.dp
                                        )
                                    ).background(Color.White)
                                } else {
                                    if (index == currentChoose.value - 1) {
                                        this.clip(
                                            RoundedCornerShape(
                                                topStart = 0.dp, topEnd = 0.dp, bottomEnd = 15.dp, bottomStart = 0.dp
                                            )
                                        ).background(Color.White)
                                    } else {
                                        this.background(Color.White)
                                    }
                                }
                            }
                        },
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Box stacks its children at CenterStart. The bar and the text both start at
                    // the left edge, and the 15 dp text padding keeps the text clear of the 3.5 dp
                    // bar.
                    if (index == currentChoose.value) {
                        // 左侧选中指示条
                        Spacer(
                            Modifier
                                .width(3.5.dp)
                                .height(19.dp)
                                .clip(RoundedCornerShape(5.dp))
                                .background(Color(0xFFFFD348))
                        )
                        Text(
                            text = bean.titleName,
                            modifier = Modifier.padding(start = 15.dp),
                            color = Color.Black,
                            fontSize = 15.sp,
                            fontWeight = FontWeight(600),
                        )
                    } else {
                        // Unselected text uses the same padding, so it does not shift sideways
                        // when the selection moves.
                        Text(
                            text = bean.titleName,
                            modifier = Modifier.padding(start = 15.dp),
                            color = Color(0xFF333333),
                            fontSize = 15.sp
                        )
                    }
                }
            }
        }
    }


}
