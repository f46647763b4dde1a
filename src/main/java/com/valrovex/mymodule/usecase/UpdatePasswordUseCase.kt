/*
 * Changes a password by handing phone number, new password and auth code, in that order, to
 * SettingRepository.updatePassword.
 */
package com.valrovex.mymodule.usecase

import com.valrovex.mymodule.repository.SettingRepository
import javax.inject.Inject

class UpdatePasswordUseCase @Inject constructor(
    private val repository: SettingRepository
) {
    suspend operator fun invoke(phoneNum: String, password: String, authCode: String) = repository
        .updatePassword(phoneNum, password, authCode)
}
