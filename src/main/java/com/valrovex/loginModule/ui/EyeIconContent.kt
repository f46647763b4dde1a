/*
 * Composable content that shows an open-eye or closed-eye image depending on the status bean's
 * eyeIsOpen flag, and on tap hands updateStatus a copy of that bean with the flag flipped.
 */
package com.valrovex.loginmodule.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valrovex.basemodule.R
import com.valrovex.basemodule.util.normalClickable
import com.valrovex.loginmodule.bean.LoginStatusBean

internal class EyeIconContent(
    private val statusBean: LoginStatusBean,
    private val updateStatus: (LoginStatusBean) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val pic = if (statusBean.eyeIsOpen) {
            painterResource(id = R.mipmap.image_eye_open)
        } else {
            painterResource(id = R.mipmap.image_eye_close)
        }
        Image(
            painter = pic,
            contentDescription = "",
            modifier = Modifier
                .normalClickable(onClick = EyeToggleAction(updateStatus, statusBean))
                .padding(10.dp)
        )
    }
}
