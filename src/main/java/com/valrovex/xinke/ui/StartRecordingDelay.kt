/*
 * Suspends for 400 ms, then calls the recorder's init and start, in that order.
 */
package com.valrovex.xinke.ui

import com.valrovex.familyhelper.recorder.AudioRecorder
import kotlinx.coroutines.delay

/** 延迟 400ms 后初始化并开始录音 */
internal suspend fun startRecordingAfterDelay() {
    delay(400)
    AudioRecorder.init()
    AudioRecorder.start()
}
