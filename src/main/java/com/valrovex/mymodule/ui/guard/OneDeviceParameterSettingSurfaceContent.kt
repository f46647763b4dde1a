/*
 * Fills a rounded dialog body with a bold title, a grey message and a button from shared state.
 * Title and message are read from MutableState, so the body redraws whenever their values change.
 * The button's only job is to set the shared visibility flag to false. ShowLeaveHomePushAction and
 * ShowNightModeTipAction write the same three kinds of state.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.util.DebounceButton

/**
 * Implementing the composable function type lets an instance be passed anywhere composable content
 * is expected.
 */
class OneDeviceParameterSettingSurfaceContent(
    private val titleState: MutableState<String>,
    private val contentState: MutableState<String>,
    private val showDialogState: MutableState<Boolean>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Surface(shape = RoundedCornerShape(15.dp)) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = titleState.value,
                    modifier = Modifier.padding(top = 20.dp),
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                // The two padding calls add up to 30dp above the message and 20dp on each side of
                // it.
                Text(
                    text = contentState.value,
                    modifier = Modifier
                        .padding(top = 30.dp)
                        .padding(horizontal = 20.dp),
                    color = Color(0xFF8B8B8B),
                    fontSize = 14.sp,
                )
                // Whatever shows this surface has to watch the flag and hide itself once the flag
                // is false.
                DebounceButton(
                    onClick = { showDialogState.value = false },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 22.dp),
                    content = { OneDeviceParameterSettingGotItLabel() },
                )
            }
        }
    }
}
