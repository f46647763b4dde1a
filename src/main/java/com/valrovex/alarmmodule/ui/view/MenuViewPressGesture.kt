/*
 * Handles press and release on the recording control. Without video permission it only sets
 * needVideoPress and returns, leaving every other state unchanged. With permission it waits for
 * the gesture to end, then cancels, discards or sends the recording. In all of those cases it then
 * clears the running, press and move-out flags and restores remainingTime to totalTime.
 */
package com.valrovex.alarmmodule.ui.view

import android.content.Context

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

import com.valrovex.alarmmodule.util.LocalAudioManger
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.MediaManger

import org.greenrobot.eventbus.EventBus

@Suppress("SpellCheckingInspection")
private class MenuViewPressGesture(
    private var haveVideoPermission: MutableState<Boolean>,
    private var needVideoPress: MutableState<Boolean>,
    private val moveOut:MutableState<Boolean>,
    private val context: Context,
    private val totalTime:Int,
    private val sendVoice: (String?,Int) -> Unit,
    private val isPress: MutableState<Boolean>,
    private val remainingTime: MutableState<Int>,
    private val isVideoRunning: MutableState<Boolean>,
) : suspend PressGestureScope.(Offset) -> Unit {
    override suspend fun invoke(scope: PressGestureScope, offset: Offset) {
        if(!haveVideoPermission.value){
            needVideoPress.value=true
            return
        }
        // tryAwaitRelease returns false when the gesture is cancelled instead of released; that
        // case falls to the else branch, which cancels the recording.
        if (scope.tryAwaitRelease()) {
            if(moveOut.value){
                MediaManger.getInstance(context)?.abandonAudioFocus()
                LocalAudioManger.getInstance(context)?.cancel()
            }else{
                // Elapsed is totalTime minus remainingTime, integer-divided by 10. With totalTime
                // 600 and remainingTime 595, 5/10 is 0, so the toast is posted and the recording
                // is cancelled.
                if((totalTime-remainingTime.value)/10<1){
                    EventBus.getDefault().post(EventBusDealToast("录音时间太短！"))
                    MediaManger.getInstance(context)?.abandonAudioFocus()
                    LocalAudioManger.getInstance(context)?.cancel()
                }else{
                    MediaManger.getInstance(context)?.abandonAudioFocus()
                    LocalAudioManger.getInstance(context)?.realse()
                    // The file path is read after realse, and the same quotient is passed as the
                    // length.
                    sendVoice.invoke(LocalAudioManger.getInstance(context)?.videoCurrentFilePath,(totalTime-remainingTime.value)/10)
                    LogUtil.d("发送录音")
                }

            }

        } else {
            MediaManger.getInstance(context)?.abandonAudioFocus()
            LocalAudioManger.getInstance(context)?.cancel()
        }
        isVideoRunning.value=false
        isPress.value=false
        moveOut.value=false
        remainingTime.value=totalTime
    }
}
