/*
 * Holds the state of an install-position picker. initCanChoosePosition turns a comma-separated id
 * range into SetUpPositionInfo entries, restores the earlier choice and custom text, and fills
 * allPosition. The UI sets choose, and save checks that choice and hands it back to the previous
 * back-stack entry. save looks the chosen id up in allPosition, so initialization must run first.
 * Errors are posted as toast events on the default EventBus.
 */
package com.valrovex.deviceModule.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.ViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.deviceModule.util.SetUpPositionInfo
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * 描述:安装位置
 */
class InstallPositionViewModel  @Inject constructor (
) : ViewModel() {

    //当前可选的安装位置
    val allPosition = mutableStateListOf<SetUpPositionInfo>()

    //选择的部位
    var choose = mutableStateOf<String?>(null)

    //输入框焦点
    val focusRequesters = mutableStateListOf<FocusRequester>()

    /**
     * 初始化可选的部位
     * @param choseId 当前选择的部位id
     * @param choseInput 当前选择部位的位置描述
     * @param canChooseRange 可选择的范围,以逗号分隔
     */
    fun initCanChoosePosition(
        choseId: String?,
        choseInput: String?,
        canChooseRange: String?
    ) {
        // A null range gives an empty list, and the method returns without changing allPosition or
        // choose.
        val all = canChooseRange?.split(",")?.map { SetUpPositionInfo(it) }?: emptyList()
        if (all.isEmpty()) return
        // 立即给选中的设置值
        if (!choseId.isNullOrEmpty()){
            // If choseId is not in the range, choose keeps its earlier value.
            all.firstOrNull { p->p.positionId == choseId }?.let {
                //设置输入框的自定义位置
                if (it.getPositionEnumName()!= choseInput){//如果不一样 则说明是其他位置
                    // Custom text is kept only when it differs from the system name, so text equal
                    // to that name leaves userDesName to the loop below.
                    if (!choseInput.isNullOrEmpty()) it.userDesName = choseInput
                }
                //设置选中值
                choose.value = choseId
            }
        }
        //除"其他位置"外,没有描述的部位使用系统定义的名称
        all.forEach {
            // Id "9" stays blank here, so save can demand user text for it.
            if (it.positionId != "9" && it.userDesName.isNullOrEmpty()){
                it.userDesName = it.getPositionEnumName()
            }
        }
        //按部位id排序后更新可选列表
        with(allPosition){
            clear()
            // Ids sort as strings, so "10" comes before "9".
            addAll(all.sortedBy { it.positionId })
        }
    }

    /**
     * 保存并返回
     */
    fun save(navController: NavHostController){
        // 将选择结果回传给上一页面
        val value = choose.value
        if (!value.isNullOrEmpty()) {
            val choseInfo = allPosition.firstOrNull { p1->p1.positionId == value }
            if (choseInfo == null){
                EventBus.getDefault().post(EventBusDealToast("请重新选择安装位置！"))
                return
            }
            if (value == "9" && choseInfo.userDesName.isNullOrBlank()){
                EventBus.getDefault().post(EventBusDealToast("请输入'其他位置'位置信息!"))
                return
            }
            // If there is no previous entry, both writes are skipped but the pop still happens.
            navController.previousBackStackEntry?.savedStateHandle?.set("position", choseInfo.positionId)
            //存储填写的位置或者系统定义的位置
            navController.previousBackStackEntry?.savedStateHandle?.set("inputPosition", choseInfo.getUserDesNameOrEnumName())
            navController.popBackStack()
        }else{
            EventBus.getDefault().post(EventBusDealToast("请先选择安装位置！"))
        }
    }

}
