/*
 * Fills a lazy list with the mattress binding settings screen, as a function object that is given
 * the LazyListScope. Rows are added in a fixed top-to-bottom order, from the description text to a
 * footer. The device, thickness and material selections live in MutableIntState objects held by
 * the caller and passed into the row composables, so changing one recomposes the rows that read
 * it. The same view and dispose state go to each selector row that takes them.
 */
package com.valrovex.deviceModule.ui

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class MattressBindSettingLazyContent(
    private val devices: List<Pair<String, Int>>,
    private val selectIndex: MutableIntState,
    private val view: View,
    private val dispose: MutableState<Boolean>,
    private val bedThickList: List<String>,
    private val selectThickIndex: MutableIntState,
    private val bedMaterialList: List<String>,
    private val selectMaterialIndex: MutableIntState
) : (LazyListScope) -> Unit {

    /**
     * Each scope.item is a separate lazy item, so the list composes each row on its own and in the
     * order added here.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            MattressBindSettingDescText()
        }
        scope.item {
            // The same selectIndex is read by the index row below, so choosing a device there
            // updates both rows.
            MattressBindSettingDeviceItem(devices, selectIndex, view, dispose)
        }
        scope.item {
            MattressBindSettingSelectDesc()
        }
        scope.item {
            MattressBindSettingSelectIndexItem(selectIndex)
        }
        scope.item {
            MattressBindSettingThickDesc()
        }
        scope.item {
            MattressBindSettingThickItem(bedThickList, selectThickIndex, view, dispose)
        }
        // Unlike the other rows, the material card is built inline, with a bold title, a prompt
        // and a selector.
        scope.item {
            Card(
                modifier = Modifier
                    .padding(top = 10.dp),
                colors = CardDefaults.cardColors(
                    containerColor = Color.White,
                ),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 12.dp,
                            vertical = 15.dp
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = "床垫材质",
                        color = Color(0xFF333333),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(modifier = Modifier.height(9.dp))
                    Text(
                        text = "监护垫上方覆盖的席梦思或海绵床垫材质为：",
                        color = Color(0xFF333333),
                        fontSize = 14.sp,
                    )
                    Spacer(modifier = Modifier.height(7.dp))
                    // selectMaterialIndex must lie within bedMaterialList; for example index 2
                    // shows the third entry, while an out-of-range index or an empty list throws.
                    SelectItem(
                        bedMaterialList[selectMaterialIndex.intValue],
                        onClick = MattressSelectMaterialAction(
                            view,
                            bedMaterialList,
                            dispose,
                            selectMaterialIndex
                        )
                    )
                }
            }
        }
        // The footer is always the last row, after the material card.
        scope.item {
            MattressBindSettingDescFooter()
        }
    }

}
