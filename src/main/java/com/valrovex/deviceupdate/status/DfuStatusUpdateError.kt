/*
 * DfuStatus carrying errorMsg; a plain class, so two instances compare by reference.
 */
package com.valrovex.deviceupdate.status

internal class DfuStatusUpdateError(val errorMsg: String) : DfuStatus()
