/*
 * Checks an auth code for a phone number and type by delegating to
 * SettingRepository.verifyAuthCode.
 */
package com.valrovex.mymodule.usecase

import com.valrovex.mymodule.repository.SettingRepository
import javax.inject.Inject

class VerifyAuthCodeUseCase @Inject constructor(
    private val repository: SettingRepository
) {
    /**
     * Parameters are all strings and pass through positionally, so their order must match
     * verifyAuthCode.
     */
    suspend operator fun invoke(
        phone: String,
        type: String,
        authCode: String
    ) = repository.verifyAuthCode(phone, type, authCode)
}
