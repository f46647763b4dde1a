/*
 * A DfuStatus variant that keeps the caller's text in the read-only errorMsg.
 */
package com.valrovex.nb_dfu_update.viewModel.dfutool

class DfuStatusUpdateError(val errorMsg: String) : DfuStatus()
