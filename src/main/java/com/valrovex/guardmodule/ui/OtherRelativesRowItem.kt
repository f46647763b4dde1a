/*
 * Draws the header row for the other-relatives section inside an existing lazy list item: a bold
 * label on the left and, outside edit mode, an add button at the right end. The button runs an
 * OtherRelativeAddAction, which checks the whitelist limit before it navigates.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.StartIconText
import com.valrovex.basemodule.bean.WhiteDeviceQueryBean
import com.valrovex.basemodule.bean.devices.BaseDevice

/**
 * Unlike GuardianRowItem, this is a composable that runs within a LazyItemScope, so the caller
 * must supply the item wrapper.
 */
@Composable
internal fun LazyItemScope.OtherRelativesRowItem(
    editing: MutableState<Boolean>,
    whiteDevice: List<WhiteDeviceQueryBean.DataBean>?,
    elderDevice: BaseDevice?,
    navHostController: NavHostController
) {
    Row(verticalAlignment = Alignment.Top) {
        Text(text = "其他人", fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.weight(1f))
        //是否是编辑模式
        if (!editing.value) {
            StartIconText(
                icon = R.mipmap.add_relatives_btn,
                text = "添加",
                onClick = OtherRelativeAddAction(whiteDevice, elderDevice, navHostController),
                textColor = Color(0xFFFF8F2D),
                fontSize = 14.sp,
                modifier = Modifier.padding(start = 5.dp)
            )
        }
    }
}
