package com.valrovex.loginmodule.ui

import com.valrovex.basemodule.navroute.LoginModuleRoute
import com.valrovex.basemodule.util.ConstantUtil
import java.net.URLEncoder

/**
 * Pages the login screens open by name; rule is the route handed to navigate.
 */
sealed class Screen(val rule: String) {
    // The privacy policy in the login web view, LoginModule/web_view_route/{url}?title={title}.
    object PrivacyPolicyWebView : Screen(
        LoginModuleRoute.web_view_Path + "/" +
            URLEncoder.encode(ConstantUtil.baseResourceUrl + "app/xinke-privacyPolicy.html", "UTF-8") +
            "?title=" + PRIVACY_POLICY
    )
}
