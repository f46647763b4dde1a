/*
 * Validates passwords and returns an Int code instead of a boolean, where 0 means acceptable and 1
 * to 4 name the failed rule. passwordIsLegitimate runs every check in a fixed order and returns
 * the first failure. The three single-check functions each repeat one of those rules on its own,
 * so one field can be checked rule by rule.
 */
package com.valrovex.basemodule.util

import kotlin.text.Regex

object PasswordVerificationUtil {
    //密码长度错误
    const val ERROR_LENGTH = 1
    //密码含有禁止文字
    const val ERROR_HAVE_PROHIBIT = 2
    //密码含有文字不合法
    const val ERROR_HAVE_PROHIBIT_WORD = 3
    //强度过低
    const val ERROR_TO_SIMPLE = 4
    //正常密码
    const val RIGHT_PASSWORD = 0

    /**
     * 密码合法性
     */
    fun passwordIsLegitimate(password: String, vararg prohibit: String): Int {
        //密码是否在8-16范围内
        if (password.length > 16 || password.length < 8) {
            // Length is checked first, so a 7-character password that also contains a banned word
            // returns 1, not 2.
            return ERROR_LENGTH
        }
        //密码中是否含有禁止的文字
        prohibit.forEach {
            // Empty banned strings are skipped, because every string contains the empty string and
            // the check would otherwise reject every password.
            if (it.isNotEmpty()) {
                if (password.contains(it)) {
                    return ERROR_HAVE_PROHIBIT
                }
            }
        }
        //密码是否含有数字，字母，符号以外的内容
        if (!password.matches(Regex("[\\da-zA-Z(~!@#\$%^&*\\)_+\\[\\]{}|\\\\;:'\",./<>?]*"))) {
            // Any character outside digits, ASCII letters and the listed symbols, such as a space
            // or a non-ASCII letter, rejects the whole password.
            return ERROR_HAVE_PROHIBIT_WORD
        }
        // Counts how many of four classes appear (digit, uppercase, lowercase, symbol); three are
        // required. For example, "abc12345" scores 2 and returns 4, while "Abc12345" scores 3 and
        // passes.
        var passwordType = 0
        if (password.contains("\\d".toRegex())) passwordType++
        if (password.contains("[A-Z]".toRegex())) passwordType++
        if (password.contains("[a-z]".toRegex())) passwordType++
        if (password.contains("[(~!@#\$%^&*\\)_+\\[\\]{}|\\\\;:'\",./<>?]".toRegex())) passwordType++
        if (passwordType < 3) {
            return ERROR_TO_SIMPLE
        }
        return RIGHT_PASSWORD
    }

    fun passwordLengthCheck(password: String): Int{
        //密码是否在8-16范围内
        if (password.length > 16 || password.length < 8) {
            return ERROR_LENGTH
        }
        return RIGHT_PASSWORD
    }

    /**
     * Same class count as the final step of passwordIsLegitimate, without the length or
     * character-set checks.
     */
    fun passwordHaveThreeType(password: String): Int {
        var passwordType = 0
        if (password.contains("\\d".toRegex())) passwordType++
        if (password.contains("[A-Z]".toRegex())) passwordType++
        if (password.contains("[a-z]".toRegex())) passwordType++
        if (password.contains("[(~!@#\$%^&*\\)_+\\[\\]{}|\\\\;:'\",./<>?]".toRegex())) passwordType++
        if (passwordType < 3) {
            return ERROR_TO_SIMPLE
        }
        return RIGHT_PASSWORD
    }

    fun passwordHaveSpecialWord(password: String): Int{
        if (!password.matches(Regex("[\\da-zA-Z(~!@#\$%^&*\\)_+\\[\\]{}|\\\\;:'\",./<>?]*"))) {
            return ERROR_HAVE_PROHIBIT_WORD
        }
        return RIGHT_PASSWORD
    }
}
