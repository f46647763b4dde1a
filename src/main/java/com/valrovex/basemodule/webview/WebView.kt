package com.valrovex.basemodule.webview

import android.annotation.SuppressLint
import android.content.MutableContextWrapper
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.navigation.NavHostController
import com.valrovex.basemodule.navjump.MainNavigationJumpManage

/** The page history of the WebView shown by the WebView composable. */
class WebViewNavigator {
    internal var webView: WebView? = null

    fun canGoBack(): Boolean = webView?.canGoBack() == true

    fun goBack() {
        webView?.goBack()
    }

    fun goForward() {
        webView?.goForward()
    }
}

@Composable
fun rememberWebViewNavigator(): WebViewNavigator = remember { WebViewNavigator() }

/** Moves between web screens of the app's navigation graph. */
class WebViewNavActions(private val navController: NavHostController) {

    fun canBack(): Boolean = navController.previousBackStackEntry != null

    fun navigateBack() {
        navController.popBackStack()
    }

    fun navigateForward() {
        navController.currentBackStackEntry?.arguments?.getString("url")?.let { navigateToWebView(it) }
    }

    fun navigateToWebView(url: String) {
        MainNavigationJumpManage.gotoWebPath(navController, "", url)
    }
}

/**
 * Shows url in an Android WebView. The back key walks the page history first, then calls onBack.
 * Links that are not http(s) leave the page: onNavigationToXj.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebView(
    url: String,
    state: WebViewNavigator,
    onBack: () -> Unit,
    onForward: () -> Unit,
    onNavigationToWebView: (String) -> Unit,
    onNavigationToXj: () -> Unit,
) {
    BackHandler {
        if (state.canGoBack()) state.goBack() else onBack()
    }
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            // MutableContextWrapper: the long-press handler reads the base context through it.
            WebView(MutableContextWrapper(context)).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                setDownloadListener()
                setOnLongClickListener()
                webViewClient = object : WebViewClient() {
                    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? =
                        if (request.isAssetsResource()) request.assetsResourceRequest(view.context)
                        else super.shouldInterceptRequest(view, request)

                    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                        val scheme = request.url.scheme ?: return false
                        if (scheme == "http" || scheme == "https" || scheme == "file") return false
                        onNavigationToXj()
                        return true
                    }
                }
                state.webView = this
                loadUrl(url)
            }
        },
        onRelease = { webView -> webView.stopLoading(); webView.destroy(); state.webView = null }
    )
}
