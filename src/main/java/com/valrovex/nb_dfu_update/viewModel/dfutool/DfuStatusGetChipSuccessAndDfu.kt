/*
 * A DfuStatus subclass with no fields; match it by type, not by equality.
 */
package com.valrovex.nb_dfu_update.viewModel.dfutool

class DfuStatusGetChipSuccessAndDfu() : DfuStatus()
