package com.valrovex.basemodule.encryption

import java.io.File
import java.security.MessageDigest

object Md5Util {
    /**
     * The file's MD5 digest as 32 lower-case hex digits, the form the server's md5 keys take.
     */
    fun MD5File(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            var count: Int
            while (input.read(buffer).also { count = it } != -1) {
                digest.update(buffer, 0, count)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
