package com.valrovex.basemodule.baseui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.R
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.color_8b
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.DebounceButton

/**
 * Body of the VIP send dialog: the elder, the service type, its days, the gift days and the extra
 * rescue count of the scanned coupon, then cancel and confirm. Gift lines are left out at 0.
 */
internal class VipSendDialogContent(
    private val name: String,
    private val type: String,
    private val days: String,
    private val sendDays: Int,
    private val extraGuard: Int,
    private val sureAction: () -> Unit,
    private val cancelAction: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                "开通VIP守护服务",
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 20.dp, bottom = 10.dp),
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            VipLine("长者：$name")
            VipLine("服务类型：$type")
            VipLine("服务时长：${days}天")
            if (sendDays > 0) VipLine("赠送时长：${sendDays}天")
            if (extraGuard > 0) VipLine("一键救援：${extraGuard}次")
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp),
                horizontalArrangement = Arrangement.Center,
            ) {
                DebounceButton(
                    { cancelAction() },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF2F2F2), contentColor = color_8b),
                ) {
                    Text(stringResource(R.string.cancel))
                }
                Spacer(Modifier.width(15.dp))
                DebounceButton(
                    { sureAction() },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = btnYellow, contentColor = textCommon),
                ) {
                    Text(stringResource(R.string.confirm))
                }
            }
        }
    }

    @Composable
    private fun VipLine(text: String) {
        Text(text, modifier = Modifier.padding(top = 8.dp), color = textCommon, fontSize = 14.sp)
    }
}
