/*
 * Pairs a month number with a day number, compared by both.
 */
package com.valrovex.basemodule.util

data class MonthDay(val month: Int, val day: Int)
