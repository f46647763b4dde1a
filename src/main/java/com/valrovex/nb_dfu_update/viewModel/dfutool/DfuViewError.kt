/*
 * A DfuViewStatus variant that holds the caller's message text in errorMsg.
 */
package com.valrovex.nb_dfu_update.viewModel.dfutool

class DfuViewError(val errorMsg: String) : DfuViewStatus()
