/*
 * Reads "title" and "url" from the current back stack entry, shows the title in a top bar whose
 * start button pops the back stack, and loads the decoded url in a WebView. Back presses go
 * through WebViewNavActions while it can go back, then navigate up.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.scaffold.TopBar
import com.valrovex.basemodule.webview.WebView
import com.valrovex.basemodule.webview.WebViewNavActions
import com.valrovex.basemodule.webview.rememberWebViewNavigator
import java.net.URLDecoder
import java.net.URLEncoder

@Composable
fun WebViewFragment(navController: NavHostController) {
    Column {
        val title = navController.currentBackStackEntry?.arguments?.getString("title") ?: ""
        TopBar(title = title, startCallBack = {
            navController.popBackStack()
        })
        val webViewState = rememberWebViewNavigator()
        // Keyed on navController, so the same actions object survives recomposition until the
        // controller changes.
        val navActions = remember(navController) {
            WebViewNavActions(navController)
        }
        var realUrl = navController.currentBackStackEntry?.arguments?.getString("url") ?: ""

        realUrl = URLDecoder.decode(realUrl, "UTF-8")
        // The token value is URL-encoded again after decoding the whole URL
        if (realUrl.contains("token=")) {
            val string = realUrl.split("token=")
            // Example: "a?token=x y&b=1" splits into "a?" and "x y&b=1"; the token "x y" is
            // re-encoded to "x+y", giving "a?token=x+y&b=1".
            val tokenValue = string[1].substringBefore("&")
            realUrl =
                string[0] + "token=" + URLEncoder.encode(tokenValue) + string[1].removePrefix(tokenValue)
        }
        WebView(
            url = realUrl,
            state = webViewState,
            onBack = {
                if (navActions.canBack()) {
                    navActions.navigateBack()
                } else {
                    // Fallback once WebViewNavActions reports no earlier page to return to.
                    navController.navigateUp()
                }
            },
            onForward = {
                navActions.navigateForward()
            }, onNavigationToWebView = {
                navActions.navigateToWebView(it)
            },
            onNavigationToXj = {
                navController.navigateUp()
            })
    }
}
