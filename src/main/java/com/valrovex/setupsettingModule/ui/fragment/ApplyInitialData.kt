/*
 * Fills the form from parentViewModel.oldInfo when earlier edits exist, otherwise from default
 * data, then calls resetPosition with a different argument for each case.
 */
package com.valrovex.setupsettingModule.ui.fragment

/**
 * 设置数据
 * @param hasOldInfo 是否有修改过的信息
 */
private fun FunctionParamFragment.applyInitialData(hasOldInfo: Boolean) {
    if(hasOldInfo){
        initOldInfo(parentViewModel.oldInfo.value)
        resetPosition()
    }else{
        initDefaultData()
        resetPosition(true)
    }
}
