/*
 * Holds the navigation route string for the web view screen.
 */
package com.valrovex.basemodule.webview

object WebViewDestinations {
    const val WEB_VIEW_ROUTE = "main/web_view_path"
}
