/*
 * Returns the wrapped status's current updateProgress each time it is invoked.
 */
package com.valrovex.downappmodule

internal class DownLoadProgressProvider(private val versionBean: VersionStatus) : () -> Float {
    override fun invoke() = versionBean.updateProgress
}
