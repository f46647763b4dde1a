/*
 * Holds two composable lambdas with empty bodies; the first ignores its tab-position list.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable

val `trackLambda1`: @Composable (List<TabPosition>) -> Unit = {
}

val `trackLambda2`: @Composable () -> Unit = {
}
