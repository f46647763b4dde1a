package com.valrovex.basemodule.baseui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController
import cn.vellevia.emo.modal.EmoModal
import com.valrovex.basemodule.theme.purple80
import com.valrovex.basemodule.theme.tipTextYellow
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.debouncedClickable

@Composable
private fun ChoosePayContentPre() {
    ChoosePayContent(rememberNavController(), "", ",", false) {}

}

// Dialog content for pausing the service; stopAction receives the chosen number of days.
@Composable
internal fun StopVipContent(modal: EmoModal?, name: String, stopAction: (String) -> Unit) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp)
    ) {
        // day holds only the number passed to stopAction, while cotext holds the label shown. Both
        // start at 7, and every menu item must set both, or the label and the submitted value
        // drift apart.
        val day = remember {
            mutableStateOf("7")
        }
        Text(
            text = "暂停服务",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 15.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = "长者姓名：$name",
            modifier = Modifier.padding(start = 15.dp, top = 15.dp),
            fontSize = 14.sp
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "暂停服务时长：",
                modifier = Modifier.padding(start = 15.dp, top = 15.dp),
                fontSize = 14.sp
            )
            // These states are remembered inside the dialog content, so they survive recomposition
            // but reset to closed and 7 days whenever the content leaves composition.
            val extended = remember {
                mutableStateOf(false)
            }
            val cotext = remember {
                mutableStateOf("7天")
            }
            // The Box anchors the DropdownMenu to the bordered Row rather than to the whole line.
            Box {
                Row(
                    Modifier
                        .debouncedClickable(onClick = { extended.value = !extended.value })
                        .padding(top = 15.dp)
                        .border(
                            0.5.dp,
                            Color.Gray, shape = RoundedCornerShape(15.dp)
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = cotext.value, Modifier.padding(start = 10.dp))
                    Icon(
                        imageVector = Icons.Filled.ArrowDropDown, "",
                        Modifier.padding(start = 20.dp, end = 5.dp)
                    )
                }

                // Picking an item closes the menu and then updates the choice. Tapping outside
                // only closes it and keeps the previous choice.
                DropdownMenu(extended.value, modifier = Modifier.background(Color.White), onDismissRequest = { extended.value = false }) {
                    DropdownMenuItem(text = { menuText8() }, modifier = Modifier,
                        onClick = {
                            extended.value = false
                            cotext.value = "7天"
                            day.value = "7"
                        })
                    DropdownMenuItem(text = { menuText9() }, modifier = Modifier,
                        onClick = {
                            extended.value = false
                            cotext.value = "30天"
                            day.value = "30"
                        })
                    DropdownMenuItem(text = { menuText10() }, modifier = Modifier,
                        onClick = {
                            extended.value = false
                            cotext.value = "90天"
                            day.value = "90"
                        })
                }
            }
        }

        Text(
            "暂停期间示例守护中心客服将不处理长者的报警，同时守护时长自动往后延",
            Modifier.padding(horizontal = 15.dp, vertical = 10.dp),
            color = tipTextYellow,
            fontSize = 13.sp
        )

        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // The three 10 dp spacers are fixed, and both buttons take weight 1f, so they split
            // what remains evenly. For example, a 360 dp row leaves 330 dp, giving each button 165
            // dp.
            Spacer(modifier = Modifier.width(10.dp))
            // Confirm only hands day.value to stopAction and never dismisses the modal here.
            DebounceButton(onClick = {
                stopAction.invoke(day.value)
            }, modifier = Modifier.weight(1f)) { buttonText11() }
            Spacer(modifier = Modifier.width(10.dp))
            // When modal is null, this close button does nothing.
            DebounceButton(
                border = BorderStroke(1.dp, purple80),
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(containerColor = Color.White),
                onClick = {
                    modal?.dismiss()
                }) { buttonText12() }
            Spacer(modifier = Modifier.width(10.dp))
        }
    }
}

@Composable
private fun menuText8(){Text("7天")}

@Composable
private fun menuText9(){Text("30天")}

@Composable
private fun menuText10(){Text("90天")}

@Composable
private fun buttonText11(){Text("确定")}

@Composable
private fun buttonText12(){Text("关闭")}
