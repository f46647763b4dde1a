/*
 * Builds a Compose screen that lists one device's phone-number whitelist and lets the user choose,
 * delete and resubmit entries. The stateful entry point starts a load keyed by the device's
 * msisdn. It collects the view model's list and chosen entry as lifecycle-aware state and hands
 * them, with view-model callbacks, to a stateless content function. That content wraps the list in
 * a network-status view whose retry reloads the list, while the top bar's 完成 action reloads it
 * with a second argument of true. ItemWhiteLink draws each row, mapping an entry's status and
 * action type to an icon and showing either a resubmit link or a selection circle.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.baseui.scaffold.TopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.WhiteDeviceQueryBean
import com.valrovex.basemodule.bean.devices.BaseDevice
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.util.toNameShort
import com.valrovex.guardmodule.viewModel.DeviceWhiteListViewModel

/**
 * 编辑设备呼叫黑名单
 */
@Composable
fun DeviceCallBlackListFragment(
    navHostController: NavHostController,
    careObjectId: String,
    onBack: () -> Unit,
    currentDevice: BaseDevice,//设备
    onGotoAddRelatives: (String, String, String, Int) -> Unit,
    result: State<NavBackStackEntry?>,
    model: DeviceWhiteListViewModel = hiltViewModel()
) {
    // Runs once while this call stays composed, since the key Unit never changes. The list is
    // requested with the msisdn passed as an argument, so the request does not depend on
    // model.msisdn, which is assigned just after.
    LaunchedEffect(Unit) {
        model.getWhiteList(currentDevice?.msisdn ?: "")
        model.msisdn = currentDevice?.msisdn ?: ""
    }
    // The status holder is captured once with no keys. Its current value is read at each
    // recomposition and passed down as a plain NetWorkStatusEnum.
    val state = remember {
        model.requestStatus
    }

    // Both flows are collected only while the lifecycle is at least started. whiteList feeds the
    // rows, and chooseWhite is the currently selected entry, which may be null.
    val whiteList by model.whiteList.collectAsStateWithLifecycle()
    val chooseWhite by model.chooseWhite.collectAsStateWithLifecycle()
    // The arguments are positional, so their order must match the content's parameters:
    // deleteWhiteList goes to changeWhitelist, the plain reload to retryAction, and the reload
    // with true to reloading.
    DeviceCallBlackListFragmentContent(
        navHostController, state.value, onBack, currentDevice
        ,
        whiteList,
        chooseWhite,
        careObjectId,
        onGotoAddRelatives,
        model::deleteWhiteList,
        model::addOrRemoveWhiteList,
        { model.getWhiteList(currentDevice?.msisdn ?: "") },
        { model.getWhiteList(currentDevice?.msisdn ?: "", true) },
        model::readdAction
    )

}


/**
 * Holds no state of its own apart from the local editing flag, so the preview can drive it
 * entirely with fixed values.
 */
@Composable
internal fun DeviceCallBlackListFragmentContent(
    controller: NavHostController,
    nwse: NetWorkStatusEnum, onBack: () -> Unit, device: BaseDevice,
    list: List<WhiteDeviceQueryBean.DataBean>,
    bean: WhiteDeviceQueryBean.DataBean?,
    careObjectId: String,
    onGotoAddRelatives: (String, String, String, Int) -> Unit,
    changeWhitelist: () -> Unit,
    addOrRemoveWhiteListAction: (WhiteDeviceQueryBean.DataBean) -> Unit, retryAction: () -> Unit,
    reloading: () -> Unit,
    readdAction: (WhiteDeviceQueryBean.DataBean) -> Unit
) {
    // The host View is captured during composition and handed to the list content builder along
    // with the other state.
    val view= LocalView.current
    ScaffoldWithTopBar(
        title = "新增/删除设备白名单",
        startCallBack = onBack,
        topBar = {
            Row(verticalAlignment = Alignment.Top) {
                // The 完成 action calls reloading, which in the stateful caller reloads the list
                // with the extra true flag; it does not call onBack.
                TopBar("新增/删除设备白名单", onBack, Color.White, true) {
                    Text(
                        text = "完成",
                        modifier = Modifier.debouncedClickable { reloading() }
                    )
                }

            }

        }
    ) { padding ->
            NetRequestView(controller, nwse, retryAction) {
            // The device header, the guardians with their add button, and the other people; the
            // header's 编辑/删除 toggles editing, which shows the selection circles.
            val editing = remember { mutableStateOf(false) }
            // The list body comes from DeviceCallBlackListContent. It receives the editing flag so
            // rows can switch between resubmit links and selection circles.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                content = DeviceCallBlackListContent(
                    device, list, bean, view, editing, changeWhitelist, careObjectId,
                    onGotoAddRelatives, readdAction, addOrRemoveWhiteListAction, controller
                )
            )
        }
    }
}


/**
 * One row shows a leading icon from image, the shortened name, the phone, a status icon, and then
 * either a resubmit link or a selection circle. A null bean gives empty texts and falls to the
 * else status branch.
 */
@Composable
fun ItemWhiteLink(
    bean: WhiteDeviceQueryBean.DataBean? = null,
    isEdit: Boolean = false,
    isChoose: Boolean = false,
    image: Int = R.mipmap.icon_hero,
    onChoose: (WhiteDeviceQueryBean.DataBean?) -> Unit,
    readdAction: (WhiteDeviceQueryBean.DataBean?) -> Unit
) {
    Row(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = image),
            contentDescription = null,
            modifier = Modifier
                .height(16.dp)
                .width(16.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))
        // weight with fill = false lets the name take only the width it needs. It shrinks and
        // ellipsizes before the phone and status icon are pushed off the row.
        Text(
            text = bean?.name?.toNameShort() ?: "",
            color = textCommon,
            fontSize = 14.sp,
            modifier = Modifier.weight(
                1f, fill = false
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = bean?.phone ?: "",
            color = Color(0xFFB5B5B5),
            fontSize = 13.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Spacer(modifier = Modifier.width(8.dp))
        // This local image shadows the parameter, so the leading Image above uses the caller's
        // icon and the Image below uses this status icon. Statuses 1, 2 and 6, as well as unlisted
        // ones, pick by actionType: 1 gives the add-audit icon, and anything else, null included,
        // gives the delete-audit icon. For example, status "6" with actionType 2 shows
        // img_white_del_audit.
        val image = when (bean?.status) {
            "1" -> {
                if (bean?.actionType == 1) {
                    com.valrovex.guardmodule.R.mipmap.img_white_add_audit
                } else {
                    com.valrovex.guardmodule.R.mipmap.img_white_del_audit
                }
            }

            "2" -> {
                if (bean?.actionType == 1) {
                    //执行新增操作
                    com.valrovex.guardmodule.R.mipmap.img_white_add_audit
                } else {
                    //条件删除操作
                    com.valrovex.guardmodule.R.mipmap.img_white_del_audit
                }
            }

            //成功
            "3" -> {
                com.valrovex.guardmodule.R.mipmap.img_white_success
            }
            //等待消息返回
            "4" -> {
                com.valrovex.guardmodule.R.mipmap.img_white_wait_message
            }
            //失败
            "5" -> {
                com.valrovex.guardmodule.R.mipmap.img_white_audit_fail

            }

            "6" -> {
                if (bean?.actionType == 1) {
                    com.valrovex.guardmodule.R.mipmap.img_white_add_audit
                } else {
                    com.valrovex.guardmodule.R.mipmap.img_white_del_audit
                }
            }

            "7" -> {
                // Statuses 7 and 8 share the add-fail icon regardless of actionType.
                com.valrovex.guardmodule.R.mipmap.img_white_add_fail
            }

            "8" -> {
                com.valrovex.guardmodule.R.mipmap.img_white_add_fail

            }

            else -> {
                if (bean?.actionType == 1) {
                    //执行新增操作
                    com.valrovex.guardmodule.R.mipmap.img_white_add_audit
                } else {
                    //条件删除操作
                    com.valrovex.guardmodule.R.mipmap.img_white_del_audit
                }
            }
        }

        Image(painter = painterResource(id = image), contentDescription = null)
        // Shown only outside edit mode, for statuses 5, 7 and 8, which are exactly the ones drawn
        // with fail icons. In edit mode the selection circle appears instead, so the two never
        // show together.
        if ((bean?.status == "5" || bean?.status == "7" || bean?.status == "8") && !isEdit) {
            Text(text =
                "重新提交"
                , modifier = Modifier.debouncedClickable { readdAction(bean) }, color = Color(0xFFFF8F2D), fontSize = 13.sp, maxLines = 1)
        }
        if (isEdit) {
            // The circle is padded by 1 dp and then clipped, so the click area is the circle
            // inside that margin. onChoose receives the row's bean, possibly null. isChoose is not
            // changed here; the circle only switches when the caller passes a new value.
            Image(
                painter = painterResource(id = if (isChoose) R.mipmap.icon_circle_yellow_select else R.mipmap.icon_circle_yellow_unselect),
                contentDescription = null,
                modifier = Modifier
                    .height(20.dp)
                    .width(20.dp)
                    .padding(1.dp).clip(CircleShape).debouncedClickable {
                        onChoose(bean)
                    }
            )
        }
    }
}


/**
 * Feeds a SUCCESS status, an empty list, no chosen entry, a default BaseDevice and no-op
 * callbacks, so only the header and empty layout render.
 */
@Composable
@Preview
private fun DeviceCallBlackListFragmentContentPre() {
    XkAppTheme {
        DeviceCallBlackListFragmentContent(
            rememberNavController(),
            NetWorkStatusEnum.SUCCESS, {}, BaseDevice(), listOf(), null, "", { _, _, _, _ -> },
            {}, {}, {}, {}, {}
        )
    }
}
