// Stand-in for the photo module of the emo library (cn.qhplus.emo): the served versions lack the calls the app makes.
package cn.qhplus.emo.photo.data

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale

/** A picture that can draw itself. */
interface Photo {
    /**
     * Draws the picture scaled by [contentScale], filling its container when
     * [isContainerDimenExactly]; [onSuccess] hears the loaded picture and [onError] a failure.
     */
    @Composable
    fun Compose(
        contentScale: ContentScale,
        isContainerDimenExactly: Boolean,
        onSuccess: ((PhotoResult) -> Unit)?,
        onError: ((Throwable) -> Unit)?,
    )
}
