/*
 * Sealed base of the status values, so a `when` over them can be exhaustive.
 */
package com.valrovex.nb_dfu_update.viewModel.dfutool

sealed class DfuStatus
