/*
 * Unregisters the current account by calling SettingRepository.unregisterAccount with no arguments
 * and returning its result.
 */
package com.valrovex.mymodule.usecase

import com.valrovex.mymodule.repository.SettingRepository
import javax.inject.Inject

class UnregisterAccountUseCase @Inject constructor(
    private val repository: SettingRepository
) {
    suspend operator fun invoke() = repository.unregisterAccount()
}
