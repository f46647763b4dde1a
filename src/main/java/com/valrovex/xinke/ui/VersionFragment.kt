/*
 * Runs the version check at app start, then routes the user from the result. When the view model's
 * request reaches SUCCESS, the status body decides the route: if isLeastVersion holds, navigation
 * happens at once; otherwise DownLoadVersion is shown and its nextAction performs the same
 * navigation. Logged-in users get an INIT_JPUSH event and go to the main path, while others go to
 * the login path.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.bean.EventBusInitApplication
import com.valrovex.basemodule.bean.InitAppType
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.navjump.LoginNavigationJumpManage
import com.valrovex.basemodule.navjump.MainNavigationJumpManage
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DeviceConstanceUtil
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.downappmodule.DownLoadVersion
import com.valrovex.downappmodule.VersionStatus
import com.valrovex.xinke.viewModel.VersionViewModel
import org.greenrobot.eventbus.EventBus

@Composable
fun VersionFragment(navController: NavHostController, versionVerModel: VersionViewModel = hiltViewModel()) {
    val context = LocalContext.current
    // remember keeps the same requestStatus object across recompositions. Reading its value below
    // decides which branch is drawn.
    val requestStatus = remember {
        versionVerModel.requestStatus
    }
    // Keyed on Unit, so getVersion is requested once when this composable enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        LogUtil.d("versionFragment")
        versionVerModel.getVersion()
    }
    if (requestStatus.value == NetWorkStatusEnum.SUCCESS) {
        val versionStatusBean = versionVerModel.statusBody.value
        // Keyed on the status value, so the effect runs when the status becomes SUCCESS. It uses
        // the statusBody captured in that composition.
        LaunchedEffect(requestStatus.value) {
            if (versionStatusBean.isLeastVersion) {
                DeviceConstanceUtil.compareVersion(context, versionStatusBean.lasteVersion)
                if (versionStatusBean.isLogin) {
                    EventBus.getDefault().post(EventBusInitApplication(InitAppType.INIT_JPUSH))
                    MainNavigationJumpManage.goToMainPath(navController)
                } else {
                    LoginNavigationJumpManage.gotoLoginPath(navController)
                }
            }
        }
        // This branch defers navigation to nextAction, which repeats the steps of the effect
        // above, so both must be changed together.
        if (!versionStatusBean.isLeastVersion) {
            DownLoadVersion(
                versionBean = VersionStatus(
                    downLoadUrl =   versionStatusBean.downLoadUrl,
                    versionMes =    versionStatusBean.updateMes,
                    fileMd5 =       versionStatusBean.fileMd5,
                    newVersion =    versionStatusBean.newVersion,
                    isForceUpdate = versionStatusBean.isForceUpdate
                ),
                nextAction = {
                    DeviceConstanceUtil.compareVersion(context, versionStatusBean.lasteVersion)
                    if (versionStatusBean.isLogin) {
                        // The INIT_JPUSH event is posted before the jump to main, and only for
                        // logged-in users.
                        EventBus.getDefault().post(EventBusInitApplication(InitAppType.INIT_JPUSH))
                        MainNavigationJumpManage.goToMainPath(navController)
                    } else {
                        LoginNavigationJumpManage.gotoLoginPath(navController)
                    }
                }
            )
        }
    }
    // NetRequestView is drawn for every status, including SUCCESS. Its retry sends the same
    // getVersion request again.
    NetRequestView(
        navHostController = navController,
        status = requestStatus.value,
        retryAction = {
            versionVerModel.getVersion()
        },
    ) {
    }
}


@Preview
@Composable
private fun GuideContentPre() {
    XkAppTheme {
        VersionFragment(rememberNavController())
    }
}
