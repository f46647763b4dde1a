/*
 * Stored back callback: each invocation calls backAction with the elder list state, the chosen id
 * state and the navigation controller captured at construction.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.valrovex.deviceModule.bean.FamilyRequestBean

private class ElderBackAction(
    private val elderList: MutableState<List<FamilyRequestBean.DataBean>>,
    private val chooseBeanId: MutableState<String?>,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        backAction(elderList, chooseBeanId, navController)
    }
}
