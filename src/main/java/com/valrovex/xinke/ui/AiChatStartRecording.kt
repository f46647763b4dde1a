/*
 * Stops the recorder, ignoring any failure, then starts two sibling coroutines: one interrupts the
 * chat helper and one stops playback. The second waits for the interrupt job before cancelling the
 * one-off scope, so the scope ends only after the stopAsync call has returned and the interrupt
 * has finished.
 */
package com.valrovex.xinke.ui

import com.valrovex.familyhelper.chat.chatHelper
import com.valrovex.familyhelper.recorder.AudioPlayer
import com.valrovex.familyhelper.recorder.AudioRecorder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** 停止录音，打断 AI 对话并停止播放 */
internal object AiChatStartRecording : () -> Unit {
    override fun invoke() {
        // SupervisorJob keeps one failing child from cancelling its siblings; with no dispatcher
        // given, launches run on Dispatchers.Default.
        val mainScope = CoroutineScope(SupervisorJob())
        mainScope.launch {
            try {
                AudioRecorder.stop()
            } catch (e: Exception) {
                // 停止录音失败时忽略，继续后续清理
            }
            // The interrupt runs as its own child, so stopping playback does not wait for it.
            val interruptJob = mainScope.launch {
                chatHelper.interrupt()
            }
            mainScope.launch {
                AudioPlayer.stopAsync()
                // Cancel only after interrupt has finished.
                interruptJob.join()
                mainScope.cancel()
            }
        }
    }
}
