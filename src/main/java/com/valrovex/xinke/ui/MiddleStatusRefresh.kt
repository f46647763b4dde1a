/*
 * When middleStatus is 4, waits two seconds and then sets it to 1 if aiChat is true at that
 * moment, or to 0 otherwise; any other status is left unchanged.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class MiddleStatusRefresh(
    private val aiChat: MutableState<Boolean>,
    private val middleStatus: MutableState<Int>
) {
    suspend operator fun invoke() {
        if (middleStatus.value == 4) {
            delay(2000)
            middleStatus.value =
                if (aiChat.value) {
                    1
                } else {
                    0
                }
        }
    }

}
