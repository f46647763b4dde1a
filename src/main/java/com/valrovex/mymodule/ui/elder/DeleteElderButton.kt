/*
 * Red delete text button whose tap opens the confirmation dialog through ShowDeleteDialogAction,
 * passing along the host View, the delete callback and the shared disposeState.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.ui.unit.sp

import android.view.View

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

@Composable
internal fun DeleteElderButton(
    view: View,
    onDelete: () -> Unit,
    disposeState: MutableState<Boolean>,
) {
    // The remembered action keeps the same onClick instance until view, onDelete or disposeState
    // changes.
    TextButton(
        onClick = rememberShowDeleteDialogAction(
            view,
            onDelete,
            disposeState,
        ),
    ) {
        Text(
            text = "删除",
            fontSize = 15.sp,
            color = Color.Red,
        )
    }
}
