/*
 * A data class that pairs a view state with text; its equality compares both fields.
 */
package com.valrovex.nb_dfu_update.viewModel.dfutool

data class DfuViewStatusCombine(val dfuViewStatus: DfuViewStatus, val dfuDesc: String)
