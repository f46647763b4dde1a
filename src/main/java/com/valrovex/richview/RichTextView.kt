/*
 * Turns a stream of Markdown-like text chunks into a scrolling column of segments. Each segment is
 * a TypewriterTextView, a WebView that renders a mermaid chart, or a pie chart. appendContent
 * routes each chunk. While a mermaid, table or code buffer is open, the chunk goes straight into
 * that buffer. Otherwise the chunk is scanned for a fence or a pipe, and the text before it goes
 * to handleTextContent. checkContentCompletion runs on a main-thread coroutine and decides when a
 * block is finished. A finished block is shown at once or stored in an entries map. Its key is the
 * line count of allContent when the block started. When a text segment finishes animating,
 * onAllAnimationsCompleted advances currentSegmentIndex. It then moves the next buffered line into
 * a new segment, and showMermaidContent shows a stored block whose key equals the new index.
 */
package com.valrovex.richview

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.valrovex.lonbonmarkdown.R
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The view scrolls, and its only child is contentContainer, which receives every segment in the
 * order it is created. JvmOverloads generates the constructor overloads that layout inflation
 * calls.
 */
class RichTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * Almost every step logs the buffers and counters at info level through java.util.logging.
     */
    internal val logger = Logger.getLogger(RichTextView::class.java.name)

    /**
     * Size in sp, applied to every new text view. The WebView default font size is derived from
     * it: 15 sp gives (15 * 1.2).toInt() = 18.
     */
    private var textSizeSp: Float = 15f
    /**
     * Used only by text views created after it is set. When attributes are present, init replaces
     * it, with white as the default.
     */
    private var textColor = Color.parseColor("#333333")
    /**
     * Counts the newline-bearing chunks that handleTextContent has seen since textBuffer was last
     * empty. Text reaches the screen directly only while it is 0, or as the first line when it
     * becomes 1. It is reset after a table or code block is shown.
     */
    private var isFirstN = 0
    /**
     * Number of the segment on screen, starting at 1. It is compared with block keys taken from
     * allContent line counts to decide whether a finished block is due now or must wait.
     */
    internal var currentSegmentIndex = 0
    /**
     * The most recently created text view. createNewTextView replaces it on every call. It is null
     * before the first appendContent and after clearAllViews.
     */
    internal var currentTextView: TypewriterTextView? = null
    /**
     * True while a chunk began at a fence and its first line has not yet ended. The partial line
     * waits in mermaidStartBuffer.
     */
    private var isDetectingMermaidStart = false
    /**
     * True after a pipe was seen in plain text, until checkTableStart reports a result.
     */
    private var isDetectingTableStart = false
    /**
     * Set by the first onAllAnimationsCompleted of a segment and cleared whenever a new segment is
     * created. A block that is one segment ahead is shown only while this is true.
     */
    internal var isFirstAnimationCompleted = false

    /**
     * These are -1 until a block of that kind starts. Each then holds the number of parts
     * allContent splits into on "\n" at that moment. For example, allContent "a\nb\n" gives 3, so
     * the block is keyed 3 in its entries map.
     */
    private var mermaidLineNums = -1
    private var tableLineNums = -1
    private var codeBlockLineNums = -1
    /**
     * Body of the last finished mermaid block, kept until addFlowChart draws it.
     */
    private var mermaidText = ""

    /**
     * Because it uses Dispatchers.Main, every checkContentCompletion body runs on the UI thread
     * after the current call returns. Only its children are cancelled on detach, so the scope
     * stays usable.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)  // 创建协程作用域

    // 饼图相关参数
    private var pieChartHeight = resources.getDimensionPixelSize(R.dimen.dp_500)
    /**
     * A value of -1 equals LayoutParams.MATCH_PARENT once applyPieChartStyle passes it as the
     * chart width.
     */
    private var pieChartWidth = -1
    /**
     * These four pie text settings are read only in applyPieChartStyle, so they take effect on a
     * chart when its style is applied or reapplied.
     */
    private var pieChartTextColor: Int = Color.WHITE
    private var pieChartTextSize: Float = 20f
    private var pieCenterTextSize: Float = 16f
    private var pieCenterTextColor: Int = Color.BLACK
    /**
     * Slice colors in order, handed to every new PieDataSet by applyPieStyle. A pieChartColors
     * array attribute or setPieChartColors replaces the whole list.
     */
    private var pieChartColors = mutableListOf(
        Color.parseColor("#2E5A88"),
        Color.parseColor("#89CFF0"), // Baby Blue
        Color.parseColor("#6B8E23"), // Olive Green
        Color.parseColor("#009688"), // Teal
        Color.parseColor("#CC5500"), // Burnt Orange
        Color.parseColor("#9B7653"),
        Color.parseColor("#967BB6"),
        Color.parseColor("#B57EDC"),
        Color.parseColor("#FF7F50"), // Coral
        Color.parseColor("#E4D00A"),
        Color.parseColor("#008080"), // Teal
        Color.parseColor("#F7CAC9"), // Rose Quartz
        Color.parseColor("#FFD700"), // Gold
        Color.parseColor("#50C878"), // Emerald Green
        Color.parseColor("#708090"), // Slate Grey
        Color.parseColor("#343434")  // Dark Grey
    )

    // 内容类型枚举
    private enum class ContentType {
        // Selects the branch of checkContentCompletion. appendContent itself routes by which
        // buffer is non-empty, not by this value.
        TEXT, MERMAID, TABLE, CODE_BLOCK
    }

    // 表格起始标记的匹配结果
    private enum class MatchResult {
        /**
         * Result of checkTableStart. PARTIAL_MATCH comes back with an empty rest, so the caller's
         * loop stops and waits for the next chunk.
         */
        FULL_MATCH, PARTIAL_MATCH, NO_MATCH
    }

    // 当前活跃的缓冲区
    private var currentContentType = ContentType.TEXT
    /**
     * Text not yet fully on screen. Its first line belongs to the current segment, and
     * onAllAnimationsCompleted peels off the rest line by line. It also holds placeholder lines
     * such as "this is table 3", so a block takes up one line.
     */
    internal val textBuffer = StringBuilder()
    /**
     * Starts with the "```mermaid\n" fence line. While it is non-empty, appendContent sends whole
     * chunks here.
     */
    private val mermaidBuffer = StringBuilder()
    /**
     * Seeded with "|" by handleFullTableStart. While it is non-empty, every chunk is appended here
     * unscanned.
     */
    private val tableBuffer = StringBuilder()
    /**
     * Snapshot of tableBuffer taken for the stability polling in the TO_BE_DETERMINED case.
     */
    private var firstShowTableBuffer = ""
    /**
     * Begins with the opening fence line, for example "```kotlin\n". Later chunks are appended raw
     * until the fences balance.
     */
    private val codeBlockBuffer = StringBuilder()
    /**
     * Shown text plus block placeholder lines. It is read only to count lines when a new block's
     * key is taken.
     */
    private val allContent = StringBuilder()

    // 检测缓冲区
    private val mermaidStartBuffer = StringBuilder()
    /**
     * The marker is the single character "|", so this buffer is either empty or holds exactly that
     * pipe.
     */
    private val tableStartBuffer = StringBuilder()
    /**
     * Finished blocks wait in these maps under their line key until currentSegmentIndex reaches
     * it, and they are removed when shown. A second block with the same key overwrites the first.
     */
    private val mermaidEntries = mutableMapOf<Int, String>()
    private val tableEntries = mutableMapOf<Int, String>()
    private val codeBlockEntries = mutableMapOf<Int, String>()

    /**
     * FrameLayout parameters are used because this container's parent is the scroll view. Width
     * fills the view and height wraps the stacked segments.
     */
    private val contentContainer: LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Kept so that clearAllViews and onDetachedFromWindow can destroy every chart WebView.
     */
    private val webViews = mutableListOf<WebView>()

    /**
     * Attributes are read only when the view is inflated with them. Otherwise the field
     * initializers stay in force. The container must be added before any segment can be appended
     * to it.
     */
    init {
        attrs?.let {
            // Each TypedArray is recycled before the next one is obtained.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.RichTextView)
            textColor = typedArray.getColor(
                R.styleable.RichTextView_textColor,
                Color.WHITE
            )
            // getDimension returns pixels, so the value is converted back to sp for the view's textSize.
            textSizeSp = typedArray.getDimension(
                R.styleable.RichTextView_textSize,
                30f * resources.displayMetrics.scaledDensity
            ) / resources.displayMetrics.scaledDensity

            // 解析饼图属性
            pieChartTextColor = typedArray.getColor(
                R.styleable.RichTextView_pieChartTextColor,
                Color.WHITE
            )
            // getDimension returns pixels. The fallback of 20 is used as a raw pixel value,
            // without conversion.
            pieChartTextSize = typedArray.getDimension(R.styleable.RichTextView_pieChartTextSize, 20f)
            // With attributes present, this replaces the resource-based initial height. Its
            // fallback is 500 pixels.
            pieChartHeight =
                typedArray.getDimensionPixelSize(R.styleable.RichTextView_pieChartHeight, 500)
            pieChartWidth =
                typedArray.getDimensionPixelSize(R.styleable.RichTextView_pieChartWidth, -1)
            pieCenterTextSize = typedArray.getDimension(
                R.styleable.RichTextView_pieCenterTextSize,
                16f
            )
            pieCenterTextColor = typedArray.getColor(
                R.styleable.RichTextView_pieCenterTextColor, Color.BLACK
            )

            typedArray.recycle()

            // 额外处理饼图颜色数组
            val typedArray2 = context.resources.obtainAttributes(attrs, R.styleable.RichTextView)
            val colorsResId = typedArray2.getResourceId(R.styleable.RichTextView_pieChartColors, 0)
            if (colorsResId != 0) {
                pieChartColors.clear()
                val colorArray = typedArray2.resources.getIntArray(colorsResId)
                colorArray.forEach { pieChartColors.add(it) }
            }
            typedArray2.recycle()
        }
        // A scroll view hosts a single direct child, so every later view goes into
        // contentContainer instead.
        addView(contentContainer)
        setupView()
    }

    /**
     * Copied onto currentTextView at the start of each appendContent call. createNewTextView does
     * not set it, so segments created during processing pick it up only on a later append.
     */
    var mTime: Long = 5

    /**
     * Changes only the current segment. Later segments still use textColor; setGlobalTextColor
     * updates both.
     */
    fun setTextColor(color: Int) {
        currentTextView?.setTextColor(color)
    }

    /**
     * Changes only the current segment. The stored textSizeSp stays as it is.
     */
    fun setTextSize(size: Float) {
        currentTextView?.setTextSize(size)
    }

    fun setDelayPerChar(time: Long) {
        mTime = time
    }


    /**
     * isFillViewport stretches contentContainer to at least the viewport height.
     */
    private fun setupView() {
        isFillViewport = true
        overScrollMode = OVER_SCROLL_NEVER
        isVerticalScrollBarEnabled = true
        scrollBarStyle = SCROLLBARS_INSIDE_OVERLAY
    }

    /**
     * The full string from the last changeText call. appendContent also appends plain-text chunks
     * to it.
     */
    var oldContent = StringBuilder()

    /**
     * Removes every occurrence of the previous full string from the new one, leaving the added
     * text. For example, old "Hello" and new "Hello world" append " world". An unchanged string
     * yields "" and leaves both the view and oldContent untouched.
     */
    fun changeText(content: String) {
        val changeValue = content.replace(oldContent.toString(), "")
        if (changeValue.isNotEmpty()) {
            appendContent(changeValue)
            oldContent.clear()
            oldContent.append(content)
        }
    }

    /**
     * Draws a pie chart straight from the given text, outside the buffers and segment counting.
     */
    fun pieTest(content: String) {
        addPieChart(content)
    }

    /**
     * Entry point for each chunk. It is also re-entered from handleFullTableStart,
     * handleFailedTableDetection and the plain-text branch of checkContentCompletion. The very
     * first call creates segment 1.
     */
    fun appendContent(content: String) {
        logger.info("初始传入content:${content}")
        if (currentTextView == null) {
            currentSegmentIndex = 1
            createNewTextView()
            currentTextView?.delayPerChar = mTime
        } else {
            currentTextView?.delayPerChar = mTime
        }

        // Java monitors are reentrant, so the nested appendContent calls made from inside this
        // block on the same thread do not block.
        synchronized(this) {

            var remaining = content

            // 核心处理：在同步块内顺序处理所有内容
            when {
                // An open mermaid buffer takes priority, then table, then code block. Chunks for
                // an open block are not scanned, and the completion check alone decides where the
                // block ends.
                mermaidBuffer.isNotEmpty() -> {
                    // 继续收集流程图内容
                    handleMermaidContent(remaining)
                    checkContentCompletion()
                }

                tableBuffer.isNotEmpty() -> {
                    // 继续收集表格内容
                    handleTableContent(remaining)
                    checkContentCompletion()
                }

                // Code block text is stored without any detection; the fence counting in
                // checkContentCompletion finds its end.
                codeBlockBuffer.isNotEmpty() -> {
                    codeBlockBuffer.append(remaining)
                    checkContentCompletion()
                }

                else -> {
                    // Text parsed here is added to oldContent. changeText then sets oldContent to
                    // the full string, which it later removes from the next one.
                    oldContent.append(remaining)
                    // 解析当前chunk中的内容
                    while (remaining.isNotEmpty()) {
                        when {
                            // Characters are collected up to the first newline so that the whole
                            // fence line is compared at once, even when it arrives split across
                            // chunks.
                            isDetectingMermaidStart -> {
                                // 检查当前内容中第一个换行符位置
                                var firstLineBreakIndex = remaining.indexOf('\n')
                                logger.info("isDetectingMermaidStart have ${firstLineBreakIndex}")
                                // No newline yet: the whole chunk is held and this call ends.
                                if (firstLineBreakIndex == -1) {
                                    // 若无换行符，直接加入缓冲区等待后续
                                    mermaidStartBuffer.append(remaining)
                                    remaining = ""
                                    continue // 继续检测，不进入流程图模式
                                }

                                // 提取到换行符为止的内容（包含换行符）
                                firstLineBreakIndex += 1
                                // stringBefore keeps the newline, which the fence test below
                                // needs.
                                val stringBefore = remaining.substring(0, firstLineBreakIndex)
                                mermaidStartBuffer.append(stringBefore)
                                // 剩余内容为换行符之后的部分
                                val stringAfter = remaining.substring(firstLineBreakIndex)
                                logger.info("查看mermaidStartBuffer：${mermaidStartBuffer} 查看换行符之后的内容：${stringAfter}换行符")
                                // 仅当缓冲区以目标标记开头时，才继续流程图检测
                                if (mermaidStartBuffer.toString().startsWith("```mermaid\n")) {
                                    val allContentLines = allContent.split("\n")
                                    val after = remaining.substring(firstLineBreakIndex)
                                    logger.info("流程图完全匹配：${remaining} ===  $after 当前行数：${currentSegmentIndex}  ${allContentLines}  ${allContentLines.size}")
                                    mermaidLineNums = allContentLines.size
                                    // The fence line and everything after it in this chunk go into
                                    // mermaidBuffer. The completion check then looks for the
                                    // closing fence.
                                    handleFullMermaidStart(mermaidStartBuffer.toString() + after)
                                    currentContentType = ContentType.MERMAID
                                    checkContentCompletion()
                                    remaining = "" // 终止当前chunk的遍历
                                    continue
                                } else if (mermaidStartBuffer.toString()
                                        .startsWith("```") && mermaidStartBuffer.toString()
                                        .endsWith("\n")
                                ) {
                                    // Any other complete fence line, such as "```kotlin\n", opens
                                    // a code block. The tag and the rest of the chunk go into
                                    // codeBlockBuffer, and break leaves the scan loop.
                                    val codeBlockTag = mermaidStartBuffer.toString()
                                    logger.info("代码块起始标记：${codeBlockTag}")
                                    mermaidStartBuffer.clear()
                                    isDetectingMermaidStart = false
                                    remaining = remaining.substring(firstLineBreakIndex)
                                    codeBlockBuffer.append(codeBlockTag + remaining)
                                    val allContentLines = allContent.split("\n")
                                    logger.info("代码块：${codeBlockTag} 当前行数：${currentSegmentIndex} ${allContent} ${allContentLines}  ${allContentLines.size}")
                                    codeBlockLineNums = allContentLines.size
                                    currentContentType = ContentType.CODE_BLOCK
                                    checkContentCompletion()
                                    break
                                } else {
                                    // 缓冲区内容不以目标标记开头，视为普通文本或内容，防止后续匹配失败
                                    handleFailedMermaidDetection(mermaidStartBuffer.toString())
                                    // The held line did not open a fence, so it has been shown as
                                    // text. If the rest of the chunk contains a backtick outside a
                                    // code block, that rest is held for another fence check when
                                    // the next chunk arrives.
                                    var reStr = stringAfter
                                    if (reStr.contains("`") && currentContentType != ContentType.CODE_BLOCK) {
                                        logger.info("非流程图，且非代码块，但是后续有`，等待后续内容继续检测")
                                        // 可能后续有`，等待后续内容继续检测
                                        isDetectingMermaidStart = true
                                        // A leading newline is dropped so that the held text
                                        // begins at the possible fence.
                                        if (reStr.startsWith("\n")) {
                                            reStr = reStr.substring(1)
                                            logger.info("遇到换行符起始，则取换行符后的：${reStr}")
                                        }
                                        mermaidStartBuffer.append(reStr)
                                    } else {
                                        isDetectingMermaidStart = false
                                        mermaidStartBuffer.clear()
                                    }
                                    remaining = "" // 终止当前chunk的遍历
                                    continue
                                }
                            }

                            // checkTableStart consumes the pipe that the plain-text branch left at
                            // the front of remaining.
                            isDetectingTableStart -> {
                                val result = checkTableStart(remaining)
                                logger.info("matchResult：${result}")
                                when (result.first) {
                                    // The key is taken here. handleFullTableStart seeds
                                    // tableBuffer and re-feeds the rest, which then lands in the
                                    // table branch of appendContent. If the pipe was the last
                                    // character, no completion check runs until the next chunk.
                                    MatchResult.FULL_MATCH -> {
                                        val allContentLines = allContent.split("\n")
                                        logger.info("表格完全匹配：${result.second} 当前行数：${currentSegmentIndex} \n allContent:${allContent}  lines:${allContentLines}  ${allContentLines.size}")
                                        tableLineNums = allContentLines.size
                                        handleFullTableStart(result.second)
                                        currentContentType = ContentType.TABLE
                                        remaining = ""
                                        break

                                    }

                                    // The rest is "", so the loop ends and the next chunk
                                    // continues matching.
                                    MatchResult.PARTIAL_MATCH -> {
                                        remaining = result.second
                                    }

                                    else -> {
                                        // The whole remaining chunk is re-fed through
                                        // appendContent by handleFailedTableDetection. The loop
                                        // then carries on with the unmatched tail.
                                        handleFailedTableDetection(remaining)
                                        remaining = result.second
                                    }
                                }
                            }

                            else -> {
                                // Text before the first pipe, or before a fence line that comes
                                // first, is shown at once. Detection then starts at the pipe or
                                // the fence itself.
                                val fenceIndex = "\n$remaining".indexOf("\n```")
                                // A fence wins when it comes before the first pipe or when there
                                // is no pipe. For "x|y\n```", the pipe at 1 comes before the fence
                                // at 4, so table detection goes first.
                                if (fenceIndex != -1 && (fenceIndex < remaining.indexOf('|') || !remaining.contains("|"))) {
                                    val stringBefore = remaining.substring(0, fenceIndex)
                                    remaining = remaining.substring(fenceIndex)
                                    if (stringBefore.isNotEmpty()) {
                                        handleTextContent(stringBefore)
                                    }
                                    isDetectingMermaidStart = true
                                } else if (remaining.contains("|")) {
                                    // A pipe anywhere in the chunk starts detection, not only a
                                    // pipe at the start of a line.
                                    val tableIndex = remaining.indexOf('|')
                                    val stringBefore = remaining.substring(0, tableIndex)
                                    remaining = remaining.substring(tableIndex)
                                    logger.info("table index:${tableIndex} before:${stringBefore} after:${remaining}")
                                    if (stringBefore.isNotEmpty()) {
                                        handleTextContent(stringBefore)
                                    }
                                    isDetectingTableStart = true
                                } else {
                                    logger.info("执行普通文本")
                                    // No marker in the chunk: all of it is handled as text.
                                    handleTextContent(remaining)
                                    remaining = ""
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches input against the marker "|", continuing from what tableStartBuffer already holds.
     * With an empty buffer, "| a | b" gives FULL_MATCH with " a | b". An input starting with "\n"
     * gives NO_MATCH with the whole input. "abc" runs to the end and gives PARTIAL_MATCH with "".
     */
    private fun checkTableStart(input: String): Pair<MatchResult, String> {
        logger.info("匹配文本：${input}")
        var buffer = tableStartBuffer.toString()
        logger.info(" checkTableStart input:${input} buffer:${buffer}")
        for ((index, c) in input.withIndex()) {
            // The expected character is '|' while the buffer is empty, and null once the pipe is
            // held.
            val expectedChar = "|".getOrNull(buffer.length)
            logger.info("expectedChar:${expectedChar}  c:${c}  buffer.length ${buffer.length} ")
            if (expectedChar != null && c == expectedChar) {
                buffer += c
                tableStartBuffer.append(c)
                logger.info("匹配完成buffer:${buffer}了 ${buffer == "|"}")
                // 完全匹配时立即返回剩余内容
                if (buffer == "|") {
                    val remaining = input.substring(index + 1)
                    logger.info("返回：${remaining}")
                    return MatchResult.FULL_MATCH to remaining
                }
            } else {
                // 处理匹配失败
                if (c == '\n') {
                    // 换行终止匹配
                    return MatchResult.NO_MATCH to input.substring(index)
                } else {
                    // 非换行字符导致失败，检查是否已完整匹配
                    if (buffer == "|") {
                        // The pipe was matched on an earlier chunk, so the whole input, from this
                        // character on, is returned as the table's continuation.
                        return MatchResult.FULL_MATCH to input.substring(index)
                    } else if (!"|".startsWith(buffer)) {
                        // 非换行字符导致失败，立即返回
                        return MatchResult.NO_MATCH to input.substring(index)
                    }
                }
            }
        }
        // 循环结束后检查最终状态
        return if ("|".startsWith(buffer)) {
            // Reached when the input ended without deciding, for example when it was empty or had
            // no pipe and no newline.
            MatchResult.PARTIAL_MATCH to ""
        } else {
            MatchResult.NO_MATCH to ""
        }
    }

    /**
     * Clearing the detection state first matters, because the completion check that follows may
     * turn detection back on for text after the closing fence.
     */
    private fun handleFullMermaidStart(remaining: String) {
        logger.info("handleFullMermaidStart:$remaining")
        isDetectingMermaidStart = false
        mermaidStartBuffer.clear()
        mermaidBuffer.append(remaining) // 立即开始收集流程图
    }

    /**
     * tableBuffer must be non-empty before the recursive appendContent, so that the rest is routed
     * to the table branch rather than scanned again.
     */
    private fun handleFullTableStart(remaining: String) {
        isDetectingTableStart = false
        tableStartBuffer.clear()
        tableBuffer.append("|") // 立即开始收集表格
        if (remaining.isNotEmpty()) {
            appendContent(remaining) // 处理后续内容
        }
    }

    /**
     * The rejected start text is shown as ordinary text, then the detection state is reset.
     */
    private fun handleFailedMermaidDetection(reason: String) {
        logger.info("匹配失败的文本：${reason} -- ${mermaidStartBuffer}")
        handleTextContent(reason)
        mermaidStartBuffer.clear()
        isDetectingMermaidStart = false
    }

    /**
     * The pipe matched so far, if any, is shown as text before the rest of the input is re-fed as
     * a fresh chunk.
     */
    private fun handleFailedTableDetection(reason: String) {
        val bufferContent = tableStartBuffer.toString()
        handleTextContent(bufferContent)
        tableStartBuffer.clear()
        isDetectingTableStart = false
        if (reason.isNotEmpty()) {
            appendContent(reason)
        }
    }

    private fun handleMermaidContent(content: String) {
        mermaidBuffer.append(content)
    }

    private fun handleTableContent(content: String) {
        tableBuffer.append(content)
    }

    /**
     * Every call adds a new segment. Resetting isFirstN lets the next text's first line reach the
     * screen directly.
     */
    private fun handleCompletedTableContent(tableContent: String) {
        isFirstAnimationCompleted = false
        createNewTextView().appendText(tableContent)
        isFirstN = 0
    }

    /**
     * Mirrors handleCompletedTableContent for a finished code block.
     */
    private fun handleCompletedCodeBlockContent(codeBlockContent: String) {
        isFirstAnimationCompleted = false
        createNewTextView().appendText(codeBlockContent)
        isFirstN = 0
    }

    /**
     * Strips "```markdown" and adds the text to allContent and textBuffer, then writes to the
     * screen only what belongs to the current line. For example, at segment 1 the chunks "Hel",
     * "lo\nWor" and "ld" write "Hel", then "lo\n", then nothing, leaving "Hello\nWorld" buffered
     * for onAllAnimationsCompleted.
     */
    private fun handleTextContent(content: String) {
        var newContent = content.replace("```markdown", "")
        logger.info("handleTextContent textBuffer:$textBuffer")
        // An empty buffer means a new run of lines starts, so the newline counter restarts.
        if (textBuffer.isEmpty()) {
            isFirstN = 0
        }
        allContent.append(newContent)
        textBuffer.append(newContent)
        logger.info("handleTextContent " + " isFirstN:$isFirstN " + currentSegmentIndex + " content:" + newContent + " ${newContent.contains("\n")}" + " + $isFirstAnimationCompleted")
        // A chunk that is only a newline is counted and written to the current segment.
        if (newContent === "\n") {
            isFirstN += 1
            currentTextView?.appendText(newContent)
        } else if (newContent.contains("\n")) {
            isFirstN += 1
            if (isFirstN == 1) {
                // Only the part before the first newline, plus "\n", is written now; the rest
                // stays buffered.
                val result = newContent.split("\n", limit = 2)
                // After segment 1, text opens a new segment only once the previous one has
                // finished animating. On segment 1 it is added to the current view.
                if (currentSegmentIndex > 1 && isFirstAnimationCompleted) {
                    val currentText = currentTextView?.text
                    logger.info("currentSegmentIndex    是否执行？Ctext:${currentText}   ${currentSegmentIndex}")
                    currentSegmentIndex += 1
                    isFirstAnimationCompleted = false
                    createNewTextView().appendText(result[0] + "\n")
                } else if (currentSegmentIndex == 1) {
                    currentTextView?.appendText(result[0] + "\n")
                }
            }
        }
        // No newline has been seen in this run yet, so the whole chunk belongs to the line on
        // screen.
        if (isFirstN < 1) {
            if (currentSegmentIndex > 1 && isFirstAnimationCompleted) {
                logger.info("isFirstN   currentSegmentIndex   ${currentSegmentIndex}")
                currentSegmentIndex += 1
                isFirstAnimationCompleted = false
                createNewTextView().appendText(newContent)
            } else if (currentSegmentIndex == 1) {
                currentTextView?.appendText(newContent)
            }
        }
    }

    /**
     * Each call launches its own coroutine. It reads currentContentType and the buffers when it
     * runs, not when it is launched.
     */
    private fun checkContentCompletion() {
        coroutineScope.launch {
            when (currentContentType) {
                ContentType.MERMAID -> {
                    // Holds text after the closing fence that starts at a backtick line. That text
                    // is re-checked later as a possible next fence.
                    var dealFinshMermaidText = ""
                    // The opening "```mermaid\n" does not contain "```\n", so the first match is
                    // the closing fence. For example, "```mermaid\nA-->B\n```\nnext" keeps
                    // everything up to "```\n" and moves "next" to textBuffer.
                    if (mermaidBuffer.contains("```\n")) {
                        logger.info("checkContentCompletion-mermaidBuffer：${mermaidBuffer.toString()}")
                        val endMarkIndex = mermaidBuffer.split("```\n", limit = 2)
                        mermaidBuffer.clear()
                        mermaidBuffer.append(endMarkIndex[0] + "```\n")
                        val afterStr = endMarkIndex[1]
                        // Text up to the last "\n`" becomes ordinary text. From that backtick on,
                        // it is saved for fence detection.
                        if (afterStr.isNotEmpty() && afterStr.contains("\n`")) {
                            val splitIndex = afterStr.lastIndexOf("\n`")
                            val before = afterStr.substring(0, splitIndex)
                            val after = afterStr.substring(splitIndex + 1)
                            val (validPart, remaining) = Pair(before, after)
                            logger.info("查看validPart：${validPart} 查看remaining：$remaining")
                            // 保留有效部分在textBuffer
                            textBuffer.append(validPart + "\n")
                            allContent.append(validPart + "\n")
                            // 剩余内容稍后放入mermaidStartBuffer重新检测
                            dealFinshMermaidText = remaining
                        } else {
                            // Text after the fence is placed straight into textBuffer without
                            // handleTextContent, so it appears only when onAllAnimationsCompleted
                            // reaches it.
                            textBuffer.append(endMarkIndex[1])
                            allContent.append(endMarkIndex[1])
                        }
                    }


                    val endWith = mermaidBuffer.endsWith("```")
                    val end2 = mermaidBuffer.endsWith("```\n")
                    logger.info("mermaidBuffer:${mermaidBuffer} endWith:$endWith end2 $end2")
                    // A closing fence that arrived without its newline gets one here, so the check
                    // below can finish the block.
                    if (mermaidBuffer.endsWith("```")) {
                        mermaidBuffer.append("\n")
                    }
                    if (mermaidBuffer.endsWith("```\n")) {
                        // Removes the opening fence line. After the split, part 0 is the chart
                        // body.
                        mermaidBuffer.delete(0, "```mermaid\n".length)

                        val endMarkIndex = mermaidBuffer.split("```\n", limit = 2)
                        mermaidBuffer.clear()
                        // Held backtick text restarts fence detection for the next chunk.
                        if (dealFinshMermaidText.isNotEmpty()) {
                            mermaidStartBuffer.append(dealFinshMermaidText)
                            isDetectingMermaidStart = true
                        }
                        // An empty body stores nothing. Otherwise the chart gets one placeholder
                        // line in allContent, so that later keys count it as one line.
                        if (endMarkIndex[0].isNotEmpty()) {
                            mermaidText = endMarkIndex[0]
                            mermaidEntries[mermaidLineNums] = mermaidText
                            allContent.append("this is a mermaid\n")
                            logger.info("流程图内容：${mermaidEntries.toString()}")
                        }

                        logger.info("查看当前显示行数，和当前流程图行数：${currentSegmentIndex} == ${mermaidLineNums} ${isFirstAnimationCompleted}")
                        // Drawn now when the current segment is the chart's key, or one before it
                        // and finished animating. Otherwise it waits in mermaidEntries for
                        // showMermaidContent. For example, key 3 with index 2 and the animation
                        // done draws it now.
                        if (currentSegmentIndex == mermaidLineNums
                            || (currentSegmentIndex == mermaidLineNums - 1 && isFirstAnimationCompleted)
                        ) {
                            addFlowChart(mermaidText, mermaidLineNums)
                            mermaidEntries.remove(mermaidLineNums)
                            mermaidText = ""
                        }

                    }
                }

                // isMarkdownTableComplete returns a Boolean and a CompleteState, and only that
                // state chooses the branch below.
                ContentType.TABLE -> {
                    var tableBufferToString = tableBuffer.toString()
                    val tableCompleteResult = isMarkdownTableComplete(
                        tableBufferToString
                    )
                    val (isComplete, state) = tableCompleteResult
                    logger.info("检查表格是否结束 " + tableCompleteResult + "   " + tableBuffer)
                    // Only logs; the when below does the work.
                    if (isComplete && CompleteState.COMPLETE == state) {
                        logger.info("表格语法结束了:\n " + tableBuffer + " ------\n " + state)
                    }
                    when (state) {
                        // splitAtLastPipe gives the table text and any text after it. The table is
                        // stored under its key and stands in textBuffer as one placeholder line.
                        CompleteState.COMPLETE -> {
                            tableBufferToString = tableBuffer.toString()
                            val (firstPart, secondPart) = splitAtLastPipe(tableBufferToString)

                            logger.info("前半部分：${firstPart} 后半部分：${secondPart}")
                            tableBuffer.clear()
                            tableEntries[tableLineNums] = firstPart
                            textBuffer.append("this is table ${tableLineNums}\n")
                            allContent.append("this is table ${tableLineNums}\n")
                            // 处理结束标记后的内容
                            var validPart = secondPart.replace(
                                Regex("""^\n\s*?```"""),
                                ""
                            ) // 去除开头的换行、空白和```
                            // 如果有剩余内容
                            if (validPart.isNotEmpty()) {

                                // 检测反引号并分割
                                val backtickIndex = validPart.indexOf('`')
                                // Text before the backtick goes to textBuffer with one leading
                                // newline removed. From the backtick on, the text is held for
                                // fence detection and also added to textBuffer and allContent with
                                // every "```\n" removed.
                                if (backtickIndex != -1) {
                                    val beforeBacktick = validPart.substring(0, backtickIndex)
                                    val remaining =
                                        validPart.substring(backtickIndex)
                                    textBuffer.append(beforeBacktick.replace("^\n".toRegex(), ""))
                                    allContent.append(beforeBacktick.replace("^\n".toRegex(), ""))
                                    mermaidStartBuffer.append(remaining)
                                    isDetectingMermaidStart = true
                                    logger.info("检测到反引号，分割处理 | before: $beforeBacktick | after: ${
                                        remaining.replace("```\n", "")
                                    }")
                                    textBuffer.append(remaining.replace("```\n", ""))
                                    allContent.append(remaining.replace("```\n", ""))
                                } else {
                                    // One leading newline is dropped so that the text after the
                                    // table does not start with an empty line.
                                    if (validPart.startsWith("\n")) {
                                        validPart = validPart.substring(1)
                                    }
                                    textBuffer.append(validPart)
                                    allContent.append(validPart)
                                }
                                logger.info("table after textBuffer:${textBuffer.toString()}")
                            }
                            logger.info("currentSegmentIndex  查看当前显示行数，和当前表格行数：${currentSegmentIndex} tableLines: ${tableLineNums} ${isFirstAnimationCompleted}")
                            // Shown now when the current segment is the table's key, or one before
                            // it and finished animating with a non-empty table. The index is
                            // advanced before the new segment is made.
                            if (currentSegmentIndex == tableLineNums || (firstPart.isNotEmpty() && currentSegmentIndex == tableLineNums - 1 && isFirstAnimationCompleted)) {
                                logger.info("currentSegmentIndex  表格应显示行数：${tableLineNums} 当前已显示行数：${currentSegmentIndex}")
                                currentSegmentIndex += 1
                                tableEntries.remove(tableLineNums)
                                handleCompletedTableContent(firstPart)
                            }
                        }

                        // While the Boolean is true, tableBuffer is polled up to 10 times, 100 ms
                        // apart. Each delay suspends, so appendContent can add chunks in between.
                        // A change ends the wait. No change for about one second counts as a
                        // finished table.
                        CompleteState.TO_BE_DETERMINED -> {
                            if (isComplete) {
                                tableBufferToString = tableBuffer.toString()
                                firstShowTableBuffer = tableBufferToString
                                val maxCount = 10
                                var loopCount = 0
                                val interval = 100L  // 检测间隔时间（毫秒）
                                while (loopCount < maxCount) {
                                    logger.info("firstShowTableBuffer:\n $firstShowTableBuffer ${firstShowTableBuffer == tableBuffer.toString()}")
                                    if (firstShowTableBuffer == tableBuffer.toString()) {
                                        loopCount++
                                        delay(interval) // 非阻塞延迟
                                        logger.info("等待100ms")
                                    } else {
                                        logger.info("跳出循环")
                                        break
                                    }
                                }

                                logger.info("loopCount:$loopCount  ${loopCount == maxCount} ${firstShowTableBuffer == tableBuffer.toString()}")
                                // 检查循环后状态
                                if (loopCount == maxCount && firstShowTableBuffer == tableBuffer.toString()) {
                                    // 多次检测后内容未变化，按表格处理
                                    tableEntries[tableLineNums] = firstShowTableBuffer
                                    logger.info("currentSegmentIndex ${currentSegmentIndex}   ${tableLineNums - 1}  ${currentSegmentIndex == tableLineNums - 1}----${isFirstAnimationCompleted}")
                                    // The table is shown only when the previous segment has
                                    // finished, and only then is tableBuffer cleared. Otherwise
                                    // the table stays in tableEntries under its key.
                                    if (currentSegmentIndex == tableLineNums - 1 && isFirstAnimationCompleted) {
                                        logger.info("表格应显示行数：${tableLineNums} 当前已显示行数：${currentSegmentIndex}")
                                        currentSegmentIndex += 1
                                        tableEntries.remove(tableLineNums)
                                        handleCompletedTableContent(firstShowTableBuffer)
                                        firstShowTableBuffer = ""
                                        tableBuffer.clear()
                                    }

                                }
                            }


                        }

                        else -> {}
                    }

                }

                // countsEnd counts every "```", and endCounts counts "```\n". For
                // "```kotlin\nx\n```\n" these are 2 and 1, a ratio of 2, so the block is finished.
                // For "```\nx\n```\n" they are 2 and 2, which also finishes it. For "```\nx" they
                // are 1 and 1, and countsEnd == 1 keeps it waiting.
                ContentType.CODE_BLOCK -> {

                    // 统一从缓冲区提取代码块内容
                    var contains = codeBlockBuffer.contains("```\n")
                    logger.info("codeBlockBuffer:${codeBlockBuffer} 是否结尾：$contains")
                    val countsEnd = codeBlockBuffer.split("```").size - 1 // 统计所有``` 基础结尾标记数
                    val endCounts = codeBlockBuffer.split("```\n").size - 1 // 统计所有```n 结尾标记数
                    logger.info("查看```的数量countsEnd：${countsEnd} ```n 的数量endCounts：${endCounts}")

                    var dealFinshCodeText: String
                    // 提取有效代码内容
                    val codeEndIndex = codeBlockBuffer.indexOf("```\n", countsEnd / 2)
                    // The last "```\n" marks where the code ends and trailing text begins.
                    val lastIndex = codeBlockBuffer.lastIndexOf("```\n")
                    logger.info("endMarkIndex:${codeEndIndex} 最后一个${lastIndex}")
                    if (endCounts > 0) {
                        logger.info("求余数：${countsEnd % endCounts}")
                    }
                    // codeEndIndex is -1 whenever no "```\n" exists, so the division is reached
                    // only when endCounts is at least 1.
                    if (codeEndIndex!= -1 && ((countsEnd /  endCounts) == 2 || countsEnd != 1 && (countsEnd == endCounts))) {
                        // eachCode runs through the last fence's three backticks, plus a newline.
                        // The text after that fence's own newline is treated as normal text.
                        val eachCode = codeBlockBuffer.substring(0, lastIndex + 3) + "\n"
                        // The trailing text joins allContent here. The plain code branch below
                        // also adds it to textBuffer.
                        dealFinshCodeText = codeBlockBuffer.substring(lastIndex + 4)
                        logger.info("codeContent:${eachCode} normalText:${dealFinshCodeText}")
                        if (dealFinshCodeText.isNotEmpty()) {
                            allContent.append(dealFinshCodeText)
                        }
                        // A first block holding a mermaid fence is moved to the mermaid buffer,
                        // keeps the code block's segment, and is checked again at once.
                        if (codeBlockBuffer.substring(0, codeEndIndex + 3).contains("```mermaid\n")) {
                            var exactMermaidCode = codeBlockBuffer.substring(0, codeEndIndex + 3)
                            // The sliced code ends with "```", so the "\n" added below turns it
                            // into the closing "```\n" that the mermaid check looks for.
                            var mermaidContent = exactMermaidCode.split("```mermaid\n")[1];
                            val tempText = "```mermaid\n" + mermaidContent
                            logger.info("检测到流程图语法：${tempText} endWith:${tempText.endsWith("\n")}")
                            codeBlockBuffer.clear()
                            currentContentType = ContentType.MERMAID
                            mermaidBuffer.append(tempText + "\n" + dealFinshCodeText)
                            mermaidLineNums = codeBlockLineNums
                            logger.info("识别到流程图后直接return")
                            checkContentCompletion()
                        } else if (eachCode.contains("|-") && isMarkdownTableComplete(eachCode.removePrefix("```markdown\n").removeSuffix("```\n")).first) {

                            // A block with "|-" is tried as a table with its markdown fence
                            // removed. If the check fails, it is shown as a code block instead.
                            var tableCodeText = eachCode.removePrefix("```markdown\n")
                            // The markdown fence is stripped from both ends so that only table
                            // rows reach the table check.
                            tableCodeText = tableCodeText.removeSuffix("```\n")
                            logger.info("检测到表格语法：${tableCodeText} endWith:${tableCodeText.endsWith("\n")}")
                            val isValidTable: Pair<Boolean, CompleteState> = isMarkdownTableComplete(tableCodeText)
                            logger.info("tableResult:${isValidTable}")
                            if (isValidTable.first) {
                                codeBlockBuffer.clear()
                                currentContentType = ContentType.TABLE
                                tableBuffer.append(tableCodeText + dealFinshCodeText)
                                // The table keeps the key taken when the code block started.
                                tableLineNums = codeBlockLineNums
                                checkContentCompletion()
                            }
                        } else {
                            // The block is stored under its key, stands in textBuffer as one
                            // placeholder line, and is followed there by the trailing text.
                            codeBlockBuffer.clear()
                            codeBlockEntries[codeBlockLineNums] = eachCode
                            logger.info("代码块内容：${eachCode}")
                            textBuffer.append("this is code block ${codeBlockLineNums}\n")
                            allContent.append("this is code block ${codeBlockLineNums}\n")
                            textBuffer.append(dealFinshCodeText)
                            logger.info("代码块内容  currentSegmentIndex:${currentSegmentIndex} == ${codeBlockLineNums}")
                            // The expression groups as (non-empty and one segment ahead and
                            // finished) or key 1. Key 1 means the block started when allContent
                            // had no newline, for example at the very start.
                            if (eachCode.isNotEmpty() && (currentSegmentIndex == codeBlockLineNums - 1 && isFirstAnimationCompleted) || codeBlockLineNums == 1) {
                                currentSegmentIndex += 1
                                codeBlockEntries.remove(codeBlockLineNums)
                                logger.info("这里先显示代码块")
                                handleCompletedCodeBlockContent(eachCode)
                            }


                        }
                    }

                }

                else -> {
                    // A "```mermaid" fence that ended up in textBuffer is split out. The text
                    // before it is handled again as text, and the fence onward is re-fed through
                    // appendContent, which starts fence detection.
                    if (textBuffer.contains("```mermaid")) {
                        // 将```mermaid之前的文本单独处理
                        val mermaidIndex = textBuffer.split("```mermaid", limit = 2)
                        textBuffer.clear()
                        // 处理mermaidIndex[0]的内容
                        if (mermaidIndex[0].isNotEmpty()) {
                            handleTextContent(mermaidIndex[0])
                        }
                        // 将剩余内容放入流程图缓冲区
                        appendContent(
                            "```mermaid" + mermaidIndex[1]
                        )

                    }
                    logger.info("检查textbuffer:${textBuffer.toString()}")
                }
            }
        }
    }

    /**
     * Each call styles a new text view with the stored size and color, makes it currentTextView
     * and appends it to the container. Callers then add its text.
     */
    private fun createNewTextView(): TypewriterTextView {
        return TypewriterTextView(context).apply {
            gravity = Gravity.CENTER

            textSize = textSizeSp
            setTextColor(textColor)
            setAnimationListener(object : TypewriterTextView.AnimationListener {
                override fun onChunkStarted(chunk: String) {


                    logger.info("onChunkStarted" +chunk)

                }

                // Only logs, from a main-thread coroutine.
                override fun onChunkCompleted(chunk: String) {
                    // 将chunkCompleted的异步逻辑放在协程中
                    coroutineScope.launch {
                        logger.info("onChunkCompleted" + chunk)
                    }
                }


                // Only the first completion per segment does work. It drops textBuffer's first
                // line, which is already shown, rebuilds the buffer from the rest, and shows the
                // next line or a due block. For example, "Hello\nWorld" leaves "World" and shows
                // it without a newline. "Hello\nWorld\nMore" keeps "World\nMore" and shows
                // "World\n".
                override fun onAllAnimationsCompleted() {
                    // 检查是否所有内容已显示
                    logger.info("currentTextView:${this@RichTextView.childCount}  " + isFirstAnimationCompleted)
                    scrollToNewContent()
                    if (!isFirstAnimationCompleted) {
                        isFirstAnimationCompleted = true
                        val textBufferToString = textBuffer.toString()


                        // Nothing is waiting. The flag stays true, so the next newline-bearing
                        // text opens a new segment directly.
                        if (textBufferToString.isEmpty()) {
                            logger.info("当前内容textBuffer为空")
                            return
                        }
                        logger.info("当前内容textBuffer：${textBufferToString} 是否包含换行符：${textBufferToString.contains("\n")} 当前已显示行数：${currentSegmentIndex} 表格行数：$tableLineNums 流程图行数：$mermaidLineNums 代码块行数：$codeBlockLineNums 已显示内容：${text}")

                        if (textBufferToString.contains("\n")) {
                            val lines = textBufferToString.split("\n").toMutableList()
                            lines.removeAt(0)
                            for (i in lines) {
                                if (i === "\n") {
                                    lines.remove(i)
                                }

                            }
                            textBuffer.clear()
                            var needChangeLine = false
                            if (lines.size == 1) {
                                // The buffer ended with a newline. Only a pending block is shown;
                                // otherwise no new segment is created.
                                if (lines[0].isEmpty()) {
                                    if (tableEntries.isNotEmpty() || mermaidEntries.isNotEmpty() || codeBlockEntries.isNotEmpty()) {
                                        logger.info("文本内容显示完毕，需要检测后面是否有表格等 ${tableEntries} ${mermaidEntries} ${codeBlockEntries}")
                                        showMermaidContent(!needChangeLine,lines)
                                    }
                                    return
                                } else {
                                    textBuffer.append(lines[0])
                                }
                            } else {
                                // Two or more lines remain, so the segment shown next ends with a
                                // newline.
                                needChangeLine = true
                            }
                            if (lines.size > 1) {
                                for (i in 0..<lines.size) {
                                    if (i == lines.size - 1) {
                                        // 不再 \n 最后一个，因为去掉了
                                        if (lines[i].isNotEmpty())
                                            textBuffer.append(lines[i])
                                    } else {
                                        textBuffer.append(lines[i] + "\n")
                                    }
                                }
                            }

                            if (lines.isNotEmpty()) {
                                logger.info("文本内容显示完毕，needChangeLine ${needChangeLine} ${lines.joinToString(",") }")
                                showMermaidContent(needChangeLine,lines)
                            }
                        } else if (textBufferToString.isNotEmpty()) {
                            // Buffered text with no newline goes into a new segment in one piece.
                            logger.info("currentSegmentIndex   处理无换行符的简单内容${textBufferToString}")
                            currentSegmentIndex += 1
                            val lastTV = createNewTextView()
                            lastTV.appendText(textBuffer.toString())
                            textBuffer.clear()
                            isFirstAnimationCompleted = false
                        }
                    }
                }
            })
            logger.info("createNewTextView  ")
            // Set before the view is added, so the appendText calls that callers make go to this
            // view.
            currentTextView = this@apply
            val layoutParams = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
            setLayoutParams(layoutParams)
            contentContainer.addView(this@apply)

        }
    }

    /**
     * Advances the index and shows what is stored under the new key, checking tables, then code
     * blocks, then charts. With nothing stored, it starts a text segment from lines[0], ending in
     * "\n" when needChangeLine is true. Every path adds a new segment.
     */
    fun showMermaidContent(needChangeLine:Boolean = true,lines: List<String>) {
        logger.info("showMermaidContent   currentSegmentIndex   ${currentSegmentIndex}")
        currentSegmentIndex += 1
        isFirstAnimationCompleted = false
        if (tableEntries[currentSegmentIndex] != null && tableEntries[currentSegmentIndex]!!.isNotEmpty()) {
            logger.info("显示表格")
            handleCompletedTableContent(tableEntries[currentSegmentIndex]!!)
            tableEntries.remove(currentSegmentIndex)
        } else if (codeBlockEntries[currentSegmentIndex] != null && codeBlockEntries[currentSegmentIndex]!!.isNotEmpty()) {
            logger.info("显示代码块")
            handleCompletedCodeBlockContent(codeBlockEntries[currentSegmentIndex]!!)
            codeBlockEntries.remove(currentSegmentIndex)
        } else if (mermaidEntries[currentSegmentIndex] != null && mermaidEntries[currentSegmentIndex]!!.isNotEmpty()) {
            logger.info("显示流程图")
            addFlowChart(mermaidEntries[currentSegmentIndex]!!, currentSegmentIndex)
            mermaidEntries.remove(currentSegmentIndex)
        } else {
            if(needChangeLine){
                createNewTextView().appendText(lines[0] + "\n")
            } else {
                createNewTextView().appendText(lines[0])
            }

        }
    }

    /**
     * Chart text that starts with pie goes to addPieChart. Any other chart text is rendered by
     * mermaid in a WebView, and the segment after it starts once the page has loaded.
     */
    private fun addFlowChart(chartText: String, line: Int) {
        logger.info("流程图文字：\n ${chartText}")
        isFirstAnimationCompleted = false
        // Chart text whose first word is "pie" is drawn with the native pie chart instead of a
        // WebView.
        if (Regex("^\\s*pie\\b").containsMatchIn(chartText)) {
            addPieChart(chartText)
        } else {

            val webView = WebView(context).apply {
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        // 解析Mermaid内容
                        view?.evaluateJavascript("mermaid.init()", null)
                        // The WebView's parent is contentContainer, and its parent is this view,
                        // so the cast finds this scroll view. The JavaScript result arrives as a
                        // JSON string, so quotes are removed before toInt.
                        view?.evaluateJavascript("document.documentElement.scrollHeight") { result ->
                            (this@apply.parent.parent as? NestedScrollView)?.smoothScrollTo(0, result.replace("\"", "").toInt())
                        }
                        logger.info("流程图显示行数：${line} ${currentSegmentIndex}")
                        // The index is set from the chart's key, whatever value it had before.
                        currentSegmentIndex = line + 1
                        logger.info("currentSegmentIndex  显示流程图：${textBuffer}-完毕 ${mermaidBuffer} 显示行数：${currentSegmentIndex}")
                        if (mermaidBuffer.isEmpty()) {
                            // The content type stays MERMAID until this point, when no further
                            // chart is buffered.
                            currentContentType = ContentType.TEXT
                        }
                        val lines = textBuffer.split("\n").toMutableList()

                        isFirstAnimationCompleted = false
                        // The first line of textBuffer opens the next segment, and the buffer
                        // itself is left as it is.
                        createNewTextView().appendText(lines[0] + "\n")
                    }
                }

                // 配置WebView设置
                settings.apply {
                    // JavaScript must be enabled for the mermaid script to render the chart.
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    cacheMode = WebSettings.LOAD_NO_CACHE
                    mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW // 混合内容支持
                    databaseEnabled = true // 数据库支持
                    // For example, 15 sp gives a default font size of 18.
                    defaultFontSize = (textSizeSp * 1.2).toInt()
                }

                // 加载本地Mermaid HTML
                loadDataWithBaseURL(
                    "file:///android_asset/",
                    """
            <!DOCTYPE html>
            <html lang="en">
            <head> 
            <style>
                 .mermaid {
                     background-color: #fff !important;        
                     max-width: 100% !important;
                     border-radius: 8px !important;
                     overflow: auto !important;
                     box-shadow: 0 2px 4px rgba(0,0,0,0.1) !important;
                     border: 1px solid #ddd !important;
                     display: block !important;
                     text-align: center !important;               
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
                   ${TextUtils.htmlEncode(chartText.trimIndent())}
                </div>
            </body>
            </html>
        """.trimIndent(), "text/html", "UTF-8", null
                )
            }
            // The WebView is added to the container after loading starts, and tracked so it can be
            // destroyed later.
            contentContainer.addView(webView)
            webViews.add(webView)
            scrollToNewContent()
        }
    }


    /**
     * Builds a pie chart with percent values, a center hole and the parsed title in the center. It
     * adds data parsed from the text and applies the stored style. When rendering completes, the
     * first line of textBuffer opens the next segment.
     */
    private fun addPieChart(chartText: String) {
        val pieChart = CustomPieChart(context).apply {
            // 基础设置
            setUsePercentValues(true)
            description.isEnabled = false
            legend.isEnabled = true

            // 饼图样式
            setDrawHoleEnabled(true)
            holeRadius = 30f
            transparentCircleRadius = 35f

            // 图例设置
            legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT

            // 动画效果
            animateY(1000, com.github.mikephil.charting.animation.Easing.EaseInOutCubic)

            // 中心文字
            setDrawCenterText(true)
            // Uses the text after "title", or a fixed default label.
            centerText = parsePieTitle(chartText)
            setCenterTextTypeface(Typeface.DEFAULT)
        }

        val entries = parsePieEntries(chartText)
        logger.info("查看饼图："+entries.toString())
        val entries2 = parsePieEntries(chartText)
        // The data set gets the slice colors and label settings from applyPieStyle.
        val dataSet2 = PieDataSet(entries2, "").applyPieStyle()
        pieChart.data = PieData(dataSet2)


        // 应用样式
        applyPieChartStyle(pieChart)


        pieChart.invalidate()

        // 渲染完成后继续显示后续文本
        pieChart.setOnRenderCompleteListener {
            val lines = textBuffer.split("\n").toMutableList()
            isFirstAnimationCompleted = false
            createNewTextView().appendText(lines[0] + "\n")
        }

        contentContainer.addView(pieChart)
        scrollToNewContent()
    }

    /**
     * Declared inside the class so it can read pieChartColors. It returns the same set so it can
     * be chained after the constructor.
     */
    private fun PieDataSet.applyPieStyle(): PieDataSet {
        // 颜色设置
        setColors(*pieChartColors.toIntArray())


        // 标签位置
        yValuePosition = PieDataSet.ValuePosition.INSIDE_SLICE

        // 线条样式
        valueLinePart1Length = 0.6f
        valueLinePart2Length = 0.5f
        valueLineColor = Color.GRAY
        return this
    }

    /**
     * Every later line with exactly one colon becomes an entry, for example "Dogs: 3" becomes
     * PieEntry(3f, "Dogs"). Lines such as "a:b:c" are skipped. A non-numeric value makes toFloat
     * throw NumberFormatException.
     */
    private fun parsePieEntries(input: String): List<PieEntry> {
        val entries = mutableListOf<PieEntry>()
        val lines = input.trimIndent().lines()
        logger.info("饼图的内容："+lines)
        // The "pie" and title lines are skipped. For example, in "pie\ntitle Pets\nDogs: 3\nCats: 1"
        // these are the first two lines, or only the first when the title shares the "pie" line.
        val firstDataLine = if (lines.firstOrNull()?.contains("title") == true) 1 else 2
        for (i in firstDataLine until lines.size) { // 跳过前两行
            val parts = lines[i].split(":")
            if (parts.size == 2) {
                val label = parts[0].trim()
                val value = parts[1].trim().toFloat()
                entries.add(PieEntry(value, label))
            }
        }
        return entries
    }

    /**
     * Takes the rest of the first line after "title" and whitespace. For example, "pie title Pets"
     * gives "Pets".
     */
    private fun parsePieTitle(input: String): String {
        val regex = Regex("title\\s+(.+)$", RegexOption.MULTILINE)
        return regex.find(input)?.groupValues?.get(1) ?: "数据分布"
    }

    /**
     * A single shared runnable lets scrollToNewContent cancel a pending scroll, so at most one is
     * queued.
     */
    private val scrollToBottomRunnable = Runnable {
        smoothScrollTo(0, contentContainer.bottom)
    }

    // 滚动到最新内容
    internal fun scrollToNewContent() {
        // handler is null while the view is detached, and then no scroll is posted.
        handler?.apply {  // 使用安全调用
            this@RichTextView.removeCallbacks(scrollToBottomRunnable)
            this@RichTextView.post(scrollToBottomRunnable)
        }
    }

    /**
     * Resets views, buffers, maps and flags, so the next appendContent creates a fresh segment 1.
     * WebViews are destroyed, not just removed.
     */
    fun clearAllViews() {
        contentContainer.removeAllViews()
        currentSegmentIndex = 1
        isFirstN = 0
        isFirstAnimationCompleted = false
        currentTextView = null
        textBuffer.clear()
        tableBuffer.clear()
        mermaidBuffer.clear()
        codeBlockBuffer.clear()
        allContent.clear()

        tableEntries.clear()
        codeBlockEntries.clear()
        mermaidEntries.clear()

        isDetectingMermaidStart = false
        isDetectingTableStart = false

        mermaidStartBuffer.clear()
        tableStartBuffer.clear()

        currentContentType = ContentType.TEXT
        firstShowTableBuffer = ""
        mermaidText = ""

        webViews.forEach { it.destroy() }
        webViews.clear()
        oldContent.clear()
    }

    /**
     * Returns the text of the latest segment only. With no segment it returns the string "null".
     */
    fun getText(): String {
        return currentTextView?.text.toString()
    }

    // 全局样式修改方法
    fun setGlobalTextSize(sizeSP: Float) {
        // Saved for later segments and applied to every existing TypewriterTextView. Chart
        // WebViews and pie charts are not changed.
        textSizeSp = sizeSP // 保存全局配置
        for (i in 0 until contentContainer.childCount) {
            val view = contentContainer.getChildAt(i)
            if (view is TypewriterTextView) {
                view.setTextSize(sizeSP)
            }
        }
    }


    fun setGlobalTextColor(color: Int) {
        // Saved for later segments and applied to every existing TypewriterTextView.
        textColor = color // 保存全局配置
        for (i in 0 until contentContainer.childCount) {
            val view = contentContainer.getChildAt(i)
            if (view is TypewriterTextView) {
                (view as TypewriterTextView).setTextColor(color)
            }
        }
    }

    /**
     * Converted from dp to pixels. Existing charts get the new size only when their style is
     * reapplied.
     */
    fun setPieChartHeight(heightDp: Int) {
        // 转换dp到px
        pieChartHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            heightDp.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

    fun setPieChartWidth( widthDp: Int) {
        // Converted from dp to pixels, and applied to a chart the next time applyPieChartStyle
        // runs on it.
        pieChartWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            widthDp.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

    /**
     * Reapplying the whole style also applies any size changes stored since each chart was drawn.
     */
    fun setPieChartTextColor(color: Int) {
        pieChartTextColor = color
        // 遍历所有饼图并更新
        contentContainer.children.filterIsInstance<CustomPieChart>().forEach {
            applyPieChartStyle(it) // 重新应用样式
        }
    }

    /**
     * Applied to the legend, entry labels and values of every existing pie chart.
     */
    fun setPieChartTextSize(sizeSP: Float) {
        pieChartTextSize = sizeSP
        contentContainer.children.filterIsInstance<CustomPieChart>().forEach {
            applyPieChartStyle(it)
        }
    }

    /**
     * Replaces the stored list for new charts and passes the new colors to every existing chart's
     * updateColors.
     */
    fun setPieChartColors(colors: List<Int>) {
        pieChartColors.clear()
        pieChartColors.addAll(colors)
        contentContainer.children.filterIsInstance<CustomPieChart>().forEach { chart ->
            chart.updateColors(colors)
        }
    }

    /**
     * The data calls are null-safe, so a chart without data gets only label, legend and size
     * settings. With percent values, 37.456 is shown as "37.5%", using the default locale's
     * decimal separator.
     */
    private fun applyPieChartStyle(pieChart: CustomPieChart) {
        // 文字颜色设置
        pieChart.setEntryLabelColor(pieChartTextColor)
        pieChart.legend.textColor = pieChartTextColor
        pieChart.setCenterTextColor(pieCenterTextColor)
        pieChart.data?.setValueTextColor(pieChartTextColor)
        // 文字大小设置
        pieChart.legend.textSize = pieChartTextSize
        pieChart.setCenterTextSize(pieCenterTextSize)
        pieChart.setEntryLabelTextSize(pieChartTextSize)
        pieChart.data?.setValueTextSize(pieChartTextSize)
        pieChart.data?.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return String.format("%.1f%%", value)
            }
        })

        // 尺寸设置
        pieChart.layoutParams = LinearLayout.LayoutParams(
            pieChartWidth,
            pieChartHeight
        ).apply {
            gravity = Gravity.CENTER
        }
    }



    /**
     * Detaching cancels the running checks, so any block still buffered is checked again here.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mermaidBuffer.isNotEmpty() || tableBuffer.isNotEmpty() || codeBlockBuffer.isNotEmpty()) {
            checkContentCompletion()
        }
    }

    /**
     * Stops the current segment's animation, removes and destroys chart WebViews, and drops any
     * pending scroll. Text segments, pie charts and all buffers stay as they are.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 取消所有协程
        coroutineScope.coroutineContext.cancelChildren()
        // Only running coroutines are cancelled. The scope stays usable, and a pending block
        // check runs again when the view is attached.
        currentTextView?.clearAnimation()
        // Only WebViews are removed. The segment index is left unchanged.
        webViews.forEach {
            contentContainer.removeView(it)
            it.destroy()
        }
        webViews.clear()
        removeCallbacks(scrollToBottomRunnable)
    }
}
