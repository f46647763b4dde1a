/*
 * Limits input to digits and one decimal point, with at most pointLength decimal places and a
 * value no greater than maxValue. filter builds the text as it would read after the edit. It
 * rejects the edit by returning an empty string, or accepts it by returning null.
 */
package com.valrovex.setupsettingModule.common

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import java.math.BigDecimal
import java.util.regex.Matcher
import java.util.regex.Pattern

class NumberDecimalInputFilter(pointLength: Int = 0, maxValue: BigDecimal = BigDecimal.valueOf(Int.MAX_VALUE.toLong())) : InputFilter {

    private val mPattern: Pattern = Pattern.compile("([0-9]|\\.)*")
    private var maxValue: BigDecimal
    private var pointLength = 0

    init {
        this.pointLength = pointLength
        this.maxValue = maxValue
    }

    override fun filter(source: CharSequence?, start: Int,
                 end: Int, dest: Spanned?, dstart: Int, dend: Int,): CharSequence? {

        val sourceText = source?.toString() ?: ""
        val destText = dest?.toString() ?: ""
        //验证删除等按键
        val verifyDeletion = destText.substring(0, dstart) +
                sourceText.substring(start, end) + destText.substring(dend)

        // An empty source, such as a deletion, gets an empty replacement, so the deletion goes
        // through without the checks below.
        if (TextUtils.isEmpty(sourceText)) return ""

        if (source == null) return null
        val matcher: Matcher = mPattern.matcher(source)

        //可输入小数点
        if (!matcher.matches()) return ""
        // With pointLength 0, any source containing a point is refused, so only whole numbers
        // pass.
        if (source.contains(POINTER) && pointLength == 0) return ""
        //已经存在小数点的情况下，不能够再输入小数点
        if (destText.contains(POINTER) && POINTER == sourceText) return ""
        // A result that is only a point is refused before parsing.
        if (verifyDeletion==POINTER) return ""

        if (verifyDeletion.contains(POINTER)) {
            val index = verifyDeletion.indexOf(POINTER)
            // The decimal count is length minus index minus one. For example, 12.345 with
            // pointLength 2 gives 6 - 2 - 1 = 3, which is more than 2, so the edit is refused.
            if (index >= 0 && verifyDeletion.length - index - 1 > pointLength) {//小数位数
                return ""
            }
        }
        //验证输入数值的大小
        return try {
            val sumText = BigDecimal(verifyDeletion)
            Log.e("NumberInputFilter", "sumText:$sumText")
            Log.e("NumberInputFilter", "maxValue:$maxValue")
            // compareTo returns 1 only when the new value exceeds maxValue. An equal value, such
            // as 100 against a maximum of 100, is accepted.
            if (sumText.compareTo(maxValue) == 1) {
                Log.e("NumberInputFilter", "sumText > maxValue")
                ""
            } else {
                Log.e("NumberInputFilter", "sumText <= maxValue")
                null
            }
        } catch (e: Exception) {
            // Text that BigDecimal cannot parse is rejected.
            ""
        }
    }

    companion object {
        private const val POINTER = "."
        private const val ZERO = "0"
    }
}
