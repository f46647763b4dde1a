/*
 * Composable passing viewModel's inputPassword, pswNameInput and pswEditing unchanged to
 * LockNumPasswordAddContent.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.Composable
import com.valrovex.mymodule.viewModel.setting.LockPasswordAddViewModel

@Composable
fun LockNumPasswordAddBody(viewModel: LockPasswordAddViewModel) {
    // Arguments are positional, so their order must match the parameters.
    LockNumPasswordAddContent(
        viewModel.inputPassword,
        viewModel.pswNameInput,
        viewModel.pswEditing
    )
}
