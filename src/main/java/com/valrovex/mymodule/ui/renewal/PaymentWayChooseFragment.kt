/*
 * Shows a payment screen where the user picks one of two payment items and starts an order through
 * PaymentWayChooseViewModel, which holds the price, the chosen type and the posting flag. The
 * composable starts the view model with the incoming payment info once, mirrors the view model's
 * fields into the layout, and writes the user's choice back into model.choose. A payment success
 * event coming from the view model is passed to the caller through onGotoPaySuccess.
 */
package com.valrovex.mymodule.ui.renewal

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.paymentOrder.PaymentSuccessInfo
import com.valrovex.basemodule.theme.color_8b
import com.valrovex.basemodule.theme.color_Text_Yellow
import com.valrovex.basemodule.theme.color_b5
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.baseui.LoadingDialog
import com.valrovex.basemodule.util.SpacerShow
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.mymodule.bean.local.PayChooseItemBean
import com.valrovex.mymodule.viewModel.PaymentWayChooseViewModel

/**
 * Entry composable for the screen; onBack and onGotoPaySuccess are the only ways results leave it.
 */
@Composable
fun PaymentWayChooseFragment(
    paymentInfo: Any?,
    onBack: (Boolean?) -> Unit,
    onGotoPaySuccess: (PaymentSuccessInfo) -> Unit,
    model: PaymentWayChooseViewModel = hiltViewModel(),
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // paySuccess is read on every recomposition, and navigation happens only when
    // getContentIfNotHandled returns a non-null value.
    model.paySuccess.collectAsStateWithLifecycle(lifecycleOwner = lifecycleOwner).value?.let {
        it.getContentIfNotHandled()?.let {
            onGotoPaySuccess(it)
        }
    }
    // Keyed on model, so initData runs once when the screen enters composition. A later
    // paymentInfo passed with the same model does not run it again.
    LaunchedEffect(model) {
        model.initData(paymentInfo)
    }
    ScaffoldWithTopBar(
        title = "支付",
        topBarBackgroundColor = Color.Transparent,
        startCallBack = remember(onBack) {
            {
                // remember(onBack) keeps the same lambda until onBack changes. The top bar back
                // action always passes null as the result.
                onBack(null)
            }
        }
    ) {
        Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            SpacerShow(height = 50.dp)
            // A blank price shows empty text instead of a bare currency sign, so a price of "99"
            // renders as "￥99".
            Text(
                text = if(model.price.isNotBlank()) "￥${model.price}" else "",
                color = Color.Black,
                fontSize = 26.sp,
                fontWeight = FontWeight.Medium,
            )
            SpacerShow(height = 20.dp)
            // The two 1dp divider boxes each take weight 1f, so they split the leftover width
            // equally and keep the label centered between the 30dp margins.
            Row(verticalAlignment = Alignment.CenterVertically){
                SpacerShow(width = 30.dp)
                Box(modifier = Modifier
                    .background(color_b5)
                    .height(1.dp)
                    .weight(1f))
                SpacerShow(width = 15.dp)
                Text(text = "选择支付方式", color = color_8b, fontSize = 14.sp)
                SpacerShow(width = 15.dp)
                Box(modifier = Modifier
                    .background(color_b5)
                    .height(1.dp)
                    .weight(1f))
                SpacerShow(width = 30.dp)
            }
            SpacerShow(height = 30.dp)
            // The clip and the background both use a 10dp rounded shape, so the row click ripples
            // stay inside the rounded card.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp).clip(RoundedCornerShape(10.dp))
                    .background(Color.White, shape = RoundedCornerShape(size = 10.dp)),
                horizontalAlignment = Alignment.Start,
            ) {
                // An item is shown as selected when model.choose equals its type, and tapping it
                // stores that type. This makes the two items mutually exclusive.
                itemPay(model.wechatPayItem, model.choose == model.wechatPayItem.type){
                    model.choose = it.type
                }
                Box(
                    modifier = Modifier
                        .padding(horizontal = 5.dp)
                        .height(0.5.dp)
                        .fillMaxWidth()
                        .background(color_b5)
                )
                itemPay(model.alipayItem, model.choose == model.alipayItem.type){
                    model.choose = it.type
                }
            }
            SpacerShow(height = 20.dp)
            // The context is read here during composition because the onClick lambda runs outside
            // composition, where LocalContext cannot be read.
            val context = LocalContext.current
            //立即支付
            DebounceButton(
                onClick = {
                    model.postOrder(context)
                },
                modifier = Modifier
                    .padding(15.dp)
                    .fillMaxWidth()
                    .height(50.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = color_Text_Yellow,
                    contentColor = Color.White
                ), shape = RoundedCornerShape(8.dp),
                debounceInterval = 3000L) {
                // The label repeats the blank-price rule from the header. The 3000L
                // debounceInterval on this button limits how often postOrder can fire from
                // repeated taps.
                Text(
                    text = "立即支付${if(model.price.isNotBlank()) "￥${model.price}" else ""}",
                    color = Color.White,
                    fontSize = 15.sp,
                    fontFamily = FontFamily.Monospace
                )
            }
        }
    }
    //显示加载
    AnimatedVisibility(visible = model.posting) {
        // Placed after the scaffold, so the dialog draws on top of the screen while model.posting
        // is true.
        LoadingDialog()
    }
}
/**
 * Renders one payment row. Selection is handled only by the row click, because the radio button
 * takes no input.
 */
@Composable
private fun itemPay(bean: PayChooseItemBean, isChoose: Boolean = true, onClick: (PayChooseItemBean) -> Unit) {
    // debouncedClickable is applied before padding, so the padded area is tappable as well.
    Row(modifier = Modifier.fillMaxWidth().debouncedClickable {onClick(bean)}.padding(start = 20.dp, top = 20.dp, end = 12.dp, bottom = 20.dp), verticalAlignment = Alignment.CenterVertically){
        Image(painter = painterResource(id = bean.resId), contentDescription = "勾选", modifier = Modifier.size(28.dp, 25.dp))
        Spacer(modifier = Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center,horizontalAlignment = Alignment.Start) {
            // A null title or description becomes empty text, and each line is cut to one line
            // with an ellipsis.
            Text(text = bean.title?:"",modifier = Modifier.fillMaxWidth(), color = Color.Black, fontSize = 15.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = bean.des?:"", modifier = Modifier.fillMaxWidth(),color = color_8b, fontSize = 14.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
        }
        // onClick is null and enabled is false, so taps reach the row. All four colors are the
        // same value, so the disabled state looks the same as enabled and only the dot shows
        // selection.
        RadioButton(
            selected = isChoose,
            onClick = null,
            enabled = false,
            colors = RadioButtonColors(
                selectedColor = Color(0xFF03A0EA), unselectedColor = Color(0xFF03A0EA),
                disabledSelectedColor = Color(0xFF03A0EA), disabledUnselectedColor = Color(0xFF03A0EA)
            )
        )
    }
}
