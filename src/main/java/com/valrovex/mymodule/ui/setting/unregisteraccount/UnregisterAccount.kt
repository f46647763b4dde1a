/*
 * Lays out the first account-cancellation screen: a warning banner, a scrollable list of four
 * conditions, an agreement checkbox with a tappable notice link, and a next button. Apart from
 * scroll position, its state is the saveable agreement flag. Toggling the checkbox flips that
 * flag, and the flag alone enables the next button, which calls onGotoImportantReminder. Tapping
 * the link text calls onGotoUnregisterNotice, while taps on the rest of the agreement sentence do
 * nothing. Weighting the conditions column keeps the agreement row and the button pinned to the
 * bottom whatever the list length.
 */
package com.valrovex.mymodule.ui.setting.unregisteraccount

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.theme.blueClick
import com.valrovex.basemodule.theme.buttonDisabled
import com.valrovex.basemodule.util.DebounceButton

/**
 * Row content holding a black 14sp next-step label for a button.
 */
internal val nextStepLambda: @Composable RowScope.() -> Unit = {

    Text(
        text = "下一步",
        color = Color.Black,
        fontSize = 14.sp
    )
}

/**
 * Serves both as the visible link text and as the annotation tag the click handler looks up, so
 * changing it changes both together.
 */
const val UNREGISTER_URL = "《注销须知》"

@Composable
fun UnregisterAccount(
    onBack: () -> Unit = {},
    onGotoUnregisterNotice: () -> Unit = {},
    onGotoImportantReminder: () -> Unit = {},
) {
    ScaffoldWithTopBar(title = "注销账号", startCallBack = onBack) {
        Column {
            // 提示
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFFFF4DE))
                    .padding(horizontal = 15.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                Text(
                    text = "为保证您的账号安全，注销账号前需同时满足以下条件",
                    color = Color(0xFFF57D3F),
                    fontSize = 12.sp,
                )
            }

            // 注销条件列表
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
            ) {
                // Modifier order matters here. The background covers the whole viewport, and
                // verticalScroll comes before padding so the padding scrolls with the text instead
                // of staying fixed around it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .verticalScroll(rememberScrollState())
                        .padding(start = 15.dp, end = 20.dp, top = 20.dp, bottom = 24.dp),
                ) {
                    // The conditions are static texts. Headings are 15sp black with 24dp between
                    // items, and each explanation sits 14dp below its heading in grey 12sp. The
                    // fourth condition has no explanation.
                    Text(
                        text = "1.账号处于安全状态",
                        color = Color.Black,
                        fontSize = 15.sp,
                    )
                    Text(
                        modifier = Modifier.padding(top = 14.dp),
                        text = "账号处于正常状态，无被盗风险",
                        color = Color(0xFF8B8B8B),
                        fontSize = 12.sp,
                    )
                    Text(
                        modifier = Modifier.padding(top = 24.dp),
                        text = "2.账号财产已结清",
                        color = Color.Black,
                        fontSize = 15.sp,
                    )
                    Text(
                        modifier = Modifier.padding(top = 14.dp),
                        text = "没有资产、欠款、未结清的资金和虚拟权益，本账号及通过本账号接入的第三方中没有未完成或存在争议的服务",
                        color = Color(0xFF8B8B8B),
                        fontSize = 12.sp,
                    )
                    Text(
                        modifier = Modifier.padding(top = 24.dp),
                        text = "3、账号权限解除",
                        color = Color.Black,
                        fontSize = 15.sp,
                    )
                    Text(
                        modifier = Modifier.padding(top = 14.dp),
                        text = "账号已解除与其他产品的授权登录或绑定关系",
                        color = Color(0xFF8B8B8B),
                        fontSize = 12.sp,
                    )
                    Text(
                        modifier = Modifier.padding(top = 24.dp),
                        text = "4、账号无任何纠纷，包括投诉举报",
                        color = Color.Black,
                        fontSize = 15.sp,
                    )
                }
            }

            // 同意选项
            var isAgree = rememberSaveable {
                // rememberSaveable keeps the agreement across configuration changes. It starts
                // false, so the next button begins disabled until the user ticks the box.
                mutableStateOf(false)
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                // A 30dp touch target around a 14dp icon. The click flips isAgree, which both
                // swaps the icon painter and enables or disables the next button.
                IconButton(
                    modifier = Modifier.size(30.dp),
                    onClick = { isAgree.value = !isAgree.value }) {
                    val painter =
                        if (isAgree.value) painterResource(id = R.mipmap.img_select_btn)
                        else painterResource(id = R.mipmap.img_unselect_btn)
                    // Color.Unspecified draws the selected and unselected images in their own
                    // colours, and the description changes with the state for accessibility.
                    Icon(
                        painter = painter,
                        contentDescription = if (isAgree.value) "Agree" else "Not Agree",
                        modifier = Modifier.size(14.dp),
                        tint = Color.Unspecified
                    )
                }
                val annotatedString = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = Color(0xFF333333),
                            fontSize = 12.sp
                        )
                    ) {
                        append("我已阅读并同意")
                    }
                    // push and pop bracket exactly the link span, so only its characters carry the
                    // tag. The click handler does not read the annotation value; it only checks
                    // that a tagged range exists.
                    pushStringAnnotation(
                        tag = UNREGISTER_URL,
                        annotation = "UNREGISTER_URL"
                    )
                    withStyle(
                        SpanStyle(color = blueClick, fontSize = 12.sp)
                    ) {
                        append(UNREGISTER_URL)
                    }
                    pop()
                }
                // onClick receives the tapped character offset and asks for tagged ranges covering
                // it. The seven-character prefix occupies offsets 0–6 and finds none. The
                // six-character link at offsets 7–12 returns its annotation and navigates to the
                // notice. Tapping the text never toggles the checkbox.
                ClickableText(
                    text = annotatedString,
                    onClick = { offset ->
                        val annotation = annotatedString
                            .getStringAnnotations(
                                UNREGISTER_URL,
                                start = offset,
                                end = offset
                            )
                            .firstOrNull()
                        if (annotation != null) {
                            onGotoUnregisterNotice()
                        }
                    })
            }

            // 下一步按钮
            DebounceButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp, end = 15.dp, bottom = 20.dp)
                    .height(48.dp),
                enabled = isAgree.value,
                onClick = onGotoImportantReminder,
                colors = ButtonDefaults.buttonColors(
                    disabledContainerColor = buttonDisabled
                ),
            ) {
                // The button's enabled state reads isAgree.value directly, so each toggle
                // recomposes it. While it is disabled, its container takes buttonDisabled behind
                // this white label.
                Text(
                    text = "下一步",
                    fontSize = 15.sp,
                    color = Color.White
                )
            }
        }
    }
}

@Composable
@Preview
private fun UnregisterAccountPreview() {
    UnregisterAccount()
}
