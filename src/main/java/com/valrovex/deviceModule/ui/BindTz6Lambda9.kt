/*
 * Third preview of PageTwo, identical to the other two except for the integer argument, which is 3
 * here.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.compose.rememberNavController

@Preview
@Composable
fun bindTz6PreviewPage3() {
    val n= rememberNavController()
    val state= rememberPagerState(0,0F,{2})
    // t1, t2 and t3 are remembered, so their values persist across recompositions; all start at 0.
    val t1= remember { mutableStateOf(0) }
    val t2= remember { mutableStateOf(0) }
    val t3= remember { mutableStateOf(0) }
    PageTwo(
        n,
        state,
        t1,
        t2,
        t3,
        3,"",false,
        { a, b, c ->

        }){
            _, _->
        false
    }
}
