package com.valrovex.mymodule.ui.setting.thirdunbind

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.mymodule.viewModel.ThirdAccountUnbindViewModel

/**
 * Unbind screen: the nav controller is passed both to NetRequestView and to the body.
 */
@Composable
fun ThirdAccountUnbind(
    navHostController: NavHostController,
    onBack:()->Unit = {},
    viewModel: ThirdAccountUnbindViewModel = hiltViewModel()
) {
    ScaffoldWithTopBar(
        titleString = "第三方账号解绑",
        onBack = onBack,
        backEnable = true,
    ) {
        // Read inside the scaffold content, so the body receives the view hosting this screen.
        val view = LocalView.current
        // Read through a delegate, so request holds the view model's current status value.
        val request by remember { viewModel.requestStatus }
        NetRequestView(
            navHostController = navHostController,
            status = request,
            retry = {

            }) {
            ThirdAccountUnbindBody(view, viewModel, navHostController)
        }
    }

}

@Preview
@Composable
private fun ThirdAccountUnbindPreview() {
    // The preview builds a fresh nav controller and relies on the default hiltViewModel.
    ThirdAccountUnbind(rememberNavController())
}
