package com.valrovex.messagemodule.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.debouncedClickable

/** The image path the backend stores is relative to the image host unless it is a full URL. */
internal fun imageUrl(url: String) = if (url.startsWith("http")) url else ConstantUtil.baseImageUrl + url

/**
 * A network image; [error] shows when it can't be loaded, and a click calls [clickedOnImage].
 */
@Composable
internal fun GlideImage(
    url: String,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    error: Painter? = null,
    clickedOnImage: () -> Unit = {},
) {
    AsyncImage(
        model = imageUrl(url),
        contentDescription = null,
        modifier = modifier.debouncedClickable(onClick = clickedOnImage),
        contentScale = contentScale,
        error = error,
    )
}
