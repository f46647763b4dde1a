/*
 * Builds the guardian settings menu: a scaffold with a top bar whose back action pops the
 * navigation stack, over a white column of tappable rows. Each row hands the shared
 * NavHostController to MyNavigationJumpManage to open a sub-screen, and 1dp gray dividers separate
 * the rows. The key box row appears only when ConstantUtil.customDingzhi is false. A preview
 * renders the screen with a locally remembered controller.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.baseui.ChooseLine
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.basemodule.theme.bgPageGray
import com.valrovex.basemodule.util.ConstantUtil

@Composable
fun GuardFragment(navController: NavHostController) {
    // Back leaves this screen by popping it off the controller's back stack. The title is a fixed
    // string.
    ScaffoldWithTopBar(title = "监护设置", startCallBack = {
        navController.popBackStack()
    }) {
        // Rows stack from the top and align to the start edge on a white background, while the
        // dividers use the page gray color.
        Column(
            Modifier.background(Color.White), Arrangement.Top, Alignment.Start
        ) {
            // An empty end text with mustChoose false makes every row a plain navigation entry rather
            // than a required choice.
            ChooseLine("处警设置", 15.sp, endDes = "", mustChoose = false) { MyNavigationJumpManage.gotoAlarmSetting(navController) }
            HorizontalDivider(thickness = 1.dp, color = bgPageGray)
            ChooseLine("设备参数设置", 15.sp, endDes = "", mustChoose = false) { MyNavigationJumpManage.gotoDeviceHomeSetting(navController) }
            HorizontalDivider(thickness = 1.dp, color = bgPageGray)
            ChooseLine("自定义关键词设置", 15.sp, endDes = "", mustChoose = false) { MyNavigationJumpManage.gotoDefineSosSetting(navController) }
            HorizontalDivider(thickness = 1.dp, color = bgPageGray)
            ChooseLine("密码锁设置", 15.sp, endDes = "", mustChoose = false) { MyNavigationJumpManage.gotoUserLockPasswordDevice(navController) }
            HorizontalDivider(thickness = 1.dp, color = bgPageGray)
            // Customized builds hide the key box entry
            if (!ConstantUtil.customDingzhi) {
                // Only this row is inside the condition. The divider after it is drawn in either
                // case.
                ChooseLine("密码钥匙盒设置", 15.sp, endDes = "", mustChoose = false) { MyNavigationJumpManage.gotoPasswordBoxSetting(navController) }
            }
            HorizontalDivider(thickness = 1.dp, color = bgPageGray)
            ChooseLine("电子围栏设置", 15.sp, endDes = "", mustChoose = false) { MyNavigationJumpManage.gotoFenceSetting(navController) }
        }
    }


}
@Composable
@Preview
private fun GuardFragmentPre(){
   // rememberNavController gives the preview a controller that survives recomposition, because
   // GuardFragment needs one to build its row callbacks.
   val navController = rememberNavController()
    GuardFragment(navController)
}
