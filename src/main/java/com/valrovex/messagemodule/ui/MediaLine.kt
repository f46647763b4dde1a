package com.valrovex.messagemodule.ui

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.dp
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.messagemodule.R

/**
 * A voice record of the work order: a play mark, bars that move while it plays, and its length.
 * A click plays or pauses it.
 */
@Composable
internal fun MediaLine(url: String, duration: Int) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val isPlayVoice = remember { mutableStateOf(false) }
    val arrayLength = remember { mutableStateListOf(1, 2, 3, 2, 1, 2, 3, 2, 1, 2) }
    // Restarted on each change; the bars rotate only while the voice plays.
    LaunchedEffect(isPlayVoice.value) {
        animateMediaLine(arrayLength, isPlayVoice)
    }
    val image = ImageBitmap.imageResource(R.mipmap.img_video_start)
    val paint = remember { Paint() }
    Canvas(
        modifier = Modifier
            .padding(top = 10.dp)
            .fillMaxWidth()
            .height(30.dp)
            .background(Color(0xffffd348), RoundedCornerShape(15.dp))
            .debouncedClickable(onClick = PlayVoiceClick(scope, context, url, isPlayVoice)),
        onDraw = MediaLineDraw(image, arrayLength, duration, paint)
    )
}
