/*
 * Sealed base of the view states, so a `when` over them can be exhaustive.
 */
package com.valrovex.nb_dfu_update.viewModel.dfutool

sealed class DfuViewStatus
