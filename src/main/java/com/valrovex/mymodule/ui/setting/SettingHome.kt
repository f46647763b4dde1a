/*
 * Builds the settings screen in Compose as a scrollable list of rows, each handing control to a
 * navigation callback, followed by a logout button. SettingHome is the entry point: it gets
 * SettingVIewModel through Hilt, turns its haveThird stream into state and passes that flag, with
 * every callback, to SettingHomeContent. SettingHomeContent takes plain values only, so it can be
 * composed without a view model. Every row is drawn by GoToPageItem. The logout button passes the
 * host View, the login callback and a flag that lasts as long as the page to ShowLogoutDialog.
 */
package com.valrovex.mymodule.ui.setting

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.mymodule.viewModel.setting.SettingVIewModel

/**
 * haveThird is collected with an initial value of false, so the unbind row stays hidden until the
 * stream emits true. Each later emission recomposes the content with the new flag.
 */
@Composable
fun SettingHome(
    onBack: () -> Unit = {},
    onGotoFamilyGPSSetting: () -> Unit = {},
    onGotoFamilyWifiSetting: () -> Unit = {},
    onGotoThirdAccountUnbind: () -> Unit = {},
    onGotoChangePassword: () -> Unit = {},
    onGotoUnregisterAccount: () -> Unit = {},
    onGotoPrivacyPolicy: () -> Unit = {},
    onGotoCollectedPersonalInformationList: () -> Unit = {},
    onGotoThirdShardPersonalInformationList: () -> Unit = {},
    onGotoLogin: () -> Unit = {},
    model: SettingVIewModel = hiltViewModel()
) {
    // 从ViewModel获取第三方登录状态
    val haveThird by model.haveThird.collectAsState(false)
    SettingHomeContent(
        onBack = onBack,
        onGotoFamilyGPSSetting = onGotoFamilyGPSSetting,
        onGotoFamilyWifiSetting = onGotoFamilyWifiSetting,
        onGotoThirdAccountUnbind = onGotoThirdAccountUnbind,
        onGotoChangePassword = onGotoChangePassword,
        onGotoUnregisterAccount = onGotoUnregisterAccount,
        onGotoPrivacyPolicy = onGotoPrivacyPolicy,
        onGotoCollectedPersonalInformationList = onGotoCollectedPersonalInformationList,
        onGotoThirdShardPersonalInformationList = onGotoThirdShardPersonalInformationList,
        onGotoLogin = onGotoLogin,
        haveThird = haveThird
    )
}

/**
 * 设置页面内容
 */
@Composable
fun SettingHomeContent(
    onBack: () -> Unit = {},
    onGotoFamilyGPSSetting: () -> Unit = {},
    onGotoFamilyWifiSetting: () -> Unit = {},
    onGotoThirdAccountUnbind: () -> Unit = {},
    onGotoChangePassword: () -> Unit = {},
    onGotoUnregisterAccount: () -> Unit = {},
    onGotoPrivacyPolicy: () -> Unit = {},
    onGotoCollectedPersonalInformationList: () -> Unit = {},
    onGotoThirdShardPersonalInformationList: () -> Unit = {},
    onGotoLogin: () -> Unit = {},
    haveThird: Boolean = false
) {
    // The top bar's back action calls onBack. The View is read from LocalView here, during
    // composition, because the logout click handler runs outside composition and cannot read a
    // CompositionLocal itself.
    ScaffoldWithTopBar(
        title = "设置",
        startCallBack = onBack,
        
    ) { innerPadding ->
        val view = LocalView.current
        // Only this outer column scrolls, so both white groups, the privacy header and the logout
        // row move as one list. Each group paints its own white background, so the padded gaps
        // between groups stay uncovered.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
        ) {
            Column(
                modifier = Modifier
                    .background(Color.White)
            ) {
                GoToPageItem(
                    title = "家庭GPS定位设置",
                    onClick = { onGotoFamilyGPSSetting() }
                )
                GoToPageItem(
                    title = "家庭WiFi设置",
                    onClick = { onGotoFamilyWifiSetting() }
                )
                // The unbind row is emitted only while haveThird is true. When it is false, the
                // WiFi row is followed directly by the change-password row, with no empty slot
                // between them.
                if (haveThird) {
                    GoToPageItem(
                        title = "第三方账号解绑",
                        onClick = { onGotoThirdAccountUnbind() }
                    )
                }
                GoToPageItem(
                    title = "修改密码",
                    onClick = { onGotoChangePassword() }
                )
                GoToPageItem(
                    title = "注销账号",
                    onClick = { onGotoUnregisterAccount() }
                )
            }

            // Header for the privacy group, sitting between the two white blocks with 21 dp of
            // space above it and a 15 dp indent matching the row padding.
            Text(
                text = "隐私",
                modifier = Modifier.padding(start = 15.dp, top = 21.dp),
                color = Color(0xFF999999),
                fontSize = 13.sp
            )

            // Padding comes before background here, so the 8 dp gap above the privacy group is
            // left out of the white area.
            Column(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .background(Color.White)
            ) {
                GoToPageItem(
                    title = "隐私政策",
                    onClick = { onGotoPrivacyPolicy() }
                )
                GoToPageItem(
                    title = "已收集个人信息清单",
                    onClick = { onGotoCollectedPersonalInformationList() }
                )
                GoToPageItem(
                    title = "与第三方共享个人信息清单",
                    onClick = { onGotoThirdShardPersonalInformationList() }
                )
            }

            // The flag lives only while this content is composed. The effect is keyed on Unit, so
            // it is not restarted on recomposition, and onDispose sets the flag when the page
            // leaves composition, which closes an open logout dialog.
            val isExiting = remember { mutableStateOf(false) }
            DisposableEffect(Unit) {
                onDispose { isExiting.value = true }
            }

            // The first padding comes before the background, leaving 14 dp of non-white space
            // above the row; the second comes after it and adds 8 dp of white above and below the
            // button. On click, ShowLogoutDialog returns a function that is invoked at once, so
            // every click builds and runs a fresh one.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 14.dp)
                    .background(Color.White)
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // isExiting is handed on as the state itself, so the dialog sees it change.
                TextButton(
                    onClick = {
                        ShowLogoutDialog(
                            view = view,
                            onGotoLogin = onGotoLogin,
                            dispose = isExiting
                        )()
                    }
                ) {
                    Text(
                        text = "退出登录",
                        fontSize = 13.sp,
                        lineHeight = 16.sp,
                        color = Color(0xFF3C82A7)
                    )
                }
            }
        }
    }
}

/**
 * Draws one full-width navigation row, with the title on the left and an arrow on the right.
 * debouncedClickable comes before padding(15.dp), so the click area includes the padding. The
 * divider is emitted after the Row, outside the clickable area.
 */
@Composable
private fun GoToPageItem(
    title: String,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .debouncedClickable { onClick() }
            .padding(15.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = Color.Black,
            fontSize = 15.sp
        )
        Image(
            painter = painterResource(R.mipmap.img_arrow_right_light),
            contentDescription = "arrow"
        )
    }
    // A divider follows every row, including the last row of each group, so each white block ends
    // with a light 1 dp line.
    HorizontalDivider(
        thickness = 1.dp,
        color = Color(0xFFF9F9F9)
    )
}

// 预览函数
@Preview(showBackground = true)
@Composable
private fun SettingHomePreview() {
    // The preview calls SettingHome with its defaults, so the model comes from hiltViewModel and
    // every navigation callback does nothing.
    SettingHome()
}
