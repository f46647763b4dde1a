/*
 * Times two conversions of one 48-bit hex value, the library's base-36 conversion and hexToBase32,
 * printing each result and its elapsed milliseconds.
 */
@file:JvmName("VirtualDeviceHelperKt")

package com.valrovex.base.bean

fun main() {

    val time1 = const_ {
        println("FFFFFFFFFFFF".toLong(16).toString(36).uppercase())
    }
    println("fun 1 take ${time1}ms")

    val time2 = const_ {
        println(VirtualDeviceHelper.hexToBase32("FFFFFFFFFFFF"))
    }
    println("fun 2 take ${time2}ms")
}

fun const_(block: () -> Unit): Long {
    val startTime = System.currentTimeMillis()
    block()
    return System.currentTimeMillis() - startTime
}
