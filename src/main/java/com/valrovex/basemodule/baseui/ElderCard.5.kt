package com.valrovex.basemodule.baseui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.valrovex.basemodule.R
import com.valrovex.basemodule.navjump.BaseNavigationJumpManage
import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.basemodule.util.debouncedClickable

// Payment choice sheet with its title, close button and two payment cards.
@Composable
fun ChoosePayContent(navController: NavHostController, careObjectId: String, careObjectName: String, xufe: Boolean, closeAction:()->Unit) {
    // The scrim has no click handler, so tapping outside the sheet does not dismiss it; only the
    // close icon or a card does.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Black.copy(alpha = 0.5f))) {
        // Clip comes before background so the white fill gets the rounded top corners.
        // Navigation-bar padding sits outside the background, so the white sheet ends above the
        // bar and the scrim shows below it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .navigationBarsPadding()
                .clip(
                    RoundedCornerShape(
                        topStart = 25.dp,
                        topEnd = 25.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                )
                .background(Color.White)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp)
            ) {
                // The title verb follows xufe: "续费" when true, "开通" otherwise.
                Text(
                    text = "请选择${if (xufe) "续费" else "开通"}方法",
                    modifier = Modifier.align(Alignment.TopCenter),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                // Clickable is applied before padding, so the 25dp end padding is part of the
                // close icon's touch area.
                Image(painter = painterResource(id = R.mipmap.close2_btn),
                    contentDescription = "",
                    modifier = Modifier
                        .clickable { closeAction() }
                        .align(Alignment.TopEnd)
                        .padding(end = 25.dp))
            }
            Row(
                modifier = Modifier
                    .padding(bottom = 50.dp)
                    .padding(top = 40.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
            ) {
                // Fixed spacers total 40 + 30 + 40 = 110dp and the two weighted cards split the
                // rest equally. For example, a 360dp row gives each card (360 - 110) / 2 = 125dp.
                Spacer(modifier = Modifier.width(40.dp))
                Column(modifier = Modifier
                    .debouncedClickable{
                        // The sheet is closed before navigating, so both happen in the same tap.
                        closeAction()
                        BaseNavigationJumpManage.gotoScanCouponDetail(navController, "Discount_voucher", careObjectName, careObjectId)
                    }
                    .weight(1f)
                    .background(Color(0xFFFFF8E4), RoundedCornerShape(20.dp))
                    .border(
                        0.5.dp,
                        Color(0xFFFFD348),
                        RoundedCornerShape(20.dp))
                    .height(118.dp),
                    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally){
                    Image(painter = painterResource(id = R.mipmap.img_payment_voucher),
                        contentDescription = "",
                        modifier = Modifier.padding(top = 15.dp))
                    Text(text = "守护服务劵", modifier = Modifier.padding(top = 10.dp), color = Color(0xff333333), fontSize = 14.sp)
                    // The explicit 14sp line height keeps this two-line hint inside the card's
                    // fixed 118dp height. Both cards share that height so they stay aligned.
                    Text(text = "请扫一下厂家\n提供的服务劵", modifier = Modifier.padding(top = 5.dp), color = Color(0xFF8B8B8B), fontSize = 12.sp, lineHeight = 14.sp)
                }
                Spacer(modifier = Modifier.width(30.dp))
                Column(modifier = Modifier
                    .debouncedClickable{
                        // Same close-then-navigate order as the voucher card.
                        closeAction()
                        MyNavigationJumpManage.gotoGuardCenterRenewal(navController, careObjectId)
                    }
                    .weight(1f)
                    .background(Color(0xFFFFF8E4), RoundedCornerShape(20.dp))
                    .border(
                        0.5.dp,
                        Color(0xFFFFD348),
                        RoundedCornerShape(20.dp))
                    .height(118.dp),
                    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally){
                    Image(painter = painterResource(id = R.mipmap.img_ali_and_weixin),
                        contentDescription = "",
                        modifier = Modifier.padding(top = 15.dp))
                    Text(text = "移动支付", modifier = Modifier.padding(top = 10.dp), color = Color(0xff333333), fontSize = 14.sp)
                    Text(text = "微信、支付宝", modifier = Modifier.padding(top = 5.dp), color = Color(0xFF8B8B8B), fontSize = 12.sp)
                }
                Spacer(modifier = Modifier.width(40.dp))
            }
        }
    }
}
