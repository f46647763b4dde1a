/*
 * Shows an avatar cropped to a circle on a black screen and lets the user swap it for one photo
 * from the picker before leaving. The incoming avatar string is parsed once into the initial
 * image. A successful picker result is kept in separate state that, once set, replaces that image
 * and reveals the confirm text. Both exits go through onBack: the back arrow passes null and
 * confirm passes the picked photo's uri as a string, so the caller gets a value only after a pick
 * followed by a confirm.
 */
package com.valrovex.mymodule.ui.elder

import android.app.Activity.RESULT_OK
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.qhplus.emo.photo.activity.PhotoPickResult
import cn.qhplus.emo.photo.activity.PhotoPickerActivity
import cn.qhplus.emo.photo.activity.getPhotoPickResult
import cn.qhplus.emo.photo.coil.CoilMediaPhotoProviderFactory
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.baseui.scaffold.TopBar
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.debouncedClickable

@Composable
fun AvatarShowFragment(
    uri: String?,
    onBack: (String?) -> Unit
) {
    val context = LocalContext.current
    // Remembered without keys, so only the uri given at first composition is used, and a different
    // uri passed later does not change what is shown. A null or unparsable string gives a null
    // model.
    val currentAvatar = remember {
        mutableStateOf(
            if (uri != null) {
                try {
                    Uri.parse(uri)
                } catch (e: Exception) {
                    // A parse failure is treated like having no avatar instead of escaping from
                    // composition.
                    null
                }
            } else null
        )
    }
    // Stays null until a pick succeeds and is never reset, so it only moves from null to a result,
    // or from one result to a newer one.
    val pickResult = remember {
        mutableStateOf<PhotoPickResult?>(null)
    }
    val launch = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A cancelled picker, or a result with no readable pick, leaves the earlier state
        // untouched, so backing out of a second pick keeps the first one.
        if (it.resultCode == RESULT_OK) {
            // 使用getPhotoPickResult(it.data)来获取PhotoPickResult
            val result = it.data?.getPhotoPickResult()
            if (result != null) {
                pickResult.value = result
            }
        }
    }
    // Both start callbacks are empty lambdas, so only the arrow's own click leaves the screen. The
    // right-pointing arrow drawable is rotated 180 degrees to point back.
    ScaffoldWithTopBar(
        startCallBack = {},
        topBar = {
            TopBar(
                startCallBack = {},
                startContent = {
                    Image(
                        modifier = Modifier
                            .size(8.dp, 14.dp)
                            .debouncedClickable {
                                // Back never returns the picked photo, even while it is on screen.
                                onBack(null)
                            }
                            .rotate(180f),
                        painter = painterResource(R.mipmap.img_arrow_right_light),
                        contentDescription = "返回",
                    )
                },
                centerContent = {},
                endContent = {
                    if (pickResult.value != null) {
                        // Appears only once a pick result exists, so there is nothing to confirm
                        // while the original avatar is shown.
                        Text(
                            "确定",
                            modifier = Modifier.debouncedClickable {
                                // Only the first entry matters because the picker is launched with
                                // pickLimitCount = 1. An empty list returns null, the same as going
                                // back.
                                val pickedUri =
                                    pickResult.value?.list?.getOrNull(0)?.uri
                                onBack(pickedUri?.toString())
                            },
                            color = Color.White,
                            fontSize = 16.sp,
                        )
                    }
                },
                backgroundColor = Color.Transparent
            )
        },
        containerColor = Color.Black,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 60.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Once a pick exists it wins over the original avatar. If its list were empty the
            // model becomes null instead of falling back to currentAvatar. Example: opened with
            // avatar A, the screen shows A; after picking photo X it shows X.
            val imageModel = if (pickResult.value == null) currentAvatar.value else
                pickResult.value?.list?.getOrNull(0)?.uri
            //省略了imageLoader默认实例
            val request = ImageRequest.Builder(LocalContext.current)
                .data(imageModel)        // 你的图片（File / String / Uri）
                .crossfade(250)
                .build()

            // The square aspect ratio with Crop fills a full-width square, then the circle clip
            // trims the corners. The default avatar drawable covers both loading and failure.
            AsyncImage(
                model = request,
                contentDescription = "头像",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)                 // 等比裁正方形（不拉伸）
                    .clip(CircleShape),               // 再裁成圆
                placeholder = painterResource(R.mipmap.icon_user_avatar_default),
                error = painterResource(R.mipmap.icon_user_avatar_default),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )
            Spacer(Modifier.height(65.dp))
            // Limits the picker to one photo, which is why confirm and the preview read only the
            // first list entry. Uses the context captured during composition.
            DebounceButton(
                onClick = {
                    launch.launch(
                        PhotoPickerActivity.intentOf(
                            context = context,
                            providerFactoryClz = CoilMediaPhotoProviderFactory::class.java,
                            pickLimitCount = 1
                        )
                    )
                },
                modifier = Modifier
                    .width(150.dp)
                    .height(50.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = btnYellow,
                    contentColor = textCommon
                ),
                shape = ButtonDefaults.elevatedShape,
            ) {
                Text("选择照片", fontSize = 16.sp)
            }
            // Same 65 dp as the gap above the button. Because the column centres its whole
            // content, this trailing space shifts the image and button upward by half its height.
            Spacer(Modifier.height(65.dp))
        }
    }
}
