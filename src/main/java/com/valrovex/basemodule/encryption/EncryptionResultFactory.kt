package com.valrovex.basemodule.encryption

import android.content.Context
import java.security.MessageDigest
import javax.inject.Inject

/**
 * Turns a password into what the server's password fields take: its MD5 digest as 32 lower-case
 * hex digits, so the typed password itself is never sent.
 */
class EncryptionResultFactory @Inject constructor() {

    fun getEncryptionResult(password: String, context: Context): String =
        MessageDigest.getInstance("MD5").digest(password.toByteArray())
            .joinToString("") { "%02x".format(it) }
}
