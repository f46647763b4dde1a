/*
 * Renders one device as a white card of fixed height, with its image above its bold name, both
 * centered, and a badge in the top-right corner when newVersion is true. The whole card is a
 * single tap target that passes taps to the caller's onClick through the base module's debounced
 * click modifier. The preview calls it with sample resources.
 */
package com.valrovex.mymodule.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valrovex.basemodule.R
import com.valrovex.basemodule.util.debouncedClickable

/**
 * imageRes must be a resource id that painterResource can load. onClick defaults to a no-op, so
 * callers with no action can leave it out.
 */
@Composable
fun DeviceItem(
    name: String,
    imageRes: Int,
    newVersion: Boolean,
    onClick: () -> Unit = {}
) {
    // Only the height is fixed, at 144dp. The width comes from the parent's constraints.
    Card(
        modifier = Modifier
            .height(144.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
    ) {
        // The Box fills the card and carries the click modifier, so taps anywhere on the card
        // count, not just on the image or text.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .debouncedClickable { onClick() },
            contentAlignment = Alignment.TopStart
        ) {
            // Badge shown in the top-right corner when a newer version exists
            if (newVersion) {
                // The badge is drawn before the Column, so where the two overlap, the centered
                // content is painted on top of it.
                Image(
                    painter = painterResource(id = R.mipmap.img_device_new_version),
                    contentDescription = "新版本",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(width = 56.dp, height = 30.dp)
                )
            }
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // contentDescription reuses name, so screen readers announce the device name for
                // the image.
                Image(
                    painter = painterResource(id = imageRes),
                    contentDescription = name
                )
                Spacer(Modifier.height(12.dp))
                Text(
                    text = name,
                    color = Color(0xFF333333),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

@Preview
@Composable
private fun DeviceItemPreview() {
    DeviceItem(
        name = "监护手表(通话版)",
        imageRes = R.mipmap.img_device_watch,
        newVersion = true,
        onClick = {}
    )
}
