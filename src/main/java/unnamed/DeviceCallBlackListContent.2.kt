package unnamed

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.valrovex.basemodule.bean.WhiteDeviceQueryBean
import com.valrovex.basemodule.bean.devices.BaseDevice
import com.valrovex.basemodule.theme.tipBgYellow
import com.valrovex.basemodule.theme.tipTextYellow
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.guardmodule.R

/**
 * All data and callbacks come in through the constructor. The caller owns list changes, and this
 * class only renders them and forwards row actions.
 */
class DeviceCallBlackListContent(
    private val navHostController: NavHostController,
    private val elderDevice: BaseDevice,
    private val whiteDevice: List<WhiteDeviceQueryBean.DataBean>,
    private val chooseWhiteDevice: WhiteDeviceQueryBean.DataBean,
    private val view: View,
    private val changeWhitelist: () -> Unit,
    private val careObjectId: String,
    private val onGotoAddRelatives: (String, String, String, Int) -> Unit,
    private val readdAction: (WhiteDeviceQueryBean.DataBean) -> Unit,
    private val addOrRemoveWhiteListAction: (WhiteDeviceQueryBean.DataBean) -> Unit,
) {
    /**
     * As an operator, invoke lets an instance be called like a composable function.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "1.因运营商审核要求，每月最多可删除4个号码，并于下月前生效;\n2.因运营商防电信诈骗规定，通话名单最多可设置8个号码。",
                modifier = Modifier
                    .background(tipBgYellow)
                    .padding(horizontal = 11.dp, vertical = 8.dp),
                color = tipTextYellow,
                fontSize = 13.sp,
            )
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart,
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.img_call_white_list_bg),
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                )

                // Only the start corners are rounded, so the pill sits flush against the right
                // edge of the image, 20dp below its top.
                Row(
                    horizontalArrangement = Arrangement.Absolute.Right,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .offset(
                            x = 0.dp,
                            y = 20.dp,
                        )
                        .clip(
                            RoundedCornerShape(
                                topStart = 25.dp,
                                topEnd = 0.dp,
                                bottomStart = 25.dp,
                                bottomEnd = 0.dp
                            )
                        )
                        .background(Color.White)
                        .padding(
                            vertical = 6.dp
                        )
                        .align(Alignment.TopEnd)
                        .debouncedClickable {
                            navHostController.navigate(CallBlackListDialog)
                        },
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.img_white_device_message),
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

            // This value is remembered across recompositions and shared by every row. Each row
            // reads the same value, and the single-entry branch below uses it.
            val isAdd = remember { mutableStateOf(false) }
            // The offset moves only the drawing up 40dp so the card overlaps the bottom of the
            // background image. Layout space is not reclaimed, so a 40dp gap stays above the
            // footer text.
            Column(
                modifier = Modifier
                    .offset(x = 0.dp, y = -(40.dp))
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                    .clip(RoundedCornerShape(15.dp))
                    .background(Color.White)
                    .padding(
                        all = 17.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Height is capped because this LazyColumn sits inside a vertically scrolling
                // Column, and Compose rejects a lazy list measured with unbounded height. Past
                // 500dp the list scrolls on its own.
                LazyColumn(
                    modifier = Modifier.heightIn(
                        max = 500.dp
                    ),
                    content = {
                        items(whiteDevice.size) { item ->

                            InvokeCallWhiteList(
                                index = item,
                                name = whiteDevice[item].objectName ?: "",
                                isWechatBind = false,
                                relatives = whiteDevice[item].relationName ?: "",
                                headerUrl = whiteDevice[item].careObjectHead ?: "",
                                isLast = item == whiteDevice.size - 1,
                                isAdd = isAdd.value,
                                chooseItem = whiteDevice[item].objectMobile == chooseWhiteDevice.objectMobile,
                                onChooseItemAction = { _ ->
                                    readdAction.invoke(whiteDevice[item])
                                },
                                addOrRemoveList = {
                                    if (whiteDevice.size > 1) {
                                        // Only when more than one entry exists is the row action
                                        // handed to the caller, so the last remaining entry never
                                        // reaches addOrRemoveWhiteListAction.
                                        addOrRemoveWhiteListAction.invoke(whiteDevice[item])
                                    } else {
                                        // With a single entry, isAdd decides the outcome: true
                                        // shows a tip that not all whitelist entries can be
                                        // removed; false opens the add screen instead.
                                        if (isAdd.value) {
                                            TipsDialog(
                                                context = view.context,
                                                message = "不能删除全部白名单",
                                                hasCancel = true
                                            )
                                        } else {
                                            // The add screen is keyed by the elder device's id and
                                            // IMEI plus careObjectId, not by the tapped entry.
                                            navHostController.navigate(
                                                CallBlackListAddDialog(
                                                    deviceId = elderDevice.getDeviceId(),
                                                    deviceImei = elderDevice.getDeviceImei(),
                                                    careObjectId = careObjectId
                                                )
                                            )
                                        }

                                    }

                                }
                            )
                        }
                    },
                    verticalArrangement = Arrangement.spacedBy(
                        10.dp
                    ),
                )
            }
            Text(
                text = "因运营商管控，新增的白名单号码系统自动发送一条验证短信，需要按短信内容回复后，才能成功添加，添加完成后需要运营商审核，审核通过后方可与设备正常通话，一般审核时间在20~120分钟左右。",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 15.dp),
                color = Color(0xFF8B8B8B),
                fontSize = 13.sp
            )
        }
    }
}
