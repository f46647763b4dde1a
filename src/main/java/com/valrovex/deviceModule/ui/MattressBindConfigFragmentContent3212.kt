/*
 * Wraps one modal as a no-argument callback whose only effect is closing that modal.
 */
package com.valrovex.deviceModule.ui

import cn.qhplus.emo.modal.EmoModal

private class MattressBindConfigFragmentContent3212(
    private val dialog: EmoModal,
) :()->Unit{
    /**
             * Dismisses the enclosing modal when invoked.
             */
            override fun invoke() {
                dialog.dismiss()
            }
}
