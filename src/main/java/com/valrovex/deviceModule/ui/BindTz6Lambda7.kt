/*
 * Preview that renders PageTwo with a fresh nav controller, a two-page pager and three
 * zero-initialized integer states, passing 1 as the integer that varies between the previews.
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
fun bindTz6PreviewPage1() {
    val n= rememberNavController()
    // Starts on page 0 with no offset; the page count is 2.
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
        1,"",false,
        { a, b, c ->

        }){
            _, _->

        false
    }
}
