/*
 * Byte array and hex string helpers for building and printing UART frames.
 */
package com.valrovex.library_device.lb_ble

/**
 * Two-digit uppercase hex of the unsigned byte: -1 gives FF, 10 gives 0A.
 */
fun Byte.to2String() = if (toUByte().toString(16).length == 1) "0" + "${
    toUByte().toString(
        16
    ).uppercase()
}" else "${
    toUByte().toString(
        16
    ).uppercase()
}"

/**
 * Lowercase and padded only for a single digit: 10 gives 0a, 300 gives 12c.
 */
fun Int.to2String() = if (toString(16).length == 1) "0${toString(16)}" else toString(16)

/**
 * Reads hex pairs, ignoring an odd last character: 0aFF gives 10, -1; a non-hex pair returns null.
 */
fun String.toByteArraySpec() = try {
    ByteArray(length / 2).also {
        for (i in 0 until length / 2) {
            val a = substring(i * 2, (i + 1) * 2)
            it[i] = a.toInt(16).toByte()
        }
    }
} catch (e: NumberFormatException) {
    null
}

/**
 * endPos is exclusive.
 */
fun ByteArray.subArray(startPos: Int, endPos: Int): ByteArray {
    val byteArrayData = ByteArray(endPos - startPos)
    copyInto(byteArrayData, 0, startPos, endPos)
    return byteArrayData
}

/**
 * Returns a new array one byte longer; with byteAppend false the byte goes first instead of last.
 */
fun ByteArray.append(byte: Byte, byteAppend: Boolean = true): ByteArray =
    ByteArray(size + 1).also {
        if (byteAppend) {
            copyInto(it, 0, 0, size)
            it[size] = byte
        } else {
            copyInto(it, 1, 0, size)
            it[0] = byte
        }
    }

fun ByteArray.append(byteArray: ByteArray) = ByteArray(size + byteArray.size).also {
    copyInto(it, 0, 0, size)
    byteArray.copyInto(it, size, 0, byteArray.size)
}

fun ByteArray.to2String() = buildString {
    this@to2String.forEach { byte ->
        append(byte.to2String())
    }
}

/**
 * JvmName gives Java callers distinct names for these overloads.
 */
@JvmName("to2StringOfByte")
fun to2String(value: Byte) = value.to2String()

@JvmName("to2StringOfInt")
fun to2String(value: Int) = value.to2String()

@JvmName("to2StringOfByteArray")
fun to2String(value: ByteArray) = value.to2String()

/**
 * Copies length bytes from start; unlike subArray it takes a length, not an end index.
 */
fun ByteArray.extractBytes(start: Int, length: Int): ByteArray {
    val result = ByteArray(length)
    System.arraycopy(this, start, result, 0, length)
    return result
}

fun ByteArray.mergeExpand(data: ByteArray): ByteArray {
    var mergePackt = ByteArray(0)
        val newLength = this.size + data.size
        val newArray = ByteArray(newLength)
        System.arraycopy(this, 0, newArray, 0, this.size)
        System.arraycopy(data, 0, newArray, this.size, data.size)
        mergePackt = newArray
    return mergePackt
}

/**
 * Returns the larger of the two values; smallWith below returns the smaller.
 */
fun Int.bigWith(v2:Int):Int{
    return if (this>v2){
        this
    }else{
        v2
    }
}


fun Int.smallWith(v2:Int):Int{
    return if (this<v2){
        this
    }else{
        v2
    }
}
