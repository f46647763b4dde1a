/*
 * Shows the guardian list for one care object as a paged, pull-to-refresh Compose screen whose
 * rows can be removed while edit mode is on. The view model receives the care object id when it is
 * created, exposes the paging flow that is collected into LazyPagingItems, and owns the editing
 * and refreshing flags the UI reads. Each row is drawn by itemHero, and a remove tap goes back
 * through onDelete to deleteFamilyElderHero together with the live paging list. System back, the
 * scaffold and the top bar all leave through one lambda that reports model.changeFlag to the
 * caller.
 */
package com.valrovex.mymodule.ui.elder

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.baseui.scaffold.TopBar
import com.valrovex.basemodule.bean.GuardianInfo
import com.valrovex.basemodule.theme.color_8b
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.util.toNameShort
import com.valrovex.mymodule.viewModel.ElderHeroViewModel

@Composable
fun ElderHeroFragment(
    navHostController: NavHostController,
    onBack: (Boolean)->Unit,
    careObjectId: String,
    model: ElderHeroViewModel = hiltViewModel<ElderHeroViewModel>().apply {
        this.setCareObjectId(careObjectId)
    }
){

    // Sharing one exit lambda means the caller receives model.changeFlag however the user leaves
    // the screen.
    val beforeBack = {
        onBack(model.changeFlag)
    }
    // Intercepting system back stops the default pop, so onBack alone decides what navigation
    // happens.
    BackHandler(onBack = {
        beforeBack()
    })

    val view = LocalView.current
    // Rows read model.editing as showDelete, so one toggle shows or hides the remove action on
    // every visible row at once.
    val onChangeEditStatus = {
        model.editing = !model.editing
    }
    // The same LazyPagingItems instance feeds the list, the refresh gesture and the delete call.
    val heroList = model.getElderHeroList().collectAsLazyPagingItems()
    val onDelete: (GuardianInfo) -> Unit = { deleteHero ->
        model.deleteFamilyElderHero(deleteHero, heroList)
    }

    ScaffoldWithTopBar(
        startCallBack = beforeBack,
        topBar = {
            TopBar(
                title = "守护人列表",
                startCallBack = beforeBack,
                endContent = {
                    EditButton(onChangeEditStatus, model)()
                }
            )
        },
    ) { paddingValues: PaddingValues ->

        var showDeleteSuccessDialog by remember { mutableStateOf(false) }

        DisposableEffect(key1 = Unit) {
            onDispose {
                showDeleteSuccessDialog = false
            }
        }

        // The spinner follows model.refreshing rather than the paging load state; the view model
        // clears it when the pager hands over its page list.
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing = model.refreshing),
            onRefresh = {
                heroList.refresh()
            }
        ) {
            // The 10dp leading spacer and the 80dp trailing spacer pad the list's top and bottom
            // within the scrolling content.
            LazyColumn {
                item { Spacer(modifier = Modifier.height(10.dp)) }
                items(heroList.itemCount) {
                    // Indexing LazyPagingItems also tells the pager which position is being
                    // viewed; a null placeholder composes nothing for that index.
                    heroList[it]?.let {
                        itemHero(
                            guardianInfo = it,
                            showDelete = model.editing,
                            mineId = model.currentAccountId ?: "",
                            onDelete = onDelete
                        )
                    }
                }
                item { Spacer(modifier = Modifier.height(80.dp)) }
            }
        }
    }
}

@Composable
fun itemHero(
    guardianInfo: GuardianInfo,
    showDelete: Boolean = false,
    mineId: String,
    onDelete: (GuardianInfo) -> Unit
) {

    val heroPhoto = guardianInfo.photo ?: ""
    val heroPhone = guardianInfo.phoneNum ?: ""
    val heroName = guardianInfo.name?.toNameShort() ?: ""
    // isMine stays null when accountId is null, which is why the checks below compare it with true
    // instead of using it as a Boolean.
    val isMine = guardianInfo.accountId?.equals(mineId)

    Card {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(17.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // An empty photo path loads the bundled default avatar; otherwise the path is appended
            // to ConstantUtil.baseImageUrl and faded in over 250 ms, with that same avatar used as
            // placeholder and on error.
            AsyncImage(
                model = if (heroPhoto.isNotEmpty())
                    ImageRequest.Builder(LocalContext.current)
                        .data(ConstantUtil.baseImageUrl + heroPhoto)
                        .crossfade(durationMillis = 250)
                        .build()
                else
                    R.mipmap.icon_user_avatar_default,
                contentDescription = "头像",
                modifier =  Modifier
                    .size(44.dp)
                    .clip(CircleShape)
                    .border(1.dp, Color.White, shape = CircleShape),
                placeholder = painterResource(id = R.mipmap.icon_user_avatar_default),
                error = painterResource(id = R.mipmap.icon_user_avatar_default),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )

            Spacer(modifier = Modifier.width(15.dp))

            // weight(1f) gives the text column all leftover width, keeping the divider and remove
            // action pinned to the end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Row (verticalAlignment = Alignment.CenterVertically) {
                   Text(
                       text = heroName,
                       color = Color.Black,
                       fontSize = 14.sp)
                    Spacer(modifier = Modifier.width(8.dp))
                    // The first tag prefers "我" for the current account; for example, with isMine
                    // true and relationDesc "儿子" it shows "我", and with isMine false it shows
                    // "长者的儿子".
                    if (isMine == true || !guardianInfo.relationDesc.isNullOrEmpty()) {
                        tag(Color(0xFFFFD348), if (isMine == true) "我" else "长者的${guardianInfo.relationDesc ?: ""}", Color.Black)
                    }
                    // The 管理员 and 安装者 tags are both gated on curIsManagerOrNot, so a row either
                    // shows both of them or neither.
                    if (guardianInfo.curIsManagerOrNot()){
                        Spacer(modifier = Modifier.width(4.dp))
                        tag(Color(0xFF89E27B), "管理员", Color.White)
                    }
                    if (guardianInfo.curIsManagerOrNot()){
                        Spacer(modifier = Modifier.width(4.dp))
                        tag(Color(0xFF5D92FF), "安装者", Color.White)
                    }
                }
                Spacer(modifier = Modifier.height(5.dp))
               iconTextRow(
                   modifier = Modifier.fillMaxWidth(),
                   resId = R.mipmap.img_phone,
                   text = heroPhone,
                   filterColor = color_8b
               )
            }

            // Managers cannot be removed, so the delete action is only shown for others while editing
            if (!showDelete || guardianInfo.curIsManagerOrNot())
                // Returning from the Row lambda stops composition at this point, so the divider,
                // spacer and remove column are never emitted for these rows.
                return@Row
            // requiredHeight forces the 50dp divider height even when the parent's constraints
            // would measure it differently.
            Box(modifier = Modifier
                .width(0.5.dp)
                .requiredHeight(50.dp)
                .background(Color(0xFFEEEEEE)))

            Spacer(modifier = Modifier.width(15.dp))

            // A tap passes this row's GuardianInfo to onDelete, which forwards it to the view
            // model.
            Column(
                modifier = Modifier.debouncedClickable { onDelete(guardianInfo) },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(
                    painter = painterResource(id = R.mipmap.icon_delete_red),
                    contentDescription = "删除",
                    tint = Color.Red)
                Text(
                    text = "移除",
                    color = Color.Red,
                    fontSize = 13.sp)
            }
        }
    }
}

@Composable
private fun tag(bgColor: Color, text: String, textColor: Color) {
    // The percent corners leave top-start square and round the other three by 50% of the shorter
    // side, and clip comes before background so the fill follows that shape while padding stays
    // inside the colored area.
    Text(
        modifier = Modifier
            .clip(RoundedCornerShape(0, 50, 50, 50))
            .background(bgColor)
            .padding(horizontal = 8.dp),
        text = text,
        color = textColor,
        fontSize = 12.sp,
        textAlign = TextAlign.Center,
        lineHeight = 18.sp
    )
}
