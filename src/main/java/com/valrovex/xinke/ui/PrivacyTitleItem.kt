/*
 * Shows the privacy intro paragraph and puts the app name into the greeting and into both document
 * titles. The name comes from the app_name string resource, read through the Context passed in.
 */
package com.valrovex.xinke.ui

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.R

class PrivacyTitleItem(
    private val context: Context
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Every "Beta" substring is removed, so a name like "AppBeta" shows as "App".
        val appName = context.getString(R.string.app_name)
            .replace("Beta", "")
        val userAgree = context.getString(R.string.app_name)
            .replace("Beta", "")
        val privacyTitle = context.getString(R.string.app_name)
            .replace("Beta", "")
        // A line height in em scales with the 15sp font, so each line is about 19.5sp tall.
        Text(
            modifier = Modifier.padding(top = 15.dp),
            text = "感谢您信任并使用${appName}产品及服务。\n我们将依据《${userAgree}用户协议》及《${privacyTitle}隐私政策》来帮助您了解我们在收集、使用、存储和共享您个人信息的情况以及您享有的相关权利。",
            fontSize = 15.sp,
            lineHeight = 1.3.em,
        )
    }
}
