/*
 * Returns the view model's current care object id on each call.
 */
package com.valrovex.guardmodule.viewModel

class CareObjectIdProvider(private val viewModel: MainMenuGuardViewModel) : () -> String? {
    override fun invoke(): String? {
        return viewModel.careObjectId.value
    }
}
