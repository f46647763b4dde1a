/*
 * Composable that shows the selected or unselected checkbox image, depending on the agreement flag
 * in a LoginStatusBean, and is called like a function.
 */
package com.valrovex.loginmodule.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.valrovex.basemodule.R
import com.valrovex.loginmodule.bean.LoginStatusBean

internal class AgreeIconContent(private val statusBean: LoginStatusBean) {

    @Composable
    operator fun invoke() {
        // isAgree is read again on every recomposition. Both images pass a null content
        // description, so accessibility services treat them as decorative.
        if (statusBean.isAgree) {
            Image(painter = painterResource(R.mipmap.img_select_btn), contentDescription = null)
        } else {
            Image(painter = painterResource(R.mipmap.img_unselect_btn), contentDescription = null)
        }
    }
}
