/*
 * Single-method callback that receives a BasePriorityDialog as its only argument.
 */
package com.valrovex.setupsettingModule.common.dialog;

public interface DialogOnClickListerner {
   void onClickListerner(BasePriorityDialog basePriorityDialog);
}
