/*
 * Captures a device in a no-argument click callback that passes it to startLearningAction.
 */
package com.valrovex.mymodule.ui.guard

import com.valrovex.mymodule.bean.response.StartLearningBean

internal fun startLearningClick(
    startLearningAction: (StartLearningBean.DataBean) -> Unit,
    device: StartLearningBean.DataBean,
): () -> Unit = {
    startLearningAction(device)
}
