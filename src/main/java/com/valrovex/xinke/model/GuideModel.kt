/*
 * Supplies the mipmap resource IDs of the three welcome guide images from the base module, in the
 * order guide1, guide2, guide3.
 */
package com.valrovex.xinke.model

import com.valrovex.basemodule.R
import javax.inject.Inject

class GuideModel @Inject constructor(
) {
    fun getGuideResource(): List<Int> {
        val mList = listOf(
                R.mipmap.img_welcome_guide1,
                R.mipmap.img_welcome_guide2,
                R.mipmap.img_welcome_guide3
        )
        return mList
    }

}
