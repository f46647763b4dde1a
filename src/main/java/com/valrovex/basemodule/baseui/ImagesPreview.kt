/*
 * Shows a full-screen, swipeable gallery of remote images. The relative paths and the start
 * position come from the current back-stack entry's arguments. The comma-joined, URL-encoded path
 * list is decoded once, kept across recreation and used to size the pager. Each page prefixes its
 * path with the shared base URL. A header pairs a back-navigation label with a live page counter,
 * and a GIF-capable loader draws the loading placeholder.
 */
package com.valrovex.basemodule.baseui

import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.valrovex.basemodule.R
import com.valrovex.basemodule.util.ConstantUtil
import java.net.URLDecoder

@Composable
fun ImagesPreview(navHostController: NavHostController) {
    // Decoded and split only on first composition; a missing argument decodes to an empty string,
    // which splits into a one-element list and so gives one page.
    val imageList = rememberSaveable {
        mutableStateOf(
            (URLDecoder.decode(
                navHostController.currentBackStackEntry?.arguments?.getString("imageLists") ?: ""
            ).split(","))
        )
    }
    // Bundle.getInt returns 0 when the key is absent, so the gallery then opens on the first
    // image; only the initial value is read, and later swipes never write back to it.
    val imageIndex: Int =
        rememberSaveable {
            mutableStateOf(
                navHostController.currentBackStackEntry?.arguments?.getInt("imageIndex") ?: 0
            )
        }.value
    // The page count is read lazily from the list size, so three paths give pages 0 to 2.
    val state = rememberPagerState(imageIndex) { imageList.value.size }
    val pos = state.currentPage
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp), contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = "取消",
                modifier = Modifier
                    .padding(start = 15.dp)
                    .clickable {
                        // Leaves the gallery by returning to the previous destination.
                        navHostController.popBackStack()
                    })
            // The counter is one-based: on page 0 of three paths it reads 1/3.
            Text(
                text = "查看图片(${pos + 1}/${imageList.value.size})",
                modifier = Modifier.align(Alignment.Center),
                fontSize = 16.sp
            )
        }
        HorizontalPager(state) { page ->
            val v = imageList.value[page]
            val context = LocalContext.current
            // Built once per page composition and reused across that page's recompositions.
            val loader = remember {
                mutableStateOf(
                    ImageLoader.Builder(context)
                        .components {
                            // ImageDecoderDecoder needs API 28 (P); older devices fall back to
                            // GifDecoder, so animated resources decode on both paths.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                add(ImageDecoderDecoder.Factory())
                            } else {
                                add(GifDecoder.Factory())
                            }
                        }
                        .build()
                )
            }
            // The remote image goes through AsyncImage's default loader; only the placeholder uses
            // the custom one.
            val request = ImageRequest.Builder(LocalContext.current)
                .data(ConstantUtil.baseImageUrl + v)
                .crossfade(true)
                .build()
            // Loads the bundled loading resource through the custom loader, and it is shown until
            // the remote request finishes.
            val painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(context).data(R.mipmap.img_loading).build(),
                imageLoader = loader.value
            )
            AsyncImage(
                model = request,
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                placeholder = painter,
                contentScale = ContentScale.Fit,
            )
        }
    }
}

@Preview
@Composable
private fun ImagesPreviewPreview() {
    // The preview's host has no back-stack arguments, so it renders the single empty-path
    // fallback.
    ImagesPreview(navHostController = rememberNavController())
}
