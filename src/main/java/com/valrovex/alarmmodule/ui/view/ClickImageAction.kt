/*
 * Click handler that passes the item's mes field to the image callback when invoked.
 */
package com.valrovex.alarmmodule.ui.view

import com.valrovex.alarmmodule.bean.MessageListItemBean

private class ClickImageAction(
    private val clickImageAction: (String) -> Unit,
    private val bean: MessageListItemBean
) : () -> Unit {
    override fun invoke() {
        clickImageAction(bean.mes)
    }
}
