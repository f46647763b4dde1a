package com.valrovex.basemodule.navjump

import androidx.navigation.NavHostController

object RecordNavigationJumpManage {

    fun gotoTodo(nav: NavHostController) {
        nav.navigate("RecordModule/todo")
    }

}
