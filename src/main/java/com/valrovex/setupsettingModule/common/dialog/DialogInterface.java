/*
 * Contract for a dialog that can be shown, dismissed and ranked by priority.
 */
package com.valrovex.setupsettingModule.common.dialog;

public interface DialogInterface {
    // 显示窗口
    void show();
    // 隐藏窗口
    void dimiss(boolean isCancle);
    // 获取优先级
    int getPriority();
}
