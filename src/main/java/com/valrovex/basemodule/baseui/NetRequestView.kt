/*
 * Renders a screen body according to a NetWorkStatusEnum value, animating between states as the
 * status changes. Both loading-dialog states keep the caller's content and overlay a loading
 * dialog, while the full-screen loading state shows only an animated image. FAIL swaps in
 * NetRequestViewError and VIEW_203 shows a pull-to-refresh image and message. The caller's suspend
 * retryAction is run on a composition-bound coroutine scope from both the error view's button and
 * VIEW_203's pull gesture. Private previews render several of these states.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.valrovex.basemodule.R
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.navjump.BaseNavigationJumpManage
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.DebounceButton

/**
 * 根据接口请求状态，展示不同的页面内容
 */
@Composable
fun NetRequestView(
    navHostController: NavHostController,
    status: NetWorkStatusEnum,
    retryAction: suspend () -> Unit,
    content: @Composable () -> Unit,
) {
    // The lambda's state parameter is used instead of the outer status, so content that is
    // animating out still renders the state it was built for.
    AnimatedContent(targetState = status) { state ->
//加载中，定义加载样式dialog或者填充view
        when (state) {
            is NetWorkStatusEnum.LOADING_Dialog -> {
                // LoadingDialog is composed after content, so within the Box it sits above the
                // still-visible content.
                Box(
                    Modifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    content.invoke()
                    LoadingDialog()
                }
            }

            is NetWorkStatusEnum.DEFINE_LOADING_DIALOG -> {
                // Same layering as LOADING_Dialog, but the dialog text comes from the state.
                Box(
                    Modifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    content.invoke()
                    LoadingDialog(text = state.text)
                }
            }


            is NetWorkStatusEnum.LOADING_VIEW -> {
                // content is not invoked here, so the caller's UI is replaced by the centred
                // loading image.
                Box(
                    Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
                ) {
                    GifImage(Modifier.align(Alignment.Center), R.mipmap.img_loading)
                }
            }
            //成功
            is NetWorkStatusEnum.SUCCESS -> {
                //数据赋值即可
                content.invoke()

            }

            is NetWorkStatusEnum.INIT -> {
                //数据赋值即可
                content.invoke()
            }
            //失败
            is NetWorkStatusEnum.FAIL -> {
                // The controller is passed on only so the error view's diagnosis link can
                // navigate.
                NetRequestViewError(navHostController, retryAction = retryAction)
            }

            is NetWorkStatusEnum.VIEW_203 -> {

                // rememberSaveable keeps the refresh flag across configuration changes while this
                // branch is shown.
                var isRefreshing by rememberSaveable { mutableStateOf(false) }
                val coroutineScope = rememberCoroutineScope()

                SwipeRefresh(
                    state = rememberSwipeRefreshState(isRefreshing = isRefreshing),
                    onRefresh = {
                        isRefreshing = true
                        coroutineScope.catchLaunch {
                            // The finally block clears the indicator whether retryAction returns
                            // normally or throws.
                            try {
                                retryAction.invoke()
                            } finally {
                                isRefreshing = false
                            }
                        }
                    },
                ) {


                    // A scrollable child gives SwipeRefresh a nested scroll to pull from, even
                    // though there is a single item.
                    LazyColumn(
                        Modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        item {
                            Spacer(Modifier.height(83.dp))

                            // The image resource and the text below both come from the VIEW_203
                            // state.
                            Image(
                                painter = painterResource(id = state.image),
                                contentDescription = ""
                            )

                            Spacer(Modifier.height(38.dp))

                            Text(text = state.des, color = Color(0xFFB5B5B5))

                        }

                    }

                }

            }


            else -> {

            }
        }

    }
}


/**
 * Error body with a diagnosis link and a debounced retry button. height is the top gap before the
 * image, 220.dp by default; the second preview passes 24.dp.
 */
@Composable
fun NetRequestViewError(
    navHostController: NavHostController,
    height: Dp = 220.dp,
    retryAction: suspend () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Spacer(Modifier.height(height))
        Image(
            painterResource(R.mipmap.img_network_error),
            contentDescription = "请求失败了",
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        Spacer(Modifier.height(20.dp))
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(text = "网络开小差啦~ ")
            Text(
                text = "去诊断",
                Modifier.clickable {
                    // Navigation uses the controller supplied by NetRequestView's caller.
                    BaseNavigationJumpManage.gotoNoNetWorkFragment(navHostController)
                },
                color = Color(0xFFFF8F2D)
            )

        }

        Spacer(Modifier.height(40.dp))
        // The scope belongs to this composition and is cancelled when the error view leaves it.
        val coroutineScope = rememberCoroutineScope()
        // Each accepted click launches retryAction once; whether repeated taps are filtered is
        // left to DebounceButton.
        DebounceButton(onClick = {
            coroutineScope.catchLaunch {
                retryAction.invoke()
            }
        }, Modifier.align(Alignment.CenterHorizontally)) {
            Text(text = "重试一下")
        }
    }
}

/**
 * Previews LOADING_Dialog with empty content, so only the loading dialog is visible.
 */
@Preview
@Composable
private fun NetRequestViewPre1() {
    NetRequestView(
        navHostController = rememberNavController(),
        status = NetWorkStatusEnum.LOADING_Dialog,
        retryAction = {
        },
        content = {

        }
    )
}

/**
 * Previews the error view inside the app theme with a 24.dp top gap.
 */
@Composable
@Preview
private fun NetRequestViewPre2() {
    XkAppTheme {
        NetRequestViewError(rememberNavController(), 24.dp, retryAction = {})
    }


}

/**
 * Previews the full-screen loading image.
 */
@Preview
@Composable
private fun NetRequestViewPre4() {
    NetRequestView(navHostController = rememberNavController(),
        status = NetWorkStatusEnum.LOADING_VIEW,
        retryAction = {},
        content = {

        })
}

/**
 * Previews the error view with its default 220.dp top gap.
 */
@Preview
@Composable
private fun NetRequestViewPre3() {
    XkAppTheme {
        NetRequestViewError(
            rememberNavController(), retryAction = {}
        )
    }

}
