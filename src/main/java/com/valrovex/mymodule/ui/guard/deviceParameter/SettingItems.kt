package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.SoundEffectConstants
import android.view.View
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.qhplus.emo.modal.emoBottomSheet
import com.valrovex.basemodule.baseui.BottomSheetChoose
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.util.signBackGround

/** Plays the click sound on this view, then runs [action]. */
fun View.click(action: () -> Unit) {
    playSoundEffect(SoundEffectConstants.CLICK)
    action()
}

/** A dial of the values in [lowRate], [initValue] marked; a tap hands the value to [onChange]. */
fun LazyListScope.sensorDialItem(lowRate: List<Int>, initValue: Int, onChange: (Int) -> Unit) {
    item {
        Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
            lowRate.forEach { rate ->
                Text(
                    modifier = Modifier
                        .padding(8.dp)
                        .debouncedClickable { onChange(rate) },
                    text = rate.toString(),
                    color = if (rate == initValue) Color.Black else Color.Gray,
                    fontSize = if (rate == initValue) 20.sp else 14.sp
                )
            }
        }
    }
}

/** A row of [title] and [content] in a bordered box; a tap offers [data] in a sheet, the pick goes to [onSelect]. */
fun LazyListScope.rightBorderBodyItem2(
    title: String,
    content: String,
    data: List<String>,
    selectDataIndex: Int,
    onSelect: (Int) -> Unit
) {
    item {
        val view = LocalView.current
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .border(0.5.dp, Color(0xFFDADADA), RoundedCornerShape(15.dp))
                .debouncedClickable {
                    view.emoBottomSheet(systemCancellable = false, draggable = false, handleBar = {}) { emoModal ->
                        BottomSheetChoose(title, data, selectDataIndex, { it }, null, 3, "", { emoModal.dismiss() }) {
                            onSelect(it)
                            emoModal.dismiss()
                        }
                    }.show()
                }
                .padding(horizontal = 15.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = title, color = Color.Black, fontSize = 16.sp)
            Spacer(modifier = Modifier.weight(1f))
            Text(text = content, color = Color(0xFF8B8B8B), fontSize = 14.sp)
        }
    }
}

/** The page's bottom button, labelled [nextListBtnText]. */
fun LazyListScope.baseItem3(nextListBtnText: String, onClick: () -> Unit) {
    item {
        DebounceButton(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 20.dp)
                .height(48.dp)
        ) {
            Text(nextListBtnText, color = Color.White, fontSize = 18.sp)
        }
    }
}

/** A number field with its allowed range shown after it. */
@Composable
fun NumberInputRow(rangeText: String, text: String, onAction: (String) -> Unit) {
    Row(modifier = Modifier.padding(17.dp), verticalAlignment = Alignment.CenterVertically) {
        BasicTextField(value = text, onValueChange = onAction, modifier = Modifier.weight(1f))
        Text(text = rangeText, color = Color(0xFF8B8B8B), fontSize = 13.sp)
    }
}

/** A row of [title], a [tag] badge and [defaultValue]; a tap runs [onAction]. */
@Composable
fun IncludeEditItem(title: String, tag: String, onAction: () -> Unit, defaultValue: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .debouncedClickable { onAction() }
            .padding(17.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = title, color = Color(0xFF333333), fontSize = 14.sp, modifier = Modifier.padding(end = 15.dp))
        Text(text = tag, color = Color.Black, fontSize = 11.sp, modifier = Modifier.signBackGround())
        Spacer(modifier = Modifier.weight(1f))
        Text(text = defaultValue, color = Color(0xFF8B8B8B), fontSize = 14.sp)
    }
}
