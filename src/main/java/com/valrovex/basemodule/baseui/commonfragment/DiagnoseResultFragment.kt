/*
 * Shows the network diagnosis results as a screen with a top bar whose back action pops the
 * navigation stack. It asks the Hilt-provided view model to fill its list once, then lays the
 * list's strings out in a two-column grid. A progress spinner appears below the grid while the
 * view model's loading flag is true.
 */
package com.valrovex.basemodule.baseui.commonfragment

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.viewmodel.NetDiagnoseViewModel

@Composable
fun DiagnoseResultFragment(
    navHostController:NavHostController,
    viewModel:NetDiagnoseViewModel = hiltViewModel()){
    ScaffoldWithTopBar(
        title = "网络诊断",
        startCallBack = { navHostController.popBackStack() }
    ) {
        // remember keeps the same object the view model holds, so the grid only changes when that
        // object is mutated, not when the property is reassigned.
        val list = remember { viewModel.showList }
        val state = remember { viewModel.showLoading }
        // The Unit key runs the fill once on entering composition, not on every recomposition.
        LaunchedEffect(key1 = Unit) {
            viewModel.fillShowList()
        }
        Column(modifier = Modifier
            .padding(horizontal = 15.dp)
            .padding(top = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top){
            LazyVerticalGrid(columns = GridCells.Fixed(2)){
                // Items fill rows left to right, so an even index lands in the left column and an
                // odd one in the right. For example, index 3 gives 3%2=1, so it is end-aligned in
                // the right column.
                items(list.size){index->
                    Text(modifier = Modifier
                            .height(35.dp)
                            .border(0.5.dp, Color(0x55333333))
                            .padding(5.dp),
                         text = list[index],
                         textAlign = if (index%2 ==0) TextAlign.Start else TextAlign.End)
                }
            }
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(20.dp))
            // The spinner sits under the grid and is shown only while the loading value is true.
            if (state.value){
                CircularProgressIndicator()
            }
        }
    }
}
