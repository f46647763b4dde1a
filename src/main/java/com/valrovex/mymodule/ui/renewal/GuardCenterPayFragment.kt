/*
 * Builds the VIP guardian-service purchase screen. GuardCenterPayFragment reads these values from
 * VipPayViewModel and passes them to GuardCenterPayContent: the elder, the package list, the
 * selected index, the bonus counts and a payment-success flag. GuardCenterPayContent draws the
 * package cards through ItemCard2, a WeChat/Alipay choice, the bonus rows, an agreement check and
 * the pay button. A card tap goes back to the view model through updateVipChooseIndex, and the pay
 * button sends a pay-type code to postOrder. Once the view model sets paySuccess, the screen pops
 * itself and opens the payment-success screen. The payment method and the agreement flag are local
 * state in the content composable.
 */
package com.valrovex.mymodule.ui.renewal

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.ChangeElderUi
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.paymentOrder.PaymentSuccessInfo
import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.SpacerShow
import com.valrovex.mymodule.bean.response.VipPackAgeTwo
import com.valrovex.mymodule.viewModel.VipPayViewModel
import com.valrovex.mymodule.R
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun GuardCenterPayFragment(navHostController: NavHostController, viewModel: VipPayViewModel = hiltViewModel()) {
    // Each view-model state object is remembered once and read through `by`, so every
    // recomposition sees the current value and the screen redraws when that state changes.
    val mElder by remember {
        viewModel.elderBean
    }
    val paySuccess by remember {
        viewModel.paySuccess
    }
    // The effect restarts each time paySuccess changes. The flag is reset to false first, so the
    // restart that follows does nothing and navigation happens only once for each true.
    LaunchedEffect(paySuccess) {
        if (paySuccess) {
            viewModel.paySuccess.value = false //只触发跳转一次
            // This screen is popped before the success screen is pushed, so going back from the
            // success screen does not return here. A missing elder sends an empty careObjectId.
            navHostController.popBackStack()
            val bean = PaymentSuccessInfo()
            bean.careObjectId = mElder?.careObjectId ?: ""
            MyNavigationJumpManage.gotoPaymentSuccess(navHostController, bean, "1")
        }
    }

    val currentRequestVipPackage by remember {
        viewModel.currentRequestVipPackage
    }
    val extraGuard by remember {
        viewModel.extraGuard
    }
    val sendDays by remember {
        viewModel.sendDays
    }

    // The MutableState itself is passed down, not its value. The content reads state.value during
    // composition and sees index changes, while writes go through updateVipChooseIndex.
    val vipChooseIndex = remember {
        viewModel.vipChooseIndex
    }

    val context = LocalContext.current
    // The trailing lambda is payAction. It gets the pay-type code chosen in the content and hands
    // it, with the context captured here, to postOrder.
    GuardCenterPayContent(navHostController,mElder,currentRequestVipPackage, vipChooseIndex, extraGuard, sendDays,
        updateVipIndexAction = {
            viewModel.updateVipChooseIndex(it)
        }) {
        viewModel.postOrder(context, it)
    }
}


@Composable
internal fun GuardCenterPayContent(
    controller: NavHostController,
    bean: ElderBean?,
    list: List<VipPackAgeTwo.PriceConfigsBean>,
    state: MutableState<Int>,
    extraGuard: Int,
    sendDays: Int,
    updateVipIndexAction: (Int) -> Unit,
    payAction: (String) -> Unit,
) {
    // The end time is compared with the current time in seconds (milliseconds divided by 1000), so
    // it is treated as Unix seconds. With no subscription the end time is 0 and haveVip is false.
    // Example: end 1,700,000,000 against now 1,690,000,000 gives haveVip true.
    val endDate = bean?.guardianSubscription?.guardianServiceEndTime ?: 0L
    val nowDate = System.currentTimeMillis() / 1000
    val haveVip = endDate > nowDate //会员有效期
    // Only serviceType 3 counts as the 救助版 edition. Any other value, or a missing subscription,
    // shows 基础版.
    val serviceType = bean?.guardianSubscription?.serviceType == 3 //根据vip类型来判断vip版本


    // Example: serviceType 3 with an expired end time gives the title "VIP守护服务（救助版）开通". Going back
    // simply pops this destination.
    ScaffoldWithTopBar(title = "VIP守护服务（${if (serviceType) "救助版" else "基础版"}）${if (haveVip) "续费" else "开通"}",
        startCallBack =  { controller.popBackStack() }) {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            //true：微信支付；false：支付宝支付
            var chooseWeixin by rememberSaveable {
                // rememberSaveable keeps this choice across recreation, and it starts on WeChat.
                // The agreement flag further down uses plain remember and starts unchecked each
                // time.
                mutableStateOf(true)
            }
            // The background image is drawn first in the Box, and the scrolling column is laid
            // over it.
            Image(painter = painterResource(id = R.mipmap.img_vip_bg2), contentDescription = "")
            Column(modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // ChangeElderUi gets a one-item list with index 0 and an empty callback, so it
                // only shows the current elder. A null bean is replaced by a default ElderBean.
                ChangeElderUi(
                    list = listOf(bean ?: ElderBean()),
                    0,
                    modifier = Modifier.padding(start = 15.dp, top = 10.dp, bottom = 15.dp),
                    chooseBackEvent = {}
                )

                Column(modifier = Modifier
                    .background(Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {


                    //套餐
                    LazyRow(modifier = Modifier.fillMaxWidth()) {
                        // A card is highlighted when its index equals state.value. The click
                        // ignores the id and bean it is given and only forwards the index. A null
                        // config id becomes an empty string.
                        items(count = list.size) { index ->
                            ItemCard2(list[index].guardianServicePriceConfigId ?: "", list[index], state.value == index) { _, _ ->
                                updateVipIndexAction.invoke(index)
                            }
                        }
                    }


                    Text(
                        text = "支付方式",
                        modifier = Modifier.padding(start = 17.dp, top = 40.dp),
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                        color = Color(0xFF333333)
                    )



                    // This row and the Alipay row act as a radio pair over the one chooseWeixin
                    // flag. Each tap sets it instead of toggling it.
                    Row(modifier = Modifier
                        .padding(top = 20.dp)
                        .debouncedClickable {
                            //点击微信支付
                            chooseWeixin = true
                        },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Image(painter = painterResource(id = R.mipmap.img_weixin_pay), contentDescription = "", modifier = Modifier.padding(start = 26.dp, end = 12.dp))
                        Text(text = "微信支付", modifier = Modifier.weight(1f), color = Color.Black, fontSize = 14.sp)
                        //微信选中状态
                        if (chooseWeixin) {
                            // The checked or unchecked icon follows chooseWeixin, so exactly one
                            // of the two rows shows as checked.
                            Image(painter = painterResource(id = com.valrovex.basemodule.R.mipmap.img_radiobutton_statue_checked), contentDescription = "选择", modifier = Modifier.padding(end = 25.dp))
                        } else {
                            Image(painter = painterResource(id = com.valrovex.basemodule.R.mipmap.img_radiobutton_uncheck), contentDescription = "选择", modifier = Modifier.padding(end = 25.dp))
                        }
                    }

                    Row(modifier = Modifier
                        .padding(top = 20.dp)
                        .debouncedClickable {
                            //点击支付宝支付
                            chooseWeixin = false
                        },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start) {
                        Image(painter = painterResource(id = R.mipmap.img_ali_pay_sign), contentDescription = "", modifier = Modifier.padding(start = 26.dp, end = 12.dp))
                        Text(text = "支付宝支付", modifier = Modifier.weight(1f), color = Color.Black, fontSize = 14.sp)
                        //支付宝选中状态
                        if (!chooseWeixin) {
                            Image(painter = painterResource(id = com.valrovex.basemodule.R.mipmap.img_radiobutton_statue_checked), contentDescription = "选择", modifier = Modifier.padding(end = 25.dp))
                        } else {
                            Image(painter = painterResource(id = com.valrovex.basemodule.R.mipmap.img_radiobutton_uncheck), contentDescription = "选择", modifier = Modifier.padding(end = 25.dp))
                        }
                    }
                    Spacer(modifier = Modifier.height(30.dp))
                }


                //底部开通按钮和渐变背景
                Column(modifier = Modifier
                    .fillMaxSize()
                    .background(brush = Brush.verticalGradient(listOf(Color(0xFFFFEACF), Color.White))),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {

                    // The header and bonus rows appear only when at least one bonus is positive.
                    // Example: extraGuard 0 and sendDays 7 show the header and the days row only.
                    // list[state.value] requires the selected index to lie inside the package
                    // list.
                    if (extraGuard > 0 || sendDays > 0) {
                        Row(modifier = Modifier.padding(top = 10.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                            // The prefix 续费 or 开通 follows haveVip, as in the title, and is
                            // followed by the selected package's name.
                            Text(text = "${if (haveVip) "续费" else "开通"}${list[state.value].priceConfigName ?: ""}", modifier = Modifier.padding(start = 27.dp), color = Color(0xFFC10000), fontSize = 18.sp)
                            Spacer(modifier = Modifier.weight(1f))
                            Image(painter = painterResource(id = R.mipmap.img_vip_sign2), contentDescription = "", modifier = Modifier.padding(end = 22.dp))
                        }

                        // The gift-days row shows the count as given, for example "7天守护服务".
                        if (sendDays > 0) {
                            Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                                Image(painter = painterResource(id = com.valrovex.basemodule.R.mipmap.img_kefu), contentDescription = "", modifier = Modifier
                                    .padding(start = 43.dp)
                                    .size(80.dp, 82.dp))
                                Image(painter = painterResource(id = R.mipmap.img_vip_presented2), contentDescription = "", modifier = Modifier.padding(start = 15.dp, end = 10.dp))
                                Text(text = "${sendDays}天守护服务", color = Color(0xFF814F00), fontSize = 23.sp)
                            }
                        }

                        // The rescue row wraps its smaller image in an 80×82 dp box, so it lines
                        // up with the 80×82 dp icon in the days row above.
                        if (extraGuard > 0) {
                            Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                                Box(modifier = Modifier
                                    .padding(start = 43.dp)
                                    .size(80.dp, 82.dp)) {
                                    Image(painter = painterResource(id = R.mipmap.img_ambulance2), contentDescription = "", modifier = Modifier
                                        .size(71.dp, 42.dp)
                                        .align(Alignment.Center))
                                }
                                Image(painter = painterResource(id = R.mipmap.img_vip_presented2), contentDescription = "", modifier = Modifier.padding(start = 15.dp, end = 10.dp))
                                Text(text = "120上门救助${extraGuard}次", color = Color(0xFF814F00), fontSize = 23.sp)
                            }
                        }
                    }
                    // Plain remember resets this flag to false whenever the screen leaves and
                    // re-enters composition. Payment is blocked until the user ticks it.
                    val agree = remember {
                        mutableStateOf(false)
                    }
                    Spacer(modifier = Modifier.height(15.dp))
                    Row(modifier = Modifier
                        .align(Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start) {
                        // The icon is the only toggle for the agreement. Its image switches
                        // between orange and gray with the flag.
                        Image(painter = painterResource(id = if (agree.value) R.mipmap.img_orange_choose else com.valrovex.basemodule.R.mipmap.img_radio_gray),
                            contentDescription = "",
                            modifier = Modifier
                                .debouncedClickable {
                                    agree.value = !agree.value
                                }
                                .size(15.dp))
                        Text(text = "您已阅读并同意", modifier = Modifier.padding(start = 5.dp), fontSize = 13.sp)

                        // GuardCenterPayOpenAgreement(controller, context) returns a function,
                        // which the click invokes at once.
                        val context = LocalContext.current
                        Text(
                            text = "《守护中心会员服务协议》",
                            modifier = Modifier.debouncedClickable {
                                GuardCenterPayOpenAgreement(controller, context)()
                            },
                                color = Color(0xFF3D7CFE), fontSize = 13.sp)

                    }
                    Spacer(modifier = Modifier.height(15.dp))
                    // While agree is false the click does nothing and shows no message. Otherwise
                    // it passes "1" for WeChat or "2" for Alipay, as chooseWeixin's own comment
                    // defines them.
                    DebounceButton(onClick = {
                        if (agree.value) {
                            payAction.invoke(if (chooseWeixin) "1" else "2")
                        }
                    }, modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp)
                        .padding(bottom = 20.dp)
                        .height(48.dp)) {
                        // The label shows the selected package's discount price. Example: renewal
                        // with discountPrice "99" reads "续费￥99". The same index-bounds rule as the
                        // header applies.
                        Text(text = "${if (haveVip) "续费" else "开通"}￥${list[state.value].discountPrice ?: ""}")
                    }
                }
            } // end column

        } // end box

    }
}



/**
 * Draws one package card. isChoose switches the background between an orange-to-red gradient and
 * plain white, and the text between white and dark colors. A tap reports the id and bean given by
 * the caller.
 */
@Composable
private fun ItemCard2(
    currentObjectId: String,
    packageBean: VipPackAgeTwo.PriceConfigsBean,
    isChoose: Boolean,
    onClick: (String, VipPackAgeTwo.PriceConfigsBean) -> Unit,
) {
    // Only the top-end corner uses a 25 dp radius. The same shape is given to clip, border and
    // background, so all three follow one outline.
    val shape = RoundedCornerShape(topStart = 5.dp, topEnd = 25.dp, bottomStart = 5.dp, bottomEnd = 5.dp)
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        SpacerShow(height = 20.dp)
        // clickable comes before padding, so the whole card, padding included, takes taps. The
        // minimum width of 100 dp keeps short package names from making narrow cards.
        Column(modifier = Modifier
            .widthIn(min = 100.dp)
            .clip(shape)
            .border(width = 0.5.dp, color = Color(0xFFD6D6D6), shape)
            .background((if (isChoose) Brush.verticalGradient(listOf(Color(0xFFFF8B48), Color(0xFFFF2D2D))) else Brush.horizontalGradient(listOf(Color.White, Color.White))))
            .clickable {
                onClick.invoke(currentObjectId, packageBean)
            }
            .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                Text(text = packageBean.priceConfigName ?: "", color = if (isChoose) Color.White else Color.Black, fontSize = 14.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.sp)
                // The selected card shows a small badge image. Otherwise a zero-width 30 dp spacer
                // gives the name row at least that height.
                if (isChoose) {
                    Spacer(modifier = Modifier.width(4.dp))
                    Image(painter = painterResource(id = R.mipmap.img_vip_sign_small2), contentDescription = "")
                } else {
                    Spacer(modifier = Modifier.height(30.dp))
                }
            }
            // The crossed-out original price shows only when both prices are present and differ.
            // Example: original "199" and discount "99" shows ￥199 struck through. In every other
            // case an empty Text with the same style still takes one line, so the price rows of
            // the cards stay level.
            if (packageBean.originalPrice != null && packageBean.discountPrice != null && packageBean.originalPrice != packageBean.discountPrice) {
                //原价
                Text(
                    text = "￥${packageBean.originalPrice ?: ""}",
                    color = if (isChoose) Color.White else com.valrovex.basemodule.theme.color_b5,
                    fontSize = 13.sp,
                    textDecoration = TextDecoration.LineThrough
                )
            } else {
                Text(
                    text = "",
                    color = if (isChoose) Color.White else com.valrovex.basemodule.theme.color_b5,
                    fontSize = 13.sp,
                    textDecoration = TextDecoration.LineThrough
                )
            }

            //现价
            val price = buildAnnotatedString {
                // The ￥ sign keeps the Text's 14 sp size, and only the amount is styled at 25 sp
                // medium. Example: discountPrice "99" renders a small ￥ followed by a large 99.
                append("￥")
                withStyle(
                    SpanStyle(
                        fontSize = 25.sp,
                        fontWeight = FontWeight.Medium
                    )
                ) {
                    append(packageBean.discountPrice ?: "")
                }
            }

            // The price is white on the selected gradient and red on an unselected white card.
            Text(text = price, color = if (isChoose) Color.White else Color(0xFFD6231E), fontSize = 14.sp)
        }
    }
}


@Preview
@Composable
private fun GuardCenterPayFragmentPreview() {
    XkAppTheme {
    }
}

@Preview
@Composable
private fun GuardCenterPayFragmentPreview1() {

    XkAppTheme {
    }
}


@Preview
@Composable
private fun GuardCenterPayFragmentPreview2() {

    XkAppTheme {
    }
}
