/*
 * Help center home screen state, with registerID empty by default.
 */
package com.valrovex.mymodule.viewModel.helpcenter

data class HelpCenterHomeUiState(
    val registerID: String = "",
)
