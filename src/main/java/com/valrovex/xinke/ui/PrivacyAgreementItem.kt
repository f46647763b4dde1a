/*
 * Renders the consent line with two tappable titles, the user agreement and the privacy policy.
 * Each title is tagged with its page URL, built from the resource base URL and the app name. A
 * remembered PrivacyUrlClickHandler maps a tap offset to the annotation under it and opens that
 * page through jumpToWeb.
 */
package com.valrovex.xinke.ui

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.valrovex.basemodule.R
import com.valrovex.basemodule.theme.blueClick
import com.valrovex.basemodule.util.ConstantUtil

class PrivacyAgreementItem(
    private val jumpToWeb: (url: String, title: String) -> Unit,
    private val context: Context
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        val fullAgreementText = buildAnnotatedString {
            append("您可通过阅读完整的")
            // This annotation covers only the styled user-agreement title, because pop() closes it
            // before "和 ".
            pushStringAnnotation(USER_URL,"${ConstantUtil.baseResourceUrl}app/userAgreement.html?appName=${context.getString(R.string.app_name)}")
            withStyle(style = SpanStyle(color = blueClick)) {
                append("《用户协议》")
            }
            pop()
            append("和 ")
            pushStringAnnotation(PRIVACY_POLICY,"${ConstantUtil.baseResourceUrl}app/xinke-privacyPolicy.html?appName=${context.getString(R.string.app_name)}")
            withStyle(style = SpanStyle(color = blueClick)) {
                append("《隐私政策》")
            }
            append("来了解详细信息。")
            // This pop() closes the privacy annotation only after the closing sentence, so tapping
            // that sentence also opens the policy.
            pop()
        }
        ClickableText(
            modifier = Modifier.padding(top = 20.dp),
            text = fullAgreementText,
            onClick = remember(fullAgreementText, jumpToWeb) {
                PrivacyUrlClickHandler(
                    text = fullAgreementText,
                    jumpToWeb = jumpToWeb
                )
            }
        )
    }
}
