package cn.vellevia.emo.core

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EmoBusTest {
    @EmoEventProp(sticky = true, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    class Picked(val n: Int)

    class Said(val n: Int)

    @EmoEventProp(onBufferOverflow = BufferOverflow.DROP_OLDEST)
    class Tapped(val n: Int)

    @Test
    fun aStickyEventWaitsForLaterSubscribersAndAPlainOneDoesNot() = runBlocking {
        val bus = EmoBus()
        bus.emitNonSuspend(Picked::class.java, Picked(1))
        bus.emitNonSuspend(Picked::class.java, Picked(2))
        assertEquals(2, bus.flowOf(Picked::class.java).first().n)

        bus.emit(Said::class.java, Said(1))
        assertNull(withTimeoutOrNull(200) { bus.flowOf(Said::class.java).first() })
    }

    @Test
    fun aPlainEventThatDropsWhenFullIsSentAndHeard() = runBlocking {
        val bus = EmoBus()
        val heard = async(start = CoroutineStart.UNDISPATCHED) { bus.flowOf(Tapped::class.java).first() }
        bus.emitNonSuspend(Tapped::class.java, Tapped(1))
        assertEquals(1, heard.await().n)
    }
}
