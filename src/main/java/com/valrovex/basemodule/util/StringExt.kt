/*
 * Validates a 15-digit IMEI with the Luhn checksum, counting digits from the right.
 */
package com.valrovex.basemodule.util

fun String.isValidIMEI(): Boolean {
    if (this.length != 15) return false

    // A non-digit character makes the entry invalid.
    val digits = this.map { it.digitToIntOrNull() ?: return false }

    val evenIndexSum = digits.reversed().filterIndexed { index, _ -> index % 2 == 0 }.sum()

    val oddIndexSum = digits.reversed().filterIndexed { index, _ -> index % 2 != 0 }
    // Each doubled digit contributes its digit sum, for example 7 doubles to 14 and adds 1+4=5.
    val sum2 = oddIndexSum.sumOf {
        it * 2 % 10 + it * 2 / 10
    }

    println("total${evenIndexSum + sum2}")
    return (evenIndexSum + sum2) % 10 == 0
}
