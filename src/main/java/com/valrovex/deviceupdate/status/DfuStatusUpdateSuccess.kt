/*
 * DfuStatus singleton with no fields; matched in when without extracting data.
 */
package com.valrovex.deviceupdate.status

internal data object DfuStatusUpdateSuccess : DfuStatus() {
}
