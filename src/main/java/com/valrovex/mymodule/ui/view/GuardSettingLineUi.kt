/*
 * Draws one settings row: an icon, a label, a period chip that opens a bottom sheet for picking a
 * time period, and an on/off switch image. The caller owns all state. Period and isOpen arrive as
 * parameters, and changes leave only through onPeriodSelected and onCheckedChange, so the row
 * shows a new value only after the caller recomposes it. The chip fades with isOpen. A dispose
 * flag, flipped when the row leaves composition, lets any sheet it opened dismiss itself.
 */
package com.valrovex.mymodule.ui.view

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.qhplus.emo.modal.emoBottomSheet

import com.valrovex.basemodule.baseui.BottomSheetChoose
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.mymodule.R

import kotlinx.coroutines.flow.collectLatest

/**
 * Period is an index into periodList below. The chip label picks 0 or 1 directly, and any other
 * value, such as 2, -1 or 5, falls through to the third label.
 */
@Composable
fun GuardSettingLineUiStatues(image:Int,content:String,period:Int, isOpen:Boolean,onPeriodSelected:(Int)->Unit,onCheckedChange:()->Unit){
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 17.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        Spacer(modifier = Modifier.width(15.dp))
        Image(painter = painterResource(image), contentDescription = "", modifier = Modifier
            .align(Alignment.CenterVertically)
            .width(22.dp))
        Spacer(modifier = Modifier.width(10.dp))
        Text(text = content, modifier = Modifier.align(Alignment.CenterVertically), color = Color(0xFF333333), fontSize = 14.sp)
        // The weighted spacer takes the leftover width, pushing the chip and switch to the row's
        // right end.
        Spacer(modifier = Modifier.weight(1f))
        val view = LocalView.current
        // Alpha only changes drawing, so a closed row keeps the chip's space in the layout with
        // nothing visible, and clicks are gated separately by passing isOpen as clickable.
        val animatedAlpha by animateFloatAsState(if (isOpen) 1f else 0f, label = "alpha")
        // Kept stable across recompositions. Its order must match the index labels in the when
        // below and the period values the caller stores.
        val periodList = remember { listOf("全天","白天(08:00-20:00)","晚上(20:00-08:00)") }
        // Set when this line leaves the composition so an open bottom sheet can close itself
        var dispose by remember {
            mutableStateOf(false)
        }
        // Keyed on Unit, so the effect starts once per entry into composition and its onDispose
        // runs exactly when the row is removed.
        DisposableEffect(Unit) {
            onDispose {
                dispose = true
            }
        }
        Row(modifier = Modifier
            .align(Alignment.CenterVertically)
            .graphicsLayer { alpha=animatedAlpha }
            .clip(RoundedCornerShape(15.dp))
            .background(Color(0xFFFFF1C4), RoundedCornerShape(15.dp))
            .border(1.dp, Color(0xFFFFD348), RoundedCornerShape(15.dp))
            .debouncedClickable(clickable = isOpen) {
                // The sheet can't be closed by system back or dragging, so only its own buttons or
                // the dispose watcher close it. The watcher's collectLatest sees the flag turn
                // true if the row leaves composition while the sheet is showing, then dismisses
                // it.
                view.emoBottomSheet(systemCancellable = false, draggable = false, handleBar = {}) { emoModal ->
                    LaunchedEffect(Unit) {
                        snapshotFlow { dispose }.collectLatest {
                            if(it){
                                emoModal.dismiss()
                            }
                        }
                    }
                    // The picked index is forwarded after dismissing; cancel only closes the sheet.
                    BottomSheetChoose(title = "选择参与处警时间段", list = periodList, current = period, showContent = { it }, showItem = 3, cancel = { emoModal.dismiss() }, sureAction = { value ->
                        LogUtil.d("选择的是${value}")
                        emoModal.dismiss()
                        onPeriodSelected(value)
                    })
                }.show()
            }
            .padding(horizontal = 7.dp, vertical = 1.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
            // For example, period 1 shows the second label, while the sheet receives period as the
            // current selection.
            Text(text = when(period){
                0 -> "全天参与"
                1 -> "白天参与"
                else -> "晚上参与"
            }, modifier = Modifier
                .align(Alignment.CenterVertically), color = Color.Black, fontSize = 9.sp)
            // Passing false always draws the collapsed arrow, since nothing here tracks an
            // expanded state.
            ExposedDropdownMenuDefaults.TrailingIcon(false)
        }

        Spacer(modifier = Modifier.width(10.dp))
        // The image reflects isOpen. A click reports no value, so the caller decides the new state
        // and passes it back.
        Image(painter = painterResource(if(isOpen) R.mipmap.img_switch_open else R.mipmap.img_switch_close), contentDescription = "switch open", modifier = Modifier
            .align(Alignment.CenterVertically)
            .debouncedClickable(onClick = onCheckedChange))
        Spacer(modifier = Modifier.width(18.dp))
    }
}
/**
 * The preview uses period 0 and isOpen true so the chip is visible.
 */
@Preview()
@Composable
private fun GuardSettingLineUiPre() {
    XkAppTheme {
        GuardSettingLineUiStatues(image = R.mipmap.img_sos_hand, content = "Aaa", period = 0, isOpen = true, onPeriodSelected = {}, onCheckedChange = {})
    }
}
