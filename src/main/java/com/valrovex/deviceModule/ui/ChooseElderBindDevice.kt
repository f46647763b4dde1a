/*
 * Shows a list of elders loaded through ElderViewModel and hands the tapped elder back to the
 * screen that opened it. The list load starts once on entry, and NetRequestView switches between
 * request states using requestStatus, with retry calling the same loader. The selected id lives in
 * one MutableState shared by the fragment and every row. It starts from the "careObjectId"
 * navigation argument. A row tap first writes its id into that state and then calls backAction,
 * which reads the state to find the bean, so that order must be kept.
 */
package com.valrovex.deviceModule.ui

import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.StartIconText
import com.valrovex.basemodule.baseui.scaffold.TopBar
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.util.toNameShort
import com.valrovex.deviceModule.bean.FamilyRequestBean
import com.valrovex.deviceModule.viewModel.ElderViewModel
import com.valrovex.devicemodule.R

@Composable
fun ChooseElderBindDeviceFragment(
    navController: NavHostController,
    elderViewModel: ElderViewModel = hiltViewModel()
) {
    // Keeps the view model's state objects; reading their .value during composition makes this
    // screen recompose when the view model updates them.
    val requestStatus = remember { elderViewModel.requestStatus }
    val elderList = remember { elderViewModel.elderList }
    // rememberSaveable keeps the selection across configuration changes. When the "careObjectId"
    // argument is missing it falls back to an empty string.
    val chooseBeanId = rememberSaveable {
        mutableStateOf(
            navController.currentBackStackEntry?.arguments?.getString(
                "careObjectId"
            ) ?: ""
        )
    }

    // The Unit key runs the load once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { elderViewModel.getElderList_2() }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        TopBar(
            title = "请选择长者",
            startCallBack = { navController.popBackStack() },
            endContent = {
            Row(
                modifier = Modifier
                    .debouncedClickable {
                        // Only navigates to the add-elder screen; nothing here reloads the list
                        // when that screen returns.
                        DeviceManageJumpManager.gotoAddElder(navController)
                    }
                    .padding(end = 15.dp), verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.img_add_elder_device),
                    contentDescription = ""
                )
                Text(text = "添加长者", color = Color(0xFFFF8F2D), fontSize = 15.sp)
            }
        })
        // The content lambda renders the list, and retryAction repeats the same call as the
        // initial load.
        NetRequestView(
            navHostController = navController,
            status = requestStatus.value,
            retryAction = { elderViewModel.getElderList_2() },
        ) {
            ChooseElderBindDeviceFragmentContent(
                navController, elderList, chooseBeanId
            ) {
                // Called by a row only after that row has stored its id in chooseBeanId.
                backAction(elderList, chooseBeanId, navController)
            }
        }
    }

}

/**
 * Sends the chosen elder back through the previous entry's savedStateHandle under "elderName",
 * "elderCareObjectId" and "elderOrgId". If no bean matches, all three are set to empty strings. If
 * there is no previous entry, nothing is stored but the screen still pops.
 */
private fun backAction(
    elderList: MutableState<List<FamilyRequestBean.DataBean>>,
    chooseBeanId: MutableState<String>,
    navController: NavHostController
) {
    // find returns the first match, so if two beans share a careObjectId, the fields of the
    // earlier one are sent back.
    val bean = elderList.value.find { it.careObjectId == chooseBeanId.value }
    navController.previousBackStackEntry?.savedStateHandle?.set("elderName", bean?.name ?: "")
    navController.previousBackStackEntry?.savedStateHandle?.set(
        "elderCareObjectId",
        bean?.careObjectId ?: ""
    )
    navController.previousBackStackEntry?.savedStateHandle?.set(
        "elderOrgId",
        bean?.orgId ?: ""
    )
    // Pops only after all three keys are set, so the previous screen can read them when it becomes
    // current again.
    navController.popBackStack()
}

@Composable
fun ChooseElderBindDeviceFragmentContent(
    navController: NavHostController,
    elderList: MutableState<List<FamilyRequestBean.DataBean>>,
    chooseBeanId: MutableState<String>,
    backAction: () -> Unit
) {
    Card(
        modifier = Modifier.padding(start = 15.dp, top = 35.dp, end = 15.dp, bottom = 10.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
        )
    ) {
        LazyColumn(modifier = Modifier.padding(vertical = 15.dp)) {
            // One row per bean in list order. Every row gets the same selection state and back
            // callback.
            items(elderList.value) { bean ->
                ElderListItemView(bean, chooseBeanId, backAction)
            }
        }
    }

}

@Composable
fun ElderListItemView(
    bean: FamilyRequestBean.DataBean,
    chooseBean: MutableState<String>,
    backAction: () -> Unit
) {
    // The whole row is the touch target. A null careObjectId is stored as an empty string, and the
    // screen is left right after the tap, so selecting and returning happen in one step.
    val modifier = Modifier
        .fillMaxWidth()
        .clickable {
            chooseBean.value = bean.careObjectId ?: ""
            backAction()
        }

    ConstraintLayout(modifier = modifier) {
        val (avatar, name, phone, check) = createRefs()
        // The photo value is joined onto ConstantUtil.baseImageUrl. If the photo is null or empty,
        // the request gets an empty string instead, and crossfade lasts 250 ms.
        val avatarImage = ImageRequest.Builder(LocalContext.current)
            .data(
                if (!bean.photo.isNullOrEmpty()) ConstantUtil.baseImageUrl + bean.photo else ""
            )
            .crossfade(250)
            .build()
        // Placeholder and error share the default head image, so a failed load looks the same as
        // one still loading.
        AsyncImage(
            model = avatarImage,
            contentDescription = "头像",
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .constrainAs(avatar) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            placeholder = painterResource(id = R.mipmap.img_device_choose_elder_head),
            error = painterResource(id = R.mipmap.img_device_choose_elder_head),
            contentScale = ContentScale.Crop,
            alignment = Alignment.Center
        )
        Text(
            text = bean.name?.toNameShort() ?: "",
            modifier = Modifier.constrainAs(name) {
                // The name always sits 10 dp after the avatar and aligned to its top.
                start.linkTo(avatar.end, 10.dp)
                top.linkTo(avatar.top)
                // Without a phone number the name is centred beside the avatar
                if (bean.phoneNum.isNullOrEmpty()) {
                    bottom.linkTo(avatar.bottom)
                }
            }
        )

        // Placed below the name and tied to the parent bottom. The Box is always composed but
        // stays empty when there is no phone number.
        Box(modifier = Modifier.constrainAs(phone) {
            top.linkTo(name.bottom)
            start.linkTo(avatar.end, 10.dp)
            bottom.linkTo(parent.bottom)
        }) {
            if (!bean.phoneNum.isNullOrEmpty()) {
                StartIconText(
                    icon = com.valrovex.basemodule.R.mipmap.img_call_elder,
                    text = bean.phoneNum ?: "",
                    textColor = Color(0xFF666666),
                    fontSize = 14.sp,
                    modifier = Modifier.padding(start = 5.dp)
                )
            }

        }
        // Checked when the stored id equals this bean's careObjectId. Because a tap leaves the
        // screen at once, what shows checked is mostly the id passed in through navigation.
        Image(
            painter = painterResource(id =
            if (chooseBean.value==bean.careObjectId) com.valrovex.basemodule.R.mipmap.img_radiobutton_statue_checked else com.valrovex.basemodule.R.mipmap.img_radiobutton_uncheck ),
            contentDescription = "选择",
            modifier = Modifier
                .padding(end = 25.dp)
                .constrainAs(check) { end.linkTo(parent.end) }
        )
    }
}


/**
 * Preview with one default DataBean, an empty selection and a no-op back action.
 */
@Preview
@Composable
fun ChooseElderBindDevicePre() {
    val controller = rememberNavController()
    val elderList = remember {
        mutableStateOf(
            listOf(
                FamilyRequestBean.DataBean(
                )
            )
        )
    }
    val chooseBean = remember { mutableStateOf("") }
    ChooseElderBindDeviceFragmentContent(
        controller, elderList, chooseBean
    ) {
    }
}
