package com.valrovex.messagemodule.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController

object Routes {
    /** Followed by "/" and the URL-encoded image path. */
    const val FullImageView = "MessageModule/full_image"
}

/**
 * One photo of a work order over the whole screen; a click goes back.
 */
@Composable
fun FullImageView(navController: NavHostController, url: String) {
    GlideImage(
        url = url,
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        clickedOnImage = { navController.popBackStack() }
    )
}
