/*
 * Saves the given phone number through the login preferences and then asks the refresh utility to
 * reload the app user info; the scope is unused.
 */
package com.valrovex.mymodule.viewModel

import kotlinx.coroutines.CoroutineScope

internal class SavePhoneAndRefresh(
    private val viewModel: PersonalCenterViewModel,
    private val phone: String
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.loginSharePreferencesUtil.updateUserPhone(phone)
        viewModel.refreshSharePreferenceUtil.refreshAppUserInfo()
    }
}
