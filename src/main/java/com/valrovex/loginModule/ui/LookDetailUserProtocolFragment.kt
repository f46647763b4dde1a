/*
 * Renders a full-screen agreement prompt inside a top-bar scaffold, made of an intro paragraph, a
 * bold line whose two bracketed titles open web pages, and a pair of buttons. Tapping a title
 * looks up the string annotation under the tapped character offset and passes its tag and URL to
 * LoginNavigationJumpManage.gotoWebPath. Either button writes a boolean under the key "agree" into
 * the previous back stack entry's SavedStateHandle and then pops, so the screen below reads the
 * user's choice from its own handle. The top bar's back action pops without writing any result.
 */
package com.valrovex.loginmodule.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.navjump.LoginNavigationJumpManage
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.theme.color_Text_Yellow
import com.valrovex.basemodule.theme.purple80
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.DebounceButton

@Composable
fun LookDetailUserProtocolFragment(navHostController: NavHostController) {
    // The start callback only pops, so leaving this way sets no "agree" value at all.
    ScaffoldWithTopBar(
        containerColor = Color.White,
        title = "用户协议及隐私政策",
        startCallBack = {
            navHostController.popBackStack()
        }
    ) {
        // The context is read inside the scaffold content because it is needed for getString of
        // app_name in both the paragraph and the link URLs.
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The app name appears twice here with every "Beta" substring removed, while the link
            // URLs below use the name unchanged.
            val content = "欢迎您使用“${
                context.getString(
                    com.valrovex.basemodule.R.string.app_name
                ).replace("Beta", "")
            }”软件及服务，请您在使用“${
                context.getString(
                    com.valrovex.basemodule.R.string.app_name
                ).replace("Beta", "")
            }”软件及服务前，请您务必务必仔细阅读并充分理解协议的全部内容，特别是用户行为规范、免除或限制责任条款、争议解决方式和司法管辖的条款，免除或限制责任条款将以粗体表示，您需要重点阅读。"

            Text(
                text = content, modifier = Modifier
                    .padding(top = 15.dp)
                    .padding(horizontal = 16.dp),
                fontSize = 13.sp,
                color = Color(0xFF8B8B8B),
            )
            
            // Inside a Column, weight(1f) gives this spacer all the leftover height, which pushes
            // the link line and buttons to the bottom of the screen.
            Spacer(modifier = Modifier
                .fillMaxSize()
                .weight(1f))

            // The offsets work out as follows: the 13-character lead-in takes 0..12, "《用户协议》"
            // takes 13..18 under the USER_URL annotation, "和 " takes 19..20 with none, and
            // "《隐私政策》" takes 21..26 under PRIVACY_POLICY. In the click handler,
            // getStringAnnotations(tag, offset, offset) returns the annotations that cover the
            // tapped offset. A tap at 15 therefore opens the agreement page, and a tap at 20 or 5
            // matches nothing and does nothing.
            val protocolText = buildAnnotatedString {
                append("点击同意表示您已阅读并同意")

                // The item is the base resource URL plus the page path, with the app name appended
                // as the appName query value.
                pushStringAnnotation(
                    USER_URL,
                    ConstantUtil.baseResourceUrl + "app/userAgreement.html?appName=${
                        context.getString(
                            com.valrovex.basemodule.R.string.app_name
                        )
                    }"
                )

                // withStyle pushes and pops its own span style, so only the bracketed title is
                // coloured.
                withStyle(
                    style = SpanStyle(
                        color = color_Text_Yellow,
                    )

                ) {
                    append("《用户协议》")
                }
                // This pop closes the string annotation opened above. Without it, the USER_URL
                // range would run on over "和 " and the second title, and a tap there would match
                // both tags.
                pop()
                append("和 ")

                // This second annotation starts at offset 21, after the unannotated "和 ", so the
                // two link ranges never touch.
                pushStringAnnotation(
                    PRIVACY_POLICY,
                    ConstantUtil.baseResourceUrl + "app/xinke-privacyPolicy.html?appName=${
                        context.getString(
                            com.valrovex.basemodule.R.string.app_name
                        )
                    }"
                )

                withStyle(
                    style = SpanStyle(
                        color = color_Text_Yellow,
                    )

                ) {
                    append("《隐私政策》")
                }
                pop()
            }

            // 创建一个显式的 TextStyle 对象
            val textStyle = TextStyle(
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
            // ClickableText：让注释内容具有可点击能力
            ClickableText(
                text = protocolText,
                modifier = Modifier.padding(horizontal = 35.dp),
                style = textStyle,
                onClick = { offset ->
                    protocolText.getStringAnnotations(USER_URL, offset, offset)
                        .firstOrNull()
                        ?.let { annotation ->
                            LoginNavigationJumpManage.gotoWebPath(
                                navHostController,
                                annotation.tag,
                                annotation.item
                            )
                        }

                    protocolText.getStringAnnotations(PRIVACY_POLICY, offset, offset)
                        .firstOrNull()
                        ?.let { annotation ->
                            LoginNavigationJumpManage.gotoWebPath(
                                navHostController,
                                annotation.tag,
                                annotation.item
                            )
                        }
                }
            )


            // The two buttons each take weight 1f, so they split the row width equally after the
            // 12dp spacer and their outer 12dp paddings.
            Row(

                modifier = Modifier.padding(top = 20.dp, bottom = 35.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,

                ) {
                // The result is written before popBackStack because once this entry is popped,
                // previousBackStackEntry would no longer point at the caller. If there is no
                // previous entry, the ?. chain skips the write but the pop still runs. This button
                // stores false.
                DebounceButton(

                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 12.dp),

                    border = BorderStroke(1.dp, purple80), colors = ButtonDefaults.buttonColors(

                        containerColor = Color.White
                    ),
                    onClick = {
                        navHostController.previousBackStackEntry?.savedStateHandle?.set(
                            "agree",
                            false
                        )

                        navHostController.popBackStack()
                    },
                    contentPadding = PaddingValues(vertical = 14.dp),
                    content = {
                        Text(
                            "不同意", style = TextStyle(
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        )
                    }
                )
                Spacer(
                    modifier = Modifier
                        .width(12.dp)
                )


                // This button follows the same write-then-pop order as the one above, but it
                // stores true under "agree".
                DebounceButton(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 12.dp),
                    contentPadding = PaddingValues(vertical = 14.dp),
                    onClick = {
                        navHostController.previousBackStackEntry?.savedStateHandle?.set(
                            "agree",
                            true
                        )

                        navHostController.popBackStack()
                    },
                ) {
                    Text(
                        "同意", style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun LookDetailUserProductFragmentPre() {
    XkAppTheme {
    }
}
