/*
 * Singleton DfuViewStatus with no payload; as a data object, toString prints its name.
 */
package com.valrovex.deviceupdate.status

internal data object DfuViewInit : DfuViewStatus() {
}
