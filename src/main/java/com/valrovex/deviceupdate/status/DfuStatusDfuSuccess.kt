/*
 * Single DfuStatus instance; its empty class body adds no members to the sealed parent.
 */
package com.valrovex.deviceupdate.status

internal data object DfuStatusDfuSuccess : DfuStatus() {
}
