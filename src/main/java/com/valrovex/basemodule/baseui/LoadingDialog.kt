package com.valrovex.basemodule.baseui

import android.os.Build
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.valrovex.basemodule.theme.btnYellow

/**
 * A dialog with a dark rounded box, a spinner and text, shown while a request runs. Back or a
 * touch outside calls [onDismiss]; the caller hides the dialog there.
 */
@Composable
fun LoadingDialog(text: String = "加载中...", onDismiss: () -> Unit = {}) {
    Dialog(onDismissRequest = onDismiss) {
        LoadingBox(text)
    }
}

@Composable
private fun LoadingBox(text: String) {
    Column(
        modifier = Modifier
            .background(Color(0xB3000000), RoundedCornerShape(10.dp))
            .padding(horizontal = 24.dp, vertical = 18.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(modifier = Modifier.size(36.dp), color = btnYellow)
        Spacer(modifier = Modifier.height(12.dp))
        Text(text = text, color = Color.White, fontSize = 14.sp)
    }
}

/** An animated (GIF) drawable resource. */
@Composable
fun GifImage(modifier: Modifier = Modifier, @DrawableRes resId: Int) {
    val context = LocalContext.current
    // ImageDecoderDecoder needs API 28 (P), so older devices use GifDecoder.
    val loader = remember(context) {
        ImageLoader.Builder(context)
            .components {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()
    }
    AsyncImage(model = resId, contentDescription = null, imageLoader = loader, modifier = modifier)
}

/** Shown in place of a list that has no items. */
@Composable
fun NoDataView(text: String = "暂无数据") {
    Text(text = text, color = Color(0xFF999999), fontSize = 14.sp, modifier = Modifier.padding(top = 60.dp))
}
