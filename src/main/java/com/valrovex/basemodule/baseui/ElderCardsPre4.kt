package com.valrovex.basemodule.baseui

import com.valrovex.basemodule.room.ElderBean

/**
 * Callback that ignores its arguments.
 */
private object ElderCardsPre4 : Function2<ElderBean,Boolean, Unit> {
    /**
     * No-op for any slot that needs an (ElderBean, Boolean) callback; both arguments are ignored.
     */
    override operator fun invoke(p1: ElderBean, p2: Boolean) {
    }
}
