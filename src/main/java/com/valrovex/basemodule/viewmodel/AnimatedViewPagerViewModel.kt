/*
 * Holds the selected pager position as Compose state, starting at 0, so recomposition reads the
 * current choice.
 */
package com.valrovex.basemodule.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class AnimatedViewPagerViewModel @Inject constructor() : ViewModel() {
    var choosePosition: MutableState<Int> = mutableStateOf(0)
}
