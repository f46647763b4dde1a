/*
 * Payload-free DfuStatus object; sealed parent lets when over DfuStatus be exhaustive.
 */
package com.valrovex.deviceupdate.status

internal data object DfuStatusUnzipDatAndBin : DfuStatus() {
}
