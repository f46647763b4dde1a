/*
 * Renders a static, scrollable notice that lists the conditions and consequences of cancelling the
 * user's account, and it holds no state other than scroll position. The single composable builds a
 * fixed bold heading. Below it sits one AnnotatedString made of separately styled paragraphs,
 * drawn over a small image anchored at the top-left of the scrolling area. Each mention of the
 * app's name is read from the app_name string resource at composition time, with every "Beta"
 * substring removed, so the text follows whatever that resource holds. The preview at the end
 * calls the composable with its default callback.
 */
package com.valrovex.mymodule.ui.setting.unregisteraccount

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar

/**
 * Takes only onBack, which defaults to a no-op so the preview and any caller without navigation
 * can invoke it. Nothing here calls it directly; it is only handed to the scaffold as
 * startCallBack.
 */
@Composable
fun UnregisterNotice(onBack : () -> Unit = {}) {
    // The Context is used only for getString on the app name, so the composable needs no parameter
    // besides the callback.
    val context = LocalContext.current
    // The title string is passed by position after the named containerColor. Kotlin accepts this
    // only while containerColor is the scaffold's first parameter, so reordering that signature
    // would break this call.
    ScaffoldWithTopBar(
        containerColor = Color.White,
        "注销须知",
        startCallBack = onBack,
    ) {
        // Padding is applied after fillMaxSize, so the 15dp inset sits inside the full area rather
        // than enlarging it.
        Column(
            modifier = Modifier.fillMaxSize().padding(15.dp)
        ) {
            // The heading sits outside the scrolling Column, so it stays in place while the body
            // scrolls. String.replace removes every occurrence, so an app name such as "FooBeta"
            // shows as "Foo", and a name without "Beta" is used unchanged.
            Text(
                "在您注销您的"
                        + context.getString(R.string.app_name).replace("Beta", "")
                        +"帐号之前，请充分阅读、理解并同意下列事项:",
                modifier = Modifier.fillMaxWidth(),
                color = Color.Black,
                fontSize = 15.sp,
                fontWeight = FontWeight.W600
            )
            Spacer(Modifier.height(15.dp))
            // The remembered scroll state keeps the scroll offset across recompositions. Without
            // verticalScroll, the long body would be cut off at the bottom of the available
            // height.
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
            ) {
                // Each withStyle(ParagraphStyle) block becomes its own paragraph. That is what
                // lets the first paragraph take a different first-line indent from all the later
                // ones.
                val special = buildAnnotatedString {
                    // At font scale 1.0, 64sp equals 64dp, which clears the 59dp-wide image drawn
                    // over the same corner with 5dp to spare. The indent scales with the user's
                    // font size, while the image size stays fixed in dp.
                    withStyle(
                        ParagraphStyle(
                            textIndent = TextIndent(
                                firstLine = 64.sp, // 首行留出左上角提示图片的位置
                            )
                        )
                    ) {
                        // The app name is fetched and cleaned separately for each mention in this
                        // paragraph, so all of them come out identical as long as the resource
                        // does not change.
                        append(
                            "注销" + context.getString(R.string.app_name)
                                .replace("Beta", "") + "帐号为不可恢复的操作，" +
                                    "除您已授权提供至第三方的信息以外，注销帐号后您将无法再使用本" + context.getString(
                                R.string.app_name
                            )
                                .replace("Beta", "") + "帐号或找回您浏览、关注、添加、绑定的任何内容" +
                                    "或信息(即使您使用相同的手机号码再次注册并使用" + context.getString(
                                R.string.app_name
                            )
                                .replace("Beta", "") + ")。" +
                                    "请确保您所申请注销的" + context.getString(R.string.app_name)
                                .replace("Beta", "") + "帐号应当是您本人依照《" + context.getString(
                                R.string.app_name
                            )
                                .replace("Beta", "") + "用户服务协议》的约定创建并由本公司提" +
                                    "供给您本人的帐号。您应当依照本公司规定的程序或网站上的提示" +
                                    "注销" + context.getString(R.string.app_name).replace("Beta", "") +
                                    "帐号。\n"
                        )
                    }
                    // A 28sp first-line indent is twice the 14sp font size set on the Text below,
                    // which is roughly two CJK characters. Every later paragraph repeats this same
                    // value in its own style block, so changing it means editing each block.
                    withStyle(
                        ParagraphStyle(
                            textIndent = TextIndent(
                                firstLine = 28.sp,
                            )
                        )
                    ) {
                        // This paragraph covers deletion or anonymisation after cancellation and
                        // the retention period for logs. Its trailing newline, like those of the
                        // other paragraphs, is part of the appended text.
                        append(
                            "注销完成后，" + context.getString(R.string.app_name).replace("Beta", "") +
                                    "将删除您的个人信息或对其进行匿名化处理(法律法规另有规定的除外)。" +
                                    "请您知悉并理解，根据相关法律法规规定相关日志记录" +
                                    context.getString(R.string.app_name).replace("Beta", "") + "将保" +
                                    "留不少于6个月的时间。\n"
                        )
                    }

                    withStyle(
                        ParagraphStyle(
                            textIndent = TextIndent(
                                firstLine = 28.sp,
                            )
                        )
                    ) {
                        // Item 1 introduces the four conditions 1.1 to 1.4. The sub-items get the
                        // same 28sp indent as their parent, so only their numbering shows the
                        // hierarchy, not extra indentation.
                        append(
                            "1. 我们对您注销" + context.getString(R.string.app_name)
                                .replace("Beta", "") + "帐号的决定深表遗憾。如果您仍决定继续进行" +
                                    "帐号注销，您的帐号需同时满足以下条件:\n"
                        )
                    }
                    withStyle(
                        ParagraphStyle(
                            textIndent = TextIndent(
                                firstLine = 28.sp,
                            )
                        )
                    ) {
                        // Sub-items with no app name are plain literals, so they do not depend on
                        // the Context.
                        append("1.1 帐号处于安全状态:帐号处于正常使用状态，无被盗风险\n")
                    }
                    withStyle(
                        ParagraphStyle(
                            textIndent = TextIndent(
                                firstLine = 28.sp,
                            )
                        )
                    ) {
                        append(
                            "1.2 帐号财产已结清，没有未完成或存在争议的服务: " +
                                    "帐号中没有资产、欠款、未结清的资金和虚拟权益;" +
                                    "本帐号及通过本帐号接入的第三方中没有未完成或存在争议的服务。\n"
                        )
                    }
                    withStyle(
                        ParagraphStyle(
                            textIndent = TextIndent(
                                firstLine = 28.sp,
                            )
                        )
                    ) {
                        append(
                            "1.3 帐号权限解除:帐号已解除与第三方产品、" +
                                    " 网站授权登录或绑定关系。\n"
                        )
                    }
                    withStyle(
                        ParagraphStyle(
                            textIndent = TextIndent(
                                firstLine = 28.sp,
                            )
                        )
                    ) {
                        append("1.4 帐号无任何未结争议纠纷，包括投诉举报或被投诉举报。\n")
                    }
                    withStyle(
                        ParagraphStyle(
                            textIndent = TextIndent(
                                firstLine = 28.sp,
                            )
                        )
                    ) {
                        // Item 2 opens the list of content that cannot be recovered, followed by
                        // sub-items 2.1 and 2.2.
                        append(
                            "2. " + context.getString(R.string.app_name).replace("Beta", "") +
                                    "帐号注销后，您将无法登录、使用本" + context.getString(R.string.app_name)
                                .replace("Beta", "") +
                                    "帐号，也将无法找回本" + context.getString(R.string.app_name)
                                .replace("Beta", "") +
                                    "帐号中及与帐号相关的任何内容或信息，包括但不限于:\n"
                        )
                    }
                    withStyle(
                        ParagraphStyle(
                            textIndent = TextIndent(
                                firstLine = 28.sp,
                            )
                        )
                    ) {
                        append("2.1 个人已提交的身份信息、帐号信息。\n")
                    }
                    withStyle(
                        ParagraphStyle(
                            textIndent = TextIndent(
                                firstLine = 28.sp,
                            )
                        )
                    ) {
                        // This paragraph inserts the cleaned app name four times, each through its
                        // own getString and replace call.
                        append(
                            "2.2 通过本" + context.getString(R.string.app_name)
                                .replace("Beta", "") + "帐号使用、授权登录或绑定本" +
                                    context.getString(R.string.app_name)
                                        .replace("Beta", "") + "帐号后使用的" + context.getString(R.string.app_name)
                                .replace("Beta", "") +
                                    "或第三方服务的相关记录将无法找回。您将无法再登录、使用上述服" +
                                    "务，通过上述服务曾获得的资产或虚拟权益等财产性利益视为您同意" +
                                    "放弃，将无法继续使用。您理解并同意，" + context.getString(R.string.app_name)
                                .replace("Beta", "") +
                                    "无法协助您重新恢复上述服务。\n"
                        )
                    }
                    withStyle(
                        ParagraphStyle(
                            textIndent = TextIndent(
                                firstLine = 28.sp,
                            )
                        )
                    ) {
                        // Item 3 covers the end of service and of the mutual rights and
                        // obligations under the named agreements.
                        append(
                            "3. " + context.getString(R.string.app_name).replace("Beta", "") +
                                    "帐号注销将导致本公司终止为您提供服务，依《" +
                                    context.getString(R.string.app_name).replace("Beta", "") +
                                    "用户服务协议》和《隐私政策》等约定的双方权利义务" +
                                    "终止，依法律法规另有规定、本页面其他条款另行约定不得终止" +
                                    "的或依其性质不能终止的除外。\n"
                        )
                    }
                    withStyle(
                        ParagraphStyle(
                            textIndent = TextIndent(
                                firstLine = 28.sp,
                            )
                        )
                    ) {
                        // Item 4 covers cancellation while a dispute is pending.
                        append(
                            "4. 在您的" + context.getString(R.string.app_name).replace("Beta", "") +
                                    "帐号注销期间，如果您的帐号涉及争议纠纷，包括但不限于:" +
                                    "投诉、举报、诉讼、仲裁、国家有权机关调查等，您理解并同意，" + context.getString(
                                R.string.app_name
                            ).replace("Beta", "")
                                    + "有权自行决定是否终止本帐号的注销" +
                                    "而无需另行得到您的同意。\n"
                        )
                    }
                    withStyle(
                        ParagraphStyle(
                            textIndent = TextIndent(
                                firstLine = 28.sp,
                            )
                        )
                    ) {
                        // Item 5 is the last paragraph and the only one without a trailing
                        // newline, so the string ends with its final character.
                        append(
                            "5. 注销本" + context.getString(R.string.app_name).replace("Beta", "") +
                                    "帐号并不代表本" + context.getString(R.string.app_name)
                                .replace("Beta", "") +
                                    "帐号注销前的账户行为和相关责任得到豁免或减轻。"
                        )
                    }
                }
               // A Box with TopStart alignment stacks both children at the same top-left corner.
               // The Image is emitted first, so the Text draws over it. Only the first paragraph's
               // 64sp indent keeps the 18dp-tall image from overlapping the opening line of text.
               Box (
                    Modifier,
                    Alignment.TopStart
                ) {
                    // The drawable and its string come from the base module's R. The
                    // contentDescription is what accessibility services announce for the image.
                    Image(
                        painter = painterResource(R.mipmap.img_special_tip),
                        contentDescription = "special tip",
                        modifier = Modifier.size(width = 59.dp, height = 18.dp),
                    )
                    // 0xFF8B8B8B is an opaque gray because its alpha byte is FF. The 14sp font
                    // size here is the base against which the 28sp paragraph indents were sized.
                    Text(
                        special,
                        color = Color(0xFF8B8B8B),
                        fontSize = 14.sp
                    )
                }

            }
        }

    }
}

/**
 * The preview renders at 360 by 720 dp with the default no-op onBack, so it needs no navigation
 * setup.
 */
@Preview(widthDp = 360, heightDp = 720)
@Composable
private fun UnregisterNoticePreview() {
    UnregisterNotice()

}
