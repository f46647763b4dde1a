/*
 * Download progress callback that ignores every progress value it receives.
 */
package com.valrovex.guardmodule.viewModel

object EmptyDownloadProgressListener : (Int) -> Unit {
    override fun invoke(progress: Int) {}
}
