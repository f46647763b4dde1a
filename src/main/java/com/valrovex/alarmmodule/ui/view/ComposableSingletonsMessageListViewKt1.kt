/*
 * Calling the object like a function with a String draws the revert image, labelled 撤销 for
 * accessibility.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.valrovex.alarmmodule.R

internal object ComposableSingletonsMessageListViewKt1 {
  @Composable
  operator fun invoke(it: String) {
    Image(painter=painterResource(R.mipmap.img_revert),
        contentDescription="撤销")
  }
}
