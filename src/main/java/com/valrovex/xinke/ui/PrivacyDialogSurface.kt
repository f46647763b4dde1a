/*
 * Builds the content of a privacy consent dialog as a composable function object. The content is a
 * rounded surface holding a scrolling list with a centered title, a title item, a permissions
 * notice, an agreement item and a row of two buttons. The constructor captures the context, the
 * web-jump callback, the shared disagress state and the agree callback. Each is handed to the item
 * or action object that needs it. The disagree button's handler receives the disagress state. The
 * agree button's handler receives agreeAction and a coroutine scope tied to this composition.
 */
package com.valrovex.xinke.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp

import com.valrovex.basemodule.theme.blueUnAble
import com.valrovex.basemodule.util.DebounceButton

internal class PrivacyDialogSurface(
    private val context: Context,
    private val jumpToWeb: (String, String) -> Unit,
    private val disagress: MutableState<Boolean>,
    private val agreeAction: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Surface(shape = RoundedCornerShape(15.dp)) {
            // The 15dp horizontal padding insets every item, including the button row, from the
            // surface edges.
            LazyColumn(
                modifier = Modifier.padding(
                    horizontal = 15.dp
                )
            ) {
                item {
                    // fillMaxWidth lets TextAlign.Center center the title across the whole item.
                    Text(
                        text = "温馨提示",
                        modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
                item {
                    // PrivacyTitleItem is constructed, then invoked with the current LazyItemScope
                    // passed as its argument.
                    PrivacyTitleItem(context)(this)
                }
                item {
                    Text(
                        text = "在您使用设备绑定服务时可能需要访问位置信息、通讯录、相机及相册等权限。在您使用守护服务时可能需要拨打电话、录音等权限。",
                        fontSize = 15.sp,
                        lineHeight = 1.3.em
                    )
                }
                item {
                    PrivacyAgreementItem(jumpToWeb, context)(this)
                }
                item {
                    // Both buttons take weight 1f, so they split the row width evenly. With 300dp
                    // available, each gets 150dp, and the agree button's 10dp start padding comes
                    // out of its own share.
                    Row(
                        modifier = Modifier.padding(
                            start = 0.dp,
                            top = 10.dp,
                            end = 0.dp,
                            bottom = 15.dp
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        DebounceButton(
                            PrivacyDisagreeAction(disagress),
                            Modifier.weight(1f),
                            colors = ButtonDefaults.buttonColors(containerColor = blueUnAble)
                        ) {
                            Text(text = "不同意并退出", fontWeight = FontWeight.Medium)
                        }
                        DebounceButton(
                            PrivacyAgreeAction(rememberCoroutineScope(), agreeAction),
                            Modifier
                                .padding(start = 10.dp)
                                .weight(1f)
                        ) {
                            Text(text = "同意并开始使用", fontWeight = FontWeight.SemiBold)
                        }
                    }
                }
            }
        }

    }
}
