/*
 * Shows a modal device-update dialog with an animated image, a gradient progress bar and two lines
 * of status text, all taken from the parameters. While the dialog is in composition, the hosting
 * view keeps the screen on. Font scaling is pinned to 1 inside the dialog, so text sizes stay
 * fixed. To advance the bar, callers recompose with a new progress value; to close the dialog,
 * they stop composing it.
 */
package com.valrovex.mymodule.ui.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.GifImage
import com.valrovex.basemodule.baseui.GradientLinearProgressIndicator

@Composable
fun UpdatingDialog(
    progress: Float = 0.0f, statusDesc: String = "正在升级", tips: String = "请稍候..."
) {
    // 阻止屏幕休眠
    val view = LocalView.current
    // Keyed on Unit, this runs once when the dialog enters composition. The onDispose block clears
    // keepScreenOn when the dialog leaves composition, so the flag does not outlive it.
    DisposableEffect(Unit) {
        view.keepScreenOn = true
        onDispose {
            view.keepScreenOn = false
        }
    }

    // The empty dismiss handler makes back presses and outside taps do nothing, so only the caller
    // can remove the dialog.
    Dialog(onDismissRequest = {}) {
        val baseDensity = LocalDensity.current
        // This keeps the current pixel density but forces fontScale to 1f. The sp sizes below then
        // ignore the user's system font-size setting, while dp values are unchanged.
        CompositionLocalProvider(
            LocalDensity provides Density(baseDensity.density, 1f)
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 39.dp),
                colors = CardDefaults.cardColors(
                    containerColor = Color.White
                )
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 39.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(Modifier.height(15.dp))
                    GifImage(
                        modifier = Modifier.size(165.dp),
                        R.mipmap.gif_device_updating,
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    // The lambda captures the progress of the current composition, so each
                    // recomposition with a new value supplies a fresh reading.
                    GradientLinearProgressIndicator(
                        { progress },
                        modifier = Modifier
                            .height(9.dp)
                            .fillMaxWidth()
                            .padding(horizontal = 19.dp),
                        listOf(Color(0xFFFFD348), Color(0xFFFF8F2D)),
                        Color(0xFFF6F6FB),
                        strokeCap = StrokeCap.Round
                    )

                    Spacer(modifier = Modifier.height(26.dp))


                    // Because fontScale is 1, 1.3.em here gives 14sp × 1.3 = 18.2sp of line
                    // height, whatever the system font setting.
                    Text(
                        text = statusDesc,
                        color = Color(0xFF333333),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 1.3.em
                    )

                    Spacer(modifier = Modifier.height(10.dp))

                    Text(
                        text = tips,
                        color = Color(0xFF8B8B8B),
                        fontSize = 12.sp,
                        lineHeight = 1.3.em
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun UpdatingDialogPreview() {
    // This renders with the default parameters: progress 0 and the default status and tips
    // strings.
    UpdatingDialog()
}
