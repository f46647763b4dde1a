/*
 * Renders the body of a bottom sheet that offers one share option and a close icon in the
 * top-right corner. The composable holds no state. A debounced tap on the close icon calls
 * onCancel, and a debounced tap on the share tile calls onShare, so the caller decides what
 * dismissing and sharing do.
 */
package com.valrovex.mymodule.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.R
import com.valrovex.basemodule.util.debouncedClickable

/**
 * 底部弹起分享方式选择
 *
 * @param modifier Modifier
 */
@Composable
fun ShareAppBottomSheet(
    modifier: Modifier = Modifier,
    onCancel: () -> Unit = {},
    onShare: () -> Unit = {}
) {
    // The Box is at least 180dp tall after the navigation bar inset. The close icon and the
    // centred column are both laid out inside it, so they share the top area.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .defaultMinSize(minHeight = 180.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The close icon is aligned TopEnd on its own, outside the column's centring, so the title
        // stays centred regardless of the icon.
        Image(
            painter = painterResource(id = R.mipmap.img_close_activity),
            contentDescription = "关闭",
            modifier = Modifier
                .padding(top = 24.dp, end = 20.dp)
                .size(12.dp)
                .align(Alignment.TopEnd)
                .debouncedClickable {
                    onCancel.invoke()
                }
        )
        // Because of matchParentSize, this column takes the Box's size rather than setting it. The
        // Box height therefore comes from the 180dp minimum and the close icon.
        Column(modifier = Modifier.matchParentSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(modifier = Modifier.height(19.dp))
            // Every "Beta" is stripped from the app name, so a name like "XBeta" gives the title
            // "分享XApp".
            LocalContext.current.let { context ->
                val appName = context.getString(R.string.app_name).replace("Beta", "")
                Text(text = "分享${appName}App", fontSize = 15.sp, fontWeight = FontWeight.Bold)
            }
            Spacer(modifier = Modifier.height(23.dp))
            Image(
                painter = painterResource(id = R.mipmap.img_wechat_share_rectangle),
                contentDescription = "微信分享",
                modifier = Modifier
                    .size(45.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .debouncedClickable {
                        onShare.invoke()
                    }
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(text = "微信好友", fontSize = 12.sp, color = Color(0xFF333333))
        }
    }
}

/**
 * The preview relies on the default no-op callbacks, so taps do nothing there.
 */
@Preview
@Composable
private fun ShareAppBottomSheetPreview() {
    ShareAppBottomSheet()
}
