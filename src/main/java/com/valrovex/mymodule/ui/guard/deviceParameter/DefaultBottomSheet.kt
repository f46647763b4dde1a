package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A modal bottom sheet shown while [show] is true; [content] gets the sheet's drag handle and
 * places it where it likes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DefaultBottomSheet(
    show: Boolean,
    onDismissRequest: () -> Unit,
    skipPartiallyExpanded: Boolean,
    content: @Composable ColumnScope.(handle: @Composable ColumnScope.() -> Unit) -> Unit
) {
    if (!show) return
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded),
        dragHandle = null
    ) {
        content { BottomSheetDefaults.DragHandle(Modifier.align(Alignment.CenterHorizontally)) }
    }
}
