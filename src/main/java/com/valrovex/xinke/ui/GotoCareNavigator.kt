package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.valrovex.basemodule.navjump.MainNavigationJumpManage
import kotlin.jvm.internal.Ref

class GotoCareNavigator(
    private val navController: NavHostController,
    private val gotoCareObjectFragment: Ref.ObjectRef<MutableState<Boolean>>
) : suspend (Boolean) -> Unit{
    override suspend fun invoke(param: Boolean) {
        // The flag is cleared only after this returns; if the jump throws, it stays true.
        MainNavigationJumpManage.gotoCarePrePath(navController)
        gotoCareObjectFragment.element.value = false
    }
}
