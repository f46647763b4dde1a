/*
 * Adds the guardian section header to a lazy list as one item: a bold label on the left and,
 * outside edit mode, an add button at the right end. The button's click is a WhiteListAddAction
 * built from the current whitelist, elder device, care object id, navigation callback and list.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.StartIconText
import com.valrovex.basemodule.bean.WhiteDeviceQueryBean
import com.valrovex.basemodule.bean.devices.BaseDevice

/**
 * This is not composable itself. It registers exactly one lazy item, so it must be called from a
 * lazy list's content block, and its row is built inside that item.
 */
fun LazyListScope.GuardianRowItem(
    editing: MutableState<Boolean>,
    whiteDevice: List<WhiteDeviceQueryBean.DataBean>?,
    elderDevice: BaseDevice?,
    careObjectId: String?,
    onGotoAddRelatives: (String, String, String, Int) -> Unit,
    list: List<WhiteDeviceQueryBean.DataBean>?
) {
    item {
        Row(verticalAlignment = Alignment.Top) {
            Text(text = "守护人", fontWeight = FontWeight.Bold)
            // The weighted spacer takes up the leftover width, which pushes the add button to the
            // end of the row.
            Spacer(modifier = Modifier.weight(1f))
            //是否是编辑模式
            if (!editing.value) {
                StartIconText(
                    icon = R.mipmap.add_relatives_btn,
                    text = "添加",
                    onClick = WhiteListAddAction(whiteDevice, elderDevice, careObjectId, onGotoAddRelatives, list ?: emptyList()),
                    textColor = Color(0xFFFF8F2D),
                    fontSize = 14.sp,
                    modifier = Modifier.padding(start = 5.dp)
                )
            }
        }
    }
}
