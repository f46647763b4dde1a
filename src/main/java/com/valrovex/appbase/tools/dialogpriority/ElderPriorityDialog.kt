/*
 * Pairs a priority dialog with a record id, plus an optional care object id and type.
 */
package com.valrovex.appbase.tools.dialogpriority

import com.valrovex.setupsettingModule.common.dialog.BasePriorityDialog

class ElderPriorityDialog(val recordId:String,
                          val careObjectId:String?,
                          val type:String?,
                          val basePriorityDialog: BasePriorityDialog
)
