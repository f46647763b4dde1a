package com.valrovex.basemodule.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object Dimens {
    val size_10 = 10.dp
    val size_16 = 16.dp
    val text_7 = 7.sp
}
