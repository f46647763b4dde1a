/*
 * Shortens names through NameUtil, but returns names starting with 示例 unchanged.
 */
@file:JvmName("NameUtilKt")

package com.valrovex.basemodule.util

fun String.toNameShort(): String {
    if (this.startsWith("示例")) {
        return this
    }
    return NameUtil.showAbbreviationsName(this)
}
