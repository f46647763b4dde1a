/*
 * Stateless DfuStatus data object; toString yields its name rather than a hash.
 */
package com.valrovex.deviceupdate.status

internal data object DfuStatusUpdatePicComplete : DfuStatus() {
}
