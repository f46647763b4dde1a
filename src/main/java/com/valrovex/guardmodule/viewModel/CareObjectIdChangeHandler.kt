/*
 * For a non-blank care object id, resets paging to the first page and reloads the elder cards.
 */
package com.valrovex.guardmodule.viewModel

import com.valrovex.basemodule.util.LogUtil

suspend fun MainMenuGuardViewModel.handleCareObjectIdChange(careObjectId: String?) {
    LogUtil.d("careObjectId变化 ${this.careObjectId.value.toString()}")
    if (!careObjectId.isNullOrBlank()) {
        currentPage.value = 0
        getElderCardUnderTab()
    }
}
