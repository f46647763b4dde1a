/*
 * Runs the tab update callback, then rebuilds the title from this tab's bean.
 */
package com.valrovex.mymodule.ui.renewal

import androidx.compose.runtime.MutableState

class TabClickAction(private val updateTabAction:(Int,String)->Unit,private val index:Int,private val bean:String,private val haveVip:MutableState<Boolean>,private val title:MutableState<String>):()->Unit{
    override fun invoke() {
        updateTabAction(index, bean)
        // Bean "3" picks the rescue edition, otherwise basic; haveVip picks renew over activate
        // wording.
        title.value = "VIP守护服务（${if (bean == "3") "救助版" else "基础版"}）${if (haveVip.value) "续费" else "开通"}"
    }
}
