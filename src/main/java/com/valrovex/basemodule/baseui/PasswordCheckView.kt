/*
 * Shows three password rule hints under a password field, each with its own icon and colour. The
 * state is shared with the caller, who writes each edit into it. Reading its value here makes this
 * view recompose on every edit, and each recomposition runs the three PasswordVerificationUtil
 * checks again. The length and character-type rules count as met when their check returns 0. The
 * Chinese-or-special-character warning appears only when its check returns 3.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.util.PasswordVerificationUtil

//密码规则校验提示
@Composable
fun PasswordCheckView(passwordMute: MutableState<String>) {

    // Remembered once, so later reads come from the state object given on first composition.
    val password = remember { passwordMute }

    // Each check runs during composition on the current text, and rememberUpdatedState exposes the
    // newest result. A result of 0 means the rule is met.
    val checkLengthInt: State<Int> =
        rememberUpdatedState(PasswordVerificationUtil.passwordLengthCheck(password.value))
    val checkThreeTypeInt: State<Int> =
        rememberUpdatedState(PasswordVerificationUtil.passwordHaveThreeType(password.value))

    // Only a result of 3 changes the view; any other value hides the warning.
    val checkSpecialWordInt: State<Int> =
        rememberUpdatedState(PasswordVerificationUtil.passwordHaveSpecialWord(password.value))
    Column(
        modifier = Modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(10.dp))

        // A met rule gets the right-condition icon in green; any other result gets the unable icon
        // in grey.
        if (checkLengthInt.value == 0) {
            StartIconText(
                icon = com.valrovex.basemodule.R.mipmap.img_tip_right_condition,
                text = "密码为8-16位数字、大小写字母或符号组成",
                modifier = Modifier.padding(end = 10.dp),
                textColor = Color(0xFF26D980),
                fontSize = 13.sp
            )
        } else {
            StartIconText(
                icon = com.valrovex.basemodule.R.mipmap.img_tip_unable_condition,
                text = "密码为8-16位数字、大小写字母或符号组成",
                modifier = Modifier.padding(end = 10.dp),
                textColor = Color(0xFF8B8B8B),
                fontSize = 13.sp
            )
        }
        Spacer(modifier = Modifier.height(10.dp))

        if (checkThreeTypeInt.value == 0) {
            StartIconText(
                icon = com.valrovex.basemodule.R.mipmap.img_tip_right_condition,
                text = "至少含3种以上字符",
                modifier = Modifier.padding(end = 10.dp),
                textColor = (Color(0xFF26D980)),
                fontSize = 13.sp
            )
        } else {
            StartIconText(
                icon = com.valrovex.basemodule.R.mipmap.img_tip_unable_condition,
                text = "至少含3种以上字符",
                modifier = Modifier.padding(end = 10.dp),
                textColor = (Color(0xFF8B8B8B)),
                fontSize = 13.sp
            )
        }

        Spacer(modifier = Modifier.height(10.dp))

        // There is no else branch, so without a warning this row is absent and only the spacer
        // above it stays.
        if (checkSpecialWordInt.value == 3) {
            StartIconText(
                icon = com.valrovex.basemodule.R.mipmap.img_tip_error_condition,
                text = "不能包含中文或特殊字符",
                modifier = Modifier.padding(end = 10.dp),
                textColor = (Color(0xFF8B8B8B)),
                fontSize = 13.sp
            )
        }
    }
}

/**
 * Stacks four independent views, each with its own remembered sample password, to compare the hint
 * states side by side.
 */
@Preview
@Composable
private fun PasswordCheckViewPre() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val firstPassword = remember { mutableStateOf("212341") }
        PasswordCheckView(firstPassword)
        Spacer(modifier = Modifier.height(50.dp))

        val secondPassword = remember { mutableStateOf("231Lb2341") }
        PasswordCheckView(secondPassword)
        Spacer(modifier = Modifier.height(50.dp))

        val thirdPassword = remember { mutableStateOf("231哈佛2341") }
        PasswordCheckView(thirdPassword)
        Spacer(modifier = Modifier.height(50.dp))

        val fourthPassword = remember { mutableStateOf("231Lb1") }
        PasswordCheckView(fourthPassword)
    }
}
