/*
 * Shows a message overview for a list of elders: a row of tabs, one per entry in the view model's
 * elder list, above a pull-to-refresh list of message summaries for the selected one. The selected
 * ID lives in one saveable MutableState, seeded from the navigation argument "careObjectId". Tab
 * clicks write to that state, and an effect in the outer composable copies each non-empty value
 * into model.careObjectId. The outer composable owns the view model and passes plain values and
 * callbacks down, so the preview can drive the same content without one. Mark-as-read actions go
 * back through markClick to model.makeRead with the current ID.
 */
package com.valrovex.messagemodule.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.ErrorView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.baseui.tabrow.CustomTabItem
import com.valrovex.basemodule.navjump.MessageNavigationJumpManage
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.SpacerShow
import com.valrovex.messagemodule.bean.MainMsgInfo
import com.valrovex.messagemodule.ui.view.ItemMainMsgView
import com.valrovex.messagemodule.viewmodels.UserMesViewModel

/**
 * Gets UserMesViewModel from Hilt unless a caller supplies one, and turns its fields into the
 * arguments of the stateless content below.
 */
@Composable
fun MainMenuMessageFragment(
    navController: NavHostController,
    model: UserMesViewModel = hiltViewModel()
) {
    // Keeps the list object read on first composition, so the same instance is handed down on
    // every recomposition.
    val elderList = remember { model.elderList }
    // The ID is read from the current back stack entry only when first created. It falls back to
    // "" when the entry, its arguments or the key is missing, and rememberSaveable keeps a tab
    // choice across recreation.
    val keyID = rememberSaveable {
        mutableStateOf(navController.currentBackStackEntry?.arguments?.getString("careObjectId", "") ?: "")
    }
    val mutableStateList = model.currentMsgInfo
    val isRefreshing = model.isRefreshing
    val refresh = {
        model.refresh()
    }
    // Runs again each time keyID.value changes, including after a tab click, so the model follows
    // the selected tab.
    LaunchedEffect(keyID.value){
        // An empty ID is not pushed, so the model keeps whatever careObjectId it already had.
        if(keyID.value.isNotEmpty()){
            model.careObjectId.value = keyID.value
        }
    }
    MainMenuMessageFragmentContent(
        isRefreshing,
        refresh,
        mutableStateList,
        navController,
        keyID,
        elderList,
    ){
        // The read type and category are forwarded together with the ID selected at click time,
        // not the ID from first composition.
        readType, category ->
        model.makeRead(keyID.value, readType, category)
    }


}


/**
 * Holds no state of its own apart from keyID. Everything it shows comes from its parameters, and
 * user actions go out through refresh, keyID and markClick.
 */
@Composable
private fun MainMenuMessageFragmentContent(
    isRefreshing: Boolean,
    refresh: () -> Unit,
    mutableStateList: Result<List<MainMsgInfo>>?,
    navController: NavHostController,
    keyID: MutableState<String>,
    elderList: List<ElderBean>,
    markClick: (String, String) -> Unit
) {

    // Maps the selected ID to a tab position. When the ID matches no elder, indexFirst gives -1
    // and this clamps it to 0. For example, if the IDs are ["a", "b"] and the key is "b", the
    // index is 1; if the key is "z", the index is 0.
    val pagerIndex = Math.max(
        0,
        elderList.map { it.careObjectId }.indexOfFirst { it == keyID.value })
    ScaffoldWithTopBar(
        title = "消息", startCallBack = { navController.popBackStack() }
    ) {
        // Nothing is drawn under the top bar until there is at least one elder and a non-empty
        // selected ID. This also keeps the elderList[pagerIndex] lookup below within range.
        if (elderList.isNotEmpty()) {

            if (keyID.value.isNotEmpty()) {
                Column(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // The indicator and divider are left empty, so the selected state comes only
                    // from CustomTabItem's selected flag. Each tab also shows that elder's unread
                    // count.
                    ScrollableTabRow(selectedTabIndex = pagerIndex,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White),
                        indicator = {},
                        divider = {},
                        tabs = {
                            elderList.forEachIndexed { index, item ->
                                CustomTabItem(
                                    title = item.name ?: "",
                                    selected = pagerIndex == index,
                                    number = item.unReadMessNumber,
                                    onClick = {
                                        keyID.value = item.careObjectId
                                    }
                                )
                            }
                        })
                    // The swipe state is rebuilt from the view model's isRefreshing on each
                    // recomposition, so the spinner stops only when the model clears that flag.
                    SwipeRefresh(
                        state = rememberSwipeRefreshState(isRefreshing),
                        onRefresh = { refresh() },
                        modifier = Modifier.fillMaxSize()
                    ) {
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 16.dp)
                                .padding(top = 15.dp),
                        ) {
                            // Three cases are handled: a successful Result, a failed Result, and
                            // null. A null value, or a success with an empty or null list, renders
                            // only a blank item.
                            if (mutableStateList?.isSuccess == true) {
                                val msgList = mutableStateList.getOrNull()
                                if (!msgList.isNullOrEmpty()) {
                                    // Tapping a summary first reports readType "2" with that
                                    // item's category, then navigates to the message list for the
                                    // current ID. The category for navigation comes from the value
                                    // ItemMainMsgView passes to onClick.
                                    itemsIndexed(
                                        msgList
                                    ) { _, msgInfo ->
                                        ItemMainMsgView(
                                            msgInfo = msgInfo,
                                            onClick = {
                                                markClick("2", msgInfo.msgCategory ?: "")
                                                MessageNavigationJumpManage.gotoMsgList(
                                                    navController,
                                                    keyID.value,
                                                    it.msgCategory ?: ""
                                                )
                                            },
                                        )
                                        // Puts a 10 dp gap after every item, including the last
                                        // one.
                                        SpacerShow(Modifier, 10.dp)
                                    }
                                } else {
                                    item {

                                    }
                                }
                            } else if (mutableStateList?.isFailure == true) {
                                // fillParentMaxSize makes the error view fill the list's viewport,
                                // and its retry button goes through the same refresh as
                                // pull-to-refresh.
                                item {
                                    ErrorView(
                                        modifier = Modifier.fillParentMaxSize(),
                                        onGotoDiagnose = {},
                                        onRefresh = refresh
                                    )
                                }
                            } else {
                                item {

                                }
                            }
                        }
                    }
                }
                // The banner only appears when the selected elder has unread messages. Since
                // pagerIndex is clamped to 0, an unmatched ID reads the first elder's count.
                if (elderList[pagerIndex].unReadMessNumber > 0) {
                    // Pinned to the bottom-right of the scaffold content and lifted 30 dp. Only
                    // its left corners are rounded, so it sits flush against the right edge. A
                    // click sends readType "1" with an empty category.
                    Row(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .offset(y = (-30).dp)
                            .shadow(
                                elevation = 2.dp,
                                shape = RoundedCornerShape(25.dp, 0.dp, 0.dp, 25.dp)
                            )
                            .background(Color(0xffffd348))
                            .padding(start = 10.dp, top = 6.dp, bottom = 6.dp)
                            .clickable(onClick = {
                                markClick("1","")
                            }),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(modifier = Modifier.width(5.dp))
                        Image(
                            painter = painterResource(id = R.mipmap.img_message_read),
                            contentDescription = null
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(text = "全部已读", color = Color.Black, fontSize = 15.sp, fontWeight = FontWeight.Medium)
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                }
            }

        }
    }
}

/**
 * Preview data: two summaries with categories "1" and "2", and two elders given only names.
 */
@Preview
@Composable
private fun MainMenuMessageFragmentPre() {

    val result =       mutableListOf<MainMsgInfo>().apply {
        add(MainMsgInfo().apply {
            msgCategory = "1"
        })
        add(MainMsgInfo().apply {
            msgCategory = "2"
        })
    }

    // The preview passes a fixed key of "111" and a no-op markClick. If neither elder's
    // careObjectId is "111", the first tab is shown as selected.
    MainMenuMessageFragmentContent(
        false,
        {},
        Result.success(result),
        rememberNavController(),
        remember { mutableStateOf("111") },
        listOf(ElderBean(name = "fsd"), ElderBean(name = "zhangsan"))
    ){
        a,b->

    }
}
