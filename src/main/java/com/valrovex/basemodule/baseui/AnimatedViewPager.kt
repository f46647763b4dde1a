/*
 * Shows a horizontal pager of elder cards and a bottom share panel, both built with Compose.
 * AnimatedViewPager works out a page number from the first elder whose isChoose is set. It pushes
 * that number into a PagerState by scrolling, and reports the page the user settles on through
 * updateAction after a 500 ms debounce. Each page is a PageLayout card whose opacity comes from
 * pagerAnimation, so cards fade as they move away from the center. ShareElderCardDialog places a
 * title, close button, scan button, tip text and an optional WeChat button in one
 * ConstraintLayout, and leaves out the WeChat part when ConstantUtil.customDingzhi is true.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.lerp
import androidx.constraintlayout.compose.ConstraintLayout
import com.valrovex.basemodule.R
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.debouncedClickable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlin.math.abs

/**
 * Only reads isChoose to pick a page and never changes it. Swipes are reported only through
 * updateAction, so moving the pager from outside means passing a new list with a different chosen
 * elder.
 */
@Composable
fun AnimatedViewPager(
    elderList: List<ElderBean>,
    updateAction: (Int) -> Unit,
    onShareClick: (ElderBean) -> Unit,
    onElderClick: (ElderBean) -> Unit,
    jumpToVip: (ElderBean, Boolean) -> Unit) {
    // Keyed on elderList, so a new list runs this again. For example, [false, true] gives page 1,
    // while [false, false] or an empty list gives -1 from indexOfFirst, which coerceAtLeast turns
    // into 0.
    var pageNumber by remember(elderList) {
        mutableStateOf(elderList.indexOfFirst { it.isChoose }.coerceAtLeast(0))
    }
    // 每次列表更新时，强制调整页码到 isChoose 的位置
    LaunchedEffect(elderList) {
        val idx = elderList.indexOfFirst { it.isChoose }
        // pageNumber is overwritten only when a chosen elder exists; otherwise the value from the
        // remember block stays.
        if (idx >= 0) {
            pageNumber = elderList.indexOf(elderList[idx])
        }
        LogUtil.d("长者卡片定位 $pageNumber")
    }
    // initialPage is used only when the state is first created, and later pageNumber changes reach
    // the pager through the scroll effect below. The page count is read from elderList.size.
    val pagerState = rememberPagerState(
        initialPage = pageNumber,
        pageCount = { elderList.size }
    )

    HorizontalPager(
        state = pagerState,
        contentPadding = PaddingValues(horizontal = 32.dp),
        pageSpacing = 16.dp,
        verticalAlignment = Alignment.CenterVertically,
    ) { page ->
        PageLayout(
            modifier = Modifier.pagerAnimation(pagerState, page),
            elder = elderList[page],
            onShareClick = onShareClick,
            jumpToVip = jumpToVip,
            onElderClick = onElderClick
        )
    }

    // 页码变化时同步滚动到对应页
    LaunchedEffect(pageNumber) {
        // Restarts whenever pageNumber changes. The currentPage check skips the scroll when the
        // pager already shows that page, and scrollToPage jumps there without animation.
        snapshotFlow { pageNumber }.collectLatest { newPage ->
            if (pagerState.currentPage != newPage) {
                pagerState.scrollToPage(newPage)
            }
        }
    }
    // Keyed on Unit, so this collector lives as long as the composable and calls the updateAction
    // captured at first composition.
    LaunchedEffect(Unit) {
        // debounce reports a page only after currentPage has stayed the same for 500 ms. Swiping
        // 0→1→2 within that window reports only 2.
        snapshotFlow { pagerState.currentPage }
            .debounce(500)
            .collectLatest { page ->
                updateAction.invoke(page)
            }
    }
}

fun Modifier.pagerAnimation(
    pagerState: PagerState,
    thisPageIndex: Int
): Modifier {
    // 当前页在屏幕中心时 pageOffset=0，距中心越远 pageOffset 绝对值越大
    val pageOffset = (pagerState.currentPage - thisPageIndex) + pagerState.currentPageOffsetFraction
    return this.then(
        Modifier.graphicsLayer {
            // 透明度随距中心距离渐变：中心 1.0，非中心最低 0.4
            alpha = lerp(0.4f, 1f, 1f - abs(pageOffset).coerceIn(0f, 1f))
        }
    )
}

@Composable
fun PageLayout(modifier: Modifier = Modifier, elder: ElderBean,
               onShareClick: (ElderBean) -> Unit,
               jumpToVip: (ElderBean, Boolean) -> Unit,
               onElderClick: (ElderBean) -> Unit) {
    // The whole card is the click target for onElderClick, with repeated taps filtered by
    // debouncedClickable.
    Card(
        modifier = modifier.debouncedClickable { onElderClick(elder) }
    ) {
        // A yellow-to-orange top-down gradient that is handed to elderCardContent for it to draw
        // with.
        val brush = Brush.verticalGradient(listOf( Color(0xFFFFD348),Color(0xFFFF8F2D)))
        ConstraintLayout(
            modifier = Modifier.sizeIn(minHeight = 125.dp)
        ) {
            // elderCardContent draws inside this ConstraintLayout's scope and gets the share and
            // VIP callbacks; the elder click is handled by the card above.
            elderCardContent(elder, brush, jumpToVip, onShareClick)
        }
    }
}

@Composable
fun ShareElderCardDialog(scanAction: () -> Unit, wechatAction: () -> Unit, cancel: () -> Unit) {
    val ctx = LocalContext.current
    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // navigationBarsPadding comes before clip and background, so the white rounded panel stops
        // above the navigation bar instead of filling behind it.
        ConstraintLayout(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .navigationBarsPadding()
            .clip(RoundedCornerShape(25.dp, 25.dp, 0.dp, 0.dp))
            .background(Color.White)
            .padding(bottom = 5.dp),
        ) {
            // wechat and friendName are given constraints only when the WeChat branch below runs.
            val (title, close, scan, wechat, scanText, friendName, tips, space) = createRefs()

            Text(text = "邀请其他人共同守护长者",
                modifier = Modifier
                    .constrainAs(title) {
                        top.linkTo(parent.top)
                        centerHorizontallyTo(parent)
                    },
                fontWeight = FontWeight(600),
                color = Color.Black,
                fontSize = 16.sp)

            Image(painter = painterResource(R.mipmap.close2_btn),
                contentDescription = "关闭",
                modifier = Modifier
                    .constrainAs(close) {
                        // The close button is centered on the title's vertical span and pinned to
                        // the right edge.
                        top.linkTo(title.top)
                        bottom.linkTo(title.bottom)
                        end.linkTo(parent.end)
                    }
                    .debouncedClickable { cancel.invoke() })

            val viewLocal = LocalView.current
            Image(painter = painterResource(R.mipmap.qr_code_btn),
                contentDescription = "面对面扫码",
                modifier = Modifier
                    .constrainAs(scan) {
                        // Linked to both parent edges, so the scan button is centered when it is
                        // the only button.
                        top.linkTo(title.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .clip(CircleShape)
                    .debouncedClickable { scanAction.invoke() })

            if (!ConstantUtil.customDingzhi) {
                // The chain places scan and wechat side by side and spreads them across the width
                // instead of centering scan alone.
                createHorizontalChain(scan, wechat)
                Image(painter = painterResource(R.mipmap.wechat_btn),
                    contentDescription = "微信好友",
                    modifier = Modifier
                        .constrainAs(wechat) {
                            top.linkTo(title.bottom)
                        }
                        .clip(CircleShape)
                        .debouncedClickable { wechatAction.invoke() })
                Text(text = "微信好友",
                    modifier = Modifier
                        .constrainAs(friendName) {
                            top.linkTo(wechat.bottom)
                            centerHorizontallyTo(wechat)
                        },
                    color = Color(0xFF333333),
                    fontSize = 13.sp)
            }

            Text(text = "面对面扫码",
                modifier = Modifier
                    .constrainAs(scanText) {
                        top.linkTo(scan.bottom)
                        centerHorizontallyTo(scan)
                    },
                color = Color(0xFF333333),
                fontSize = 13.sp)

            // Any "Beta" text is removed from the app name, so a name like "XBeta" is shown in the
            // tip as "X".
            val app_name = ctx.getString(R.string.app_name).replace("Beta", "")
            Text(text = "微信好友保存长者二维码图片，打开“$app_name”App，选择“+关注新长者”，扫描二维码，即可完成守护",
                modifier = Modifier
                    .constrainAs(tips) {
                        top.linkTo(scanText.bottom)
                        centerHorizontallyTo(parent)
                    }
                    .background(Color(0xFFFFF1E5), shape = RoundedCornerShape(5.dp))
                    .padding(10.dp),
                color = Color(0xFFF26900),
                fontSize = 13.sp)

            // An empty 134×6 dp box under the tip text that adds space at the bottom of the panel.
            Spacer(
                modifier = Modifier
                    .size(width = 134.dp, height = 6.dp)
                    .constrainAs(space) {
                        top.linkTo(tips.bottom)
                        centerHorizontallyTo(parent)
                    })
        }
    }
}

@LightDarkMode
@Composable
private fun ShareElderCardDialogPre() {
    // Renders the share panel with empty callbacks for the preview.
    ShareElderCardDialog({}, {}, {})
}

@LightDarkMode
@Composable
fun AnimatedViewPagerPre() {
    // Renders the pager with two ElderBean entries and empty callbacks for the preview.
    AnimatedViewPager(listOf(
        ElderBean("", "", 1, 2, 1, "", "", "", "",
            "", "", "", 1, false, 1, false, 0),
        ElderBean("", "", 1, 2, 1, "", "", "","",
            "", "", "", 1, false, 3, true, 0)
    ), {}, {}, {}, {_, _ -> {}})
}
