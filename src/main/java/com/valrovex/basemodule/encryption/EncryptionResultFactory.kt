package com.valrovex.basemodule.encryption

import android.content.Context
import java.security.MessageDigest
import javax.inject.Inject

/**
 * Turns a password into the form the account API takes (login, register, password changes): its
 * MD5 as 32 lower-case hex digits, never the plain text.
 */
class EncryptionResultFactory @Inject constructor() {
    fun getEncryptionResult(password: String, context: Context): String =
        MessageDigest.getInstance("MD5").digest(password.toByteArray())
            .joinToString("") { "%02x".format(it) }
}
