// Stand-in for the photo module of the emo library (cn.qhplus.emo): the served versions lack the calls the app makes.
package cn.qhplus.emo.photo.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.core.content.IntentCompat
import androidx.exifinterface.media.ExifInterface
import cn.qhplus.emo.photo.coil.CoilMediaPhotoProviderFactory
import kotlinx.parcelize.Parcelize

/**
 * One picked photo: its id and name, size in pixels as stored, uri, and orientation (an
 * ExifInterface ORIENTATION_* value).
 */
@Parcelize
data class PhotoPickItemInfo(
    val id: Long,
    val name: String,
    val width: Int,
    val height: Int,
    val uri: Uri,
    val orientation: Int,
) : Parcelable {
    /** Width over height as shown, -1 when the size is unknown. */
    fun ratio(): Float = when {
        width <= 0 || height <= 0 -> -1f
        // TRANSPOSE, ROTATE_90, TRANSVERSE and ROTATE_270 turn the picture a quarter
        orientation in ExifInterface.ORIENTATION_TRANSPOSE..ExifInterface.ORIENTATION_ROTATE_270 -> height.toFloat() / width
        else -> width.toFloat() / height
    }
}

/** What PhotoPickerActivity hands back: the photos in the order picked, and the original-image choice. */
@Parcelize
data class PhotoPickResult(val list: List<PhotoPickItemInfo>, val isOriginOpen: Boolean) : Parcelable

internal const val KEY_PICK_RESULT = "emo_photo_pick_result"

/** The pick result PhotoPickerActivity put in this result intent, or null. */
fun Intent.getPhotoPickResult(): PhotoPickResult? =
    IntentCompat.getParcelableExtra(this, KEY_PICK_RESULT, PhotoPickResult::class.java)

/** PhotoPickerActivity with Coil, for up to [pickCount] photos, handing [isOriginOpen] back. */
fun getPhotoPickIntent(context: Context, pickCount: Int = 9, isOriginOpen: Boolean = false): Intent =
    PhotoPickerActivity.intentOf(context, CoilMediaPhotoProviderFactory::class.java, pickCount, isOriginOpen)
