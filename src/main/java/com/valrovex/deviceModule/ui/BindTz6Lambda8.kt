/*
 * Same PageTwo preview setup as bindTz6PreviewPage1, differing only in passing 2 where that
 * preview passes 1.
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
fun bindTz6PreviewPage2() {
    val n= rememberNavController()
    val state= rememberPagerState(0,0F,{2})
    val t1= remember { mutableStateOf(0) }
    val t2= remember { mutableStateOf(0) }
    val t3= remember { mutableStateOf(0) }
    PageTwo(
        n,
        state,
        t1,
        t2,
        t3,
        2,"",false,
        { a, b, c ->

        }){
            // The trailing lambda ignores both arguments and always reports false.
            _, _->
        false
    }
}
