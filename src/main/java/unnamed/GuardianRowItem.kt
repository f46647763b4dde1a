package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.StartIconText
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.WhiteDeviceQueryBean
import com.valrovex.basemodule.bean.devices.BaseDevice

/**
 * Adds one list row with the guardian header. Editing.value is read at composition, so the add
 * button shows only while editing is false.
 */
fun LazyListScope.GuardianRowItem(
    editing: MutableState<Boolean>,
    whiteDevice: List<WhiteDeviceQueryBean.DataBean>?,
    elderDevice: BaseDevice?,
    careObjectId: String?,
    onGotoAddRelatives: (phone: String?, nickName: String?, headImg: String?, source: Int?) -> Unit,
    list: List<WhiteDeviceQueryBean.DataBean>?
) {
    item {
        Row(verticalAlignment = Alignment.Top) {
            Text(text = "守护人", fontWeight = FontWeight.Bold)
            // The weighted spacer pushes the add button to the trailing edge of the row.
            Spacer(modifier = Modifier.weight(1f))
            //是否是编辑模式
            if (!editing.value) {
                StartIconText(
                    resId = R.mipmap.add_relatives_btn,
                    text = "添加",
                    onClick = {
                        if ((whiteDevice?.size ?: 0) >= 8) {
                            // Eight or more whitelist entries count as full. A null list counts as
                            // zero, so the add callback still runs.
                            EventBusDealToast.postMes("白名单号码已满！")
                        } else {
                            // The last argument is the list size, or null when list is null.
                            onGotoAddRelatives(
                                careObjectId,
                                elderDevice?.msisdn,
                                "",
                                list?.size
                            )
                        }
                    }, textColor = Color(0xFFFF8F2D),
                    textSize = 14.sp,
                    modifier = Modifier.padding(start = 5.dp)
                )
            }
        }
    }
}
