/*
 * Holds a fixed Float and returns it on every call, acting as a progress provider.
 */
package com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs

internal class UpdatingDialogProgress(
    private val progress: Float
) : () -> Float {
    override fun invoke(): Float = progress
}
