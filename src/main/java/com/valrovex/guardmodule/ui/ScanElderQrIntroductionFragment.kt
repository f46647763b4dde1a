/*
 * Shows an introduction screen on how to get an elder's QR code, with a white scaffold, a divider
 * under the top bar, a fixed-size illustration and a bottom button. The title comes from the
 * "title" argument of the current back stack entry, with a default if it is absent. Back handling
 * goes to the caller's onBack, not to the controller.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.guardmodule.R

/**
 * 如何获取长者二维码的介绍页，所有点击跳转的界面，用同一个即可，然后通过传过来的头部来显示不同的头部内容
 *  onBack 回退时的处理
 */
@Preview
@Composable
private fun ScanElderQrIntroductionFragmentTest() {
    ScanElderQrIntroductionFragment(rememberNavController(), onBack = {})
}

/**
 * 如何获取长者二维码的介绍页面，标题取自导航参数 title
 */
@Composable
fun ScanElderQrIntroductionFragment(navHostController: NavHostController, onBack: () -> Unit) {
    // The default argument of getString covers a missing key, and the elvis covers a missing entry
    // or bundle. rememberSaveable keeps this first value across recompositions and saved state.
    val title = rememberSaveable { navHostController.currentBackStackEntry?.arguments?.getString("title", "如何获取长者二维码") ?: "如何获取长者二维码" }
    ScaffoldWithTopBar(containerColor = Color.White, title = title, startCallBack = { onBack() }, showDivider = true) {
        Icon(
            painter = painterResource(id = R.drawable.iv_introduction_1),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 30.dp)
                .width(400.dp)
                .height(600.dp),
            tint = Color.Transparent
        )

        // Places the button at the bottom centre of the box, with a 20dp gap below it.
        Box(modifier = Modifier.fillMaxWidth().padding(bottom = 20.dp), Alignment.BottomCenter) {
            Button(
                onClick = {}, modifier = Modifier.fillMaxWidth().height(66.dp).padding(horizontal = 40.dp)
            ) {
                Text(text = "返回")
            }
        }
    }
}
