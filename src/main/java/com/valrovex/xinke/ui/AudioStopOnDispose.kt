/*
 * When the Compose effect is disposed, this stops the recorder, logging the attempt and printing
 * any exception. After that it stops playback in a child coroutine and then cancels its own scope.
 * The scope is created for each dispose call, uses a SupervisorJob and has no dispatcher, so it
 * runs on Dispatchers.Default.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.DisposableEffectResult
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.familyhelper.recorder.AudioPlayer
import com.valrovex.familyhelper.recorder.AudioRecorder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 退出页面停止语音识别
 */
class AudioStopOnDispose : DisposableEffectResult {
    override fun dispose() {
        val mainScope = CoroutineScope(SupervisorJob())
        mainScope.launch {
            try {
                LogUtil.d("停止录音")
                AudioRecorder.stop()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This runs after the recorder stop attempt, whether or not that attempt threw.
            mainScope.launch {
                AudioPlayer.stopAsync()
                // Cancelling here releases the scope that was created for this single dispose
                // call.
                mainScope.cancel()
            }
        }
    }
}
