/*
 * Shows a choice screen for users who have no elder linked yet. It offers two cards, one to
 * install or bind a device and one to follow an elder, and each card opens its own route. The view
 * model supplies two flags. `haveElder` decides whether leaving the screen pops back or sends the
 * user to login. `finishFlag` is checked each time the host lifecycle resumes, and the screen pops
 * itself when the flag is set. `BottomShadowCard` wraps each option in a rounded card with a soft,
 * blurred tinted shadow behind it.
 */
package com.valrovex.xinke.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.scaffold.TopBar
import com.valrovex.basemodule.bean.EventBusNetworkDeal
import com.valrovex.basemodule.navjump.GuardNavigationJumpManage
import com.valrovex.basemodule.navjump.LoginNavigationJumpManage
import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.xinke.viewModel.NoElderPagerFragmentViewModel
import org.greenrobot.eventbus.EventBus

/**
 * 请点击以下选项, 我要安装绑定设备或者我要关注长者
 */

@Composable
fun NoElderPageFragment(navHostController:NavHostController,
                        noElderViewModel: NoElderPagerFragmentViewModel = hiltViewModel()){
    // Only the holder is remembered, not its value. Each `.value` read happens when back is
    // pressed, the close icon is tapped or the lifecycle resumes, so it always sees the view
    // model's current flag.
    val haveElder  = remember {
        noElderViewModel.haveElder
    }
    val finishFlag  = remember {
        noElderViewModel.finishFlag
    }
    // This is the lifecycle of the owner hosting this composition, so resume events come from the
    // screen's host.
    val localLifecycleOwner = LocalLifecycleOwner.current.lifecycle
    // The `Unit` key means the observer is added once when the screen enters composition. It is
    // removed in `onDispose`, so a leftover observer cannot pop the back stack after the screen is
    // gone.
    DisposableEffect(Unit) {
        // 生命周期观察者（仅处理ON_RESUME事件）
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME-> {
                        // On returning to this screen, for example from a route opened by one of
                        // the cards, a set `finishFlag` closes the screen.
                        if (finishFlag.value){
                            navHostController.popBackStack()
                        }
                    }
                    else -> Unit
                }
            }
        }

        // 注册观察者到当前Fragment的生命周期中
        localLifecycleOwner.addObserver(observer)

        // Compose销毁时自动移除观察者
        onDispose {
            localLifecycleOwner.removeObserver(observer)
        }
    }
    // Enabled with `true`, this handler always catches system back. Its two branches must stay the
    // same as the close icon's handler below.
    BackHandler(true) {
        if (haveElder.value){
            navHostController.popBackStack()
        }else{
            // With no elder linked there is nothing to return to. The user goes to the login path,
            // and an `EventBusNetworkDeal("402", false)` event is posted for any subscribers.
            LoginNavigationJumpManage.gotoLoginPath(navHostController)
            EventBus.getDefault().post(EventBusNetworkDeal("402",false))
        }
    }
    Box(modifier =Modifier.fillMaxSize()) {
        // The background image is full width with a 30dp blur, and the content column is drawn
        // over it.
        Image(painter = painterResource(R.mipmap.img_welcome_guide3,),
            contentDescription ="",
            modifier = Modifier
                .fillMaxWidth()
                .blur(30.dp),
            contentScale = ContentScale.FillWidth,
            )
        Column (modifier = Modifier) {
            Row(modifier = Modifier.statusBarsPadding()) {
                // `startCallBack` is empty on purpose. The close behaviour lives on the
                // `startContent` image's debounced click instead.
                TopBar("请点击以下选项",
                    startCallBack = {},
                    backgroundColor = Color.Transparent,
                    showDivider = false,
                    startContent = {
                        Image(painter = painterResource(R.mipmap.img_close_activity),
                            contentDescription = "返回",
                            modifier = Modifier
                                .debouncedClickable {
                                    // This repeats the `BackHandler` branches, so the close icon
                                    // and system back leave the screen the same way.
                                    if (haveElder.value){
                                        navHostController.popBackStack()
                                    }else{
                                        LoginNavigationJumpManage.gotoLoginPath(navHostController)
                                        EventBus.getDefault().post(EventBusNetworkDeal("402",false))
                                    }
                                })
                    },
                )
            }
            // There are two equal-weight halves. The left one aligns its card to the end and the
            // right one to the start, so the cards meet at the centre with 5dp padding each, a
            // 10dp gap in all.
            Row(
                modifier = Modifier
                    .padding(top = 70.dp)) {
                Row (modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.End){
                    // A debounced tap on this 153x125dp area opens the person-info registration
                    // route.
                    BottomShadowCard(modifier = Modifier.padding(end = 5.dp)) {
                        Column (
                            modifier = Modifier
                                .size(153.dp, 125.dp)
                                .debouncedClickable { MyNavigationJumpManage.gotoPersonInfoRegisterPath(navHostController) }) {
                            Image(painter = painterResource(R.mipmap.img_add_device_dialog),
                                contentDescription = "",
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .padding(top = 23.dp))
                            Text(text = "我要安装/绑定设备",
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .padding(top = 16.dp, bottom = 20.dp),
                                color = Color.Black,
                                fontSize = 15.sp)
                        }
                    }
                }
                Row (
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start){
                    // A debounced tap on this card opens the follow-elder route.
                    BottomShadowCard(modifier = Modifier.padding(start = 5.dp)) {
                        Column (
                            modifier = Modifier
                                .size(153.dp, 125.dp)
                                .debouncedClickable { GuardNavigationJumpManage.gotoFollowElder(navHostController) }) {
                            Image(painter = painterResource(R.mipmap.img_add_elder_dialog),
                                contentDescription = "",
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .padding(top = 23.dp))
                            Text(text = "我要关注长者",
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .padding(top = 16.dp, bottom = 20.dp),
                                color = Color.Black,
                                fontSize = 15.sp)
                        }
                    }
                }
            }
        }
    }
}

/**
 * 阴影的样式
 */
@Composable
fun BottomShadowCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The `Box` is sized by the Card plus its padding. The shadow canvas then fills that same box
    // behind the card.
    Box(modifier) {
        val radius = 15.dp
        // `zIndex(2f)` draws the Card above the Canvas even though the Canvas is declared later.
        // The 1dp end and 2dp bottom padding leave a strip where the shadow can show.
        Card(
            modifier = Modifier
                .zIndex(2f)
                .padding(start = 0.5.dp, end = 1.dp, bottom = 2.dp),
            shape = RoundedCornerShape(radius),
        ) {
            content()
        }

        // `matchParentSize` makes the canvas the box's size without changing the box's
        // measurement. The clip keeps the 33dp blur inside the rounded outline.
        Canvas(
            modifier = Modifier
                .matchParentSize()
                .clip(RoundedCornerShape(radius))
                .blur(33.dp)
        ) {
            // The colour is a light orange tint at 20% opacity, so the blurred shadow stays faint.
            val shadowColor = Color(0xFFFFAF6A).copy(alpha = 0.2f)
            val radiusPx = radius.toPx()
            // The inset is subtracted once from the size but used as the offset on both axes. So
            // the rectangle starts at the inset and ends at the canvas's right and bottom edges.
            // For example, a 300px-wide canvas at 3x density (inset 9px) gets a rect from x=9 to
            // x=300, which shifts the shadow down and right.
            val inset = 3.dp.toPx()


            // `SrcOver` simply paints the tint over whatever is already drawn beneath it.
            drawRoundRect(
                color = shadowColor,
                topLeft = Offset(inset, inset),
                size = Size(size.width - inset, size.height - inset),
                cornerRadius = CornerRadius(radiusPx, radiusPx),
                blendMode = BlendMode.SrcOver
            )
        }
    }
}

/**
 * This preview wraps the screen in the app theme with a throwaway nav controller, so the layout
 * can be viewed without real navigation.
 */
@Preview(showBackground = true)
@Composable
private fun NoElderPageFragmentPreview(){
    XkAppTheme {
        NoElderPageFragment(navHostController = rememberNavController())
    }
}
