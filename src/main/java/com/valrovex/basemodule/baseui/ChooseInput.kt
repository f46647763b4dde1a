/*
 * Draws one form row: an optional required-field marker image, a title, a right-aligned
 * single-line text field, and a thin divider underneath. The field reads from and writes to the
 * caller's MutableState, so the caller holds the entered text and sees each edit. A maxLength
 * above zero caps how long that text may get. A placeholder appears while the value is blank. The
 * two previews show the row with text and without it.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.R
import com.valrovex.basemodule.theme.purple40

@Composable
fun ChooseInput(
    tile: String, input: MutableState<String>, placeholder: String = "请输入",
    mustChoose: Boolean = true,
    maxLength: Int = 0,
    keyOption: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text)
) {
    // Wrapped in remember so the same FocusRequester outlives recompositions; it is attached to
    // the text field through the focusRequester modifier.
    val mRequester = remember { FocusRequester() }
    Column(
        modifier = Modifier.background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            //必选框
            if (mustChoose) {
                // Drawn only when mustChoose is true and owns the 15dp start inset; without it the
                // title sits just 3dp from the row's start.
                Image(
                    painter = painterResource(id = R.mipmap.img_must_choose),
                    contentDescription = "必选",
                    modifier = Modifier.padding(start = 15.dp)
                )
            }
            //标题
            Text(
                text = tile,
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 17.dp)
                    .padding(start = 3.dp),
                color = Color.Black,
                fontSize = 16.sp,
            )
            // The weighted spacer goes between the title and the field, which is meant to take the
            // rest of the row and right-align its text.
            Spacer(modifier = Modifier.weight(1f))
            //输入框
            BasicTextField(value = input.value, onValueChange = {
                if (maxLength > 0) {
                    // A too-long edit is dropped whole, not cut short: with maxLength 5, typing
                    // onto "abcde" or pasting "abcdef" leaves the state at "abcde". A maxLength of
                    // 0 or less turns the cap off.
                    if (it.length <= maxLength)
                        input.value = it
                } else
                    input.value = it
            }, modifier = Modifier
                .fillMaxWidth()
                .focusRequester(mRequester)
                .padding(end = 15.dp), textStyle = LocalTextStyle.current.copy(
                fontSize = 16.sp,
                textAlign = TextAlign.End
            ),
                keyboardOptions = keyOption,
                cursorBrush = SolidColor(purple40),
                decorationBox = { innerTextField ->
                    if (input.value.isNullOrBlank()) {
                        // Shown when the value is empty or only whitespace, drawn under the inner
                        // field in the same decoration box; a value of "  " therefore shows the
                        // placeholder behind the spaces.
                        Text(
                            text = placeholder, color = Color(0xFFB5B5B5),
                            fontSize = 15.sp, textAlign = TextAlign.End
                        )
                    }
                    innerTextField()
                }
            )
        }
        //底部分割线
        Spacer(
            modifier = Modifier
                .height(0.5.dp)
                .fillMaxWidth()
                .background(Color(0xFFF8F8F8))
        )
    }
}

@Preview(showBackground = true, name = "ChooseInput")
@Composable
fun ChooseInputPre1() {
    // A non-blank value, so the field shows "11" and no placeholder.
    val mInput = remember { mutableStateOf("11")}
    ChooseInput("标题", mInput)
}

@Preview(showBackground = true, name = "ChooseInputNoInput")
@Composable
fun ChooseInputPre2() {
    // An empty value, so the placeholder text appears in the field.
    val mInput = remember { mutableStateOf("")}
    ChooseInput("标题", mInput)
}
