package com.valrovex.basemodule.navigation

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * 路由能匹配到图中的目的地时按目的地 id 跳转并携带 args，否则按路由跳转
 * */
fun NavController.navigateTo(
    route: String,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null
) {
    // Wraps the route in the URI form that route destinations are registered under, so the graph
    // can match it as a deep link.
    val request = NavDeepLinkRequest.Builder
        .fromUri(Uri.parse(NavDestination.createRoute(route)))
        .build()

    val deepLinkMatch = graph.matchDeepLink(request)
    if (deepLinkMatch != null) {
        val destination = deepLinkMatch.destination
        val id = destination.id
        // The values matched in the route string's path and query go along with args (a key in
        // args wins), as navigate(route) passes them.
        navigate(id, deepLinkMatch.matchingArgs?.apply { args?.let { putAll(it) } } ?: args, navOptions, navigatorExtras)
    } else {
        // args is dropped here, so any values must already be inside the route string.
        navigate(route, navOptions, navigatorExtras)
    }
}
