package com.valrovex.basemodule.encryption

import java.io.File
import java.security.MessageDigest

object Md5Util {
    /** The MD5 of the file's bytes as 32 lower-case hex digits; null when there is no such file. */
    fun MD5File(file: File): String? {
        if (!file.isFile) return null
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
