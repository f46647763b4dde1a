/*
 * Adapts a whitelist-entry callback to a nullable one-argument click type. The entry is bound when
 * the object is built, so the argument passed to the click is ignored.
 */
package com.valrovex.guardmodule.ui

import com.valrovex.basemodule.bean.WhiteDeviceQueryBean

internal class ItemWhiteLinkClick(
    private val addOrRemoveWhiteListAction: (WhiteDeviceQueryBean.DataBean) -> Unit,
    private val item: WhiteDeviceQueryBean.DataBean
) : Function1<WhiteDeviceQueryBean.DataBean?, Unit> {
    override fun invoke(dataBean: WhiteDeviceQueryBean.DataBean?) {
        addOrRemoveWhiteListAction(item)
    }

}
