/*
 * Shows a list of three map-app rows and a cancel row, each row white on a gray column so the thin
 * spacers between rows appear as divider lines. Each row's Boolean flag sets both its text color
 * and its tap result: an enabled row passes its index to clickAction, a disabled one only shows a
 * toast saying that app is not installed. Cancel only calls cancel.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import cn.qhplus.emo.modal.emoToast

import com.valrovex.basemodule.theme.bgPageGray
import com.valrovex.basemodule.theme.blueClick
import com.valrovex.basemodule.theme.textUnAble
import com.valrovex.basemodule.util.debouncedClickable

/**
 * The flags map to the rows in order: oneAble to the first row (index 0), twoAble to the second
 * (1), threeAble to the third (2). Closing the list is left to the caller's callbacks.
 */
@Composable
fun ChooseMap(
    oneAble: Boolean,
    twoAble: Boolean,
    threeAble: Boolean,
    cancel: (() -> Unit),
    clickAction: (Int) -> Unit
) {
    // The gray background only shows through the 1dp and 2dp spacers, which is what draws the
    // separators.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(bgPageGray),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The current View, not an Android Context, is what the click lambdas use to show toasts.
        val context = LocalView.current
        Text(
            text = "百度地图", textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White)
                .debouncedClickable {
                    // Disabled rows still respond to taps, so the user learns why nothing opened
                    // instead of getting no feedback.
                    if (oneAble) {
                        clickAction.invoke(0)
                    } else {
                        context.emoToast("未安装百度地图")
                    }
                }
                .padding(vertical = 15.dp),
            color = if (oneAble) {
                Color.Black
            } else {
                // textUnAble greys out the label of a row whose app is not available.
                textUnAble
            },
        )
        Spacer(modifier = Modifier.height(1.dp))
        Text(
            text = "高德地图", textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White)
                .debouncedClickable {
                    if (twoAble) {
                        clickAction.invoke(1)
                    } else {
                        context.emoToast("未安装高德地图")
                    }
                }
                .padding(vertical = 15.dp),
            color = if (twoAble) {
                Color.Black
            } else {
                textUnAble
            },
        )
        Spacer(modifier = Modifier.height(1.dp).fillMaxWidth())
        Text(
            text = "腾讯地图", textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White)
                .debouncedClickable {
                    if (threeAble) {
                        clickAction.invoke(2)
                    } else {
                        context.emoToast("未安装腾讯地图")
                    }
                }
                .padding(vertical = 15.dp),
            color = if (threeAble) {
                Color.Black
            } else {
                textUnAble
            },
        )
        // A 2dp gap, twice the other dividers, sets the cancel row apart from the map options.
        Spacer(modifier = Modifier.height(2.dp))
        // Cancel uses plain clickable rather than debouncedClickable and is always shown in
        // blueClick, since it has no disabled state.
        Text(
            text = "取消",
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .clickable { cancel.invoke() }
                .padding(vertical = 15.dp),
            color = blueClick
        )
    }
}

@Preview
@Composable
fun ChooseMapPre() {
    // With the second flag false, the preview shows the middle row greyed out between two enabled
    // rows.
    ChooseMap(true, false, true, {}, {})
}
