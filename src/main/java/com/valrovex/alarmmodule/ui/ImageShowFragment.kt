/*
 * Shows a single image full-width under a top bar whose back action pops the navigation stack. The
 * image path comes from the "imageUrl" argument of the current back stack entry, is URL-decoded
 * and appended to a shared base URL. While it loads, an animated placeholder is drawn with a
 * separately built loader.
 */
package com.valrovex.alarmmodule.ui

import android.os.Build
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.util.ConstantUtil
import java.net.URLDecoder

@Composable
fun ImageShowFragment(navHostController: NavHostController) {
    val context = LocalContext.current
    // Loader able to decode animated images, used for the loading placeholder
    val imageLoader by remember {
        mutableStateOf(
            ImageLoader.Builder(context)
                .components {
                    // ImageDecoder exists only from API 28, so older devices fall back to the GIF
                    // decoder for the animated placeholder.
                    if (Build.VERSION.SDK_INT >= 28) {
                        add(ImageDecoderDecoder.Factory())
                    } else {
                        add(GifDecoder.Factory())
                    }
                }
                .build()
        )
    }


    ScaffoldWithTopBar(
        title = "",
        startCallBack = {
            navHostController.popBackStack()
        }
    ) {
        // If the argument is missing or blank, the scaffold body stays empty.
        val imageUrl =
            navHostController.currentBackStackEntry?.arguments?.getString("imageUrl")
        if (!imageUrl.isNullOrBlank()) {
            val newImageRequest = ImageRequest.Builder(LocalContext.current)
                .data(ConstantUtil.baseImageUrl + URLDecoder.decode(imageUrl, "utf-8")).build()
            // Only the placeholder uses the custom loader; the main request below goes through
            // AsyncImage's default loader.
            val placeholder = rememberAsyncImagePainter(
                model = ImageRequest.Builder(context).data(data = R.mipmap.img_loading).build(),
                imageLoader = imageLoader
            )

            // The image spans the width minus 5dp on each side.
            AsyncImage(
                model = newImageRequest,
                contentDescription = "展示图片",
                modifier = Modifier
                    .padding(
                        horizontal = 5.dp
                    )
                    .fillMaxWidth(),
                placeholder = placeholder,
            )
        }
    }

}
