/*
 * Long-press callback for the recording control. With video permission it marks the press and the
 * recording as active, requests audio focus and prepares the recorder. Without permission it
 * changes nothing.
 */
package com.valrovex.alarmmodule.ui.view

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

import com.valrovex.alarmmodule.util.LocalAudioManger
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.MediaManger

@Suppress("SpellCheckingInspection")
private class MenuViewLongPress(
    private var haveVideoPermission: MutableState<Boolean>,
    private val isPress: MutableState<Boolean>,
    private val totalTime:Int,
    private val context: Context,
    private val isVideoRunning: MutableState<Boolean>,
    private val remainingTime: MutableState<Int>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        if (haveVideoPermission.value) {
            isPress.value=true
            isVideoRunning.value=true
            // Resetting remainingTime here makes the elapsed value used on release, totalTime
            // minus remainingTime, start from zero for this press.
            remainingTime.value=totalTime
            MediaManger.getInstance(context)?.requestAudioFocus()//获取音频焦点
            LocalAudioManger.getInstance(context)?.prepareAudio()
            LogUtil.d("长按")
        }
    }
}
