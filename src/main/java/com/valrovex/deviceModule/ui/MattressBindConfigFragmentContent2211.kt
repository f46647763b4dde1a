package com.valrovex.deviceModule.ui

private class MattressBindConfigFragmentContent2211(
    private val readAction: ()->Unit
): ()->Unit {
    /**
     * Passes the click through to readAction unchanged, with no other handling.
     */
    override fun invoke() {
        readAction()
    }
}
