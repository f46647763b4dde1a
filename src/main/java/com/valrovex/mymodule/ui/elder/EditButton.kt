/*
 * Shows a text button for switching edit mode: a click calls onChangeEditStatus, and the label
 * comes from viewModel.editing, "完成" while editing and "编辑" otherwise.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

import com.valrovex.mymodule.viewModel.ElderHeroViewModel

/**
 * <p> 编辑按钮
 */
internal class EditButton(
        private val onChangeEditStatus: () -> Unit,
        private val viewModel: ElderHeroViewModel
){
    @Composable
    operator fun invoke(){
        // The button does not change editing itself; the label changes only if the callback
        // updates viewModel.editing.
        TextButton(onClick = onChangeEditStatus) {
            Text(
                text = if (viewModel.editing) "完成" else "编辑",
                color = Color(0xFFFF8F2D),
                fontSize = 14.sp
            )
        }
    }
}
