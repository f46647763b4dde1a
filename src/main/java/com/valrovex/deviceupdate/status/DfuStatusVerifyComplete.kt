/*
 * Payload-free DfuStatus object, one instance shared by every place that uses it.
 */
package com.valrovex.deviceupdate.status

internal data object DfuStatusVerifyComplete : DfuStatus() {
}
