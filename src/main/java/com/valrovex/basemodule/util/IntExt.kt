/*
 * Converts a non-negative Int to Chinese numerals by walking its decimal digits from the lowest
 * and prepending each digit with its place unit. For example, 105 becomes 一百零五.
 */
package com.valrovex.basemodule.util

/**
 * 中文数字对照表
 */
val chineseNumbers = arrayOf(
    "零", "一", "二", "三", "四", "五", "六", "七", "八", "九"
)

/**
 * 中文单位对照表
 */
val chineseUnits = arrayOf(
    "", "十", "百", "千", "万", "十", "百", "千", "亿", "十"
)

/**
 * Int数字转中文字符串
 */
fun Int.numToChinese(): String {
    if (this == 0) {
        return chineseNumbers[0]
    }
    var num = this
    var chineseNum = ""
    var index = 0
    while (num > 0) {
        val digit = num % 10
        if (digit != 0) {
            chineseNum = chineseNumbers[digit] + chineseUnits[index] + chineseNum
        } else if (index % 4 == 0 && index > 0 && num % 10000 != 0) {
            chineseNum = chineseUnits[index] + chineseNum
        } else if (chineseNum.isNotEmpty() && chineseNum[0] !in "零万亿") {
            chineseNum = chineseNumbers[digit] + chineseNum
        }
        num /= 10
        index++
    }
    return chineseNum
}
