/*
 * A single payment option, with an icon that defaults to a transparent image, an optional title
 * and description, and a required type string.
 */
package com.valrovex.mymodule.bean.local

import androidx.annotation.DrawableRes
import com.valrovex.basemodule.R

class PayChooseItemBean(
    @DrawableRes var resId: Int = R.mipmap.img_transparent,
    var title: String? = null,
    var des: String? = null,
    var type: String,
)
