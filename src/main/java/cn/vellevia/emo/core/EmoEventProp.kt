package cn.vellevia.emo.core

import kotlinx.coroutines.channels.BufferOverflow

/**
 * How EmoBus carries the events of the class it marks: a [sticky] event is kept for subscribers
 * that come after it; [extraBufferCapacity] and [onBufferOverflow] size the buffer for slow
 * subscribers; without [keepChannelAlive] the channel, and a sticky event in it, is dropped once
 * its last subscriber leaves.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class EmoEventProp(
    val sticky: Boolean = false,
    val extraBufferCapacity: Int = 0,
    val keepChannelAlive: Boolean = true,
    val onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
)
