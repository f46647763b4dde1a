/*
 * Draws one 46dp cell of a verification code entry row from the shared code string. A cell whose
 * index already holds a typed character shows it in black. The cell just after the last typed
 * character shows a grey underscore that blinks. Any later cell stays blank. As a RowScope
 * extension, it can only be called inside a Row.
 */
package com.valrovex.loginmodule.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.delay

@Composable
fun RowScope.BaseVerificationCodeTextField(
    count: Int,
    index: Int,
    code: String
){
    Card(
        modifier = Modifier.size(46.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0xfff8f8f8)
        )
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {

            // Example: with code "12", index 2 is the blinking cell, indices 0 and 1 take the
            // branch below, and index 3 or more draws nothing.
            if (index == code.length) {
                // Remembered per cell, so the blink phase survives recompositions while this cell
                // is the cursor, and it starts visible again each time the cursor reaches it.
                var isVisible by remember { mutableStateOf(true) }
                // Keyed on Unit, so the loop starts once when this branch enters composition and
                // is cancelled when typing moves the cursor away.
                LaunchedEffect(Unit) {
                    while (true) {
                        // Toggling after each 1000 ms delay keeps the underscore shown for one
                        // second and hidden for the next.
                        delay(1000)
                        isVisible = !isVisible
                    }
                }
                if (isVisible) {
                    Text(
                        text = "_",
                        style = TextStyle(
                            color = Color(0xffb5b5b5),
                            fontSize = 28.sp,
                            textAlign = TextAlign.Center
                        )
                    ) // 负责闪烁
                }
            }else if (index < code.length) {
                // This branch runs only when index < code.length, so code[index] stays in range.
                Text(
                   text = code[index].toString(),
                   style = TextStyle(color = Color.Black, fontSize = 28.sp, textAlign = TextAlign.Center)
               )
            }
        }
    }
}
