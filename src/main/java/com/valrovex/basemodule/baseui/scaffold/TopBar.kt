/*
 * Builds a top app bar in Compose from three slot lambdas stacked in one full-width Box, with an
 * optional divider below it. TopBarWhite reuses TopBar and only swaps the left slot for a
 * white-tinted Icon. When the slots are not overridden, DefaultTopBarLeftContent and
 * DefaultTopBarCenterContent fill them with a back image and the title. startCallBack reaches the
 * screen only through the left slot, so a custom startContent that ignores it drops the back
 * action.
 */
package com.valrovex.basemodule.baseui.scaffold

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.R
import com.valrovex.basemodule.util.debouncedClickable

/**
 * 通用 TopBar 组件，支持自定义左侧、中间、右侧内容
 */
@Composable
fun TopBar(
    title: String = "标题内容",
    startCallBack: () -> Unit,
    backgroundColor: Color = Color.White,
    showDivider: Boolean = false,
    // 左侧区域的内容
    startContent: @Composable () -> Unit = {
        DefaultTopBarLeftContent(startCallBack)
    },
    // 中间区域的内容
    centerContent: @Composable () -> Unit = {
        DefaultTopBarCenterContent(title)
    },
    // 右侧区域的内容
    endContent: @Composable () -> Unit = {},
) {
    Column {
        // The background is applied before statusBarsPadding, so the color also fills the area
        // behind the status bar. The 60dp minimum height applies below that inset and already
        // includes the 10dp vertical padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor)
                .statusBarsPadding() // 适配状态栏高度
                .defaultMinSize(minHeight = 60.dp)
                .padding(horizontal = 15.dp, vertical = 10.dp),
        ) {
            // 中间内容
            Box(
                modifier = Modifier
                    .align(Alignment.Center),
            ) {
                // The center slot is aligned on the whole bar width, not on the gap between the
                // side slots, so the title stays centered however wide the sides are; a long title
                // can overlap them.
                centerContent()
            }

            // 右侧内容
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
            ) {
                endContent()
            }

            // 左侧内容
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
            ) {
                // Children of a Box are drawn in declaration order, so the start slot is drawn
                // last and sits on top where slots overlap.
                startContent()
            }
        }

        // The divider sits in the Column below the Box, so it is not covered by backgroundColor.
        if (showDivider) {
            HorizontalDivider(
                thickness = 1.dp,
                color = Color(0xFFEFEFEF)
            )
        }
    }
}

/**
 * 白色返回图标的 TopBar
 */
@Composable
fun TopBarWhite(
    title: String,
    startCallBack: () -> Unit,
    backgroundColor: Color = Color.White,
    showDivider: Boolean = false,
) {
    // The same drawable as the default back image is used, but as an Icon so that tint can recolor
    // it white.
    TopBar(
        title = title,
        startCallBack = startCallBack,
        backgroundColor = backgroundColor,
        showDivider = showDivider,
        startContent = {
            Icon(
                painter = painterResource(id = R.mipmap.img_arrow_left_dark),
                contentDescription = "返回",
                modifier = Modifier
                    .size(8.dp, 14.dp)
                    .debouncedClickable { startCallBack() },
                tint = Color.White // 让图标变成白色
            )
        },
        centerContent = {
            DefaultTopBarCenterContent(title)
        }
    )
}

@Composable
fun DefaultTopBarLeftContent(startCallBack: () -> Unit) {
    // The Image keeps the resource's own colors. The clickable area is just the 8×14dp size,
    // because debouncedClickable follows size.
    Image(
        painter = painterResource(id = R.mipmap.img_arrow_left_dark),
        contentDescription = "返回",
        modifier = Modifier
            .size(8.dp, 14.dp)
            .debouncedClickable { startCallBack() }
    )
}

@Composable
fun DefaultTopBarCenterContent(title: String) {
    Text(
        text = title,
        color = Color(0xFF333333),
        fontSize = 20.sp,
        fontWeight = FontWeight.W600
    )
}
