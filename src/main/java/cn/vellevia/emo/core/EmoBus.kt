package cn.vellevia.emo.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * An event bus with one channel per event class, set up from the class's [EmoEventProp] (a plain
 * channel when it has none).
 */
class EmoBus {
    private val channels = ConcurrentHashMap<Class<*>, MutableSharedFlow<Any>>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)

    private fun channel(cls: Class<*>): MutableSharedFlow<Any> = channels.computeIfAbsent(cls) {
        val prop = cls.getAnnotation(EmoEventProp::class.java)
        val flow = MutableSharedFlow<Any>(
            if (prop?.sticky == true) 1 else 0,
            if (prop != null && prop.sticky != true && prop.onBufferOverflow != BufferOverflow.SUSPEND) prop.extraBufferCapacity.coerceAtLeast(1) else prop?.extraBufferCapacity ?: 0,
            prop?.onBufferOverflow ?: BufferOverflow.SUSPEND,
        )
        if (prop?.keepChannelAlive == false) {
            scope.launch {
                flow.subscriptionCount.dropWhile { it == 0 }.first { it == 0 }
                channels.remove(cls, flow)
            }
        }
        flow
    }

    /** The events of [cls], from the sticky one on if there is one. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> flowOf(cls: Class<T>): Flow<T> = channel(cls) as Flow<T>

    /** Sends [event], waiting while a full buffer asks the sender to wait. */
    suspend fun <T : Any> emit(cls: Class<T>, event: T) = channel(cls).emit(event)

    /** Sends [event] at once; it is lost when the buffer has no room for it. */
    fun <T : Any> emitNonSuspend(cls: Class<T>, event: T) {
        channel(cls).tryEmit(event)
    }

    companion object {
        val default = EmoBus()
    }
}
