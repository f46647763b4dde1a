/*
 * Shows a screen with a titled top bar, a bold heading and four numbered steps for checking the
 * phone's network connection, then a button that opens the network diagnosis page. All navigation
 * goes through the passed NavHostController: the top bar's start callback pops the back stack, and
 * the button hands the controller to BaseNavigationJumpManage. A preview function renders the
 * screen inside XkAppTheme with a controller of its own.
 */
package com.valrovex.basemodule.baseui.commonfragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.navjump.BaseNavigationJumpManage

@Composable
fun NoNetWorkHowDoFragment(nav: NavHostController) {
    // The start callback pops the back stack to return to the screen that opened this one; if
    // nothing is below it, popBackStack returns false and the screen stays.
    ScaffoldWithTopBar(
        title = "网络诊断",
        startCallBack = { nav.popBackStack() }) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(25.dp))
            Text(
                text = "建议按照一下方法检查网络连接", color = Color(0xff333333), fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(25.dp))
            Text(
                text = "1.打开手机“设置”并把“WLAN”保持开启状态。\n" +
                        "2.打开手机“设置”-“移动网络”-“移动数据”\n" +
                        "3,如果仍无法连接网络，请检查手机是否已接入互联\n" +
                        "网或咨询运营商。\n" +
                        "4. 试试开关飞行模式或重启一下手机。", fontSize = 15.sp
            )
            // The weighted spacer takes the height the column has left over, which pushes the
            // button below it toward the bottom edge.
            Spacer(modifier = Modifier.weight(1f))
            // The two padding calls stack inside the full width: first 30dp on the left and right,
            // then 50dp under the button.
            DebounceButton(
                onClick = {
                    //去诊断页
                    BaseNavigationJumpManage.gotoDiagnoseNoNetWorkFragment(nav)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp)
                    .padding(bottom = 50.dp)
            ) {

            }
        }
    }
}

@Preview
@Composable
fun NoNetWorkHowDoFragmentPre() {
    XkAppTheme() {
        // rememberNavController builds a controller just for the preview, because the screen needs
        // one to set up its callbacks.
        NoNetWorkHowDoFragment(rememberNavController())

    }
}
