package com.valrovex.mymodule.ui.guard

/**
 * LockIcCardPasswordAddFragment 中传入的空 suspend lambda。
 */
internal class IcCardEffectLambda : suspend () -> Unit {
    /**
     * Does nothing; fills a required suspend parameter.
     */
    override suspend fun invoke() {}
}
