/*
 * Function object that forwards each invocation to the supplied install callback.
 */
package com.valrovex.downappmodule

internal class DownLoadInstallAction(private val install:()->Unit) : () -> Unit {
    override fun invoke() = install()
}
