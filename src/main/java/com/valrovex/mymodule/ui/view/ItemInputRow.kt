/*
 * Draws a white, padded form row with a title on the left and a single-line, right-aligned text
 * field on the right, showing grey placeholder text while the value is blank. The row holds no
 * text state of its own: it displays only `input` and reports each edit through `onValueChange`.
 */
package com.valrovex.mymodule.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.theme.purple40
import com.valrovex.basemodule.theme.textCommon

@Composable
fun ItemInputRow(
    modifier: Modifier = Modifier,
    title:String = "标题",
    placeholder:String = "请输入",
    input:String = "",
    keyOption:KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Done,
    ),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onValueChange:(String) -> Unit = {}
) {
    // The caller's modifier comes after the built-in background and padding, so any padding it
    // adds is placed inside the white, already padded area.
    Row(
        modifier = Modifier
            .background(Color.White)
            .padding(horizontal = 15.dp, vertical = 17.dp)
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        // The title keeps its natural width, and the field fills the width that remains.
        Text(text = title, color = Color.Black, fontSize = 15.sp)

        // Typing shows no change unless the caller passes the new text back in as `input`.
        BasicTextField(value = input, onValueChange = { newText -> onValueChange(newText) },
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(color = textCommon, fontSize = 15.sp, textAlign = TextAlign.End),
            keyboardOptions = keyOption,
            singleLine = true,
            decorationBox = {
                // Placeholder shown while the input is blank
                if (input.isBlank()){
                    // Blank is tested on the raw `input`, not the transformed text, so a value of
                    // three spaces still shows the placeholder.
                    Text(text = placeholder, color = Color(0xFFB5B5B5), fontSize = 15.sp, textAlign = TextAlign.End) }
                it()
            },
            visualTransformation = visualTransformation,
            cursorBrush = SolidColor(purple40),
        )
    }
}

/**
 * Uses empty input, so the placeholder is visible; the no-op callback means typing in the preview
 * changes nothing.
 */
@Preview
@Composable
private fun ItemInputRowPre() {
    ItemInputRow(title = "确认密码", placeholder = "请输入", input = "", onValueChange = {})
}
