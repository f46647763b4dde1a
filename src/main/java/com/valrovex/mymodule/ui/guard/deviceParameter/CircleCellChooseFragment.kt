/*
 * Compose screen that lets the user pick one contact from a list supplied by the view model and
 * returns the choice to the previous navigation destination. CircleCellChooseFragment reads
 * careObjectId and haveChooseId from the current back-stack entry's arguments, hands the already
 * chosen id to the model, then asks it to load the list for careObjectId. CircleCellChooseContent
 * keeps the selected row index locally. Its confirm button passes that index back to the fragment,
 * which writes "index" and "accountId" into the previous entry's savedStateHandle and pops the
 * back stack.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.GuardianInfo
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.mymodule.ui.elder.itemHero
import com.valrovex.mymodule.viewModel.CircleCellChooseViewModel

/***
 * @name 圈单元-选择联系人
 */

@Composable
fun CircleCellChooseFragment(
    navHostController: NavHostController,
    model: CircleCellChooseViewModel = hiltViewModel(),
) {
    // Arguments are read once and kept by remember; a missing argument becomes an empty string.
    val careObjectId by remember {
        mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("careObjectId")?:"")
    }
    val haveChooseCareObjectId by remember {
        mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("haveChooseId")?:"")
    }
    // The same list instance is rendered by the content and indexed in the save callback, so a
    // chosen row index maps onto this list.
    val list = remember { model.getList() }
    val currentAccountId = remember {
        model.currentAccountId
    }
    // Keyed on a remembered value that never changes, so this runs once; haveChooseAccountId is
    // assigned before getChooseList is called.
    LaunchedEffect(careObjectId) {
        model.haveChooseAccountId = haveChooseCareObjectId
        model.getChooseList(careObjectId)
    }
    // Delegated with by, so the model's requestStatus is read as Compose state and recomposes
    // NetRequestView when it changes.
    val requestStatus by remember { model.requestStatus }
    // The "index" argument is copied unchanged, and may be null, into the previous entry before
    // any accountId is written.
    CircleCellChooseContent(navHostController,requestStatus,list,currentAccountId
    ) { index ->
        //跳转
        navHostController.previousBackStackEntry?.savedStateHandle?.set(
            "index",
            navHostController.currentBackStackEntry?.arguments?.getString("index")
        )
        // A null index writes no accountId. An index past the list's end throws, is printed, and
        // still reaches popBackStack, so the caller gets "index" without "accountId".
        try {
            index?.let {
                navHostController.previousBackStackEntry?.savedStateHandle?.set(
                    "accountId",
                    list[it].accountId
                )
            }
        }catch (e :Exception){
            e.printStackTrace()
        }
        // Popping after the writes means the previous entry already holds the results when it
        // becomes current.
        navHostController.popBackStack()
    }
}

/**
 * @param requestStatus 网络请求状态
 * @param saveAction 确认选择，参数为选中的下标
 */
@Composable
internal fun CircleCellChooseContent(
    navHostController: NavHostController,
    requestStatus: NetWorkStatusEnum,
    list: SnapshotStateList<GuardianInfo>,
    currentAccountId: String,
    saveAction: (Int?) -> Unit,
) {
    // The top bar's back action pops without writing any result, unlike the confirm button.
    ScaffoldWithTopBar(
        title = "选择紧急联系人",
        startCallBack = {
            navHostController.popBackStack()
        }) { _ ->
        NetRequestView(navHostController, requestStatus, {
        }) {
            // The selection is a position, not an id. Tapping the third row sets 2, so only the
            // image in row 2 shows the selected icon.
            var chooseIndex by remember { mutableStateOf<Int?>(null) }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                LazyColumn {
                    // This empty header item renders nothing.
                    item {

                    }
                    items(list.size) { index ->
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 15.dp)
                                .padding(top = 10.dp)
                        ) {
                            // The click sits on the Box that wraps the whole row, so tapping
                            // anywhere on the card selects it.
                            Box(
                                modifier = Modifier.clickable(onClick = {chooseIndex = index}),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // The item's own click callback is left empty, so the Box click is
                                // the only way to select.
                                itemHero(
                                    list[index],
                                    false,
                                    currentAccountId,
                                    {
                                        //圈单元中不需要点击处理
                                    }
                                )
                                Image(
                                    painter = painterResource(id = if (chooseIndex==index) R.mipmap.icon_circle_yellow_select else R.mipmap.icon_circle_yellow_unselect),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .align(Alignment.CenterEnd)
                                        .padding(end = 16.dp))
                            }
                        }
                    }

                }
                // The weighted Spacer fills the remaining height so the button sits at the bottom
                // of the Column.
                Spacer(Modifier.weight(1f))
                // The click forwards chooseIndex even while it is still null.
                DebounceButton(
                    onClick = {
                        saveAction.invoke(chooseIndex)
                    },
                    shape = ButtonDefaults.elevatedShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = btnYellow,
                        contentColor = textCommon
                    ), modifier = Modifier
                        .padding(15.dp)
                        .fillMaxWidth()
                        .height(50.dp)
                ) {

                }
            }
        }
    }


}

/**
 * The preview renders only the empty theme, with no screen content.
 */
@Preview
@Composable
private fun CircleCellChooseFragmentPreview() {
    XkAppTheme {

    }
}
