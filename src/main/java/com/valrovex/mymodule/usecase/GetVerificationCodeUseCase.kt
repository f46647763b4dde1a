/*
 * Requests a verification code for a phone number and type through SettingRepository, passing both
 * values unchanged.
 */
package com.valrovex.mymodule.usecase

import com.valrovex.mymodule.repository.SettingRepository
import javax.inject.Inject

class GetVerificationCodeUseCase @Inject constructor(
    private val repository: SettingRepository
) {
    suspend operator fun invoke(phone: String, type: String) =
        repository
            .requestVerificationCode(phone, type)
}
