/*
 * Rewraps a TextView's text by hand once its width is known. It inserts newlines where glyphs
 * would overflow, and indents continuation lines so they line up after a leading prefix.
 * onGlobalLayout removes itself first so it runs once, then sets the wrapped text only when it is
 * non-empty. autoSplitText measures lines and characters with the view's Paint against the width
 * minus horizontal padding.
 */
package com.valrovex.setupsettingModule.common

import android.graphics.Paint
import android.view.ViewTreeObserver
import android.widget.TextView

open class OnTvGlobalLayoutListener(val textView: TextView, private val startStr:String) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // startStr is treated as a regular expression anchored to the line start, not as literal
        // text.
        val autoSplitText = autoSplitText(textView, "^${startStr}")
        // 判断字符串是否为空，为空时不设置
        if (autoSplitText.isNotEmpty()) {
            textView.text = autoSplitText
        }
    }


    private fun autoSplitText(tv: TextView, execptStr:String): String {
        val rawText = tv.text.toString() //原始文本
        val tvPaint: Paint = tv.paint //paint，包含字体等信息
        val tvWidth = tv.width - tv.paddingLeft - tv.paddingRight.toFloat() //控件可用宽度
        val indentRegex = Regex("^$execptStr")

        //将原始文本按行拆分
        var indent = ""
        val rawTextLines = rawText.replace("\r".toRegex(), "").split("\n".toRegex()).toTypedArray()
        val sbNewText = StringBuilder()
        var indentWidth = 0f
        for (rawTextLine in rawTextLines) {
            // If the view has no usable width yet (0 or less), the original text is returned
            // unchanged.
            if (tvWidth <= 0) {
                return rawText
            }
            // Lines that fit are copied whole; longer lines are walked character by character.
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                sbNewText.append(rawTextLine)
            } else {

                //如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                var lineWidth = 0f
                var cnt = 0
                while (cnt != rawTextLine.length) {
                    val ch = rawTextLine[cnt]
                    // 查找行首与缩进规则匹配的内容，换行后用等宽的空格缩进
                    val matchs = mutableListOf<String>()
                    // Only the first match's whole text is used, and its measured width sets the
                    // indent for wrapped lines.
                    for (match in indentRegex.findAll(rawTextLine).toList()) {
                        matchs.addAll(match.groupValues)
                    }
                    if (matchs.isNotEmpty()){
                        val indentstr = tvPaint.measureText(matchs[0])

                        if ( indentstr < tvWidth){
                            // Spaces are appended until their width reaches the prefix width. For
                            // example, a 30 px prefix with 8 px spaces gives 4 spaces (32 px).
                            // indent persists across lines, so it only grows.
                            while (true) {
                                indentWidth = tvPaint.measureText(indent)
                                if (!(indentWidth < indentstr)) break
                                indent += " "
                            }
                        }

                        // At the start of a wrapped line other than the first character, the
                        // indent is written and counted in the line width.
                        if (lineWidth < 0.1f && cnt != 0){
                            sbNewText.append(indent)
                            lineWidth += indentWidth
                        }
                        val chWidth = tvPaint.measureText(ch.toString())
                        lineWidth += chWidth
                        // A character that overflows is still kept when the line holds only the
                        // indent, so a glyph wider than the space advances instead of being
                        // retried forever.
                        if (lineWidth <= tvWidth || lineWidth - chWidth < indentWidth + 0.1f) {
                            sbNewText.append(ch)
                        } else {
                            // On overflow a newline is written, and cnt is decremented so the same
                            // character is retried on the new line.
                            sbNewText.append("\n")
                            lineWidth = 0f
                            --cnt
                        }
                    }else{
                        val chWidth = tvPaint.measureText(ch.toString())
                        lineWidth += chWidth
                        // The lineWidth - chWidth < 0.1f test lets the first character of a line
                        // through even when it alone is too wide.
                        if (lineWidth <= tvWidth || lineWidth - chWidth < 0.1f) {
                            sbNewText.append(ch)
                        } else {
                            sbNewText.append("\n")
                            lineWidth = 0f
                            --cnt
                        }
                    }
                    ++cnt
                }
            }
            sbNewText.append("\n")
        }

        //把结尾多余的\n去掉
        if (sbNewText.isNotEmpty()) {
            // Every line got a trailing newline; the last one is dropped.
            sbNewText.deleteCharAt(sbNewText.length - 1)
        }
        return (sbNewText.toString())
    }
}
