package unnamed

import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.valrovex.basemodule.R
import com.valrovex.basemodule.bean.WhiteDeviceQueryBean
import com.valrovex.basemodule.bean.devices.BaseDevice

/**
 * Adds the whitelist rows to a lazy list when invoked on its scope.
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
        // No header item is emitted when there is no elder device.
        elderDevice?.let { device ->
            lazyColumn.item {
                with(WhiteListItem(device, chooseWhiteDevice, view, editing, changeWhitelist)) { invoke() }
            }
        }
        // Gets both the full list and the filtered list, since each is used for a different
        // purpose.
        lazyColumn.GuardianRowItem(
            editing,
            whiteDevice,
            elderDevice,
            careObjectId,
            onGotoAddRelatives,
            whiteDeviceList
        )

        // The count comes from the filtered list, so type 7 entries never appear in this block.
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

        lazyColumn.item(content = ComposableSingletonsDeviceBlackListFragmentKt.lambda_3)

        lazyColumn.item(content = ComposableSingletonsDeviceBlackListFragmentKt.lambda_2)

        lazyColumn.item {
            OtherRelativesRowItem(
                editing,
                whiteDevice,
                elderDevice,
                navHostController
            )
        }

        // Account type 7 entries come after the relatives item, so they sit below the divider and
        // section title and not among the rows built from the filtered list.
        whiteDevice
            ?.filter { it?.accountType==7 }
            ?.let { list ->
                lazyColumn.items(list.size) { index ->
                    val bean = list[index]
                    // Selection is matched by phone, so every entry sharing the chosen phone shows
                    // as chosen.
                    ItemWhiteLink(bean,isEdit = editing.value, isChoose = chooseWhiteDevice?.phone == bean?.phone, image = R.mipmap.icon_hero_other,onChoose = {
                        addOrRemoveWhiteListAction(bean)
                    }, readdAction = { readdAction(bean) })
                }
            }
    }
}
