/*
 * Shows a service-detail screen for one care object. The entry composable reads careObjectId,
 * careObjectName and time from the current navigation arguments and asks ServiceMsgViewModel to
 * load nurse details once. It then passes the model's load status, nurse name and attendance list
 * to a stateless content composable. That composable draws a top bar whose back action pops the
 * nav stack, and lets NetRequestView show the load status and offer a retry. Below the bar it
 * shows a header row and the attendance rows in a LazyColumn, and each retry reuses the first
 * load's time and careObjectId.
 */
package com.valrovex.messagemodule.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.messagemodule.bean.NurseDetailBean
import com.valrovex.messagemodule.viewmodels.ServiceMsgViewModel

@Composable
fun ServiceMsgFragment(
    navHostController: NavHostController,
    model: ServiceMsgViewModel = hiltViewModel()
) {
    // Only the holder reference is remembered, and its .value is read again on every recomposition
    // below, so the content shows the model's current values.
    val netWorkStatusState = remember { model.netWorkStatusEnum }
    val nurseNameState = remember {
        model.nurseName
    }
    val listCareState = remember {
        model.listCare
    }
    // Arguments are read once from the back stack entry on screen at first composition, and a
    // missing key becomes an empty string that goes into the request unchanged.
    val careObjectId =
        remember { navHostController.currentBackStackEntry?.arguments?.getString("careObjectId") ?: "" }
    val careObjectName =
        remember { navHostController.currentBackStackEntry?.arguments?.getString("careObjectName") ?: "" }
    val time = remember { navHostController.currentBackStackEntry?.arguments?.getString("time") ?: "" }
    // Keyed on Unit, the load runs once when this composable enters composition, not on each
    // recomposition.
    LaunchedEffect(key1 = Unit){
        model.getNurseDetail(time, careObjectId)
    }
    ServiceMesContent(
        navHostController,
        netWorkStatusState.value,
        { model.getNurseDetail(time, careObjectId) },
        nurseName = nurseNameState.value,
        list = listCareState.value,
        careObjectName = careObjectName
    )
}

@Composable
fun ServiceMesContent(
    navHostController: NavHostController, request: NetWorkStatusEnum,
    requestAction: () -> Unit,
    nurseName: String,
    list: List<NurseDetailBean.BodyBean.AttendanceDetailVOBean>,
    careObjectName: String
) {
    ScaffoldWithTopBar(
        title = "服务详情",
        startCallBack = { navHostController.popBackStack() }) {
        NetRequestView(
            navHostController = navHostController,
            status = request,
            retryAction = remember(requestAction) { { requestAction() } }) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                item {
                    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                        // The header has a gray dot, the care object name beside it, and the nurse
                        // name further right.
                        val (refCircle, refTitle, refNurse) = createRefs()
                        // Marker dot that the heading is aligned to
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .background(Color.Gray, CircleShape)
                                .constrainAs(refCircle) {}
                        )
                        Text(
                            text = careObjectName,
                            modifier = Modifier.constrainAs(refTitle) {
                                // Linking both top and bottom to the 8dp dot centres the title
                                // vertically on it.
                                top.linkTo(refCircle.top)
                                bottom.linkTo(refCircle.bottom)
                                start.linkTo(refCircle.end)
                            }
                        )
                        Text(
                            text = nurseName,
                            modifier = Modifier.constrainAs(refNurse) {
                                // The nurse name sits 13dp right of the title but is aligned to
                                // the parent top, not to the dot, so it does not follow the
                                // title's vertical centring.
                                start.linkTo(refTitle.end, margin = 13.dp)
                                top.linkTo(parent.top)
                            }
                        )
                    }
                }
                // attendanceItems(list) returns a function that is called at once in this
                // LazyColumn scope, adding the attendance rows after the header item.
                attendanceItems(list)()
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun ServiceMsgFragmentPreview() {
    XkAppTheme {
    }
}
