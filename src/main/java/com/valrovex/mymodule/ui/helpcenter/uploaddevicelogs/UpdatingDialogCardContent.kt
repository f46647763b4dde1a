/*
 * Lays out the body of the log-upload dialog as a centered column holding an image, a gradient
 * progress bar, two status texts and a full-width cancel button. The caller supplies the progress
 * and the cancel callback. Each is wrapped in a remembered function object, so the wrapper is
 * rebuilt only when its input changes.
 */
package com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.GradientLinearProgressIndicator

/**
 * Declared on ColumnScope, so it can only be called inside a column scope such as the Card content
 * lambda.
 */
@Composable
internal fun ColumnScope.UpdatingDialogCardContent(
    progress: Float,
    cancelClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 19.dp, vertical = 22.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(36.dp))
        Image(
            painter = painterResource(id = R.mipmap.img_device_logs_update),
            contentDescription = "设备日志上传",
            modifier = Modifier.size(width = 49.dp, height = 54.dp)
        )
        Spacer(modifier = Modifier.height(43.dp))
        // Shadows the progress parameter with a provider object. Because remember is keyed on the
        // Float, a new provider is built only when the value changes, for example from 0.4 to 0.5,
        // and the same instance is kept while the value holds.
        val progress = remember(progress) { UpdatingDialogProgress(progress) }
        // This list is not remembered, so it is built again on every recomposition, unlike the
        // progress provider above.
        val colors = listOf(
            Color(0xFFFFD348),
            Color(0xFFFF8F2D)
        )
        GradientLinearProgressIndicator(
            progress,
            Modifier.height(9.dp),
            colors,
            Color(0xFFF6F6FB),
            StrokeCap.Round
        )
        Spacer(modifier = Modifier.height(26.dp))
        Text(
            text = "正在上传",
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            color = Color(0xFF333333)
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = "预计上传时间5分钟，请耐心等候...",
            fontSize = 13.sp,
            color = Color(0xFF8B8B8B)
        )
        Spacer(modifier = Modifier.height(30.dp))
        // Keyed on cancelClick, so a new callback from the caller creates a new wrapper, while an
        // unchanged callback keeps the same instance.
        Button(
            onClick = remember(cancelClick) { UpdatingDialogCancel(cancelClick) },
            modifier = Modifier
                .height(42.dp)
                .fillMaxWidth()
        ) {
            Text(
                text = "取消上传",
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
