/*
 * Shows a list of install positions that the user can rename and pick one of, then save the
 * choice. On entry, the screen reads three string navigation arguments once and hands them to the
 * view model. Each list row edits its own `SetUpPositionInfo` item directly. All rows share the
 * view model's `choose` state, so the radio images behave as one group. Each row also registers a
 * `FocusRequester` into `viewModel.focusRequesters` by its list index. Saving and navigating away
 * are left to `viewModel.save`.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.theme.textHintColor
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.deviceModule.util.SetUpPositionInfo
import com.valrovex.deviceModule.viewModel.InstallPositionViewModel

@Composable
fun InstallPositionFragment(navController: NavHostController, viewModel: InstallPositionViewModel = hiltViewModel()) {
    // The `Unit` key makes this run once when the screen enters composition. Missing arguments
    // arrive as null and are passed on unchanged.
    LaunchedEffect(Unit) {
        val position = navController.currentBackStackEntry?.arguments?.getString("position")
        val inputPosition = navController.currentBackStackEntry?.arguments?.getString("inputPosition")
        val canChoosePosition = navController.currentBackStackEntry?.arguments?.getString("canChoosePosition")
        viewModel.initCanChoosePosition(position, inputPosition, canChoosePosition)
    }

    // Going back only pops the back stack. Name edits have already been written into the item
    // objects as the user typed.
    ScaffoldWithTopBar(title = "安装位置", startCallBack = { navController.popBackStack() }) {
        Column {
            //选择列表
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(15.dp),
                colors = CardDefaults.cardColors(Color.White),
            ) {
                LazyColumn(Modifier.padding(bottom = 30.dp)) {
                    itemsIndexed(viewModel.allPosition) { index, item ->
                        val fr = remember {
                            FocusRequester()
                        }
                        LaunchedEffect(Unit) {
                            // A requester is appended only when the list is no longer than this
                            // index, so recomposing a row does not add a duplicate. Because it is
                            // appended at the end, list position matches index only if rows first
                            // compose in ascending order; for example, row 0 then row 1 fill slots
                            // 0 and 1.
                            if (viewModel.focusRequesters.size <= index) {
                                viewModel.focusRequesters.add(fr)
                            }
                        }
                        // Every row receives the same `choose` state, so a click in one row
                        // redraws the radio images in all rows.
                        choosePositionItem(item, viewModel.choose, fr)
                    }
                }
            }
            //占位撑开
            Spacer(modifier = Modifier.weight(1f))
            //底部按钮
            DebounceButton(
                onClick = { viewModel.save(navController) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(15.dp)
            ) {
                Text("保存", color = Color.White, modifier = Modifier.padding(vertical = 5.dp))
            }
        }
    }
}

//预览设置位置选项卡片
@Preview(showBackground = true)
@Composable
private fun choosePositionItemTest() {
    // With both the id and `choose` set to "1", the preview shows the checked state.
    choosePositionItem(SetUpPositionInfo("1"), remember {
        mutableStateOf<String?>("1")
    }, FocusRequester())
}

@Composable
private fun choosePositionItem(positionInfo: SetUpPositionInfo, choose: MutableState<String?>, focusRequester: FocusRequester) {
    val transName = remember {
        // Starts from the stored custom name, or empty text so the hint shows.
        mutableStateOf(positionInfo.userDesName ?: "")
    }
    Row(
        modifier = Modifier.padding(start = 25.dp, top = 30.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(positionInfo.getImageRes()),
            contentDescription = positionInfo.getUserDesNameOrEnumName(),
            modifier = Modifier.size(30.dp)
        )
        BasicTextField(
            modifier = Modifier
                .defaultMinSize(minWidth = 100.dp, minHeight = 32.dp)
                .padding(start = 15.dp)
                .clip(RoundedCornerShape(50.dp))
                .background(Color(0xFFF6F6FB))
                .padding(horizontal = 15.dp)
                .align(Alignment.CenterVertically)
                .focusRequester(focusRequester)
                .focusable(),
            value = transName.value,
            onValueChange = {
                if (it.length <= 5) {
                    // Reached only for text of at most 5 characters. Longer input, such as a
                    // 7-character paste, is dropped whole, and the field keeps its previous text.
                    transName.value = it
                    // Writes the edit into the item itself, which is the same object held in
                    // `viewModel.allPosition`.
                    positionInfo.userDesName = it
                }
            },
            decorationBox = {
                Box(
                    Modifier.padding(start = 10.dp), contentAlignment = Alignment.CenterStart
                ) {
                    //是否提示文字
                    if (transName.value.isBlank()) {
                        // `isBlank` means whitespace-only text also shows the enum name as a hint.
                        Text(text = positionInfo.getPositionEnumName(), color = textHintColor)
                    }
                    // Draws the editable text after the hint, so it sits on top inside the same
                    // box.
                    it()
                }
            }
        )
        Row() {
            Row(modifier = Modifier
                .debouncedClickable {
                    // Stores this row's `positionId` as the single selection. Clicking an already
                    // selected row leaves it selected.
                    choose.value = positionInfo.positionId
                }
            ) {
                Spacer(modifier = Modifier.weight(1f))
                // The checked image shows only where the shared selection equals this row's id.
                if (choose.value == positionInfo.positionId) {
                    Image(painter = painterResource(id = R.mipmap.img_radiobutton_statue_checked), contentDescription = "选择", modifier = Modifier.padding(end = 25.dp))
                } else {
                    Image(painter = painterResource(id = R.mipmap.img_radiobutton_uncheck), contentDescription = "选择", modifier = Modifier.padding(end = 25.dp))
                }
            }
        }
    }
}

@Preview
@Composable
private fun InstallPositionFragmentPre() {
    // Renders the theme with no content.
    XkAppTheme {
    }
}
