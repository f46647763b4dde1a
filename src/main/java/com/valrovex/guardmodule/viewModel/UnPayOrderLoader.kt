/*
 * Sets whether an unpaid order is shown for a non-blank care object id.
 */
package com.valrovex.guardmodule.viewModel

suspend fun MainMenuGuardViewModel.loadUnPayOrder(careObjectId: String?) {
    if (careObjectId.isNullOrBlank()) return
    resourceRepository.findUnPayOrder(careObjectId).also { result ->
        if (result.status == "200") {
            // True if any of the three amounts is above zero, with missing amounts counted as
            // zero. A status other than "200" hides it.
            showUnPay.value = (result.body?.rescueAmount ?: 0.0) > 0.0
                    || (result.body?.additionalAmount ?: 0.0) > 0.0
                    || (result.body?.serviceAmount ?: 0.0) > 0.0
        } else {
            showUnPay.value = false
        }
    }
}
