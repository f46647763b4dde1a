/*
 * Composable screen shown after a payment succeeds: a top bar, a success image and heading, and,
 * only when type is "1", a pill-shaped button that leads to the payment record. Leaving goes
 * through onBack from both the system back action and the top bar's back button, so the caller
 * decides where leaving goes. The button hands back info's careObjectId; that id is null when info
 * is null.
 */
package com.valrovex.mymodule.ui.renewal

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.paymentOrder.PaymentSuccessInfo
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.SpacerShow
import com.valrovex.basemodule.util.debouncedClickable

/**
 * 支付结果Fragment
 */
@Preview
@Composable
fun PaymentSuccessFragmentPre() {
    // The preview wraps empty content in the theme, so it renders none of the payment screen.
    XkAppTheme {
    }
}

/**
 * 支付成功的界面
 * @param info PaymentSuccessInfo?
 * @param type String
 */
@Composable
fun PaymentSuccessFragment(info: PaymentSuccessInfo?, type: String, onBack: () -> Unit, onGotoPaymentRecord: (String?) -> Unit) {
    // Passing true keeps the handler enabled, so system back always runs onBack instead of the
    // default back behaviour.
    BackHandler(true) {
        onBack()
    }
    // startCallBack is the same onBack used by the back handler, so both exits behave the same.
    ScaffoldWithTopBar(title = "付款成功", topBarBackgroundColor = Color.Transparent, startCallBack = onBack) { padding ->
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SpacerShow(height = 50.dp)
            Image(
                painter = painterResource(R.mipmap.img_pay_success),
                contentDescription = "勾选",
                modifier = Modifier.size(55.dp)
            )
            SpacerShow(height = 13.dp)
            Text(
                text = "付款成功!",
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
            SpacerShow(height = 20.dp)
            // The check is exact string equality, so any other value, such as "2" or an empty
            // string, shows no button.
            if (type == "1") {
                // RoundedCornerShape(50) means 50 percent corners, giving fully round ends.
                // Because clip comes first, the click ripple stays inside the pill. Because
                // padding comes after debouncedClickable, the padded area also responds to taps.
                Text(
                    text = "查看缴费记录",
                    modifier = Modifier
                        .clip(RoundedCornerShape(50))
                        .background(Color(0xFFFFD348), RoundedCornerShape(50))
                        .debouncedClickable {
                            // The callback takes String?, so a null info passes null rather than
                            // skipping the call.
                            onGotoPaymentRecord(info?.careObjectId)
                        }
                        .padding(horizontal = 17.dp, vertical = 10.dp),
                    color = Color.Black
                )
            }
        }
    }
}
