/*
 * Stateless DfuStatus singleton, so when branches can match it with is or ==.
 */
package com.valrovex.deviceupdate.status

internal data object DfuStatusDefault : DfuStatus()
