/*
 * Decides whether text holds a finished markdown table by feeding each trimmed line to a state
 * machine over TableState. A pipe-wrapped header fixes the column count, the next line must be a
 * separator and the line after it a data row, or the scan falls back to START. The table is
 * complete only in DATA_FOUND with no pipe-leading line after the last accepted one. In that case
 * the returned CompleteState rates the input's final line.
 */
package com.valrovex.richview

import android.util.Log

const val TAG = "CheckTable"

/**
 * Scans [input] line by line for a markdown table (header, separator, data rows) and
 * reports whether the table is complete, together with the state of its last line.
 */
fun isMarkdownTableComplete(input: String): Pair<Boolean, CompleteState> {
    var state = TableState.START
    var columns = 0
    var dataRows = 0
    var lastTableLineIndex = -1

    input.lineSequence().forEachIndexed { index, rawLine ->
        val line = rawLine.trim()
        when (state) {
            TableState.START -> {
                if (isValidHeader(line)) {
                    columns = countColumns(line)
                    state = TableState.HEADER_FOUND
                    lastTableLineIndex = index
                }
            }
            TableState.HEADER_FOUND -> {
                if (isValidSeparator(line, columns)) {
                    state = TableState.SEPARATOR_FOUND
                    lastTableLineIndex = index
                } else {
                    state = TableState.START
                    columns = 0
                }
            }
            TableState.SEPARATOR_FOUND -> {
                if (isValidDataRow(line, columns)) {
                    state = TableState.DATA_FOUND
                    dataRows++
                    lastTableLineIndex = index
                } else {
                    state = TableState.START
                    columns = 0
                }
            }
            // Lines that are not rows leave the state at DATA_FOUND here, so text without pipes
            // after the table does not reset it.
            TableState.DATA_FOUND -> {
                if (isValidDataRow(line, columns)) {
                    dataRows++
                    lastTableLineIndex = index
                }
            }
        }

        // A line containing a pipe that isPerfectTableLine rejects is rechecked by the rule for
        // the current state, and failing that check resets the scan.
        if (state != TableState.START && line.contains("|") && !isPerfectTableLine(line)) {
            val normalizedLine = line.substringBefore("|", "").ifEmpty { line }
            if (!isValidLineByState(normalizedLine, state, columns)) {
                state = TableState.START
                columns = 0
            }
        }
    }

    val isTableComplete = state == TableState.DATA_FOUND &&
            dataRows >= 1 &&
            hasNoMoreTableLines(input, lastTableLineIndex)

    return isTableComplete to if (isTableComplete) {
        checkLineEnding(input.lines().last()).also {
            Log.d(TAG, "isMarkdownTableComplete: ${input.lines().last()} $it")
        }
    } else CompleteState.TO_BE_DETERMINED
}

/**
 * "|a|b|" splits into an empty piece, a, b and an empty piece; dropping the empty ends gives 2,
 * while an inner empty cell in "|a||b|" still counts, giving 3.
 */
private fun countColumns(line: String): Int {
    return line.split('|')
        .dropWhile { it.isEmpty() }
        .dropLastWhile { it.isEmpty() }
        .size
}

private fun isValidHeader(line: String): Boolean {
    return line.isNotEmpty() &&
            line.first() == '|' &&
            line.last() == '|' &&
            countColumns(line) >= 1
}

private fun isValidSeparator(line: String, columns: Int): Boolean {
    if (line.isEmpty()) return false
    if (line.firstOrNull() != '|' || line.lastOrNull() != '|') return false

    val parts = line.split(*charArrayOf()).dropWhile { it.isEmpty() }.dropLastWhile { it.isEmpty() }
        .map { it.trim() }
    if (parts.size != columns) return false
    for (part in parts) {
        if (!part.matches(Regex(""))) return false
    }
    return true
}

/**
 * With 2 columns, "|x|y|" passes but "|x|y" has only 2 of the 3 pipes needed; a trailing pipe is
 * not required.
 */
private fun isValidDataRow(line: String, columns: Int): Boolean {
    return line.isNotEmpty() &&
            line.first() == '|' &&
            line.filter { it == '|' }.length >= columns + 1 &&
            countColumns(line) >= columns
}

/**
 * Blank lines and lines not starting with a pipe are allowed after the table; an index of -1
 * checks the whole input.
 */
private fun hasNoMoreTableLines(input: String, lastTableLine: Int): Boolean {
    return input.lineSequence()
        .drop(lastTableLine + 1)
        .all { line ->
            val trimmed = line.trim()
            trimmed.isEmpty() || trimmed.first() != '|'
        }
}

private fun isValidLineByState(line: String, state: TableState, columns: Int): Boolean {
    return when (state) {
        TableState.HEADER_FOUND -> isValidHeader(line)
        TableState.SEPARATOR_FOUND -> isValidSeparator(line, columns)
        TableState.DATA_FOUND -> isValidDataRow(line, columns)
        else -> false
    }
}

private fun isPerfectTableLine(line: String): Boolean {
    return line.matches(Regex("")) && line.split(*charArrayOf()).none { Regex("").containsMatchIn(it) }
}

/**
 * Only a last line wrapped in pipes with at least two of them, such as "| a | b |", gives
 * TO_BE_DETERMINED; blank lines, other lines and a lone "|" give COMPLETE.
 */
private fun checkLineEnding(line: String): CompleteState {
    val trimmed = line.trim()
    if (trimmed.isEmpty()) return CompleteState.COMPLETE

    if (!trimmed.startsWith("|") || !trimmed.endsWith("|")) return CompleteState.COMPLETE

    val pipeCount = trimmed.count { it == '|' }
    return if (pipeCount >= 2) CompleteState.TO_BE_DETERMINED
    else CompleteState.COMPLETE
}

/**
 * Keeps the last pipe on the left, so "a|b|c" gives ("a|b|", "c"), and text with no pipe gives
 * (text, "").
 */
fun splitAtLastPipe(line: String): Pair<String, String> {
    val lastPipeIndex = line.lastIndexOf('|')
    if (lastPipeIndex == -1) return line to ""
    return line.substring(0, lastPipeIndex) + "|" to line.substring(lastPipeIndex + 1)
}
