/*
 * Table scan stages, entered in order from START and reset to START on a mismatch.
 */
package com.valrovex.richview

internal enum class TableState {
    START, HEADER_FOUND, SEPARATOR_FOUND, DATA_FOUND
}
