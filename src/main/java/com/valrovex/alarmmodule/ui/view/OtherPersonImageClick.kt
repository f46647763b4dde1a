/*
 * Turns a no-argument click into a call of clickImageAction with the bean's mes value.
 */
package com.valrovex.alarmmodule.ui.view

import com.valrovex.alarmmodule.bean.MessageListItemBean

class OtherPersonImageClick(
    private val clickImageAction: (String) -> Unit,
    private val bean: MessageListItemBean,
) : () -> Unit {

    override fun invoke() {
        clickImageAction.invoke(bean.mes)
    }
}
