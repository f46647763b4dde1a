/*
 * Composes InputByHandFragment with a NavHostController from rememberNavController, which keeps
 * that controller across recompositions.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

@Composable
fun InputByHandFragmentPreview() {
    InputByHandFragment(rememberNavController())
}
