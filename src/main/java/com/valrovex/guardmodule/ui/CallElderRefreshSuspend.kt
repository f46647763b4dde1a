/*
 * Exposes the view model's refresh as a no-argument suspend callback for coroutine callers.
 */
package com.valrovex.guardmodule.ui

import com.valrovex.guardmodule.viewModel.CallElderViewModel

class CallElderRefreshSuspend(private val viewModel: CallElderViewModel) : suspend ()->Unit{
    override suspend fun invoke() {

        viewModel.refresh()
    }
}
