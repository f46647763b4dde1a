/*
 * Builds the contents of the call whitelist screen as a function that a LazyColumn can take as its
 * content. Calling invoke adds rows in a fixed order: the operator rules and SMS-flow banner, the
 * elder's own device, the guardian row, the ordinary whitelist entries, a divider and hint, the
 * other-relatives row, the account-type-7 entries, and a closing note. Each row reads the same
 * caller-owned editing flag. A row counts as chosen when its phone matches chooseWhiteDevice. User
 * actions are not handled here but are passed to the callbacks given in the constructor.
 */
package com.valrovex.guardmodule.ui

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.navroute.GuardModuleRoute
import com.valrovex.basemodule.theme.tipBgYellow
import com.valrovex.basemodule.theme.tipTextYellow
import com.valrovex.basemodule.util.debouncedClickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.valrovex.basemodule.R
import com.valrovex.basemodule.bean.WhiteDeviceQueryBean
import com.valrovex.basemodule.bean.devices.BaseDevice

/**
 * Because the class implements (LazyListScope) -> Unit, an instance can be handed straight to a
 * lazy list as its content. Apart from the shared editing MutableState, it keeps no state of its
 * own, so every recomposition that rebuilds it starts again from the given lists.
 */
class DeviceCallBlackListContent(private val elderDevice: BaseDevice?,
                                 private val whiteDevice:List<WhiteDeviceQueryBean.DataBean>,
                                 private val chooseWhiteDevice:WhiteDeviceQueryBean.DataBean?,
                                 private val view:View,
                                 private val editing: MutableState<Boolean>,
                                 private val changeWhitelist:()-> Unit,
                                 private val careObjectId: String,
                                 private val onGotoAddRelatives: (String, String, String, Int) -> Unit,
                                 private val readdAction: (bean:WhiteDeviceQueryBean.DataBean)->Unit,
                                 private val addOrRemoveWhiteListAction: (bean:WhiteDeviceQueryBean.DataBean)->Unit,
                                 private val navHostController: NavHostController
):(LazyListScope)->Unit {

    /**
     * 白名单 数据
     */
    override fun invoke(lazyColumn: LazyListScope) {
        // Entries with account type 7 are listed separately at the end
        val whiteDeviceList = whiteDevice.filter { it?.accountType!=7 }
        // Added first so the rules and the SMS-flow entry point stay at the top of the list.
        lazyColumn.item {
            WhiteListTopTip(navHostController)
        }
        // If elderDevice is null, no item is added and no placeholder takes its place, so the
        // guardian row comes straight after the top tip.
        elderDevice?.let { device ->
            lazyColumn.item {
                // with() makes the new WhiteListItem the receiver, so invoke() runs that object's
                // own content inside this lazy item.
                with(WhiteListItem(device, chooseWhiteDevice, view, editing, changeWhitelist)) { invoke() }
            }
        }
        // This gets both the full list and the list without type 7, so the row can see every entry
        // and also the ordinary ones.
        lazyColumn.GuardianRowItem(
            editing,
            whiteDevice,
            elderDevice,
            careObjectId,
            onGotoAddRelatives,
            whiteDeviceList
        )

        // Example: with 5 entries, 2 of them type 7, this adds 3 rows here, and the other 2 appear
        // after the other-relatives row. Each row finds its entry by position in whiteDeviceList.
        lazyColumn.items(count = whiteDeviceList.size,
            itemContent = { index ->
                WhiteListItemsContent(
                    index,
                    whiteDeviceList,
                    chooseWhiteDevice,
                    readdAction,
                    editing,
                    addOrRemoveWhiteListAction
                )
            }
        )

        // These lambdas are built once and reused, so recomposition does not create them again.
        lazyColumn.item(content = ComposableSingletonsDeviceBlackListFragmentKt.listDivider)

        lazyColumn.item(content = ComposableSingletonsDeviceBlackListFragmentKt.followElderHint)

        lazyColumn.item {
            OtherRelativesRowItem(
                editing,
                whiteDevice,
                elderDevice,
                navHostController
            )
        }

        // Type-7 entries go under the other-relatives heading, not in the main block above.
        whiteDevice
            ?.filter { it?.accountType==7 }
            ?.let { list ->
                lazyColumn.items(list.size) { index ->
                    val bean = list[index]
                    // A row is marked chosen only by matching its phone number, so any entry that
                    // shares the chosen phone is marked too. Each row uses the same fixed icon,
                    // and both callbacks get this row's bean.
                    ItemWhiteLink(bean,isEdit = editing.value, isChoose = chooseWhiteDevice?.phone == bean?.phone, image = R.mipmap.icon_hero_other,onChoose = {
                        addOrRemoveWhiteListAction(bean)
                    }, readdAction = { readdAction(bean) })
                }
            }

        // The last item explains that the operator must verify and review a new number before it
        // can call the device.
        lazyColumn.item {
            Text(
                text = "因运营商管控，新增的白名单号码系统自动发送一条验证短信，需要按短信内容回复后，才能成功添加，添加完成后需要运营商审核，审核通过后方可与设备正常通话，一般审核时间在20~120分钟左右。",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 10.dp, bottom = 15.dp),
                color = Color(0xFF8B8B8B),
                fontSize = 13.sp
            )
        }
    }
}

// 短信验证流程页
internal const val CallBlackListDialog = GuardModuleRoute.message_check_flow

/**
 * The operator's rules above the list, and the banner whose pill opens the SMS check flow.
 */
@Composable
private fun WhiteListTopTip(navHostController: NavHostController) = Column {
    Text(
        text = "1.因运营商审核要求，每月最多可删除4个号码，并于下月前生效;\n2.因运营商防电信诈骗规定，通话名单最多可设置8个号码。",
        modifier = Modifier
            .background(tipBgYellow)
            .padding(horizontal = 11.dp, vertical = 8.dp),
        color = tipTextYellow,
        fontSize = 13.sp,
    )
    // The Box places the pill on top of the full-width background image, and both anchor to the
    // top.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painter = painterResource(id = com.valrovex.guardmodule.R.mipmap.img_call_white_list_bg),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        // Modifier order matters. The clip comes before the background, so the white fill is
        // rounded. It rounds only the left corners, so the pill sits flush against the right edge.
        // The offset moves it 20dp below the top of the image.
        Row(
            horizontalArrangement = Arrangement.Absolute.Right,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .offset(x = 0.dp, y = 20.dp)
                .clip(RoundedCornerShape(topStart = 25.dp, topEnd = 0.dp, bottomStart = 25.dp, bottomEnd = 0.dp))
                .background(Color.White)
                .padding(vertical = 6.dp)
                .align(Alignment.TopEnd)
                .debouncedClickable {
                    // debouncedClickable drops fast repeat taps, so one tap opens the SMS
                    // verification flow only once.
                    navHostController.navigate(CallBlackListDialog)
                },
        ) {
            Image(
                painter = painterResource(id = com.valrovex.guardmodule.R.mipmap.img_white_device_message),
                contentDescription = "", modifier = Modifier.padding(start = 15.dp),
            )
            Text(
                text = "查看短信验证流程 ",
                modifier = Modifier.padding(horizontal = 5.dp),
                color = Color(0xFFF57D3F),
                fontSize = 15.sp,
            )
        }
    }
}
