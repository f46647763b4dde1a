// Stand-in for the photo module of the emo library (cn.qhplus.emo): the served versions lack the calls the app makes.
package cn.qhplus.emo.photo.activity

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.lifecycleScope
import cn.qhplus.emo.photo.coil.CoilMediaPhotoProviderFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lists the device's photos (MediaStore, newest first) and lets the user pick up to a limit; the
 * picks go back to the caller as a PhotoPickResult (Intent.getPhotoPickResult). Without a
 * factory in the intent the tiles come from CoilMediaPhotoProviderFactory.
 */
class PhotoPickerActivity : ComponentActivity() {
    private val photos = mutableStateOf<List<PhotoPickItemInfo>>(emptyList())
    private val permission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) load() else finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = Class.forName(intent.getStringExtra(KEY_FACTORY) ?: CoilMediaPhotoProviderFactory::class.java.name)
            .getDeclaredConstructor().newInstance() as CoilMediaPhotoProviderFactory
        val limit = intent.getIntExtra(KEY_LIMIT, 9)
        val isOriginOpen = intent.getBooleanExtra(KEY_ORIGIN, false)
        setContent {
            PhotoPicker(photos.value, factory, limit, ::finish) { picked ->
                setResult(RESULT_OK, Intent().putExtra(KEY_PICK_RESULT, PhotoPickResult(picked, isOriginOpen)))
                finish()
            }
        }
        val read = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(this, read) == PackageManager.PERMISSION_GRANTED) load() else permission.launch(read)
    }

    private fun load() {
        lifecycleScope.launch {
            photos.value = withContext(Dispatchers.IO) { queryPhotos() }
        }
    }

    private fun queryPhotos(): List<PhotoPickItemInfo> {
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val columns = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.ORIENTATION,
        )
        return contentResolver.query(images, columns, null, null, "${MediaStore.Images.Media.DATE_ADDED} DESC")?.use { c ->
            buildList {
                while (c.moveToNext()) {
                    val id = c.getLong(0)
                    val orientation = when (c.getInt(4)) {
                        90 -> ExifInterface.ORIENTATION_ROTATE_90
                        180 -> ExifInterface.ORIENTATION_ROTATE_180
                        270 -> ExifInterface.ORIENTATION_ROTATE_270
                        else -> ExifInterface.ORIENTATION_NORMAL
                    }
                    add(PhotoPickItemInfo(id, c.getString(1) ?: "", c.getInt(2), c.getInt(3), ContentUris.withAppendedId(images, id), orientation))
                }
            }
        }.orEmpty()
    }

    companion object {
        private const val KEY_FACTORY = "emo_photo_provider_factory"
        private const val KEY_LIMIT = "emo_photo_pick_limit"
        private const val KEY_ORIGIN = "emo_photo_origin_open"

        /** Picks up to [pickLimitCount] photos, their tiles made by [providerFactoryClz]. */
        fun intentOf(
            context: Context,
            providerFactoryClz: Class<out CoilMediaPhotoProviderFactory>,
            pickLimitCount: Int = 9,
            isOriginOpen: Boolean = false,
        ): Intent = Intent(context, PhotoPickerActivity::class.java)
            .putExtra(KEY_FACTORY, providerFactoryClz.name)
            .putExtra(KEY_LIMIT, pickLimitCount)
            .putExtra(KEY_ORIGIN, isOriginOpen)
    }
}

@Composable
private fun PhotoPicker(
    photos: List<PhotoPickItemInfo>,
    factory: CoilMediaPhotoProviderFactory,
    limit: Int,
    onCancel: () -> Unit,
    onDone: (List<PhotoPickItemInfo>) -> Unit,
) {
    val picked = remember { mutableStateListOf<PhotoPickItemInfo>() }
    val green = Color(0xFF1AAD19)
    Column(Modifier.fillMaxSize().background(Color.Black)) {
        Row(Modifier.fillMaxWidth().padding(16.dp, 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("取消", Modifier.clickable(onClick = onCancel), color = Color.White, fontSize = 16.sp)
            Spacer(Modifier.weight(1f))
            Text(
                "完成(${picked.size}/$limit)",
                Modifier
                    .clickable(enabled = picked.isNotEmpty()) { onDone(picked.toList()) }
                    .background(if (picked.isEmpty()) Color.Gray else green, RoundedCornerShape(4.dp))
                    .padding(12.dp, 6.dp),
                color = Color.White,
                fontSize = 14.sp,
            )
        }
        LazyVerticalGrid(
            GridCells.Fixed(4),
            Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            items(photos, key = { it.id }) { item ->
                val order = picked.indexOf(item)
                Box(
                    Modifier
                        .aspectRatio(1f)
                        .semantics { contentDescription = item.name }
                        .clickable {
                            if (order >= 0) picked.remove(item) else if (picked.size < limit) picked.add(item)
                        },
                ) {
                    val photo = remember(item) { factory.factory(item).thumbnail(false) }
                    photo.Compose(ContentScale.Crop, true, null, null)
                    Box(
                        Modifier
                            .align(Alignment.TopEnd)
                            .padding(4.dp)
                            .size(22.dp)
                            .background(if (order >= 0) green else Color(0x66000000), CircleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        if (order >= 0) Text("${order + 1}", color = Color.White, fontSize = 12.sp)
                    }
                }
            }
        }
    }
}
