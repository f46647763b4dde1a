package com.valrovex.mymodule.ui.guard

/**
 * LockFingerPasswordAddFragment 中传入的空 suspend lambda。
 */
internal class FingerEffectLambda : suspend () -> Unit {
    /**
     * Does nothing; fills a required suspend parameter.
     */
    override suspend fun invoke() {}
}
