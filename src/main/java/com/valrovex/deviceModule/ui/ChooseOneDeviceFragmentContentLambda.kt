/*
 * Builds a two-pane device-choosing screen: a fixed 120 dp left column holds a lazy list, and a
 * two-column grid fills the remaining width. Both panes get the same list and currentChoose
 * MutableState holders, so whatever one content builder stores in them is what the other reads.
 * The grid alone receives navigation, the coroutine scope, network status and the suspend loader.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.deviceModule.bean.DeviceBindItemBean
import com.valrovex.deviceModule.bean.T6ListBean

import kotlinx.coroutines.CoroutineScope

/**
 * navController, scope, netWorkStatus and getT6ListAction are passed through unchanged to the grid
 * builder.
 */
@Suppress("KotlinConstantConditions")
@Composable
 fun ChooseOneDeviceFragmentContentLambda(
    list: MutableState<List<DeviceBindItemBean>>,
    currentChoose: MutableState<Int>,
    navController: NavHostController,
    scope: CoroutineScope,
    netWorkStatus: MutableState<NetWorkStatusEnum>,
    getT6ListAction: suspend () -> List<T6ListBean.ListBean>?
) {
    // The left column has a fixed width and the grid uses weight(1f), so the grid takes all
    // horizontal space left after 120 dp.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Inside this Column, the Spacer's weight(1f) acts vertically and stretches it below the
        // list.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            LazyColumn(
                modifier = Modifier.width(120.dp),
                content = remember(list, currentChoose) {
                    LazyListContent(list, currentChoose)
                }
            )

            // Fills the rest of the left column with a white background
            Spacer(
                Modifier
                    .weight(1f)
                    .width(120.dp)
                    .background(Color.White)
            )
        }


        // Unlike the list content, ChooseOneDeviceGridContent is called again on every
        // recomposition of this function.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = 0.dp,
                    top = 16.dp,
                    end = 15.dp,
                    bottom = 0.dp
                ),
            content = ChooseOneDeviceGridContent(
                list,
                currentChoose,
                navController,
                scope,
                netWorkStatus,
                getT6ListAction
            )
        )
    }
}
