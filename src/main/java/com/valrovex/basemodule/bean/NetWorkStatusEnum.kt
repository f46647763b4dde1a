/*
 * Sealed set of request and display states: stateless ones are singleton objects, while
 * data-carrying ones are classes created per use.
 */
package com.valrovex.basemodule.bean

import com.valrovex.basemodule.R

sealed class NetWorkStatusEnum {
    object INIT : NetWorkStatusEnum()

    object LOADING_VIEW : NetWorkStatusEnum()
    object LOADING_Dialog : NetWorkStatusEnum()
    class DEFINE_LOADING_DIALOG(val text: String) : NetWorkStatusEnum()

    /**
     * Defaults apply when no image or description text is given.
     */
    class VIEW_203(val image: Int = R.mipmap.img_no_message, val des: String = "暂无数据") : NetWorkStatusEnum()

    object SUCCESS : NetWorkStatusEnum()
    object FAIL : NetWorkStatusEnum()
}
