/*
 * Payload-free DfuStatus singleton; as a data object, its toString prints its name.
 */
package com.valrovex.deviceupdate.status

internal data object DfuStatusDataSaveComplete : DfuStatus()
