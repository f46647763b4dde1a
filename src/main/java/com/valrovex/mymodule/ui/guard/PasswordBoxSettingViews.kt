package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.debouncedClickable

// The key-box screen's own pieces: the elder tabs, the switch line, the titled input and the save
// button.

/** What a [HUBSingleLineTextField] takes: PASSWORD hides the typed characters. */
enum class InputType { PASSWORD }

/** One tab per elder name; the selected one is bold and blue, a tap reports its index. */
@Composable
fun ElderSelectTab(items: List<String>, selected: Int, onSelectedChange: (Int) -> Unit, modifier: Modifier = Modifier) {
    Row(modifier.horizontalScroll(rememberScrollState()), Arrangement.spacedBy(20.dp)) {
        items.forEachIndexed { index, name ->
            Text(
                name,
                Modifier.padding(horizontal = 15.dp).debouncedClickable { onSelectedChange(index) },
                color = if (index == selected) Color(0xFF027BE3) else Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = if (index == selected) FontWeight.Bold else FontWeight.Normal,
            )
        }
    }
}

/** A line of text with a switch at its end. */
@Composable
fun ConditionText(text: String, isEnableSwitch: (Boolean) -> Unit, isEnabled: Boolean) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 15.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text, Modifier.weight(1f), color = Color(0xFF333333), fontSize = 16.sp)
        Switch(checked = isEnabled, onCheckedChange = isEnableSwitch)
    }
}

/** A titled one-line input that writes into [text]; [hint] shows while it is empty. */
@Composable
fun HUBSingleLineTextField(
    text: MutableState<String>,
    enable: Boolean,
    title: String,
    hint: String,
    singleLine: Boolean,
    maxLines: Int,
    modifier: Modifier = Modifier,
    inputType: InputType? = null,
) {
    Column(modifier.padding(horizontal = 15.dp)) {
        Text(title, color = Color(0xFF333333), fontSize = 16.sp)
        BasicTextField(
            value = text.value,
            onValueChange = { text.value = it },
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .background(Color(0xFFF8F8F8), RoundedCornerShape(5.dp))
                .padding(15.dp),
            enabled = enable,
            singleLine = singleLine,
            maxLines = maxLines,
            visualTransformation = if (inputType == InputType.PASSWORD) PasswordVisualTransformation() else VisualTransformation.None,
            keyboardOptions = if (inputType == InputType.PASSWORD) KeyboardOptions(keyboardType = KeyboardType.Password) else KeyboardOptions.Default,
        ) { field ->
            Box {
                if (text.value.isEmpty()) Text(hint, color = Color(0xFFB5B5B5), fontSize = 14.sp)
                field()
            }
        }
    }
}

/** The screen's one button: [text] on it, [saveEvent] on a tap. */
@Composable
fun SettingSingleButton(text: String, modifier: Modifier = Modifier, fontSize: TextUnit = 17.sp, textModifier: Modifier = Modifier, saveEvent: () -> Unit) {
    DebounceButton(onClick = saveEvent, modifier = modifier) {
        Text(text, textModifier, fontSize = fontSize, textAlign = TextAlign.Center)
    }
}
