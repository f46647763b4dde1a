package com.valrovex.basemodule.baseui

import com.valrovex.basemodule.room.ElderBean

/**
 * Callback that ignores its argument.
 */
private object ElderCardsPre5 : Function1<ElderBean, Unit> {
    /**
     * No-op for any slot that needs an ElderBean callback; the argument is ignored.
     */
    override operator fun invoke(p1: ElderBean) {
    }
}
