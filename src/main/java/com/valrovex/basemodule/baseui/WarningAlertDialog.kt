/*
 * Builds the content of a warning prompt: a centered icon, a bold message, up to two optional
 * extra lines, and two equal-width confirm and cancel buttons. It only draws a full-width white
 * column and keeps no state. The caller decides when it is shown and learns the user's choice only
 * through the onSure and onCancel callbacks.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.R
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.purple80
import com.valrovex.basemodule.util.DebounceButton

/**
 * Every parameter except message has a default, so the preview passes only message; with the
 * default callbacks both buttons do nothing.
 */
@Composable
fun WarningAlertDialog(
    message: String,
    tip1: String = "",
    grayTip: String = "",
    onSure: () -> Unit = {},
    sureText: String = "确定",
    tip1Color: Color = Color.Red,
    onCancel: () -> Unit = {}
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White),
    ) {
        // Vertical spacing is 38.dp above the icon, 10.dp between text blocks, 28.dp before the
        // buttons and 22.dp below them through the row's bottom padding.
        Spacer(modifier = Modifier.height(38.dp))
        Image(painter = painterResource(id = R.mipmap.img_warning),
            contentDescription = "警告",
            modifier = Modifier.size(23.dp)
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = message,
            fontSize = 15.sp,
            color = Color.Black,
            modifier = Modifier.padding(horizontal = 15.dp),
            fontWeight = FontWeight.Bold
        )
        // isBlank treats empty or whitespace-only text as absent, so no spacer or text is added
        // for it; the gray line always sits above tip1 whatever order the arguments are given in.
        if (!grayTip.isBlank()) {
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = grayTip,
                fontSize = 14.sp,
                color = Color(0xFF8B8B8B),
                modifier = Modifier.padding(horizontal = 15.dp)
            )
        }
        // tip1 is bold and uses tip1Color, which is red unless the caller passes another color.
        if (!tip1.isBlank()) {
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = tip1,
                modifier = Modifier.padding(horizontal = 15.dp),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                color = tip1Color,
            )
        }
        Spacer(modifier = Modifier.height(28.dp))
        // The row itself has no width modifier; the two weight(1f) buttons share equally the width
        // left after 17.dp of padding on each side and the 12.dp spacer.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.padding(
                start = 17.dp, end = 17.dp, top = 0.dp, bottom = 22.dp
            )
        ) {
            // onSure is passed straight to DebounceButton, so the dialog adds no dismissal of its
            // own on confirm.
            DebounceButton(
                onClick = onSure,
                modifier = Modifier
                    .weight(1f)
                    .height(42.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = btnYellow
                )
            ) {
                Text(
                    text = sureText,
                    fontSize = 14.sp,
                    color = Color.Black,
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            // The cancel button is set apart by its white container and 1.dp purple80 border,
            // against the yellow confirm button.
            DebounceButton(
                onClick = onCancel,
                modifier = Modifier
                    .weight(1f)
                    .height(42.dp),
                border = BorderStroke(1.dp, purple80),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.White
                )
            ) {
                // Unlike sureText, the cancel label cannot be changed by callers; it always comes
                // from the string resource.
                Text(
                    text = stringResource(R.string.cancel),
                    color = Color.Black,
                    fontSize = 14.sp
                )
            }
        }
    }
}

@Preview
@Composable
private fun WarningAlertDialogPreview() {
    WarningAlertDialog(
        message = "确定要退出登录吗？"
    )
}
