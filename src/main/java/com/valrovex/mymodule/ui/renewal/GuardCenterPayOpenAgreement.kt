/*
 * Opens the payment agreement screen through the navigation helper, passing a URL made by
 * appending a fixed page path to the shared resource base URL.
 */
package com.valrovex.mymodule.ui.renewal

import android.content.Context

import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.basemodule.util.ConstantUtil

internal class GuardCenterPayOpenAgreement(
    private val navHostController: NavHostController,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // Second parameter is left at its default value
        MyNavigationJumpManage.gotoPayAgreement(navHostController, url = ConstantUtil.baseResourceUrl + "app/pay-agreement-xinke.html")
    }
}
