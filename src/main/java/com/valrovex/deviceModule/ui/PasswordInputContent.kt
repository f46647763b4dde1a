/*
 * Draws the password prompt as one vertical column and keeps the typed text in a MutableState
 * owned by the caller, so the text survives recomposition and the caller can read or reset it.
 * Confirm passes the current text to onSure, while cancel calls onCancel without it. An instance
 * takes all its inputs when constructed and is drawn by calling it like a function from composable
 * code.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valrovex.basemodule.R
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.purple80
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.DebounceButton

/**
 * Body of the password dialog: warning icon, message, password field and the confirm / cancel buttons.
 */
internal class PasswordInputContent(
    private val message: String,
    private val passwordInput: MutableState<String>,
    private val onSure: (String) -> Unit,
    private val onCancel: () -> Unit,
    private val sureText: String
) {

    /**
     * The invoke operator lets callers write content() to draw the body, which has to happen
     * inside a composable scope.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(38.dp))
            // The warning image comes from the base module's mipmap resources and has a fixed
            // accessibility description.
            Image(
                painter = painterResource(R.mipmap.img_warning),
                contentDescription = "警告",
                modifier = Modifier.size(23.dp)
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = message,
                modifier = Modifier.padding(horizontal = 35.dp),
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(23.dp))
            // The field sits in a pill shape: a 20dp corner radius is half the 40dp height, so
            // both ends are fully rounded, and the inner 10dp padding keeps the text away from the
            // curves.
            Box(
                modifier = Modifier
                    .padding(horizontal = 35.dp)
                    .fillMaxWidth()
                    .height(40.dp)
                    .background(Color(0xFFF6F6FB), RoundedCornerShape(20.dp))
                    .padding(horizontal = 10.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // The field is controlled: every keystroke writes to passwordInput and the next
                // recomposition reads it back, so without that write the text would never change.
                // The decoration box draws only the inner field, so there is no placeholder or
                // border.
                BasicTextField(
                    value = passwordInput.value ?: "",
                    onValueChange = { passwordInput.value = it },
                    modifier = Modifier.padding(vertical = 10.dp),
                    readOnly = false,
                    textStyle = TextStyle(
                        color = textCommon,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Start
                    ),
                    singleLine = true,
                    maxLines = 1,
                    decorationBox = { innerTextField ->
                        innerTextField()
                    }
                )
            }
            Spacer(modifier = Modifier.height(28.dp))
            // Each button has weight 1, so they split the width that remains equally. For a 300dp
            // wide dialog, each one gets (300 − 17 − 17 − 12) / 2 = 127dp.
            Row(modifier = Modifier.padding(start = 17.dp, end = 17.dp, bottom = 22.dp)) {
                // onSure reads passwordInput.value when the click happens, so it gets the most
                // recently typed text.
                DebounceButton(
                    onClick = { onSure(passwordInput.value) },
                    modifier = Modifier
                        .weight(1f)
                        .height(42.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = btnYellow)
                ) {
                    // Callers choose the confirm wording through sureText.
                    Text(text = sureText)
                }
                Spacer(modifier = Modifier.width(12.dp))
                // Cancel does not clear passwordInput, so any typed text stays in the caller's
                // state.
                DebounceButton(
                    onClick = onCancel,
                    modifier = Modifier
                        .weight(1f)
                        .height(42.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.White),
                    border = BorderStroke(1.dp, purple80)
                ) {
                    // The label uses the platform's own cancel string, which the system
                    // translates.
                    Text(text = stringResource(android.R.string.cancel))
                }
            }
        }
    }
}
