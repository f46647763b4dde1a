package com.valrovex.basemodule.baseui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import cn.vellevia.emo.modal.emoBottomSheet
import com.valrovex.basemodule.navjump.GuardNavigationJumpManage
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.viewmodel.ElderCardViewModel
import kotlinx.coroutines.launch

@Composable
fun ElderCards(
    navController: NavHostController,
    careObjectId: MutableState<String?>,
    elderCardViewModel: ElderCardViewModel,
    careObjectInfo: MutableState<ElderBean?>? = null
) {

    val context = LocalContext.current
    val view = LocalView.current

    //老人表里面只有1个老人的情况下直接选中该老人
    val elderList by rememberUpdatedState(elderCardViewModel.eldlers)
    //监听列表老人数量变化
    LaunchedEffect(elderList.value.size) {
        // With exactly one elder, that elder is selected without any user action.
        if (elderList.value.size == 1) {
            careObjectId.value = elderList.value.first().careObjectId
            careObjectInfo?.value = elderList.value.first()
        } else {
            // Here the count is not 1. An empty list clears the selection; with two or more, the
            // current selection stays.
            if (elderList.value.isNullOrEmpty()){
                careObjectId.value = null
                careObjectInfo?.value = null
            }
        }
    }


    val mesNotDealNumber by elderCardViewModel.mesNotDealNumber.collectAsState()

    // Rebuilt only when the list instance changes. An index outside the current list throws, and
    // the catch logs it, so a stale tap only leaves a log line.
    val updateAction = remember(elderList.value) {
        {index:Int ->
            try {
                val elderBean = elderList.value[index]
                elderBean.isChoose = true
                elderCardViewModel.updateElder(elderBean)
            } catch (e:Exception) {
                LogUtil.e(e.message.toString())
            }
        }
    }
    val coroutineScope = rememberCoroutineScope()

    // Becomes true once, when this composable leaves the composition. The sheet and dialog helpers
    // receive it.
    var dispose by remember {
        mutableStateOf(false)
    }

    //页面销毁时记录弹窗状态
    DisposableEffect(Unit) {
        onDispose {
            dispose = true
        }
    }



    ElderCards(
        navController = navController,
        integer = mesNotDealNumber,
        eldlers = elderList.value,
        setCareObjectID = careObjectId.value ?: "",
        followElder = {
            //点击按钮跳转到关注老人页面
            GuardNavigationJumpManage.gotoFollowElder(navController = navController)
        },
        selectElder = {
            //弹出老人底部弹窗
            view.emoBottomSheet(
                radius = 25.dp,
                handleBar = {},
                content = { modal ->
                    elderSheetContent(modal, dispose, navController, it, context)
                }
            ).show()

        },
        chooseElder = updateAction,
        changeElderInFo = { info, register ->
            //管理老人当前弹窗开关状态
            choosePayWay(
                view = view,
                dispose = dispose,
                careObjectId = info.careObjectId,
                careObjectName = info.name ?: "",
                navController = navController,
                xufe = register
            )
        },
        clickContent = {
            //监听老人卡片点击事件，弹出操作弹窗
            showElderClickDialog(
                 view,
                 it,
                 onEvent = {event, elderBean ->
                     if (event == "0") {
                         //表示查看
                         val elderId = elderBean.careObjectId
                         val elderName = elderBean.name
                         LogUtil.e("ElderPickDetailPage elderId=$elderId elderName=$elderName")
                         // Without an id the detail route cannot be built, so the data is
                         // refreshed instead of navigating.
                         if (elderId.isNullOrEmpty()) {
                             //表示老人数据id为空 重新刷新数据
                             coroutineScope.launch {
                                 elderCardViewModel.refreshElderState()
                             }
                         } else {
                             //先关闭弹窗
                             closeElderBottomSheet(dispose, context)

                             navController.navigate(
                                 Screen.ElderPickDetailPage.createRoute(
                                     careObjectId = elderId,
                                     name = elderName ?: ""
                                 )
                             )
                         }

                     } else if (event == "1") {
                         //表示关注老人
                         GuardNavigationJumpManage.gotoFollowElder(navController)

                     } else if (event == "2") {
                         //表示关闭
                         closeElderBottomSheet(dispose, context)
                     } else if (event == "3") {
                         //表示购买服务
                         GuardNavigationJumpManage.gotoProductSelect(navController)

                     } else if (event == "4") {
                         //表示修改/添加监护人
                         GuardNavigationJumpManage.gotoAddCareOwner(navController,elderBean.careObjectId ?: "",elderBean.name ?: "")


                     } else if (event == "5") {
                         //表示返回
                         showElderBottomSheet(view, it, dispose, context)

                     } else if (event == "6") {
                         //表示添加监护人
                         GuardNavigationJumpManage.gotoAddCareOwner(navController,elderBean.careObjectId ?: "")



                     } else if (event == "7") {
                         //表示修改照片
                         val elderId = elderBean.careObjectId ?: ""
                         GuardNavigationJumpManage.gotoChangeElderPic(navController, elderId)

                     } else if (event == "8") {
                         //表示老人卡片能不能点击是否可以跳转
                         closeElderBottomSheet(dispose, context)
                         // A null flag counts as false, so the elder is saved only when it is
                         // explicitly marked updated.
                         val updated = elderBean.updated ?: false
                         if (updated) {
                            elderCardViewModel.updateElder(elderBean)
                         }

                     }
                 },
                 dispose = dispose
             )

        }
    )

    // Runs once on first composition and gives the view model the shared selection holders, so it
    // can write to them later.
    LaunchedEffect(Unit) {
        elderCardViewModel.updateCareObjectId(careObjectId, careObjectInfo)
    }

}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun ElderCardsPre(){
    // The preview uses the stateless overload with one default elder, so no view model is needed.
    ElderCards(
        navController = rememberNavController(),
        integer = 0,
        eldlers = listOf(ElderBean()),
        setCareObjectID = "",
        followElder = {},
        selectElder = {},
        chooseElder = {},
        clickContent = {},
        changeElderInFo = {elderBean, i ->  }
    )
}
