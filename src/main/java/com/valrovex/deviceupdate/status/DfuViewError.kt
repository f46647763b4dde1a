/*
 * DfuViewStatus carrying errorMsg; not a data class, so equality is by reference.
 */
package com.valrovex.deviceupdate.status

internal class DfuViewError(val errorMsg: String) : DfuViewStatus()
