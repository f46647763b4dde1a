/*
 * Emits one 58dp rounded, center-cropped thumbnail per image path into a lazy list, loading each
 * from the shared base URL with a crossfade and opening a full image view when tapped.
 */
package com.valrovex.messagemodule.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.valrovex.basemodule.R
import com.valrovex.basemodule.navjump.AlarmNavigationJumpManage
import com.valrovex.basemodule.util.ConstantUtil

/**
 * Returned as a LazyListScope receiver lambda, so nothing is drawn until a lazy list's content
 * block invokes it.
 */
fun imageItems(imgUrl: List<String>, navHostController: NavHostController):LazyListScope.() -> Unit= {
    items(imgUrl.size) {
        // The request URL is the base prefix plus the relative path; one default image covers both
        // loading and failure.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(ConstantUtil.baseImageUrl + imgUrl[it])
                .crossfade(250)
                .build(),
            contentDescription = "现场照片",
            modifier = Modifier
                .size(58.dp)
                .clip(RoundedCornerShape(5.dp)).clickable {
                    // Hands over the relative path, not the prefixed URL.
                    AlarmNavigationJumpManage.gotoImageShowPath(
                        navHostController, imgUrl[it] ?: ""
                    )
                },
            placeholder = painterResource(id = R.mipmap.img_default_choose_image),
            error = painterResource(id = R.mipmap.img_default_choose_image),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )
    }
}
