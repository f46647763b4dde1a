package com.valrovex.basemodule.util

/** The bytes as upper-case hex pairs separated by spaces, e.g. "0A FF". */
fun ByteArray.toHexString(): String = joinToString(" ") { "%02X".format(it) }
