// Stand-in for the photo module of the emo library (cn.qhplus.emo): the served versions lack the calls the app makes.
package cn.qhplus.emo.photo.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.core.content.IntentCompat
import cn.qhplus.emo.photo.coil.CoilPhotoProvider
import cn.qhplus.emo.photo.data.PhotoShot

/** Shows photos full screen, one a page, opening on the one tapped; a tap closes it. */
open class PhotoViewerActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val photos = IntentCompat.getParcelableArrayListExtra(intent, KEY_PHOTOS, CoilPhotoProvider::class.java).orEmpty()
        val index = intent.getIntExtra(KEY_INDEX, 0)
        setContent { PhotoViewer(photos, index, ::finish) }
    }

    companion object {
        private const val KEY_PHOTOS = "emo_photo_viewer_photos"
        private const val KEY_INDEX = "emo_photo_viewer_index"

        /** Opens [cls] on the photos of [shots], at [index]. */
        fun intentOf(context: Context, cls: Class<out PhotoViewerActivity>, shots: List<PhotoShot>, index: Int): Intent =
            Intent(context, cls)
                .putParcelableArrayListExtra(KEY_PHOTOS, ArrayList(shots.map { it.photoProvider }))
                .putExtra(KEY_INDEX, index)
    }
}

@Composable
private fun PhotoViewer(photos: List<CoilPhotoProvider>, index: Int, onClose: () -> Unit) {
    val pager = rememberPagerState(index) { photos.size }
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        HorizontalPager(pager, Modifier.fillMaxSize()) { page ->
            Box(Modifier.fillMaxSize().clickable(onClick = onClose)) {
                val photo = remember(page) { photos[page].photo() }
                photo.Compose(ContentScale.Fit, true, null, null)
            }
        }
        Text("${pager.currentPage + 1}/${photos.size}", Modifier.align(Alignment.TopCenter).padding(16.dp), color = Color.White)
    }
}
