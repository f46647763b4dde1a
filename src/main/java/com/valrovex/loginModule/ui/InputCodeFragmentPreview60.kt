/*
 * Renders InputCodeFragment in the IDE preview with a fresh nav controller, INIT network status
 * and a short phone number.
 */
package com.valrovex.loginmodule.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.compose.rememberNavController

import com.valrovex.basemodule.bean.NetWorkStatusEnum

@Preview
@Composable
fun InputCodeFragmentPreview60(){
    val navController = rememberNavController()
    val netWorkStatus = remember { mutableStateOf<NetWorkStatusEnum>(NetWorkStatusEnum.INIT) }
    val phone = remember { mutableStateOf("13") }
    // Passes 60 as the third argument, and the two empty lambdas make any callback a no-op.
    InputCodeFragment(navController, netWorkStatus, 60, phone, {}, {})
}
