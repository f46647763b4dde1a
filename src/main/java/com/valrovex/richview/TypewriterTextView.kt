/*
 * Renders streamed Markdown with a typewriter effect, using Markwon for tables, links and
 * Glide-loaded images. appendText queues text chunks in pendingBuffers, and startNextBuffer takes
 * them one at a time in arrival order. For each chunk, a ValueAnimator moves bufferPosition across
 * it, and every frame re-renders displayedContent plus the typed prefix. When a chunk finishes, it
 * is folded into displayedContent and the next queued chunk starts, while AnimationListener
 * receives per-chunk and completion callbacks. A chunk that looks like a whole table skips
 * animation and is rendered at once together with everything still pending.
 */
package com.valrovex.richview

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.util.Linkify
import android.util.AttributeSet
import android.util.Log
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator

import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.Target

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.ext.tables.TableTheme
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.glide.GlideImagesPlugin
import io.noties.markwon.linkify.LinkifyPlugin

class TypewriterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(
    context,
    attrs,
    defStyleAttr,
) {
    /**
     * Chunks waiting to be typed; this list is also the lock object for every synchronized block
     * in the class.
     */
    private val pendingBuffers = mutableListOf<String>()
    private var isAnimating = false
    private var currentBuffer: String = ""
    /**
     * Number of characters of currentBuffer already shown; it is always between 0 and
     * currentBuffer.length while a chunk animates.
     */
    private var bufferPosition = 0
    private var currentAnimator: ValueAnimator? = null
    /**
     * Milliseconds per character, so a 40-character chunk at the default 5 animates for 200 ms.
     */
    var delayPerChar = 5L
    /**
     * Accelerate-decelerate timing makes the characters of each chunk appear slowly at first,
     * faster in the middle and slowly again at the end.
     */
    private val interpolator: Interpolator = AccelerateDecelerateInterpolator()
    private val displayedContent = StringBuilder()
    private var weakListener: AnimationListener? = null


    private val TAG = "TypewriterTextView"

    init {
        movementMethod = ScrollingMovementMethod.getInstance()
        movementMethod = LinkMovementMethod.getInstance()
        textAlignment = TEXT_ALIGNMENT_TEXT_START
    }

    fun setAnimationListener(listener: AnimationListener) {
        this.weakListener = listener
    }

    /**
     * Nullable because clear sets it to null, after which every later setMarkdown call through
     * markwon?. is skipped.
     */
    private var markwon: Markwon? = Markwon.builder(context)
        .usePlugin(
            TablePlugin.create(
                TableTheme.create(context).asBuilder().apply {
                    // Odd, even and header rows use light greys, with a slightly darker header.
                    tableCellPadding(8)
                    tableBorderColor(Color.parseColor("#e1e1e1"))
                    tableBorderWidth(2)
                    tableOddRowBackgroundColor(Color.parseColor("#f3f3f3"))
                    tableEvenRowBackgroundColor(Color.parseColor("#f3f3f3"))
                    tableHeaderRowBackgroundColor(Color.parseColor("#d7d7d7"))
                }.build()
            )
        )
        .usePlugin(object : AbstractMarkwonPlugin() {
            override fun configureTheme(builder: MarkwonTheme.Builder) {
                // A height of 0 hides the horizontal break line that Markwon draws under headings.
                builder.headingBreakHeight(0)
            }
        })
        .usePlugin(LinkifyPlugin.create(Linkify.WEB_URLS))
        .usePlugin(GlideImagesPlugin.create(context))
        .usePlugin(
            GlideImagesPlugin.create(Glide.with(this))
        )
        .usePlugin(
            GlideImagesPlugin.create(object : GlideImagesPlugin.GlideStore {
                override fun load(drawable: AsyncDrawable): RequestBuilder<Drawable> {
                    return Glide.with(this@TypewriterTextView)
                        .load(drawable.destination)
                }

                override fun cancel(target: Target<*>) {
                    Glide.with(this@TypewriterTextView).clear(target)
                }
            })
        )
        .build()

    /**
     * Empty text is not queued and only reports onChunkCompleted with an empty string. Non-empty
     * text either starts the animation chain when idle or waits its turn behind the current chunk.
     */
    fun appendText(text: String) {
        Log.d("RichTextView", "传入的appendText: $text isTextEmpty?${text.isEmpty()} isChangerLine?${text.contains("\n")}")
        synchronized(pendingBuffers) {
            if (text.isNotEmpty()) {
                if (isCompleteTable(text)) {
                    // Listeners are removed before cancel so that handleAnimationCancel does not
                    // run and append a partial prefix on top of the full chunk appended next.
                    currentAnimator?.apply {
                        removeAllUpdateListeners()
                        removeAllListeners()
                        cancel()
                    }
                    currentAnimator = null
                    completeCurrentBuffer()
                    // Queued chunks are flushed in order ahead of the table, so the render keeps
                    // the original sequence.
                    pendingBuffers.forEach { displayedContent.append(it) }
                    pendingBuffers.clear()
                    displayedContent.append(text)
                    Log.d(TAG, "appendText: 表格内容：$displayedContent ${displayedContent.endsWith("\n\n")}")
                    markwon?.setMarkdown(this, displayedContent.toString())
                    Log.d(TAG, "appendText: 表格显示完毕")
                    // 如果全是表格，直接显示完毕，不需要动画
                    weakListener?.onAllAnimationsCompleted()
                    // Any chunk still being typed or queued was moved into displayedContent above,
                    // then dropped by the clear below.
                    completeCurrentBuffer()
                    displayedContent.clear()
                    currentBuffer = ""
                } else {
                    pendingBuffers.add(text)
                    if (!isAnimating) {
                        startNextBuffer()
                    }
                }
            } else {
                Log.d(TAG, "appendText: 等待一次")
                weakListener?.onChunkCompleted(text)
            }
        }
    }

    /**
     * For example, "|a|b|\n|-|-|\n|1|2|\n\n" matches, but a table row that arrives without the
     * trailing blank line is queued and typed like ordinary text.
     */
    private fun isCompleteTable(text: String): Boolean {
        // 简单检查是否是完整的表格
        return text.startsWith("|") && text.endsWith("|\n\n")
    }

    /**
     * Unlike clear, this keeps the running animator and the Markwon instance, so a chunk still
     * animating keeps calling updateDisplay.
     */
    fun clearText(){
        synchronized(pendingBuffers){
            text = ""
            bufferPosition = 0
            displayedContent.clear()
            pendingBuffers.clear()
            weakListener = null
            currentBuffer = ""
        }
    }
    /**
     * After this call nothing is rendered until markwon is set again, which only
     * onDetachedFromWindow does.
     */
    fun clear() {
        synchronized(pendingBuffers) {
            currentAnimator?.apply {
                removeAllUpdateListeners()
                removeAllListeners()
                cancel()
            }
            currentAnimator = null
            displayedContent.clear()
            pendingBuffers.clear()
            weakListener = null
            currentBuffer = ""
            bufferPosition = 0
            markwon?.setMarkdown(this, "")
            markwon = null
        }
    }

    private fun startNextBuffer() {
        // This is checked outside the lock, so a chunk added concurrently may only start on the
        // next appendText call.
        if (pendingBuffers.isEmpty()) return

        synchronized(pendingBuffers) {
            // The fallback to an empty string gives a zero-length, zero-duration animation that
            // ends immediately and moves on to the next chunk.
            currentBuffer = pendingBuffers.removeFirstOrNull() ?: ""
            bufferPosition = 0
            isAnimating = true
        }

        val bufferLength = currentBuffer.length
        val duration = bufferLength * delayPerChar

        val animator = ValueAnimator.ofInt(0, bufferLength).apply {
            this.duration = duration
            interpolator = this@TypewriterTextView.interpolator
            // The animated int is the count of characters to reveal, so at the halfway point of a
            // 40-character chunk bufferPosition is about 20.
            addUpdateListener { anim ->
                bufferPosition = anim.animatedValue as Int
                updateDisplay()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // 在动画结束后，检测换行情况

                    val newlineDetected = isNewlineDetected()
                    Log.d(TAG, "onAnimationEnd: newlineDetected  $newlineDetected+ weakListener.get() ${weakListener==null}")
                    // A newline anywhere in the shown text plus this chunk ends the current block:
                    // the listener hears onAllAnimationsCompleted, and the accumulated text is
                    // dropped so the next chunk renders from empty.
                    if (newlineDetected) {
                        // 如果检测到换行，先通知动画完成
                        weakListener?.onAllAnimationsCompleted()
                        displayedContent.clear()
                        currentBuffer=""
                    } else {
                        Log.d(TAG, "onAnimationEnd:动画结束:$currentBuffer ")
                        weakListener?.onChunkCompleted(currentBuffer)
                    }
                    // This runs after the branch, so a cleared currentBuffer appends nothing,
                    // while the else branch folds the chunk into displayedContent before the
                    // recursive start.
                    completeCurrentBuffer()
                    startNextBuffer()

                }

                override fun onAnimationCancel(animation: Animator) {
                    handleAnimationCancel()
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        animator.start()
        currentAnimator = animator

    }

    /**
     * The whole Markdown string is re-parsed on every animation frame, because a partial prefix
     * can change how earlier text renders.
     */
    private fun updateDisplay() {
        try {
            val contentToDisplay = StringBuilder().apply {
                append(displayedContent)
                // A whitespace-only buffer is skipped entirely rather than revealed character by
                // character.
                if (currentBuffer.isNotBlank()) {
                    append(currentBuffer.substring(0, bufferPosition))
                }
            }.toString()
            markwon?.setMarkdown(this@TypewriterTextView, contentToDisplay)
        } catch (e: Exception) {
            Log.e(TAG, "updateDisplay failed", e)
        }
    }

    private fun completeCurrentBuffer() {
        displayedContent.append(currentBuffer)
        currentBuffer = ""
        bufferPosition = 0
        isAnimating = false
    }

    /**
     * This keeps only the part already typed, so cancelling a 40-character chunk at position 12
     * saves 12 characters and loses the rest.
     */
    private fun handleAnimationCancel() {
        // 确保已经显示的内容被保存
        displayedContent.append(currentBuffer.substring(0, bufferPosition))
        currentBuffer = ""
        bufferPosition = 0
        isAnimating = false
    }

    override fun onDetachedFromWindow() {
        Log.d(TAG, "onDetachedFromWindow")
        // clear sets markwon to null, so the renderer is kept here and restored afterwards.
        val keptMarkwon = markwon
        clear()
        markwon = keptMarkwon
        // This resets the flag after clear so that the next appendText after reattachment starts a
        // fresh animation.
        isAnimating = false
        super.onDetachedFromWindow()
    }

    fun setTypingSpeed(charsPerSecond: Int) {
        // Integer division: 200 gives 5 ms, any value above 1000 gives 0 and makes chunks appear
        // instantly, and 0 throws ArithmeticException.
        delayPerChar = (1000 / charsPerSecond).toLong()
    }

    interface AnimationListener {
        /**
         * The class itself never calls this method; only onChunkCompleted and
         * onAllAnimationsCompleted are invoked.
         */
        fun onChunkStarted(chunk: String)
        fun onChunkCompleted(chunk: String)
        fun onAllAnimationsCompleted()
    }

    private fun isNewlineDetected(): Boolean {
        val result = displayedContent.toString() + currentBuffer
        Log.d("RichTextView", "isNewlineDetected:${result}  ${result.contains("\n")}")
        val hasNewline = result.contains('\n')

        return hasNewline
    }
}
