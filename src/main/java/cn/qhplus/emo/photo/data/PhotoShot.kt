// Stand-in for the photo module of the emo library (cn.qhplus.emo): the served versions lack the calls the app makes.
package cn.qhplus.emo.photo.data

import android.graphics.drawable.Drawable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize
import cn.qhplus.emo.photo.coil.CoilPhotoProvider

/**
 * A photo as a list shows it: its provider, and as the list learns them, where its thumbnail sits
 * and the drawable it shows. PhotoViewerActivity opens a list of them.
 */
class PhotoShot(
    val photoProvider: CoilPhotoProvider,
    var offsetInWindow: Offset?,
    var size: IntSize?,
    var photoRect: Rect?,
    var photo: Drawable?,
)
