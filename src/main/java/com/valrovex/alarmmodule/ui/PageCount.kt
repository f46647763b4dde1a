/*
 * Gives a fixed page count of 3, matching TabRowContent's three tab titles.
 */
package com.valrovex.alarmmodule.ui

private class PageCount: () -> Int {
    override fun invoke(): Int {
        return 3
    }
}
