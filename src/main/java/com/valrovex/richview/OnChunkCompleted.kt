/*
 * Handles the end of a chunk on a RichTextView. After logging and scrolling, an empty chunk
 * suspends for up to five 100 ms polls until the buffer has text. An empty buffer afterwards marks
 * the first animation completed. Only when currentSegmentIndex exceeds 1 and text remains does it
 * strip the chunk from the front of the buffer and append to the current text view.
 */
package com.valrovex.richview

import kotlinx.coroutines.delay

internal suspend fun RichTextView.onChunkCompleted(chunk: String) {
    logger.info(
        "onChunkCompleted $chunk ${textBuffer.startsWith(chunk)} $isFirstAnimationCompleted " +
            "当前是第几行：$currentSegmentIndex 当前textBuff:$textBuffer" +
            "${textBuffer.isEmpty()} 是否包含换行符?${textBuffer.contains("\n")}",
    )
    scrollToNewContent()
    // An empty chunk waits briefly for more text to arrive in the buffer.
    if (chunk.isEmpty()) {
        var retry = 0
        while (retry < 5) {
            if (textBuffer.isEmpty()) {
                delay(100)
                retry++
            } else {
                break
            }
        }
    }
    if (textBuffer.isEmpty()) {
        isFirstAnimationCompleted = true
    }
    if (currentSegmentIndex > 1) {
        if (textBuffer.isNotEmpty()) {
            if (textBuffer.contains("\n")) {
                // Drop the chunk that has already been shown, then append up to the first line break.
                if (textBuffer.startsWith(chunk)) {
                    textBuffer.delete(0, chunk.length)
                }
                // Only the first line plus a newline is appended; nothing beyond the chunk is
                // deleted, so the buffer still holds that line.
                textBuffer.split("\n", limit = 2).let { lines ->
                    currentTextView?.appendText("${lines[0]}\n")
                }
            } else {
                if (textBuffer.isNotEmpty()) {
                    if (textBuffer.startsWith(chunk)) {
                        textBuffer.delete(0, chunk.length)
                    }
                    currentTextView?.appendText(textBuffer.toString())
                }
            }
        }
    }
}
