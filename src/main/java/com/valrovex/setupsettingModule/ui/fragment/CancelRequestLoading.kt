/*
 * Dismisses the loading dialog through DialogLoadingUtils; the counterpart of showRequestLoading.
 */
package com.valrovex.setupsettingModule.ui.fragment

import com.valrovex.setupsettingModule.common.DialogLoadingUtils

private fun FunctionParamFragment.cancelRequestLoading(){
    DialogLoadingUtils.cancel()
}
