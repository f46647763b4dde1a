package com.valrovex.xinke.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.BadgedBox
import androidx.compose.material3.Badge
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.navjump.MainNavigationJumpManage
import com.valrovex.basemodule.theme.textUnAble
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.xinke.R
import com.valrovex.xinke.viewModel.MainMenuFragmentViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Entry point for the main menu screen: it reads the view model's menu list, current page and
 * care-object flag, handles the microphone permission, and passes everything to the stateless
 * overload below.
 */
@Composable
fun MainMenuFragment(
    controller: NavHostController,
    model: MainMenuFragmentViewModel = hiltViewModel()
) {
    // remember with no key keeps the first object read from the view model, so later changes reach
    // the UI only through that same snapshot state object.
    val list = remember {
        model.menuList
    }
    val mainPage = remember {
        model.mainMenuPage
    }
    val gotoCareObjectFragment =  remember {
        model.gotoCareObjectFragment
    }
    // snapshotFlow emits only when the flag's value changes, so the flag must go back to false
    // before another true can trigger navigation again; filter drops the false emissions.
    LaunchedEffect(Unit) {
        snapshotFlow {
            gotoCareObjectFragment.value
        }.filter { it }.collectLatest {
            gotoCareObjectNavigation(controller,gotoCareObjectFragment,it)
        }
    }
    // This state is handed to XkRequestPermission as its dialog switch, and the callback receives
    // whether the permission was granted.
    var haveRequest = remember{
        mutableStateOf(false)
    }
    XkRequestPermission(
        showRequestDialog = haveRequest,
        permissionList = listOf(android.Manifest.permission.RECORD_AUDIO),
        questPermissionFirst = "AI互动聊天需要请求麦克风权限，以便您正常使用发送语音功能",
        questPermissionEnd = "缺少麦克风权限，去系统设置相关权限"
    ) { it ->
        if (it){
            // Navigation to the AI chat screen happens only when the record-audio permission
            // result is true.
            MainNavigationJumpManage.gotoAiFragment(controller)
        }
    }
    // Keyed on Unit, so comeInMainFragment runs once each time this screen enters composition, not
    // on recomposition.
    LaunchedEffect(Unit) {
        model.comeInMainFragment()
    }
    // Page selection is guarded here: tapping the item with index 2 posts a toast and returns, so
    // mainPage stays unchanged; any other index goes to updatePage. A double tap goes to
    // findAlarmUnReader with the tapped index.
    MainMenuFragment(navController = controller, mainPage = mainPage, list, {
        if (it == 2) {
            EventBusDealToast.postMes("暂未开放，敬请期待")
            return@MainMenuFragment
        }
        model.updatePage(it)
    }) {
        model.findAlarmUnReader(it)
    }
}

/**
 * Stateless version of the screen: the bottom bar writes the chosen index through updatePage, the
 * view model updates mainPage, and the pager scrolls to match, so the highlighted item follows the
 * pager's current page.
 */
@Composable
fun MainMenuFragment(
    navController: NavHostController,
    mainPage : MutableState<Int>,
    list: SnapshotStateList<MenuItemBean>,
    updatePage: (Int) -> Unit,
    doubleAction: (Int) -> Unit
) {
    val state = rememberPagerState(pageCount = {
        mainMenuPagerStatePageCount()
    })
    Box(modifier = Modifier.fillMaxSize()){
        Image(
            painterResource(R.mipmap.img_main_background),
            modifier = Modifier.fillMaxWidth(),
            contentDescription = "",
            contentScale = ContentScale.FillWidth
        )
    }
    // The Scaffold's container is transparent so it does not paint over the background image drawn
    // just before it.
    Scaffold(
        containerColor = Color.Transparent,
        bottomBar = {
            Row(
                modifier = Modifier
                    .shadow(10.dp, shape = RectangleShape, clip = false)
                    .background(Color.White)
                    .padding(top = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Selection compares the pager's current page with bean.index, not the item's
                // position in the list, so each bean's index must match its page number.
                list.forEach { bean ->
                    BottomNavigationItemView(
                        modifier = Modifier.weight(1f),
                        updatePage = updatePage,
                        doubleAction = doubleAction,
                        bean = bean,
                        select = state.currentPage == bean.index
                    )
                }
            }
        }
    ) {
                // padding(it) reserves room for the bottom bar; consumeWindowInsets marks those
                // insets as used, so the safe-drawing padding adds only the vertical insets that
                // are left, such as the top system bar.
                Box(modifier = Modifier.fillMaxSize().padding(it).consumeWindowInsets(it).windowInsetsPadding(
                    WindowInsets.safeDrawing.only(
                        WindowInsetsSides.Vertical
                    ))) {
                    // Swiping is off, so the page changes only through scrollToPage driven by
                    // mainPage.
                    HorizontalPager(state = state,
                        modifier = Modifier.fillMaxSize(),
                        flingBehavior = PagerDefaults.flingBehavior(
                            state = state,
                            snapAnimationSpec=spring(stiffness = 50f)
                        ),
                        userScrollEnabled = false
                    ) { page ->
                        MainMenuPageContent(state = state, navController = navController,page)
                    }
                }
                // Runs once per entry and copies the pager's current page into mainPage.
                LaunchedEffect(key1 = Unit) {
                    mainPage.value = state.currentPage
                }
                // The pager follows the page chosen in the bottom bar or set by MainActivity.
                LaunchedEffect(mainPage.value) {
                    state.scrollToPage(mainPage.value)
                }
                val context = LocalContext.current
                // While this screen is composed, this handler takes the system back press; its
                // body only calls toString on the context.
                BackHandler {
                    context.toString()
                }
            }
}

/**
 *底部按钮
 */

@Composable
private fun BottomNavigationItemView(
    modifier: Modifier = Modifier,
    updatePage: (Int) -> Unit,
    doubleAction: (Int) -> Unit,
    bean: MenuItemBean,
    select: Boolean
) {
    // These bitmaps are passed to drawBadgeBackground with img_ai_bg1 as bg1 and img_ai_bg as bg.
    val bcBitmap = ImageBitmap.imageResource(R.mipmap.img_ai_bg)
    val imgBcBitmap = ImageBitmap.imageResource(R.mipmap.img_ai_bg1)
    val coroutine = rememberCoroutineScope()

    // Two paths reach updatePage with bean.index: the debounced click and onPress. onPress fires
    // at press-down, before a double tap is recognized, and a double tap also calls doubleAction.
    val modifier2 = modifier
        .navigationBarsPadding()
        .padding(top = 2.dp)
        .debouncedClickable {
            coroutine.launch {
                updatePage(bean.index)
            }
        }
        .pointerInput(Unit) {
            detectTapGestures(onDoubleTap = {
                doubleAction(bean.index)
            }, onPress = {
                coroutine.launch {
                    updatePage(bean.index)
                }
            })
        }.drawWithCache {
            onDrawBehind {
                drawBadgeBackground(bean, imgBcBitmap, bcBitmap)
            }
        }
    Box(
        modifier = modifier2,
        contentAlignment = Alignment.BottomCenter
    ) {
        // The badge appears only when unread is above zero: with unread 3 a red Badge holds the
        // label, and with unread 0 an empty lambda shows nothing.
        BadgedBox(
            badge = if (bean.unread > 0) {
                {
                    Badge(containerColor = Color.Red) {
                        this.drawBadgeLabel(
                            bean = bean
                        )
                    }
                }
            } else {
                {}
            },
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The icon depends on select; the item with index 2 is shifted up 30dp, so it
                // rises above the other icons.
                Image(
                    painter = painterResource(
                        id = if (select) bean.imageChoose else bean.imageUnChoose
                    ),
                    modifier = Modifier.offset(y = if(bean.index == 2) -30.dp else 0.dp),
                    contentDescription = bean.desc
                )
                // The label is skipped when desc is null or blank, leaving only the icon.
                if (!bean.desc.isNullOrBlank()) {
                    Text(text = bean.desc, color = if (select) Color.Black else textUnAble, fontSize = 9.sp)
                }
            }
        }
    }
}

/**
 * Opens the no-elder page once the flag turns true and clears it afterwards.
 */
private suspend fun gotoCareObjectNavigation(
    controller: NavHostController,
    gotoCareObjectFragment: MutableState<Boolean>,
    value: Boolean
) {
    // The state is wrapped in a Kotlin Ref.ObjectRef before GotoCareNavigator gets it, and the
    // returned object is called with value, which is always true here because of the upstream
    // filter.
    GotoCareNavigator(controller, Ref.ObjectRef<MutableState<Boolean>>().apply { element = gotoCareObjectFragment })(value)
}

/**
 * As a DrawScope extension this can be called inside onDrawBehind; it builds
 * BottomNavigationItemBgDraw and runs it on the current draw scope.
 */
private fun DrawScope.drawBadgeBackground(bean: MenuItemBean, bg1: ImageBitmap, bg: ImageBitmap) {
    BottomNavigationItemBgDraw(bean, bg1, bg)(this)
}

/**
 * The RowScope receiver matches the Badge content lambda; the label is drawn by
 * BottomNavigationItemBadgeText's Content within that scope.
 */
@Composable
private fun RowScope.drawBadgeLabel(bean: MenuItemBean) {
    with(BottomNavigationItemBadgeText(bean)) { Content() }
}
