/*
 * Streams chunked text into a scrolling column, turning plain lines into typewriter-animated
 * views, fenced ```mermaid blocks into WebView charts, and rows starting with '|' into table text.
 * appendContent is the entry point. It sends each chunk into an open chart or table body, or scans
 * it for a backtick or '|' and runs character matchers that can carry a partial start marker
 * across chunks. Plain text collects in textBuffer, whose first line is the one on screen; each
 * view's animation-end callback drops that line and shows the next, or places a waiting chart or
 * table once currentSegmentIndex reaches its recorded line count. All state lives in shared fields
 * that clearAllViews resets together.
 */
package com.valrovex.richview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import io.noties.markwon.Markwon
import java.util.logging.Logger

class OldRichTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * The single direct child of the scroll view; every line view, table view and chart WebView is
     * added to it in arrival order.
     */
    private val contentContainer: LinearLayout
    /**
     * Target for streamed text; null means the next text creates a fresh view, and it is nulled
     * after a chart or an immediately shown table so later text lands below them.
     */
    private var currentTextView: TypewriterTextView? = null

    private var markwon: Markwon? = null

    private var logger = Logger.getLogger(RichTextView::class.java.name)

    /**
     * Despite the name, this tracks the current view: it becomes true when that view's animation
     * ends with no new line queued, and false whenever text is handed to a view.
     */
    private var isFirstAnimationCompleted: Boolean = false
    /**
     * Counts line views started; the completion callback compares it with mermaidLineNums and
     * tableLineNums to decide where a waiting chart or table goes.
     */
    private var currentSegmentIndex: Int = 0

    //正在展示的内容
    private val textLines = mutableListOf<String>()
    //首行标识
    private var isFirstN = 0
    //流程图所占行数
    private var mermaidLineNums = -1
    //表格所占行数
    private var tableLineNums = -1

    //流程图内容
    private var mermaidText = ""
    //表格内容
    private var tableText = ""

    // 流程图检测相关
    private var mermaidStartBuffer = StringBuilder()
    /**
     * True while a backtick has been seen and the following characters are still being compared
     * with targetMermaidStart; the matched prefix is kept in mermaidStartBuffer between chunks.
     */
    private var isDetectingMermaidStart = false
    /**
     * Ten characters long, which is why addFlowChart cuts 10 characters from the front of the
     * chart source.
     */
    private val targetMermaidStart = "```mermaid"

    //表格检测相关
    private var tableStartBuffer = StringBuilder()
    private var isDetectingTableStart = false
    /**
     * A single character, so the first '|' seen completes the table start at once.
     */
    private val targetTableStart = "|"


    // 内容类型标记
    private enum class ContentType {
        /**
         * Selects the branch of checkContentCompletion; it is set before a start handler runs
         * because that handler recurses into appendContent, which reads it.
         */
        TEXT, MERMAID, TABLE
    }

    private var currentContentType = ContentType.TEXT

    // 内容缓冲区
    private val textBuffer = StringBuilder()
    /**
     * Non-empty means a chart body is open and appendContent sends every chunk here; emptiness of
     * this buffer and tableBuffer acts as the mode switch.
     */
    private val mermaidBuffer = StringBuilder()
    private val tableBuffer = StringBuilder()


    /**
     * The container must exist before setupView and before any content arrives, because every
     * appended view goes into it.
     */
    init {
        // 创建垂直LinearLayout作为内容容器
        contentContainer = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }

        addView(contentContainer)
        setupView()
    }


    private fun setupView() {
        // 设置NestedScrollView的属性
        setFillViewport(true)
        overScrollMode = NestedScrollView.OVER_SCROLL_NEVER
        isVerticalScrollBarEnabled = true
        scrollBarStyle = ScrollView.SCROLLBARS_INSIDE_OVERLAY
    }

    /**
     * Entry point for each streamed chunk; returns after handing the chunk to an open chart or
     * table, otherwise splits it around markers and feeds the plain parts to handleTextContent.
     */
    fun appendContent(content: String) {
        logger.info { "content:$content" }
        // The lock is reentrant, so the recursive appendContent calls made by the start and
        // failure handlers on this thread do not block.
        synchronized(this) {
            // 分割内容，处理特殊标记
            if (mermaidBuffer.isNotEmpty()) {
                // An open chart or table takes the whole chunk, markers and all, and completion is
                // checked after every chunk.
                handleMermaidContent(content)
                checkContentCompletion()
                return
            }
            if (tableBuffer.isNotEmpty()) {
                handleTableContent(content)
                checkContentCompletion()
                return
            }

            // 当前是普通文本模式，检测特殊标记开始
            var remaining = content
            while (remaining.isNotEmpty()) {
                // 首先检查mermaid开始
                if (isDetectingMermaidStart) {
                    // A PARTIAL_MATCH comes back with an empty remainder because the chunk was
                    // absorbed into mermaidStartBuffer; the next chunk resumes matching from that
                    // prefix.
                    val (result, remainingAfter) = checkMermaidStart(remaining)
                    when (result) {
                        MatchResult.FULL_MATCH -> {
                            logger.info { "完全匹配：$remainingAfter" }
                            currentContentType = ContentType.MERMAID
                            // The handler seeds mermaidBuffer and re-enters appendContent with the
                            // rest of the chunk, so the return afterward avoids scanning that rest
                            // twice.
                            handleFullMermaidStart(remainingAfter)
                            textLines.add(textBuffer.toString())
                            return
                        }

                        MatchResult.PARTIAL_MATCH -> {
                            remaining = remainingAfter
                            continue
                        }

                        MatchResult.NO_MATCH -> {
                            // The matched prefix is written back as plain text and scanning
                            // resumes at the mismatching character; for "``x", "``" becomes text
                            // and "x" is scanned again.
                            handleFailedMermaidDetection(remaining)
                            remaining = remainingAfter
                        }
                    }
                } else if (isDetectingTableStart) {
                    // 然后检查table开始
                    val (result, remainingAfter) = checkTableStart(remaining)
                    when (result) {
                        MatchResult.FULL_MATCH -> {
                            logger.info { "表格完全匹配：$remainingAfter" }
                            currentContentType = ContentType.TABLE
                            handleFullTableStart(remainingAfter)
                            textLines.add(textBuffer.toString())
                            return
                        }

                        MatchResult.PARTIAL_MATCH -> {
                            remaining = remainingAfter
                            continue
                        }

                        MatchResult.NO_MATCH -> {
                            // Besides emitting the buffered prefix, this handler feeds the text
                            // passed to it back through appendContent, and the loop then continues
                            // with remainingAfter.
                            handleFailedTableDetection(remaining)
                            remaining = remainingAfter
                        }
                    }
                } else {
                    // 不在检测特殊标记，检测mermaid开始标记 ```
                    if (remaining.contains("`")) {
                        // The backtick test comes before the '|' test, so in "a|b`c" the text
                        // "a|b" goes out as plain text and detection starts at the backtick.
                        val index = remaining.indexOfFirst { it == '`' }
                        val before = remaining.substring(0, index)
                        val after = remaining.substring(index)
                        if (before.isNotEmpty()) {
                            handleTextContent(before)
                        }
                        isDetectingMermaidStart = true
                        remaining = after
                        continue
                    } else if (remaining.contains("|")) {
                        // Reached only when the chunk has no backtick; the text before the first
                        // '|' is plain, and detection begins at the pipe.
                        val index = remaining.indexOfFirst { it == '|' }
                        val before = remaining.substring(0, index)
                        val after = remaining.substring(index)
                        logger.info { "index:$index before:$before after:$after" }
                        if (before.isNotEmpty()) {
                            handleTextContent(before)
                        }
                        isDetectingTableStart = true
                        remaining = after
                        continue
                    } else {
                        // No marker character remains, so the rest is plain text and the loop
                        // ends.
                        handleTextContent(remaining)
                        remaining = ""
                    }
                }
            }
        }
    }


    /**
     * 检测mermaid开始标记的匹配结果
     */
    private fun checkMermaidStart(input: String): Pair<MatchResult, String> {
        // Works on a copy of the stored prefix, so input such as "me" continuing a stored "```" is
        // compared from position 3 of the target.
        var buffer = mermaidStartBuffer.toString()
        var index = 0

        while (index < input.length) {
            val c = input[index]
            // getOrNull yields null once the buffer is already as long as the target, which counts
            // as a mismatch.
            val expectedChar = targetMermaidStart.getOrNull(buffer.length)

            // A mismatched character ends the attempt and is left in the returned input, so it
            // is kept as text.
            if (expectedChar != null && c == expectedChar) {
                buffer += c
                mermaidStartBuffer.append(c)
                // Returns the input after the final 'd', which becomes the start of the chart
                // body.
                if (buffer == targetMermaidStart) {
                    // 完全匹配！
                    return MatchResult.FULL_MATCH to input.substring(index + 1)
                }
                index++
            } else {
                // 如果是换行符，直接判定为不匹配
                if (c == '\n') {
                    // A newline ends a fence candidate at once; the remainder starts at the
                    // newline so the newline stays in the text.
                    return MatchResult.NO_MATCH to input.substring(index)
                }

                // 不匹配，检查是否已经匹配过部分
                if (buffer == targetMermaidStart) {
                    // 已经完全匹配了，返回完全匹配结果
                    return MatchResult.FULL_MATCH to input.substring(index)
                } else if (targetMermaidStart.startsWith(buffer)) {
                    // 前面部分匹配成功，当前字符不匹配，判定为不匹配
                    return MatchResult.NO_MATCH to input.substring(index)
                } else {
                    // 完全不匹配
                    return MatchResult.NO_MATCH to input.substring(index)
                }
            }
        }

        // 遍历完整个input
        return if (targetMermaidStart.startsWith(buffer)) {
            // The whole input matched so far, so the caller waits for more characters.
            MatchResult.PARTIAL_MATCH to ""
        } else {
            MatchResult.NO_MATCH to ""
        }
    }


    /**
     * 检测table开始标记的匹配结果
     */
    private fun checkTableStart(input: String): Pair<MatchResult, String> {
        logger.info { "匹配文本：$input" }
        // Detection begins at a '|', so the stored prefix is empty on entry and the first
        // character decides the result.
        var buffer = tableStartBuffer.toString()
        logger.info { "input:$input buffer:$buffer" }
        var index = 0

        while (index < input.length) {
            val c = input[index]
            val expectedChar = targetTableStart.getOrNull(buffer.length)
            logger.info { "expectedChar:$expectedChar c:$c" }
            // On a mismatch that is not a newline, while the prefix is still empty, the character
            // is skipped and not returned in the remainder.
            if (expectedChar != null && c == expectedChar) {
                buffer += c
                tableStartBuffer.append(c)
                logger.info { "匹配完成buffer:${buffer}了 ${buffer == targetTableStart}" }
                if (buffer == targetTableStart) {
                    // 完全匹配！
                    logger.info { "返回：${input.substring(index + 1)}" }
                    // The rest after the pipe becomes the start of the table body.
                    return MatchResult.FULL_MATCH to input.substring(index + 1)
                }
                index++
            } else {
                // 如果是换行符，直接判定为不匹配
                if (c == '\n') {
                    return MatchResult.NO_MATCH to input.substring(index)
                }

                // 不匹配，检查是否已经匹配过部分
                if (buffer == targetTableStart) {
                    // 已经完全匹配了，返回完全匹配结果
                    return MatchResult.FULL_MATCH to input.substring(index)
                } else if (targetTableStart.startsWith(buffer)) {
                    // 前面部分匹配成功，当前字符不匹配，跳过该字符继续检测
                    index++
                } else {
                    // 完全不匹配
                    return MatchResult.NO_MATCH to input.substring(index)
                }
            }
        }

        // 遍历完整个input
        return if (targetTableStart.startsWith(buffer)) {
            MatchResult.PARTIAL_MATCH to ""
        } else {
            MatchResult.NO_MATCH to ""
        }
    }

    /**
     * 匹配结果类型
     */
    private enum class MatchResult {
        /**
         * FULL_MATCH switches to chart or table mode, PARTIAL_MATCH keeps the prefix for the next
         * chunk, and NO_MATCH returns the prefix to plain text.
         */
        FULL_MATCH,     // 完全匹配
        PARTIAL_MATCH,  // 部分匹配（继续检测）
        NO_MATCH        // 不匹配（重新开始检测）
    }

    /**
     * Clears detection state and seeds mermaidBuffer with the fence, making it non-empty so that
     * later chunks go into the chart body.
     */
    private fun handleFullMermaidStart(remaining: String) {
        // 完全匹配了mermaid开始标记
        isDetectingMermaidStart = false
        mermaidStartBuffer.clear()

        // 直接开始mermaid内容模式
        mermaidBuffer.append("```mermaid")

        // 处理剩余内容
        if (remaining.isNotEmpty()) {
            // mermaidBuffer is non-empty by now, so this call appends the rest to the chart body
            // and runs checkContentCompletion.
            appendContent(remaining)
        }
    }

    /**
     * Seeds tableBuffer with the matched '|', because that pipe is the first character of the
     * table's first row.
     */
    private fun handleFullTableStart(remaining: String) {
        // 完全匹配了table开始标记
        isDetectingTableStart = false
        tableStartBuffer.clear()

        // 直接开始table内容模式
        tableBuffer.append("|")

        // 处理剩余内容
        if (remaining.isNotEmpty()) {
            appendContent(remaining)
        }
    }

    /**
     * 处理未完成的检测
     */
    private fun handleFailedMermaidDetection(remaining: String) {
        // The characters that looked like the start of a fence are shown as ordinary text.
        val bufferText = mermaidStartBuffer.toString()
        handleTextContent(bufferText)

        mermaidStartBuffer.clear()
        isDetectingMermaidStart = false
    }

    /**
     * 处理未完成的检测
     */
    private fun handleFailedTableDetection(remaining: String) {
        // The single buffered '|' is shown as ordinary text before detection is switched off.
        val bufferText = tableStartBuffer.toString()
        handleTextContent(bufferText)

        tableStartBuffer.clear()
        isDetectingTableStart = false

        // 处理剩余字符
        if (remaining.isNotEmpty()) {
            // Re-enters appendContent with the text passed in, which may contain further markers.
            appendContent(remaining)
        }
    }


    private fun handleMermaidContent(content: String) {
        // The body is only collected here; checkContentCompletion finds the closing fence.
        mermaidBuffer.append(content)
    }


    private fun handleTableContent(content: String) {
        // Only appends; the end of the table is found by the regex in checkContentCompletion.
        tableBuffer.append(content)
        // 检查表格结束标记
        if (content.contains("\n")) {
            val lines = content.split("\n")
            for (line in lines) {
                if (line.trim().isEmpty()) {
                    break
                }
            }
        }
    }

    /**
     * Puts the finished table in its own new view; clearing isFirstAnimationCompleted lets that
     * view's completion callback continue with the queued lines.
     */
    private fun handleCompletedTableContent() {
        createNewTextView()
        isFirstAnimationCompleted = false
        logger.info { "显示表格：$tableText" }
        // tableText already ends with "\n\n", so the table is followed by a blank line.
        currentTextView?.appendText(tableText)
        tableLineNums = -1
        tableText = ""
    }

    /**
     * Only text before the first newline is shown as it arrives. The first chunk holding a newline
     * shows up to that newline and bumps isFirstN to 1. After that, text collects in textBuffer
     * and later lines are revealed one by one as each view's animation ends, or as soon as a line
     * completes when the last view has already finished. Example:
     * "Hi ", "there\nnext", "line\n" shows "Hi there\n" and leaves "Hi there\nnextline\n" in
     * textBuffer.
     */
    private fun handleTextContent(content: String) {
        // 如果当前没有TextView，创建一个新的
        if (currentTextView == null) {
            // A new run of text after a chart, table or clear gets a new view and its own segment
            // number.
            currentSegmentIndex++
            createNewTextView()
        }

        // 更新缓冲区
        textBuffer.append(content)
        //初始化的时候就要换行
        if (content.contains("\n")) {
            // 开始检测标识，并且没到达0行,对第一行的动画无需处理
            if (++isFirstN == 1) {
                // isFirstN grows with every chunk holding a newline, so this block runs once, for
                // the first such chunk.
                val textLines = content.split("\n", limit = 2)
                currentTextView?.appendText(textLines[0] + "\n")
                isFirstAnimationCompleted = false
            }
        }
        // 处理换行逻辑
        if (isFirstN < 1) {
            // Before the first newline, each chunk is streamed straight into the current view.
            currentTextView?.appendText(content)
            isFirstAnimationCompleted = false
        } else if (isFirstAnimationCompleted && mermaidLineNums == -1 && textBuffer.contains("\n")) {
            // The last line view has finished, so the next complete line starts a new view.
            currentSegmentIndex++
            createNewTextView()
            // The line shown is the head of textBuffer; it stays there until the completion
            // callback removes it.
            currentTextView?.appendText(textBuffer.split("\n", limit = 2)[0] + "\n")
            isFirstAnimationCompleted = false
        }
        logger.info { "textBuffer:$textBuffer" }

    }

    /**
     * Run after each chunk while a chart or table body is open; decides whether the block has
     * closed and where the text after it goes.
     */
    private fun checkContentCompletion() {
        when (currentContentType) {
            ContentType.MERMAID -> {
                // The first "```\n" must be the closing fence because the opening "```mermaid"
                // never contains it; text after the fence is moved straight into textBuffer.
                if (mermaidBuffer.contains("```\n")) {
                    // 提取mermaid内容（去掉结束标记）
                    val lines = mermaidBuffer.split("```\n", limit = 2)
                    mermaidBuffer.clear()
                    mermaidBuffer.append(lines[0] + "```\n")
                    textBuffer.append(lines[1])
                }
                logger.info { "textbuffer:$textBuffer" }
                val lines = textBuffer.split("\n")
                logger.info { "看看此时的textBuff有几行：$lines |||||| ${lines.size}" }
                // The number of "\n"-separated parts of textBuffer, recomputed with every chunk;
                // for example "A\nB\n" gives 3, and the chart is placed when currentSegmentIndex
                // equals it.
                mermaidLineNums = lines.size
                logger.info {
                    "mermaidBuffer:$mermaidBuffer endWith:${mermaidBuffer.endsWith("```")} end2 ${
                        mermaidBuffer.endsWith(
                            "```\n"
                        )
                    }"
                }
                // A closing fence at the very end of a chunk gets its newline added so that it
                // counts as closed without waiting for more input.
                if (mermaidBuffer.endsWith("```")) {
                    mermaidBuffer.append("\n")
                }
                if (mermaidBuffer.endsWith("```\n")) {
                    // 提取mermaid内容（去掉结束标记）
                    val lines = mermaidBuffer.split("```\n", limit = 2)
                    mermaidBuffer.clear()
                    if (lines[0].isNotEmpty()) {
                        // Re-adds the closing "```" so that mermaidText is the full fenced block
                        // that addFlowChart trims.
                        mermaidText = lines[0] + "```"
                        // With no line animating, no callback would insert the chart, so it is drawn now.
                        if (currentTextView == null || isFirstAnimationCompleted) {
                            addFlowChart(mermaidText)
                        }
                    }
                    // After the move above, the remainder is usually empty, so this mostly matters
                    // when the first check did not split the buffer.
                    if (lines.size > 1 && lines[1].isNotEmpty()) {
                        appendContent(lines[1])
                    }
                }
            }

            ContentType.TABLE -> {
                logger.info { "表格buffer：$tableBuffer 是否含有双换行符：${tableBuffer.contains("\n\n")}" }
                // A blank line ("\n\n"), or a line that is no table row, ends the table, and
                // everything before it is the table text.
                val tableEnd = Regex("\n\n|\n(?=[^|])")
                // The lookahead needs a following character, so a single trailing newline leaves
                // the table open until the next chunk shows whether another row starts.
                if (tableBuffer.contains(tableEnd)) {
                    // In "|a|\n|-|\nDone" the match is the newline before "D", so lines[0] is
                    // "|a|\n|-|" and lines[1] is "Done".
                    val lines = tableBuffer.split(tableEnd, limit = 2)
                    logger.info { "前半部分：${lines[0]}" }
                    tableBuffer.clear()
                    tableText = lines[0] + "\n\n"
                    val textLines = textBuffer.split("\n")
                    logger.info { "看看此时的textBuff有几行：$textLines | ${textLines.size} | currentSeqmentIndex:$currentSegmentIndex" }
                    // The same part count as for charts; an empty textBuffer gives 1.
                    tableLineNums = textLines.size
                    // With no text waiting, the table is shown at once; isFirstN is reset and
                    // currentTextView is nulled so the next text streams its first line into a
                    // fresh view.
                    if (lines[0].isNotEmpty() && textBuffer.isEmpty()) {
                        handleCompletedTableContent()
                        isFirstN = 0
                        currentTextView = null
                    }
                    // tableBuffer was already cleared, so the text after the table goes through
                    // the plain-text path.
                    if (lines.size > 1 && lines[1].isNotEmpty()) {
                        appendContent(lines[1])
                    }
                }
            }

            else -> {
                // 检查标记
                if (textBuffer.contains("```mermaid")) {
                    // A fence that reached textBuffer whole is split off: the text before it is
                    // re-shown and the fence plus the rest are sent through appendContent to open
                    // a chart.
                    val lines = textBuffer.split("```mermaid", limit = 2)
                    // 普通文本完成
                    textBuffer.clear()
                    if (lines[0].isNotEmpty()) {
                        handleTextContent(lines[0])
                    }
                    appendContent("```mermaid" + lines[1])
                }
                logger.info { "检查textbuffer:$textBuffer" }

            }
        }

    }

    /**
     * Adds a new view at the bottom of the container and makes it current; its listener drives the
     * line-by-line reveal.
     */
    private fun createNewTextView() {
        val typewriterTextView = TypewriterTextView(context)
        logger.info { "创建第 $currentSegmentIndex 行" }
        typewriterTextView.setAnimationListener(object : TypewriterTextView.AnimationListener {
            override fun onChunkStarted(chunk: String) {
                logger.info { "onChunkStarted$chunk" }
            }

            override fun onChunkCompleted(chunk: String) {
                logger.info { "onChunkCompleted$chunk" }
            }

            // Fired when a view finishes animating; it scrolls, then reveals the next queued line
            // or places a waiting chart or table.
            override fun onAllAnimationsCompleted() {
                logger.info { "一行显示结束 $isFirstAnimationCompleted" }
                scrollToNewContent()
                // The flag is cleared whenever a line is queued, so a second completion with
                // nothing new queued does nothing.
                if (!isFirstAnimationCompleted) {
                    isFirstAnimationCompleted = true
                    val text = textBuffer.toString()
                    logger.info { "当前内容：$text 当前已显示行数：$currentSegmentIndex 已显示内容：${currentTextView?.text.toString()}" }
                    //分割后的文本更新到缓冲区
                    if (text.contains("\n")) {
                        textBuffer.clear()
                        // For "A\nB\n" the parts are A, B and an empty one; the empty last part
                        // and the shown A are removed, leaving "B\n". For "A\nB\nC" the result is
                        // "B\nC", since the last line is incomplete.
                        val lines = text.split("\n").toMutableList()
                        logger.info { "分割后的内容$lines" }
                        //如果最后一行为空
                        if (lines.size > 1 && lines[lines.size - 1].isEmpty()) {
                            lines.removeAt(lines.size - 1)
                        }
                        lines.removeAt(0) //删除第一行，即已显示的第一行
                        lines.forEachIndexed { i, line ->
                            textBuffer.append(if (i < lines.size - 1 || text.endsWith("\n")) "$line\n" else line)
                        }
                        //分割完后，如果还有完整的一行，继续加载
                        if (textBuffer.contains("\n")) {
                            // Only a complete line is revealed; a partial last line waits until
                            // handleTextContent sees its newline.
                            currentSegmentIndex++
                            logger.info { "准备加载下一行：${lines[0]} 流程图行数：${mermaidLineNums} 图表行数：${tableLineNums} 即将显示行数：${currentSegmentIndex}" }
                            // The text before the chart has been shown, so the chart goes here
                            // instead of the next line.
                            if (currentSegmentIndex == mermaidLineNums) {
                                // While the chart is still streaming, the lines wait and the chart is drawn once it closes.
                                if (mermaidText.isNotEmpty()) {
                                    addFlowChart(mermaidText)
                                }
                            } else if (currentSegmentIndex == tableLineNums) {
                                // Restores the unsplit text so that the table view's own
                                // completion drops the same shown line again and then shows the
                                // line after it.
                                textBuffer.clear()
                                textBuffer.append(text)
                                handleCompletedTableContent()
                            } else {
                                logger.info { "处理后：$textBuffer" }
                                createNewTextView()
                                // lines[0] is now the head of textBuffer, matching how
                                // handleTextContent and addFlowChart choose the line to show.
                                currentTextView?.appendText(lines[0] + "\n")
                                isFirstAnimationCompleted = false
                            }
                        } else if (mermaidText.isNotEmpty()) {
                            // No complete line is left, so a finished chart waiting to be placed
                            // is drawn now.
                            addFlowChart(mermaidText)
                        }
                    }
                }

            }
        })
        contentContainer.addView(typewriterTextView)
        // Every later appendText goes to this newest view.
        currentTextView = typewriterTextView
    }

    /**
     * Appends a WebView that renders the fenced chart; once the page has loaded, text resumes in a
     * new view below it.
     */
    private fun addFlowChart(mermaidText: String) {
        logger.info { "流程图文字：\n $mermaidText" }
        // Text arriving while the page loads creates its own view below the chart.
        currentTextView = null
        val webViewFlowChat = WebView(context)
        webViewFlowChat.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // evaluateJavascript returns the height as a JSON value, so the quotes are removed
                // before converting it; the WebView's grandparent is this scroll view.
                view?.evaluateJavascript("document.documentElement.scrollHeight") { height ->
                    val parentParent = webViewFlowChat.parent.parent as? NestedScrollView
                    parentParent?.smoothScrollTo(
                        0,
                        height.replace("\"", "").toInt()
                    )
                }
                // The pending chart is cleared here, so later text can start new views again.
                mermaidLineNums = -1
                this@OldRichTextView.mermaidText = ""
                //流程图下方的text
                logger.info { "显示流程图：$textBuffer-完毕" }
                val textLines = textBuffer.split("\n").toMutableList()
                logger.info { "此时的textBufferline:$textLines" }
                createNewTextView()
                // Shows the head of textBuffer, the first line after the chart; an empty buffer
                // still yields a lone "\n".
                currentTextView?.appendText(textLines[0] + "\n")
                isFirstAnimationCompleted = false
            }
        }
        // JavaScript must be on for the bundled mermaid script to render the diagram.
        webViewFlowChat.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            databaseEnabled = true
        }
        // 去掉开头的```mermaid和结尾的```
        val content = TextUtils.htmlEncode(
            mermaidText.substring(10, mermaidText.length - 3)
        )
        // mermaid.initialize with startOnLoad renders the .mermaid div after the DOM is ready; the
        // chart source was HTML-escaped so characters such as '<' and '>' are read as text, not
        // markup.
        val html = """
            <!DOCTYPE html>
            <html lang="en">
            <head> 
            <style>
                 .mermaid {
                     background-color: #fff !important;
                     padding: 16px !important;
                     margin: 1rem auto !important;
                     max-width: 100% !important;
                     border-radius: 8px !important;
                     overflow: auto !important;
                     box-shadow: 0 2px 4px rgba(0,0,0,0.1) !important;
                     border: 1px solid #ddd !important;
                     display: block !important;
                     text-align: center !important;
                }
                .mermaid svg {
                    width: 100%;
                    height: auto;
                    display: inline-block; /* 确保SVG居中 */
                }
                .mermaid-title {
                    font-size: 18px;
                    font-weight: bold;
                    margin-bottom: 1rem;
                    text-align: center;
                }
                .mermaid-description {
                    font-size: 14px;
                    color: #555;
                    margin-top: 1rem;
                    text-align: center;
                }
            </style>
                <meta charset="UTF-8">
                <script src="file:///android_asset/mermaid/mermaid.min.js"></script>
                 <script>
                document.addEventListener("DOMContentLoaded", function() {
                    mermaid.initialize({ startOnLoad: true });
                });
            </script>
            </head>
            <body>
            <script src="file:///android_asset/marked/marked.min.js"></script>
            <script src="file:///android_asset/script/script.js"></script>
                <div class="mermaid">
                   $content
                </div>
            </body>
            </html>
        """.trimIndent()

        webViewFlowChat.loadDataWithBaseURL(
            "file:///android_asset/", html, "text/html", "UTF-8", null
        )
        contentContainer.addView(webViewFlowChat)

        // Chart mode ends once the chart is placed; chunks already go to the text path because
        // mermaidBuffer was cleared.
        currentContentType = ContentType.TEXT

        // 流程图显示后自动滚动
        autoScrollToBottom()
    }

    /**
     * 自动滚动到底部
     */
    private fun autoScrollToBottom() {
        // Posting waits until the new view has been laid out, so the scroll reaches its real
        // bottom.
        post {
            fullScroll(FOCUS_DOWN)
        }
    }

    /**
     * 滚动到最新内容
     */
    private fun scrollToNewContent() {
        // The container's bottom is only current after layout, hence the post.
        post {
            smoothScrollTo(0, contentContainer.bottom)
        }
    }

    /**
     * 清空所有内容
     */
    fun clearAllViews() {
        // This resets the views, the text-line state, the buffers, flags and line counts.
        contentContainer.removeAllViews()
        // -1 means no chart or table is waiting for a line position.
        mermaidLineNums = -1
        tableLineNums = -1
        tableText = ""
        textLines.clear()
        mermaidStartBuffer.clear()
        isDetectingMermaidStart = false
        tableStartBuffer.clear()
        isDetectingTableStart = false
        currentContentType = ContentType.TEXT
        mermaidBuffer.clear()
        tableBuffer.clear()
        currentSegmentIndex = 0
        isFirstN = 0
        isFirstAnimationCompleted = false
        textBuffer.clear()
        currentTextView = null
        mermaidText = ""
    }
}
