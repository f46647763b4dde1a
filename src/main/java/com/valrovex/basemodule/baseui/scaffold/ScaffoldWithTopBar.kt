/*
 * Wraps a Material3 Scaffold so that a page gets a top bar and a full-size Box for its content.
 * The default topBar builds TopBar from title, startCallBack, topBarBackgroundColor and
 * showDivider, so those four parameters are ignored when a custom topBar is passed. The content
 * lambda runs in BoxScope and receives the Scaffold's innerPadding.
 */
package com.valrovex.basemodule.baseui.scaffold

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.valrovex.basemodule.theme.bgPageGray

/**
 * 带顶部导航栏的Scaffold。
 *
 * @param containerColor 容器颜色，默认使用bgPageGray。
 * @param title 标题内容。
 * @param topBarBackgroundColor 顶部导航栏背景颜色，默认为白色。
 * @param startCallBack 传给顶部导航栏的回调函数。
 * @param showDivider 传给顶部导航栏的showDivider参数，默认为false。
 * @param topBar 定义的顶部导航栏的Composable函数。
 * @param content 包含布局内容的闭包，使用PaddingValues作为参数。
 */
@Composable
fun ScaffoldWithTopBar(
    containerColor: Color = bgPageGray,
    title: String = "标题内容",
    topBarBackgroundColor: Color = Color.White,
    startCallBack: () -> Unit,
    showDivider: Boolean = false,
    topBar: @Composable () -> Unit = { TopBar(title, startCallBack, topBarBackgroundColor,showDivider)},
    content: @Composable BoxScope.(PaddingValues) -> Unit = {}
) {
    // The Box pads by innerPadding, which includes the top bar's height, and then consumes it. The
    // later safeDrawing vertical padding therefore adds only the insets not already covered.
    Scaffold(
        topBar = topBar,
        // 页面底色
        containerColor = containerColor,
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                // 标记 innerPadding 中的安全区域已被消耗，防止子组件重复处理
                .consumeWindowInsets(innerPadding)
                // 仅在垂直方向应用安全绘制区域的内边距
                .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Vertical))
        ) {
            // The Box has already applied innerPadding, so content that pads by it again doubles
            // the spacing.
            content(innerPadding)
        }
    }
}


@Preview
@Composable
private fun ScaffoldWithTopBarPreview() {
    // Uses an empty callback and empty content, so the preview shows the default TopBar over a
    // bgPageGray background.
    ScaffoldWithTopBar(
        title = "标题",
        startCallBack = {},
        content = {}
    )
}
