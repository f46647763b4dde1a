/*
 * Runs coroutines and flows so that failures are logged, posted to the default EventBus and passed
 * to optional callbacks instead of propagating, and adds Compose click helpers that block repeated
 * taps. catchLaunch catches Exceptions inside the block, and its CoroutineExceptionHandler handles
 * throwables that escape the block. catchFlow and defineCatch intercept upstream flow errors.
 * debouncedClickable disables clicking for a delay using a state flag that a LaunchedEffect
 * resets, while DebounceButton stays enabled and compares click timestamps.
 */
package com.valrovex.basemodule.util

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ripple
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape

import com.squareup.moshi.JsonDataException

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * 协程不能抛异常
 */
fun CoroutineScope.catchLaunch(
    errorAction: ((t: Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) =
    launch(CoroutineExceptionHandler { coroutineContext, throwable ->
        EventBus.getDefault().post(throwable)
        LogUtil.e(throwable.message.toString())
        throwable.printStackTrace()
        errorAction?.let { it(throwable) }
        // After reporting, the context of the failed coroutine is cancelled.
        coroutineContext.cancel()
    }) {
        try {
            block()
        } catch (e: Exception) {
            e.printStackTrace()
            // Cancellation and JSON-mapping exceptions are only printed here; they are not posted
            // to EventBus or passed to errorAction.
            if (e is CancellationException || e is JsonDataException) {
                //不处理协程取消的异常
                return@launch
            }
            EventBus.getDefault().post(e)
            e.printStackTrace()
            LogUtil.e(e.message + "--" + e::class.java)
            // errorAction runs last, after the exception has been posted and logged.
            errorAction?.invoke(e)
        }
    }

fun getNetExpectTip(e: Exception): String {
    if (e is CancellationException) {
    } else if (e is JsonDataException) {
    }
    return ""
}

fun <T> catchFlow(block: suspend FlowCollector<T?>.() -> Unit): Flow<T?> {
    return flow(block).catch {
        it.printStackTrace()
        LogUtil.e(it.message + "  -- ")
        EventBus.getDefault().post(it)
        // Emitting null replaces the error, so collectors receive a final null instead of an
        // exception; this is why the flow type is T?.
        emit(null)
    }
}

fun <T> Flow<T>.defineCatch(catchAction: suspend FlowCollector<T>.() -> Unit): Flow<T> {
    return catch {
        EventBus.getDefault().post(it)
        // The error is posted before catchAction runs, and catchAction has the collector as
        // receiver, so it may emit fallback values.
        catchAction()
    }
}

/**
 * 重复提交按钮 Button 防抖扩展
 */
const val debounceIntervalTime = 600L

/**
 * 防抖
 * @param clickable true:可点击，false不可点击
 * @param onClick  点击事件
 */
fun Modifier.debouncedClickable(delay:Long= debounceIntervalTime,clickable: Boolean=true,supportIndication:Boolean=true, onClick: () -> Unit) = composed {
    if (!clickable){
        // When clickable is false, the modifier is returned unchanged and no click handling is
        // attached.
        return@composed this
    }
    val msg = remember { mutableStateOf(false) }
    // The effect restarts whenever the flag changes; once it is true, it waits the delay and then
    // re-enables clicks. With delay 600, a click at t=0 blocks further clicks until about t=600
    // ms.
    LaunchedEffect(msg.value) {
        if(msg.value) {
            delay(delay)
            msg.value = false
        }
    }
    val interactionSource = remember { MutableInteractionSource() }
    // A null indication means the click shows no ripple.
    val ripple = if (supportIndication) ripple() else null
    Modifier.clickable(interactionSource =  interactionSource, indication = ripple,  enabled = !msg.value) {
        msg.value = true
        onClick()
    }
}
/**
 * Same click wiring as debouncedClickable, but with no lockout between clicks.
 */
fun Modifier.normalClickable(supportIndication:Boolean=true,  onClick: () -> Unit) = composed {
    val interactionSource = remember { MutableInteractionSource() }
    val ripple = if (supportIndication) ripple() else null
    Modifier.clickable(interactionSource = interactionSource, indication = ripple, onClick = onClick)
}

/**
 * 以下为普通按钮防止重复提交扩展
 */
@Composable
fun DebounceButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = ButtonDefaults.shape,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    debounceInterval: Long = debounceIntervalTime,
    content: @Composable RowScope.() -> Unit
) {
    // Starting at 0 lets the first click through, because the current epoch time far exceeds any
    // interval.
    var lastClickTime by remember { mutableStateOf(0L) }

    Button(
        onClick = {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime >= debounceInterval) {
                // Only accepted clicks update the timestamp, so ignored clicks do not extend the
                // window. With an interval of 600, clicks at 1000 and 1400 ms yield one onClick,
                // and a third click at 1600 yields a second one.
                lastClickTime = currentTime
                onClick()
            }
        },
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = border,
        contentPadding = contentPadding,
        interactionSource = interactionSource,
        content = content
    )
}
