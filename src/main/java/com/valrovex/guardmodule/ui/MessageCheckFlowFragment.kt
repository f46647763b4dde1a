/*
 * Shows an empty SMS verification flow screen with a titled top bar whose start action pops the
 * navigation back stack.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar

@Composable
fun MessageCheckFlowFragment(navHostController: NavHostController) {
    ScaffoldWithTopBar(
        title = "短信验证流程",
        startCallBack = { navHostController.popBackStack() }
    ) {}
}

@Preview
@Composable
private fun MessageCheckFlowFragmentPreview() {
    // The preview supplies a locally remembered controller with no graph.
    MessageCheckFlowFragment(navHostController = rememberNavController())
}
