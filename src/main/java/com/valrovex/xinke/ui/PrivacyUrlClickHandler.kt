/*
 * Maps a tap offset in the agreement text to a page jump. It passes the tag and stored URL of any
 * USER_URL or PRIVACY_POLICY annotation at that offset to jumpToWeb.
 */
package com.valrovex.xinke.ui

import androidx.compose.ui.text.AnnotatedString

internal class PrivacyUrlClickHandler(
    private val text: AnnotatedString,
    private val jumpToWeb: (String, String) -> Unit
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        // Querying with start = end = offset returns the annotations touching that character, so
        // taps outside both ranges do nothing.
        text.getStringAnnotations(
            tag = USER_URL,
            start = offset,
            end = offset
        ).firstOrNull()?.let { stringAnnotation ->
            jumpToWeb(stringAnnotation.tag, stringAnnotation.item)
        }
        text.getStringAnnotations(
            tag = PRIVACY_POLICY,
            start = offset,
            end = offset
        ).firstOrNull()?.let { stringAnnotation ->
            jumpToWeb(stringAnnotation.tag, stringAnnotation.item)
        }
    }
}
