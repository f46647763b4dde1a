/*
 * Shows a modal dialog reporting that no usable device was found, with a retry and a cancel
 * button. Visibility comes only from showDialog, and the two callbacks go straight to the buttons,
 * so the caller owns both the flag and what each button does. Inside the dialog, a density
 * override wraps a white card holding an image, two lines of text and the button row.
 */
package com.valrovex.mymodule.ui.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.valrovex.basemodule.R
import com.valrovex.basemodule.theme.purple80
import com.valrovex.basemodule.util.DebounceButton

@Composable
fun NoDevicesDialog(
    showDialog: Boolean = true,
    onRetry: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    // When showDialog is false nothing is composed. The dialog never clears the flag itself, so
    // the caller must set it to false to close it.
    if (showDialog) {
        Dialog(
            onDismissRequest = {}
        ) {
            // Text sizes in sp inside the card render as if the system font scale were 1.0. This
            // keeps them in proportion to the fixed dp sizes, such as the 42dp button height.
            val fixedDensity = Density(
                density = LocalDensity.current.density,  // 沿用当前密度系数
                fontScale = 1.0f    // 固定字体缩放（1.0=正常尺寸）
            )
            // Only the card content sees the overridden density. Code outside this block keeps the
            // real font scale.
            CompositionLocalProvider(
                LocalDensity provides fixedDensity
            ) {
                Card(
                    colors = CardDefaults.cardColors(containerColor = Color.White),

                    ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 17.dp, vertical = 22.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // This spacer adds to the column's 22dp vertical padding, so the image
                        // starts 58dp below the card's top edge.
                        Spacer(Modifier.height(36.dp))
                        Image(
                            painter = painterResource(id = R.mipmap.img_devices_not_found),
                            contentDescription = "没有检测到可用设备"
                        )
                        Spacer(Modifier.height(36.dp))
                        Text(
                            text = "没有检测到可用设备",
                            color = Color(0xFF333333),
                            fontSize = 15.sp
                        )
                        Spacer(Modifier.height(9.dp))
                        Text(
                            text = "可能设备距离较远，需要离近一些哦~",
                            color = Color(0xFF8B8B8B),
                            fontSize = 12.sp
                        )
                        Spacer(Modifier.height(36.dp))

                        // Two 120dp buttons plus the 12dp gap need 252dp. With 17dp padding on
                        // each side, the card must be at least 286dp wide to fit the row.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top
                        ) {
                            DebounceButton(
                                onClick = onRetry,
                                modifier = Modifier.size(width = 120.dp, height = 42.dp),
                            ) {
                                Text("重试")
                            }
                            Spacer(Modifier.width(12.dp))
                            // Cancel is set apart from retry by a white container and a 1dp
                            // purple80 border.
                            DebounceButton(
                                onClick = onCancel,
                                modifier = Modifier.size(width = 120.dp, height = 42.dp),
                                colors = ButtonDefaults.buttonColors(containerColor = Color.White),
                                border = BorderStroke(width = 1.dp, color = purple80)
                            ) {
                                Text("取消")
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
@Preview
private fun NoDevicesDialogPreview() {
    // The preview uses the defaults, so the dialog shows with no-op callbacks.
    NoDevicesDialog()
}
