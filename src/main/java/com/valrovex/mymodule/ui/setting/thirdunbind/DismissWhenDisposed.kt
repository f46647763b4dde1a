/*
 * Suspend callback taking a disposed flag; a false value leaves the dialog open.
 */
package com.valrovex.mymodule.ui.setting.thirdunbind

import cn.qhplus.emo.modal.EmoModal

// 当对话框所在组件销毁，执行这段代码移除对话框
private class DismissWhenDisposed(
    private val dialog: EmoModal
) : suspend (Boolean) -> Unit{
    override suspend fun invoke(disposed: Boolean){
        if (disposed) dialog.dismiss()
    }

}
