/*
 * Builds a Compose screen for adding a fingerprint password to a lock, reading device arguments
 * from the current back stack entry and handing them to LockPasswordAddFingerViewModel.
 * Bluetooth-related permissions are requested through XkRequestPermission. Once they are granted,
 * BlueUtil.beforeScanFail is checked, and if it returns false, the view model's start runs with
 * the current name. The view model's MutableState fields are passed directly into
 * LockFingerPasswordAddContent, so edits made on screen write straight into the view model and
 * view model changes redraw the content. The screen pops itself when closeFragment turns true.
 */
package com.valrovex.mymodule.ui.guard

import android.app.Activity
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.InputTextField
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.baseui.scaffold.TopBar
import com.valrovex.basemodule.theme.bgPageGray
import com.valrovex.basemodule.theme.color_b5
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.ImageShow
import com.valrovex.basemodule.util.SpacerShow
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.mymodule.R
import com.valrovex.mymodule.utils.BlueUtil
import com.valrovex.mymodule.viewModel.setting.LockPasswordAddFingerViewModel

@Composable
fun LockFingerPasswordAddFragment(
    navHostController: NavHostController,
    viewModel: LockPasswordAddFingerViewModel = hiltViewModel()
) {

    // Keyed on Unit, so the arguments are read and passed to initParam only on first composition;
    // a missing back stack entry or key gives empty strings and an oldSize of 0.
    LaunchedEffect(Unit) {
        val deviceId =
            navHostController.currentBackStackEntry?.arguments?.getString("deviceId", "") ?: ""
        val mac = navHostController.currentBackStackEntry?.arguments?.getString("mac", "") ?: ""
        val lockData = navHostController.currentBackStackEntry?.arguments?.getString("lockData", "") ?: ""
        val oldSize = navHostController.currentBackStackEntry?.arguments?.getInt("oldSize", 0) ?: 0
        viewModel.initParam(deviceId, mac, lockData, oldSize)
    }

    // Relaunches whenever closeFragment changes; only a change to true pops the screen, and a
    // false value does nothing.
    LaunchedEffect(viewModel.closeFragment.value) {
        if(viewModel.closeFragment.value){
            navHostController.popBackStack()
        }
    }

    // Both flags are plain remember state handed to XkRequestPermission and
    // BlueUtil.beforeScanFail, so either of those may read or set them; havePermission starts
    // false and needPermission starts true.
    val havePermission = remember { mutableStateOf(false) }
    val needPermission = remember { mutableStateOf(true) }
    // From API 31 (VERSION_CODES.S) the nearby-device permissions BLUETOOTH_SCAN and
    // BLUETOOTH_CONNECT are requested; on older releases, for example API 30, the three-item list
    // of location and legacy BLUETOOTH permissions is requested instead.
    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        listOf("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT")
    } else {
        listOf(
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.BLUETOOTH"
        )
    }
    // The tip and denied messages follow the same API 31 split, so their wording matches whichever
    // permission list is requested.
    val permissionTips = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        "您需要去设置当中同意连接附近的设备权限"
    } else {
        "App需要请求您的定位和蓝牙权限，以便您正常使用设备升级，设备绑定等功能"
    }
    val permissionDeniedTips = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        "App缺少连接附近设备的权限，无法进行设备绑定，请到系统设置中授予权限"
    } else {
        "App缺少蓝牙、定位权限，无法进行设备绑定，请到系统设置中授予权限"
    }
    // The callback stores the granted flag, and that value is the key of the LaunchedEffect below
    // that performs the automatic start.
    XkRequestPermission(needPermission, permissions, permissionTips, permissionDeniedTips) {
        havePermission.value = it
    }
    val context = LocalContext.current

    // Passed to BlueUtil.beforeScanFail in the automatic start below. When the launched activity
    // returns RESULT_OK, the check runs again with null in place of a launcher; other result codes
    // are ignored. The Boolean from this repeat check is discarded, so it never calls start.
    val startActivityForResult = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {

            if (it.resultCode == Activity.RESULT_OK) {

                BlueUtil.beforeScanFail(context, null, null, havePermission, needPermission)

            }
        }
    )

    val startActivityForLocation = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            if (it.resultCode == Activity.RESULT_OK) {
                BlueUtil.beforeScanFail(context, startActivityForResult, null, havePermission, needPermission)
            }
        })

    var isFirst by rememberSaveable { mutableStateOf(true) }

    // Keyed on the permission value, so a grant given after the first composition starts it too.
    // isFirst is saved across recreation, so the automatic start below runs at most once per
    // screen, even after a configuration change.
    LaunchedEffect(havePermission.value){
        //等于true才有效
        if (havePermission.value && isFirst){
            // Cleared before the check, so a later false-then-true change of havePermission does
            // not repeat the automatic start, even if this attempt found a problem.
            isFirst = false
            val hasProblem = BlueUtil.beforeScanFail(
                context,
                startActivityForResult,
                null,
                havePermission,
                needPermission
            )
            // start runs only when beforeScanFail returns false; a true result leaves the screen
            // idle until the user taps the top bar text.
            if (!hasProblem) {
                viewModel.start(viewModel.pswNameInput.value)
            }
        }
    }

    // The scaffold and its TopBar both get the same popBackStack callback for the back action.
    ScaffoldWithTopBar(title = "添加指纹密码",
        startCallBack = { navHostController.popBackStack() },
        topBar = {
            TopBar("添加指纹密码",
                startCallBack = { navHostController.popBackStack() }) {
                // Tapping this text calls start directly with the current name, without the
                // permission flag or the BlueUtil check used by the automatic start.
                Text(
                    text = "完成",
                    color = textCommon,
                    fontSize = 16.sp,
                    modifier = Modifier.debouncedClickable {
                        viewModel.start(viewModel.pswNameInput.value)
                    }
                )
            }
        }
    ) { _ ->
        NetRequestView(navHostController = navHostController, status = viewModel.requestStatus.value,
            retryAction = {},
            content = {
                LockFingerPasswordAddContent(
                    viewModel.isFingerAddSuccess,
                    viewModel.pswNameInput,
                    viewModel.pswEditing
                )
            }
        )
    }

}

/**
 * Draws the fingerprint entry layout from three MutableState holders owned by the caller. It reads
 * and writes them directly, so a typed name or a toggled edit mode lands in the caller's state
 * with no callback.
 */
@Composable
fun LockFingerPasswordAddContent(
    isAddFingerSuccess: MutableState<Boolean>,
    pswNameInput: MutableState<String>,
    pswNameEditing: MutableState<Boolean>
) {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(bgPageGray),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Full-width banner with a fixed orange tint holding the tip about keeping the phone near
        // the lock with its keypad lit.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color(0xFFFFF4DE))
                .padding(horizontal = 15.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = "请将手机尽量靠近智能门锁，并确保门锁数字处于点亮状态",
                color = Color(0xFFF57D3F),
                fontSize = 13.sp,
                fontFamily = FontFamily.Monospace
            )
        }
        SpacerShow(height = 40.dp)
        // The fixed 50dp height keeps the content below at the same position whichever name branch
        // is shown.
        Box(
            modifier = Modifier.height(50.dp),
            contentAlignment = Alignment.Center
        ) {
            // pswNameEditing chooses between a text field with clear and confirm icons and a
            // read-only label with an edit icon.
            if (pswNameEditing.value) {
                Row(
                    modifier = Modifier.padding(horizontal = 32.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    //编辑密码名
                    InputTextField(
                        modifier = Modifier
                            .height(40.dp)
                            .weight(1f)
                            .clip(RoundedCornerShape(10.dp))
                            .background(color = Color(0xFFE8E8E8))
                            .padding(horizontal = 10.dp)
                        ,
                        text = pswNameInput.value,
                        hint = "请输入密码名称",
                        onValueChange = { pswNameInput.value = it }
                    )
                    SpacerShow(width = 13.dp)
                    //编辑密码名删除按钮
                    ImageShow(
                        modifier = Modifier.debouncedClickable {
                            // Clears the name only; edit mode stays on.
                            pswNameInput.value = ""
                        },
                        resId = R.mipmap.icon_cancel_red,
                        width = 16.dp,
                        height = 16.dp
                    )
                    SpacerShow(width = 17.dp)
                    //编辑密码名确定按钮
                    ImageShow(
                        modifier = Modifier.debouncedClickable {
                            // Confirming just leaves edit mode, because the typed text is already
                            // in pswNameInput: each keystroke writes it through onValueChange.
                            pswNameEditing.value = false
                        },
                        resId = R.mipmap.icon_sure_blue,
                        width = 16.dp,
                        height = 23.dp
                    )
                }
            } else {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    //非编辑密码名
                    Text(
                        text = pswNameInput.value ?: "",
                        color = textCommon,
                        fontSize = 16.sp,

                        )
                    SpacerShow(width = 8.dp)
                    //开启密码名编辑
                    ImageShow(
                        modifier = Modifier.debouncedClickable {
                            // Enters edit mode with the current name as the field's starting text.
                            pswNameEditing.value = true
                        },
                        resId = R.mipmap.icon_edit,
                        height = 15.dp
                    )
                }
            }
        }

        SpacerShow(height = 13.dp)
        //标题
        Text(
            text = "请录入指纹密码",
            color = textCommon,
            fontSize = 20.sp,
            fontFamily = FontFamily.Monospace
        )
        SpacerShow(height = 20.dp)
        ImageShow(
            resId = R.mipmap.icon_finger_print,
            height = 80.dp
        )
        SpacerShow(height = 34.dp)
        // isAddFingerSuccess swaps the place-your-finger hint for a green success row; this
        // composable only reads the flag and never sets it.
        if (!isAddFingerSuccess.value) {
            Text(
                text = "将手指放在智能门锁上录入",
                color = color_b5,
                fontSize = 14.sp,
                fontFamily = FontFamily.Monospace
            )
        } else {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                //提示语2
                ImageShow(
                    resId = R.mipmap.icon_add_success,
                    height = 13.dp,
                )
                SpacerShow(height = 7.dp)
                Text(
                    text = "指纹已录入",
                    color = Color(0xFF00C462),
                    fontSize = 14.sp,
                    fontFamily = FontFamily.Monospace
                )
            }

        }
    }
}

/**
 * Starts with editing and success both true, so the preview renders the text-field row and the
 * success row rather than their alternatives.
 */
@Preview
@Composable
private fun LockFingerPasswordAddContentPre() {
    val isAddFingerSuccess = remember {
        mutableStateOf(true)
    }
    val pswNameInput = remember { mutableStateOf("名称") }
    val pswNameEditing = remember { mutableStateOf(true) }
    LockFingerPasswordAddContent(isAddFingerSuccess, pswNameInput, pswNameEditing)
}
