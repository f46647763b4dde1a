/*
 * A DfuViewStatus that carries percent; no range check is made here.
 */
package com.valrovex.nb_dfu_update.viewModel.dfutool

class DfuViewLoading(val percent: Int) : DfuViewStatus()
