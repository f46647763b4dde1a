/*
 * Shortens display names to six characters plus an ellipsis.
 */
package com.valrovex.basemodule.util

object NameUtil {
    fun showAbbreviationsName(fullName: String?): String {
        if (fullName.isNullOrEmpty() || fullName == "null") return ""
        // For example, "abcdefgh" becomes "abcdef...".
        if (fullName.length <= 6) {
            return fullName
        } else {
            val substring = fullName.substring(0, 6)
            return "$substring..."
        }
    }
}
