/*
 * Intents a new-password screen sends; the single case carries password, confirmation and
 * verification code.
 */
package com.valrovex.mymodule.stateholder.setting.changepassword

sealed class NewPasswordIntent {
    /**
     * 更改密码
     */
    data class UpdatePassword(
        val newPassword: String,
        val confirmPassword: String,
        val authCode: String
    ) : NewPasswordIntent()
}
