/*
 * Models the states a tip can show as a sealed set of data classes, each pairing display text with
 * an optional drawable resource id; most fields have defaults.
 */
package com.valrovex.basemodule.baseui.tip

import androidx.annotation.DrawableRes
import cn.qhplus.emo.modal.R

sealed class XkTipStatus(open val text: String, @DrawableRes open val icon: Int?) {
    /**
     * Loading alone defaults to a null icon.
     */
    data class Loading(override val text: String = "加载中...", override val icon: Int? = null) :
        XkTipStatus(text, icon)

    data class Error(
        override val text: String = "加载失败",
        @DrawableRes override val icon: Int? = R.mipmap.ic_tip_error
    ) :
        XkTipStatus(text, icon)

    data class Done(
        override val text: String = "加载成功",
        @DrawableRes override val icon: Int? = R.mipmap.ic_tip_done
    ) :
        XkTipStatus(text, icon)

    /**
     * Info alone requires its text argument.
     */
    data class Info(
        override val text: String,
        @DrawableRes override val icon: Int? = R.mipmap.ic_tip_info
    ) : XkTipStatus(text, icon)
}
