/*
 * Defines the title item for a lazy list: the heading 温馨提示 ("friendly reminder"), centred, bold
 * and 18sp, with 20dp of space above it.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * fillMaxWidth is what makes TextAlign.Center visible, because text sized to its own content has
 * no spare width to centre within.
 */
internal val ComposableSingletonsPrivacyDialogFragmentKt1: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "温馨提示",
        modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}
