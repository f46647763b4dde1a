/*
 * Shows an onboarding pager of full-screen images, with a button on the last page that finishes
 * onboarding. The public overload connects the view model and navigation to a stateless pager
 * overload through a callback. On click, the callback records the first-launch status with the app
 * version. When the flow returned for that emits, it either posts a push-init event and opens the
 * main path, or opens the login path, depending on login state. The back key sends the app to the
 * home screen instead of leaving the guide.
 */
package com.valrovex.xinke.ui

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.bean.EventBusInitApplication
import com.valrovex.basemodule.bean.InitAppType
import com.valrovex.basemodule.navjump.LoginNavigationJumpManage
import com.valrovex.basemodule.navjump.MainNavigationJumpManage
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.DeviceConstanceUtil
import com.valrovex.xinke.viewModel.GuideViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@Composable
fun GuideContent(
    navController: NavHostController,
    model: GuideViewModel = hiltViewModel()
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The State object is remembered, and the delegate reads its current value each time the flow
    // emits.
    val isLogin by remember {
        model.isLogin
    }
    GuideContent(model.getGuideResource()) {
        scope.launch {
            // A missing version name becomes an empty string, so the update call always receives a
            // non-null value.
            val versionName = DeviceConstanceUtil.getVersionName(context) ?: ""
            // Navigation runs once per emission of the returned flow, so nothing happens if it
            // completes without emitting.
            model.updateFistStatus(versionName).collectLatest {
                if (isLogin) {
                    // Push initialization is requested only on the logged-in path, and before the
                    // navigation to main.
                    EventBus.getDefault()
                        .post(EventBusInitApplication(InitAppType.INIT_JPUSH))
                    MainNavigationJumpManage.goToMainPath(navController)
                } else {
                    LoginNavigationJumpManage.gotoLoginPath(navController)
                }
            }
        }
    }
    BackHandler {
        //禁止返回键
        val launchHomeIntent = Intent(Intent.ACTION_MAIN)
        launchHomeIntent.addCategory(Intent.CATEGORY_HOME)
        // The new-task flag lets startActivity launch the home screen even when the context is not
        // an Activity.
        launchHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(launchHomeIntent)
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GuideContent(resoureList: List<Int>, gotoLoginAndUpdateFirst: () -> Unit) {
    // The page count comes from the list size, so an empty list shows no pages and no button.
    val state = rememberPagerState(pageCount = { resoureList.size })
    HorizontalPager(state = state) { page ->
        Box(
            Modifier.fillMaxSize()
        ) {
            // FillBounds stretches each image to the page size without keeping its aspect ratio.
            Image(
                painterResource(id = resoureList[page]), "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // The button appears only on the final page, for example index 2 when there are three
            // images.
            if (page == resoureList.size - 1) {

                DebounceButton(
                    onClick = { gotoLoginAndUpdateFirst() },
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 108.dp)
                ) {
                }
            }
        }
    }
}

@Preview
@Composable
private fun GuideContentPre() {
    // The preview renders only an empty theme.
    XkAppTheme{

    }
}
