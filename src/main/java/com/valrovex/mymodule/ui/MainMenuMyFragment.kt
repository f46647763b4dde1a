/*
 * Builds the "My" tab screen in Jetpack Compose. The entry composable gets user info and the elder
 * list from a Hilt view model, starts a user-info fetch when it enters composition, and passes
 * plain values plus a share callback to a stateless content composable. The content stacks a
 * profile header, a card of common functions and a card of other functions in one scrollable
 * column. Taps lead to MyNavigationJumpManage routes, a toast, a share bottom sheet or click
 * lambdas from helper functions. Some entries are hidden when ConstantUtil.isTestAccount or
 * ConstantUtil.customDingzhi is set.
 */
package com.valrovex.mymodule.ui

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import cn.qhplus.emo.modal.emoBottomSheet
import cn.qhplus.emo.modal.emoToast
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valrovex.basemodule.bean.user.UserInfoBean
import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.util.toNameShort
import com.valrovex.mymodule.viewModel.MyFragmentViewModel

/**
 * Stateful entry point: it reads view-model state and hands the content composable only plain
 * values and a callback, so the content can be previewed without a view model.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun MainMenuMyFragment(
    navController: NavHostController,
    viewModel: MyFragmentViewModel = hiltViewModel()
) {
    // remember keeps the same view-model holder across recompositions, and its current value is
    // read again on each composition, so the header shows whatever the view model last stored.
    val userInfo = remember { viewModel.userInfo }
    // This sits in the composable body, so it logs again on every recomposition, not only once.
    LogUtil.d("用户手机号 ${userInfo.value.phoneNum}")

    // Keyed on Unit, this runs once each time the screen enters composition and is not restarted
    // by recompositions.
    LaunchedEffect(Unit) {
        viewModel.getUerInfo()
    }

    val elderList = remember { viewModel.eldlers }
    // Only whether the elder list is non-empty is passed on, so an empty list gives haveElder =
    // false.
    MainMenuMyFragmentContent(
        navController, userInfo.value,
        elderList.value.isNotEmpty()
    ) {
        // Trailing lambda that becomes shareApp, which the share bottom sheet receives further
        // down.
        viewModel.shareApp()
    }
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun MainMenuMyFragmentContent(
    navController: NavHostController,
    userInfo: UserInfoBean,
    haveElder: Boolean,
    shareApp: () -> Unit
) {
    // The host view is needed because emoToast and emoBottomSheet are shown on a view, not from
    // composition.
    val view = LocalView.current
    // padding comes after verticalScroll, so the 15dp inset lies inside the scrolled content and
    // scrolls with it rather than staying fixed at the edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(15.dp)
    ) {
        //用户信息部分
        UserInfoSection(
            userInfo,
            onGotoSetting = { //跳转设置
                MyNavigationJumpManage.gotoSettingHome(navController)
            },
            onGotoPersonalInfo = {//跳转个人信息
                MyNavigationJumpManage.gotoPersonalCenterPath(navController)
            }
        )

        //分享弹出框
        val show = remember { mutableStateOf(false) }
        // 离开页面时重置弹出框状态
        DisposableEffect(Unit) {
            // Keyed on Unit, onDispose runs only when this content leaves composition, so the
            // sheet flag starts false when the user comes back.
            onDispose {
                // The same state object is handed to ShareAppModal, so resetting it here affects
                // the modal's next use.
                show.value = false
            }
        }

        Spacer(modifier = Modifier.height(15.dp))

        // 常用功能部分
        CommonFunctionsSection(navController, haveElder)
        // Spacing here is 10dp, smaller than the 15dp gap above the common functions card.
        Spacer(modifier = Modifier.height(10.dp))

        // 其他功能部分
        OtherFunctionsSection(
            navController,
            gotoGuardSettingPage = { //跳转守护设置
                MyNavigationJumpManage.gotoGuardHome(navController)
            },
            gotoCouponPage = { //优惠券暂未开放
                emoToast(view, "暂未开放，敬请期待").show()
            },
            gotoDeviceUpgradePage = { //跳转设备升级
                MyNavigationJumpManage.gotoDeviceUpgradeDeviceType(navController)
            },
            gotoHelpCenterPage = { //跳转帮助中心
                MyNavigationJumpManage.gotoHelpCenterHome(navController)
            },
            gotoSuggestionsPage = { //跳转提意见
                MyNavigationJumpManage.gotoSuggestionsSubmitSuggestions(navController)
            },
            gotoShareAppPage = { //跳转分享APP
                view.emoBottomSheet(
                    draggable = false,
                    handleBar = {}
                ) {
                    //分享弹出框
                    ShareAppModal(it, show, shareApp)
                }.show()
            },
        )
    }
}

/**
 * Profile header in a ConstraintLayout: avatar on the left, name and phone beside it, settings and
 * arrow icons pinned to the right. Tapping the avatar, the text block or the arrow opens personal
 * info.
 */
@Composable
private fun UserInfoSection(
    bean: UserInfoBean,
    onGotoSetting: () -> Unit,
    onGotoPersonalInfo: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Three references tie the avatar, text block and icon column together through
        // constraints.
        val (avatar, info, settings) = createRefs()

        val context = LocalContext.current
        // A relative headImage such as "a.png" becomes ConstantUtil.baseImageUrl + "a.png". A null
        // or empty value yields an empty string instead of a bare base URL.
        val url = if (!bean.headImage.isNullOrEmpty()) ConstantUtil.baseImageUrl + bean.headImage else ""
        // The request is built from the local context, and crossfade takes its value in
        // milliseconds, so the image fades in over 250 ms.
        val request = ImageRequest.Builder(context)
            .data(url)
            .crossfade(250) // 让加载过程平滑
            .build()
        // placeholder and error use the same default avatar, so it shows both while loading and
        // after a failed load. The 40dp box is clipped to a circle after cropping.
        AsyncImage(
            model = request,
            contentDescription = "头像",
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .constrainAs(avatar) {
                    start.linkTo(parent.start)
                    // The avatar is centred on the text block's top and bottom rather than the
                    // parent's, so it stays level with the name and phone even if the block is
                    // taller.
                    top.linkTo(info.top)
                    bottom.linkTo(info.bottom)
                }
                .clickable { onGotoPersonalInfo() },
            placeholder = painterResource(com.valrovex.basemodule.R.mipmap.icon_user_avatar_default),
            error = painterResource(com.valrovex.basemodule.R.mipmap.icon_user_avatar_default),
            contentScale = ContentScale.Crop,
            alignment = Alignment.Center
        )

        Column(
            modifier = Modifier
                .constrainAs(info) {
                    // The text block starts 16dp after the avatar's end and is centred vertically
                    // in the parent.
                    start.linkTo(avatar.end, margin = 16.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .clickable {
                    onGotoPersonalInfo()
                }
        ) {
            // toNameShort is applied only when displayName is non-null. Otherwise an empty line
            // keeps its place above the phone row.
            Text(
                text = bean.displayName?.toNameShort() ?: "",
                fontSize = 14.sp,
                lineHeight = 1.3.em,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = com.valrovex.basemodule.R.mipmap.img_phone),
                    contentDescription = "手机号",
                    modifier = Modifier.size(8.dp,12.dp)
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = bean.phoneNum ?: "",
                    color = Color(0xFF666666),
                    fontSize = 13.sp,
                    lineHeight = 1.3.em
                )
            }
        }

        // Pinned 13dp from the parent's end and centred vertically, independent of the avatar and
        // text.
        Column(
            modifier = Modifier.constrainAs(settings) {
                end.linkTo(parent.end, margin = 13.dp)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
        ) {
            // padding is applied after size, so the 24dp button keeps its outer size while the
            // icon area shrinks to 18dp wide.
            IconButton(
                onClick = { onGotoSetting() },
                modifier = Modifier
                    .size(24.dp)
                    .padding(end = 6.dp)
            ) {
                Icon(
                    painter = painterResource(id = com.valrovex.basemodule.R.mipmap.img_setting),
                    contentDescription = "设置"
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Same sizing trick vertically: bottom padding leaves an 18dp-tall icon area inside a
            // 24dp square.
            IconButton(
                onClick = { onGotoPersonalInfo() },
                modifier = Modifier
                    .size(24.dp)
                    .padding(bottom = 6.dp)
            ) {
                Icon(
                    painter = painterResource(id = com.valrovex.basemodule.R.mipmap.img_arrow_right_green),
                    contentDescription = "箭头"
                )
            }
        }
    }
}

/**
 * Wraps ServiceSectionContent in a transparent full-width card and forwards the renewal callback
 * unchanged.
 */
@Composable
private fun ServiceSection(
    onGotoRenewal:()->Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent)
    ) {
        ConstraintLayout() {
            ServiceSectionContent(onGotoRenewal)
        }
    }

}

/**
 * White card of icon shortcuts over a full-width "add device" row. Each shortcut's click comes
 * from a helper function called with the view or the nav controller.
 */
@Composable
private fun CommonFunctionsSection(
    controller: NavHostController,
    elderListSize: Boolean
) {
    val view = LocalView.current
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = "常用功能",
                modifier = Modifier.padding(horizontal = 19.dp),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(15.dp))
            // SpaceEvenly spreads however many items remain. Bottom alignment lines up the labels
            // even though the icons differ in height (25, 27 and 24dp).
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Bottom
            ) {
                // Test accounts see neither of the first two shortcuts, so only the
                // installed-device and elder-info items are shared across the row.
                if (!ConstantUtil.isTestAccount) {
                    FunctionItem(
                        33.dp,
                        25.dp,
                        "商城",
                        com.valrovex.basemodule.R.mipmap.img_mall,
                        CommonSectionComingSoonToastOne(view)
                    )
                }
                if (!ConstantUtil.isTestAccount) {
                    FunctionItem(
                        31.dp,
                        27.dp,
                        "语音服务",
                        com.valrovex.basemodule.R.mipmap.img_voice,
                        CommonSectionComingSoonToastTwo(view)
                    )
                }
                FunctionItem(
                    31.dp,
                    27.dp,
                    "已安装设备",
                    com.valrovex.basemodule.R.mipmap.img_installed_device,
                    CommonSectionGotoHaveBindDevice(controller)
                )
                FunctionItem(
                    30.dp,
                    24.dp,
                    "长者信息",
                    com.valrovex.basemodule.R.mipmap.img_elder_info,
                    CommonSectionNavigateElderInfoList(controller)
                )
            }
            Spacer(modifier = Modifier.height(14.dp))
            HorizontalDivider(
                color = Color(0xFFEFEFEF),
                thickness = 1.dp
            )
            // debouncedClickable comes before padding, so the whole row, including its 13dp top
            // and bottom bands, is the tap target.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .debouncedClickable(onClick = CommonSectionGotoBindDevice(controller))
                    .padding(vertical = 13.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = com.valrovex.basemodule.R.mipmap.img_add_elder),
                    contentDescription = "添加设备",
                    modifier = Modifier.size(13.dp)
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = "添加设备",
                    fontSize = 13.sp
                )
            }
        }
    }
}

/**
 * Column of an optional custom slot, icon and label, with a 50dp minimum width so short labels
 * still give a usable target.
 */
@Composable
private fun FunctionItem(
    width: Dp, height: Dp, name: String,
    @DrawableRes iconRes: Int,
    clickable: (() -> Unit)? = null,
    content: @Composable () -> Unit = {}
) {
    // The tap handler is attached even when clickable is null; in that case a tap does nothing.
    Column(
        modifier = Modifier
            .defaultMinSize(minWidth = 50.dp)
            .debouncedClickable {
                clickable?.invoke()
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The slot is drawn above the icon and is empty by default, so items without it show only
        // icon and label.
        content()
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = name,
            modifier = Modifier.size(width, height)
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = name,
            color = Color.Black,
            fontSize = 14.sp
        )
    }
}

/**
 * White card listing the secondary entries as icon-label-arrow rows. The caller supplies every
 * click action as a callback, except daily check-in, whose action comes from a helper called with
 * the view.
 */
@Composable
private fun OtherFunctionsSection(
    controller: NavHostController,
    gotoGuardSettingPage: () -> Unit, //跳转守护设置
    gotoCouponPage: () -> Unit,//跳转优惠券
    gotoDeviceUpgradePage: () -> Unit,//跳转设备升级
    gotoHelpCenterPage: () -> Unit,//跳转帮助中心
    gotoSuggestionsPage: () -> Unit,//跳转提意见
    gotoShareAppPage: () -> Unit,//跳转分享APP
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        val view = LocalView.current
        Column() {
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = "其他功能",
                modifier = Modifier.padding(horizontal = 19.dp),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The daily check-in row repeats FunctionItemWithArrow's layout but has an extra
            // points image before the arrow, and it is hidden for test accounts.
            if (!ConstantUtil.isTestAccount) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .debouncedClickable(onClick = OtherComingSoonToast(view))
                        .padding(horizontal = 22.dp, vertical = 15.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = com.valrovex.basemodule.R.mipmap.img_daily_checkin),
                        contentDescription = ""
                    )

                    Spacer(modifier = Modifier.width(16.dp))

                    Text(
                        text = "每日签到",
                        color = Color(0xFF333333),
                        fontSize = 15.sp
                    )

                    // The weighted spacer takes all free width, pushing the points image and arrow
                    // to the row's end.
                    Spacer(modifier = Modifier.weight(1f))

                    Image(
                        painter = painterResource(id = com.valrovex.basemodule.R.mipmap.img_receive_points),
                        contentDescription = "Arrow"
                    )

                    Spacer(modifier = Modifier.width(15.dp))

                    Image(
                        painter = painterResource(id = com.valrovex.basemodule.R.mipmap.img_arrow_right_light),
                        contentDescription = "Arrow"
                    )
                }
            }
            FunctionItemWithArrow(
                16.dp, 16.dp, "监护设置",
                com.valrovex.basemodule.R.mipmap.img_guardian_settings,
                clickable = gotoGuardSettingPage
            )
            // Coupons are hidden for test accounts, as are the mall, voice and check-in entries.
            if (!ConstantUtil.isTestAccount) {
                FunctionItemWithArrow(
                    16.dp, 15.dp, "优惠券",
                    com.valrovex.basemodule.R.mipmap.img_coupon,
                    clickable = gotoCouponPage
                )
            }
            FunctionItemWithArrow(
                15.dp, 19.dp, "设备升级",
                com.valrovex.basemodule.R.mipmap.img_device_upgrade,
                clickable = gotoDeviceUpgradePage
            )
            FunctionItemWithArrow(
                17.dp, 17.dp, "帮助中心",
                com.valrovex.basemodule.R.mipmap.img_help_center,
                clickable = gotoHelpCenterPage
            )
            FunctionItemWithArrow(
                17.dp, 16.dp, "我来提建议",
                com.valrovex.basemodule.R.mipmap.img_suggestions,
                clickable = gotoSuggestionsPage
            )
            // The share entry depends on customDingzhi, not on the test-account flag.
            if (!ConstantUtil.customDingzhi) {
                FunctionItemWithArrow(
                    18.dp, 17.dp, "分享App",
                    com.valrovex.basemodule.R.mipmap.img_share_app,
                    clickable = gotoShareAppPage
                )
            }
        }
    }
}

/**
 * Full-width tappable row: sized icon, 16dp gap, label, then a flexible spacer pushing the arrow
 * to the end. The default click is a no-op.
 */
@Composable
private fun FunctionItemWithArrow(
    width: Dp, height: Dp,
    name: String, @DrawableRes iconRes: Int,
    clickable: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .debouncedClickable { clickable() }
            .padding(horizontal = 22.dp, vertical = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = name,
            modifier = Modifier.size(width, height)
        )

        Spacer(modifier = Modifier.width(16.dp))

        Text(
            text = name,
            color = Color(0xFF333333),
            fontSize = 15.sp
        )

        Spacer(modifier = Modifier.weight(1f))

        Image(
            painter = painterResource(id = com.valrovex.basemodule.R.mipmap.img_arrow_right_light),
            contentDescription = "Arrow"
        )
    }
}

/**
 * The 1200dp preview height leaves room for the scroll content. It uses a fresh UserInfoBean, no
 * elders and a no-op share.
 */
@Preview(heightDp = 1200)
@Composable
private fun MainMenuMyFragmentPre() {
    MainMenuMyFragmentContent(
        rememberNavController(),
        UserInfoBean(),
        false
    ) {

    }
}
