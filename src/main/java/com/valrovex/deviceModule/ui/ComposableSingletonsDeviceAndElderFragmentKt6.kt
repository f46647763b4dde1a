/*
 * Renders HaveBindDialog titled for a guardian watch, with a sample button label and no-op
 * callbacks.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.Composable

@Composable
private fun test(){
    HaveBindDialog(
        title = "监护手表",
        btnText = "张三",
        onDialogDisMiss = {},
        onDialogConfirmBack = {},
        onDialogNegativeClick = {}
    )
}
