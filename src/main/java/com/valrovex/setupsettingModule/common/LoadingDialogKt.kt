/*
 * Gives a LoadingDialog builder the default 120 by 112 size and returns it for chaining.
 */
@file:JvmName("LoadingDialogKt")

package com.valrovex.setupsettingModule.common

fun LoadingDialog.Builder.defaultDialogView(): LoadingDialog.Builder {
    this.setDialogSize(120f, 112f)
    //这里可以放自己的一些配置
    return this
}
