/*
 * Stateless DfuViewStatus object; sealed parent keeps when over view states exhaustive.
 */
package com.valrovex.deviceupdate.status

internal data object DfuViewSuccess : DfuViewStatus() {
}
