/*
 * Single-method callback handed the BasePriorityDialog it concerns.
 */
package com.valrovex.setupsettingModule.common.dialog;

public interface DialogOnCancleListerner {
    void onCancleListerner(BasePriorityDialog basePriorityDialog);
}
