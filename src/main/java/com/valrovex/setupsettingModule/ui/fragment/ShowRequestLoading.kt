/*
 * Shows the loading dialog over the host activity with a request-in-progress message; throws if
 * the fragment is detached.
 */
package com.valrovex.setupsettingModule.ui.fragment

import com.valrovex.setupsettingModule.common.DialogLoadingUtils

private fun FunctionParamFragment.showRequestLoading() {
    DialogLoadingUtils.showLoading(requireActivity(),"请求中")
}
