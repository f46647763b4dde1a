/*
 * Shows the currently selected elder (round avatar, short name, and a down arrow when there is
 * more than one) and lets the user pick another. ChangeElderUi opens a bottom sheet hosting
 * ChangeElder, which keeps a pending choice and reports it only on confirm. ChangeElderUi2 instead
 * opens an inline dropdown that reports the tapped index at once. Neither stores the selection:
 * both pass the chosen index to chooseBackEvent and rely on the caller to supply a new current. If
 * current is not a valid index, nothing is drawn and an error is logged.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import cn.qhplus.emo.modal.emoBottomSheet
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valrovex.basemodule.R
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.util.toNameShort

/**
 * 点击切换长者UI
 * @param clickAble 是否自带点击切换事件
 */
@Composable
fun ChangeElderUi(
    list: List<ElderBean>,
    current: Int,
    modifier: Modifier = Modifier,
    clickAble: Boolean = true,
    chooseBackEvent: (Int) -> Unit
) {
    // The view is read during composition because the click lambda runs outside it and still needs
    // a View to attach the bottom sheet to.
    val view = LocalView.current

    // Guards list[current] below. An empty list or an index past the end (for example current = 2
    // with two elders) takes the else branch and renders nothing.
    if (current in list.indices) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Set to true once this header leaves composition. It is snapshot state, so the
            // sheet's content, which reads it, sees the change and dismisses itself.
            var dispose by remember {
                mutableStateOf(false)
            }
            // The Unit key sets the effect up once, so onDispose runs only when this subtree is
            // removed, not on each recomposition.
            DisposableEffect(Unit) { onDispose { dispose = true } }

            // clickAble is passed straight through, so the caller's flag decides whether tapping
            // the header opens the sheet.
            Row(
                modifier = Modifier.debouncedClickable(clickable = clickAble){
                    // With systemCancellable and draggable both false, the sheet is closed only
                    // through modal.dismiss(): from cancel, from confirm, or from the dispose
                    // check below.
                    view.emoBottomSheet(
                        systemCancellable = false,
                        draggable = false,
                        radius = 14.dp,
                        background = { Color.White },
                        handleBar = { }
                    ) { modal ->
                        // 所在页面已销毁时关闭弹窗
                        if (dispose) {
                            modal.dismiss()
                        }
                        // current is captured when the header is clicked, so the sheet starts on
                        // the elder shown at that moment. Confirm reports the index first and then
                        // closes the sheet.
                        ChangeElder(
                            list = list,
                            current = current,
                            cancel = { modal.dismiss() },
                            sureEvent = {
                                chooseBackEvent(it)
                                modal.dismiss()
                            }
                        )
                    }.show()
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val context = LocalContext.current
                // Indexing here cannot go out of range because of the indices check above.
                val bean = list[current]
                // A non-blank photo is appended to ConstantUtil.baseImageUrl. A null or blank
                // photo loads the bundled default head instead, and the same drawable is the
                // placeholder while loading.
                val imageRequest = ImageRequest.Builder(context)
                    .data(
                        if (!bean.photo.isNullOrBlank()) {
                            ConstantUtil.baseImageUrl+bean.photo
                        } else {
                            R.mipmap.img_elder_head
                        }
                    )
                    .crossfade(true)
                    .build()

                AsyncImage(
                    model = imageRequest,
                    contentDescription = "长者头像",
                    modifier = Modifier.size(33.dp).clip(CircleShape),
                    placeholder = painterResource(R.mipmap.img_elder_head),
                    contentScale = ContentScale.Crop
                )

                Spacer(modifier = Modifier.width(8.dp))

                // A null name shows as an empty string; otherwise the shortened form from
                // toNameShort is shown.
                Text(
                    text = bean.name?.toNameShort()?:"",
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Bold
                )
                // The arrow appears only when there is another elder to switch to. A single-elder
                // header still reacts to taps.
                if (list.size > 1) {
                    Spacer(modifier = Modifier.width(9.dp))

                    Image(
                        painter = painterResource(R.mipmap.img_select_down),
                        contentDescription = "下拉",
                        modifier = Modifier.size(10.dp,7.dp),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
    } else {
        // Logs the list size and the bad index so the mismatch can be traced.
        LogUtil.e("长者list数组异常 ${list.size}   -- $current")
    }
}

/**
 * Same header and same range guard as ChangeElderUi, but the choices appear in a DropdownMenu
 * anchored under the name, with no confirm step.
 */
@Composable
fun ChangeElderUi2(
    list: List<ElderBean>,
    current: Int,
    modifier: Modifier = Modifier,
    clickAble: Boolean = true,
    chooseBackEvent: (Int) -> Unit
) {
    if (current in list.indices) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {


            // Held per call site and not keyed to the list, so the menu's open state survives
            // recompositions caused by a new current.
            var showMenu by remember { mutableStateOf(false) }

            Row(
                modifier = Modifier.debouncedClickable(clickable = clickAble){
                    // Tapping the header again while the menu is open closes it.
                    showMenu = !showMenu
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val context = LocalContext.current
                val bean = list[current]
                val imageRequest = ImageRequest.Builder(context)
                    .data(
                        if (!bean.photo.isNullOrBlank()) {
                            ConstantUtil.baseImageUrl+bean.photo
                        } else {
                            R.mipmap.img_elder_head
                        }
                    )
                    .crossfade(true)
                    .build()

                AsyncImage(
                    model = imageRequest,
                    contentDescription = "长者头像",
                    modifier = Modifier.size(33.dp).clip(CircleShape),
                    placeholder = painterResource(R.mipmap.img_elder_head),
                    contentScale = ContentScale.Crop
                )

                Spacer(modifier = Modifier.width(8.dp))

                // The Box is the anchor for the DropdownMenu, so the menu opens from the name and
                // arrow rather than from the avatar.
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = bean.name?.toNameShort()?:"",
                            fontSize = 19.sp,
                            fontWeight = FontWeight.Bold
                        )

                        if (list.size > 1) {
                            Spacer(modifier = Modifier.width(9.dp))

                            Image(
                                painter = painterResource(R.mipmap.img_select_down),
                                contentDescription = "下拉",
                                modifier = Modifier.size(10.dp,7.dp),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }

                    // onDismissRequest covers taps outside the menu. An item click closes the menu
                    // itself after reporting.
                    androidx.compose.material3.DropdownMenu(expanded = showMenu,
                        onDismissRequest = { showMenu = false },
                        modifier = Modifier.background(Color.White)) {

                        // The current elder is shown in bold. Tapping it still calls
                        // chooseBackEvent with the same index, so callers see repeated picks.
                        list.forEachIndexed { index, elderBean ->
                            androidx.compose.material3.DropdownMenuItem(
                                text = {
                                    Text(
                                        text = elderBean.name?.toNameShort()?:"",
                                        fontWeight = if (index == current) FontWeight.Bold else FontWeight.Normal
                                    )
                                },
                                onClick = {
                                    chooseBackEvent(index)
                                    showMenu = false
                                }
                            )
                        }
                    }
                }
            }
        }
    } else {
        LogUtil.e("长者list数组异常 ${list.size}   -- $current")
    }
}



/**
 * Sheet content with a title row and a centered, scrollable name list. A tap only moves the local
 * choice; nothing is reported until confirm.
 */
@Composable
fun ChangeElder(list:List<ElderBean>,
                current:Int,
                cancel:()->Unit,
                sureEvent:(Int)->Unit) {
    // Starts at current. remember has no key, so a later change to current does not reset a choice
    // the user has already made while the sheet stays composed.
    var choose by remember {
        mutableIntStateOf(current)
    }

    // The fixed 304dp height caps the sheet. The weighted Spacer at the end takes whatever height
    // the list leaves, so a short list stays at the top.
    Column(
        modifier = Modifier.height(304.dp).fillMaxWidth().padding(bottom = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 19.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            // Cancel only calls the callback; the choice is dropped along with the sheet.
            Text(text = "取消",
                modifier = Modifier.padding(start = 15.dp).debouncedClickable { cancel.invoke() },
                fontSize = 14.sp,
                color = Color(0xFFB5B5B5))

            Text(text = "切换长者",
                modifier = Modifier.weight(1f),
                fontSize = 16.sp,
                color = Color.Black,
                fontWeight = FontWeight(600),
                textAlign = TextAlign.Center)

            // Reports choose as it stands. If the user tapped nothing (for example current = 1),
            // sureEvent receives 1 unchanged.
            Text(text = "确定",
                modifier = Modifier.padding(end = 15.dp).clickable { sureEvent.invoke(choose) },
                fontSize = 14.sp,
                color = Color(0xFF000000))
        }

        LazyColumn {
            // Each row sets choose to its own index. The chosen row turns black and the others
            // stay grey, so the highlight follows taps immediately.
            items(list.size) { index ->
                Text(
                    text = list[index].name?.toNameShort()?:"",
                    modifier = Modifier.fillMaxWidth().clickable { choose = index }.padding(vertical = 10.dp),
                    fontSize = 16.sp,
                    color = if (choose == index) Color.Black else Color(0xFFB5B5B5),
                    textAlign = TextAlign.Center
                )
            }
        }

        Spacer(modifier = Modifier.weight(1f))

    }
}


/**
 * Applies the theme with empty content, so this preview renders nothing from this file.
 */
@Preview
@Composable
private fun ChangeElderUiPre() {
    XkAppTheme {
    }
}

@Preview
@Composable
private fun ChangeElderPre() {
    // Two elders with current = 1, so the second name starts highlighted in the preview.
    ChangeElder(list = listOf(ElderBean(name = "扎实那"),ElderBean(name = "扎实伺服电机哦发"))
        , current = 1, cancel = {}, sureEvent = {}
    )
}
