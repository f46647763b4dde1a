/*
 * Shows the software version screen, splitting a stateful entry point from a stateless content
 * composable. The entry point gets the Hilt view model, collects its version state, and shows each
 * message from showToastEvent as a toast on the host view. The content draws the logo, app name,
 * current version, a check button and a footer, and shows an upgrade dialog while the state's
 * showDialog flag is true. The two user actions, checking and closing the dialog, travel back to
 * the view model only through the two lambdas.
 */
package com.valrovex.mymodule.ui.helpcenter.softwareversion

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.navjump.LoginNavigationJumpManage
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.downappmodule.DownLoadVersion
import com.valrovex.mymodule.viewModel.helpcenter.softwareversion.SoftVersionState
import com.valrovex.mymodule.viewModel.helpcenter.softwareversion.SoftVersionViewModel
import cn.qhplus.emo.modal.emoToast
import java.util.Calendar

@Composable
fun SoftwareVersion(
    navHostController: NavHostController,
    onBack:()->Unit={}
) {
    // hiltViewModel scopes the instance to the nearest ViewModelStoreOwner, so state and the toast
    // flow survive recomposition and configuration changes.
    val viewModel = hiltViewModel<SoftVersionViewModel>()
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and each
    // new state value recomposes the screen.
    val screenState by viewModel.softVersionState.collectAsStateWithLifecycle()

    //toast
    val mView = LocalView.current
    // The Unit key starts the collector once when the screen enters composition and cancels it
    // when the screen leaves, so recomposition never adds a second collector.
    LaunchedEffect(Unit) {
        viewModel.showToastEvent.collect {
            mView.emoToast(it)
        }
    }

    // The content gets plain state and callbacks, so it can be shown without a view model;
    // cancelDialog clears showDialog and checkAction runs checkVersion.
    SoftVersionContent(navHostController = navHostController,
        onBack = onBack,
        screenState = screenState,
        cancelDialog = {
            viewModel.changeShowDialog(false)
        },
        checkAction = {
            viewModel.checkVersion()
        })
}

/**
 * Stateless: everything shown comes from screenState, and every change goes out through the
 * lambdas.
 */
@Composable
internal fun SoftVersionContent(
    navHostController: NavHostController,
    onBack: () -> Unit,
    screenState: SoftVersionState,
    cancelDialog:()->Unit,
    checkAction:()->Unit
) {
    ScaffoldWithTopBar(
        containerColor = Color(0xffffffff),
        title = "软件版本",
        startCallBack = onBack,
        
    ) {
        // The context is read once here and used for the app name string in both texts below.
        val context = LocalContext.current
        NetRequestView(
            navHostController = navHostController,
            status = screenState.requestStatus,
            retryAction = {
            }
        ) {
            //内容展示
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(87.dp))

                Image(
                    painter = painterResource(com.valrovex.mymodule.R.mipmap.icon_app_icon),
                    contentDescription = "app logo",
                    modifier = Modifier.size(75.dp)
                )

                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    text = context.getString(com.valrovex.basemodule.R.string.app_name),
                    color = Color(0xff333333),
                    fontSize = 16.sp
                )

                Spacer(modifier = Modifier.height(31.dp))

                Text(
                    text = "当前版本 V${screenState.currentVersion}",
                    color = Color(0xff8b8b8b),
                    fontSize = 13.sp
                )

                Spacer(modifier = Modifier.height(8.dp))

                // Removes "Beta" from the app name before adding the fixed core version, so a name
                // like "AppBeta" becomes "AppV1.0.1".
                Text(
                    text = "核心软件 ${context.getString(com.valrovex.basemodule.R.string.app_name).replace("Beta","")}V1.0.1",
                    color = Color(0xff8b8b8b),
                    fontSize = 13.sp
                )

                Spacer(modifier = Modifier.height(15.dp))

                // The button only calls checkAction; the reply shows up later as new state or a
                // toast, not as a return value.
                DebounceButton(
                    onClick = {
                        checkAction.invoke()
                    },
                    contentPadding = PaddingValues(horizontal = 14.dp, vertical = 4.dp),
                    modifier = Modifier.defaultMinSize(1.dp, 1.dp)
                ) {
                    Text(
                        text = "检测版本更新", color = Color(0xff507dfd), fontSize = 12.sp
                    )
                }

                // Weight takes up all the space left over in the full-height column, which pushes
                // the footer texts and the 43 dp bottom gap to the bottom of the screen.
                Spacer(modifier = Modifier.weight(1f))

                // The year comes from Calendar on each composition, so the footer shows the
                // device's current year.
                Text(
                    text = String.format(
                        "Copyright © % d Example Corp.\n示例公司\n客服电话：400-000-0000",
                        Calendar.getInstance()[Calendar.YEAR]
                    ),
                    color = Color(0xff8e8e8e),
                    fontSize = 11.sp,
                    textAlign = TextAlign.Center,
                    style = TextStyle(lineHeight = 1.6.em, fontSize = 11.sp)
                )

                // A tap opens an in-app web page through LoginNavigationJumpManage, passing the
                // nav controller, a page title and an address.
                Text(
                    text = "ICP备案号：皖ICP备 19013667号-12A >",
                    color = Color(0xff8e8e8e),
                    fontSize = 11.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.clickable {
                        //跳转
                        LoginNavigationJumpManage.gotoWebPath(
                            navHostController,
                            "ICP/IP地址/域名信息备案管理系统",
                            "https://beian.miit.gov.cn/"
                        )
                    }
                )

                Spacer(modifier = Modifier.height(43.dp))
            }


        }

        //提示确认框
        if (screenState.showDialog){
            //升级样式
            val uiStatus= screenState.versionStatus
            // The dialog sits outside the NetRequestView content, so it does not depend on that
            // column. Closing it calls cancelDialog, and the next state with showDialog false
            // removes it.
            DownLoadVersion(uiStatus, {
                //隐藏升级弹窗
               cancelDialog.invoke()
            })
        }
    }
}

@Preview
@Composable
private fun SoftwareVersionPreview() {
    XkAppTheme {
    }
}
