/*
 * Reloads elder cards if a refresh is requested and a care object is set, then clears the stored
 * refresh flag.
 */
package com.valrovex.guardmodule.viewModel

import com.valrovex.basemodule.util.LogUtil

suspend fun MainMenuGuardViewModel.handleAppGuardRefresh(appGuardNeedRefresh: Boolean) {
    if (!careObjectId.value.isNullOrEmpty() && appGuardNeedRefresh) {
        getElderCardUnderTab()
    }
    LogUtil.d("刷新AppGuardNeedRefresh$appGuardNeedRefresh")
    sharePreferencesUtil.updateAppGuardNeedRefresh(false)
}
