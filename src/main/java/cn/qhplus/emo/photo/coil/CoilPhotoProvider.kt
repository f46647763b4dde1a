// Stand-in for the photo module of the emo library (cn.qhplus.emo): the served versions lack the calls the app makes.
package cn.qhplus.emo.photo.coil

import android.net.Uri
import android.os.Parcelable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import cn.qhplus.emo.photo.data.Photo
import cn.qhplus.emo.photo.data.PhotoResult
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlinx.parcelize.Parcelize

/** The photo at [uri], loaded by Coil; [ratio] is its width over height, -1 when unknown. */
@Parcelize
class CoilPhotoProvider(val uri: Uri, val ratio: Float = -1f) : Parcelable {
    /** The photo for a small tile, fading in when [crossfade]. */
    fun thumbnail(crossfade: Boolean): Photo = CoilPhoto(uri, crossfade)

    /** The photo at full size. */
    fun photo(): Photo = CoilPhoto(uri, true)
}

private class CoilPhoto(private val uri: Uri, private val crossfade: Boolean) : Photo {
    @Composable
    override fun Compose(
        contentScale: ContentScale,
        isContainerDimenExactly: Boolean,
        onSuccess: ((PhotoResult) -> Unit)?,
        onError: ((Throwable) -> Unit)?,
    ) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(uri).crossfade(crossfade).build(),
            contentDescription = null,
            modifier = if (isContainerDimenExactly) Modifier.fillMaxSize() else Modifier,
            contentScale = contentScale,
            onSuccess = { onSuccess?.invoke(PhotoResult(uri, it.result.drawable)) },
            onError = { onError?.invoke(it.result.throwable) },
        )
    }
}
