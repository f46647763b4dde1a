/*
 * Replaces the view model's elder list with only the admin entries of the given list.
 */
package com.valrovex.xinke.viewModel

import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.LogUtil

fun QuickJumpChooseViewModel.initElderBeanList(beanList: List<ElderBean>) {
    // Entries whose admin is not true are dropped.
    elderBeanList.value = beanList.filter { it.admin == true }
    LogUtil.d("elderBeanList  init  ${elderBeanList.value?.size}")
}
