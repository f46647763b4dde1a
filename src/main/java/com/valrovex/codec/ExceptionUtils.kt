/*
 * Turns an exception's printed stack trace into a String by writing it through a PrintStream into
 * an in-memory byte buffer.
 */
package com.valrovex.codec

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlin.io.use

fun Exception.getExceptionStr(): String {
    val byteArrayOutputStream = ByteArrayOutputStream()
    PrintStream(byteArrayOutputStream).use { printStream ->
        this.printStackTrace(printStream)
        return String(byteArrayOutputStream.toByteArray())
    }
}
