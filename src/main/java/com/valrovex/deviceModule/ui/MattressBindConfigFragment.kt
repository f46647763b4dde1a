/*
 * Provides the mattress Wi-Fi configuration screen: the user types or picks a Wi-Fi name and a
 * password, and a save first checks the network, then passes both values back to the previous
 * screen. MattressBindConfigFragment owns the name, password and loading state and runs the
 * coroutine work against NetSavePasswordViewModel. MattressBindConfigFragmentContent draws the
 * form and decides when a save may start. Before each save, beforeScan checks Wi-Fi, location
 * services and location permission in that order and raises the dialog flag for the first check
 * that fails. ItemInputRow renders each labelled single-line field.
 */
package com.valrovex.deviceModule.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiManager
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview as AndroidPreview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.baseui.LoadingDialog
import com.valrovex.basemodule.baseui.TipDialog
import com.valrovex.basemodule.baseui.TipTextDialog
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.baseui.scaffold.TopBar
import com.valrovex.basemodule.theme.purple40
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.NetWorkUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.deviceModule.util.PositionUtil
import com.valrovex.deviceModule.viewModel.NetSavePasswordViewModel

/**
 * Stateful entry point. It keeps wifiName, password and loading in remember so they outlive
 * recompositions, then hands them and two callbacks to the stateless content composable.
 */
@Composable
fun MattressBindConfigFragment(
    navController: NavHostController,
    viewModel: NetSavePasswordViewModel = hiltViewModel<NetSavePasswordViewModel>(),
) {
    val wifiName: MutableState<String> = remember {
        mutableStateOf("")
    }
    val password: MutableState<String> = remember {
        mutableStateOf("")
    }

    val loading: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }
    // Shown for as long as saveAction's connectivity check runs; the finally block below always
    // clears the flag again.
    if (loading.value) {
        LoadingDialog("正在验证WiFi是否可用，请稍后")
    }
    val scope = rememberCoroutineScope()
    // The content composable writes the two MutableStates directly, so the text typed in its
    // fields is what readAction overwrites and what saveAction sends.
    MattressBindConfigFragmentContent(
        navController,
        wifiName,
        password,
        readAction = {
            scope.catchLaunch {
                // A null half leaves its field as it was.
                val (savedName, savedPassword) = viewModel.readAction()
                savedName?.let { wifiName.value = it }
                savedPassword?.let { password.value = it }
            }
        },
        saveAction = {
            loading.value = true
            scope.catchLaunch {
                // Stays false if wifiCanConnect throws, so a failed check never navigates.
                var success = false
                try {
                    success = viewModel.wifiCanConnect(wifiName.value, password.value)
                    // Credentials are stored only after the check succeeds; a failed check leaves
                    // the saved values untouched.
                    if (success) viewModel.saveAction(wifiName.value, password.value)
                } finally {
                    // Runs in finally so the loading dialog closes even when the check or the save
                    // throws.
                    loading.value = false
                }
                // Checked after the finally block, so the dialog is already hidden when the screen
                // pops.
                if (success) {
                    // The binding screen reads the mattress's Wi-Fi from its saved state.
                    navController.previousBackStackEntry?.savedStateHandle?.set("wifiName", wifiName.value)
                    navController.previousBackStackEntry?.savedStateHandle?.set("wifiPassword", password.value)
                    // Popped only after both keys are written. If there is no previous entry, the
                    // two writes are skipped by the safe calls but the pop still runs.
                    navController.popBackStack()
                }
            }
        }
    )
}

/**
 * Stateless form. Every field edit goes into the caller's MutableStates, and the network work
 * happens only through readAction and saveAction.
 */
@Composable
fun MattressBindConfigFragmentContent(
    navController: NavHostController,
    wifiName: MutableState<String>,
    password: MutableState<String>,
    readAction: () -> Unit,
    saveAction: () -> Unit,
) {
    val context = LocalContext.current
    // Shared launcher: it opens app details settings after a denied permission, and Wi-Fi settings
    // after a return from location settings.
    val launcherLocation =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult()
        ) {
            // On return from either settings screen, the name is replaced by the currently
            // connected network, overwriting anything typed.
            wifiName.value = NetWorkUtil.getConnectWifiName(context)
        }
    ScaffoldWithTopBar(
        startCallBack = {
            navController.popBackStack()
        },
        topBar = {
            TopBar(
                title = "床垫配置",
                startCallBack = {
                    navController.popBackStack()
                },
                endContent = {
                    topBarActions(
                        readAction = readAction
                    )
                })
        },
    ) {
        // Set to true by the "pick nearby Wi-Fi" text and given to the first XkRequestPermission
        // below; this flow is separate from the save button's permission flow.
        val isPermissionRequested = remember { mutableStateOf(false) }
        val view = LocalView.current
        val havePer = remember {
            mutableStateOf(false)
        }
        DisposableEffect(key1 = Unit) {
            onDispose {
                havePer.value = false
            }
        }
        XkRequestPermission(
            isPermissionRequested,
            listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
            "App需要请求定位权限，以便获取附近的WiFi",
        ) {
            // it is the grant result; granting fills the name at once, refusing sends the user to
            // this app's settings page.
            if (it) {
                wifiName.value = NetWorkUtil.getConnectWifiName(context)
                havePer.value = true
            } else {
                // Location permission denied: let the user grant it in the app settings
                launcherLocation.launch(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", view.context.packageName, null)
                    )
                )
            }
        }

        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Row(
                Modifier.background(Color.White)
                    .padding(horizontal = 15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                ItemInputRow(
                    Modifier
                        .weight(1f)
                        .padding(horizontal = 0.dp, vertical = 17.dp),
                    title = "WiFi名称",
                    input = wifiName.value,
                    onValueChange = {
                        wifiName.value = it
                    })
                Spacer(Modifier.width(5.dp))
                Text(
                    text = "选用附近WiFi", modifier = Modifier.debouncedClickable {
                        // Debounced, so a quick double tap does not start the permission flow
                        // twice.
                        isPermissionRequested.value = true
                    },fontSize = 15.sp,
                    color = Color(0xFFFF8F2D)
                )
            }
            HorizontalDivider(thickness = 1.dp, color = Color(0xFFEFEFEF))


            ItemInputRow(Modifier
                .background(Color.White)
                .padding(horizontal = 15.dp, vertical = 17.dp),
                title = "WiFi密码",
                placeholder = "请输入WiFi密码",
                input = password.value,
                visualTransformation = VisualTransformation.None,
                onValueChange = {
                    password.value = it
                })
            // Takes the column's leftover height so the save button comes after it at the end.
            Spacer(Modifier.weight(1f))

            // Saveable, unlike the other dialog flags, so a pending empty-password confirmation
            // survives recreation of the screen.
            val showTipPasswordEmpty = rememberSaveable {
                mutableStateOf(false)
            }
            if (showTipPasswordEmpty.value) {
                // Confirming saves with the empty password; cancelling only closes the dialog.
                TipDialog(
                    title = "提示",
                    negativeButtonText = "取消",
                    negativeAction = { showTipPasswordEmpty.value = false },
                    positiveText = "确定",
                    positiveAction = {
                        saveAction.invoke()
                        showTipPasswordEmpty.value = false
                    }
                ) {
                    Text(text = "WiFi密码为空，确定保存吗？")
                }
            }

            val showTipWifiOff = remember { mutableStateOf(false) }
            // Empty callback: returning from Wi-Fi settings changes nothing here, and the next
            // save press runs beforeScan again.
            val openWifiActivity = rememberLauncherForActivityResult(
                contract = ActivityResultContracts.StartActivityForResult()
            ) { }
            if (showTipWifiOff.value) {
                TipTextDialog(
                    content = "WiFi未开启，请先开启WiFi",
                    negativeButtonText = "取消",
                    negativeAction = { showTipWifiOff.value = false },
                    positiveText = "开启WiFi",
                    positiveAction = {
                        showTipWifiOff.value = false
                        val launcherIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
                        openWifiActivity.launch(launcherIntent)
                    }
                )
            }


            val showGpsOff = remember { mutableStateOf(false) }
            // Starts false on every fresh screen, so on the first save press with Wi-Fi and
            // location on, beforeScan asks for permission.
            val havePermission = rememberSaveable {
                mutableStateOf(false)
            }
            // Raised by beforeScan and given to this second XkRequestPermission. Its grant result
            // is stored in havePermission, which the next beforeScan call reads.
            val needRequestPermission = rememberSaveable {
                mutableStateOf(false)
            }
            val list = listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            XkRequestPermission(
                needRequestPermission,
                list, "App需要请求定位权限，以便获取附近的WiFi", "App缺少定位权限，无法获取附近的WiFi，请到系统设置中授予权限"
            ) {
                havePermission.value = it
            }

            val openGpsActivity = rememberLauncherForActivityResult(
                contract = ActivityResultContracts.StartActivityForResult()
            ) {
                // After return from location settings the checks are run again; any check that
                // still fails raises its own dialog and stops here.
                if (beforeScan(
                        context,
                        showGpsOff,
                        showTipWifiOff,
                        havePermission,
                        needRequestPermission
                    )
                ) return@rememberLauncherForActivityResult
                // All checks passed, so Wi-Fi settings open through launcherLocation, whose
                // callback then fills the name from the connected network.
                launcherLocation.launch(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
            if (showGpsOff.value) {
                TipTextDialog(
                    content = "Gps定位未开启，请先开启Gps定位",
                    negativeButtonText = "取消",
                    negativeAction = { showGpsOff.value = false },
                    positiveText = "开启Gps",
                    positiveAction = {
                        showGpsOff.value = false
                        val launcherIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        openGpsActivity.launch(launcherIntent)
                    }
                )
            }
            // Save order: environment checks, then an empty name is filled in, then an empty
            // password asks for confirmation, and only then does saveAction run.
            DebounceButton(
                onClick = {
                    if (beforeScan(
                            view.context,
                            showGpsOff,
                            showTipWifiOff,
                            havePermission,
                            needRequestPermission
                        )
                    ) return@DebounceButton
                    if (wifiName.value.isEmpty()) {
                        // Only a truly empty name is filled; a name of spaces is kept as typed.
                        wifiName.value = NetWorkUtil.getConnectWifiName(context)
                    }
                    if (password.value.isNullOrEmpty()) {
                        // The save is deferred to the confirmation dialog, whose positive button
                        // calls saveAction itself.
                        showTipPasswordEmpty.value = true
                        return@DebounceButton
                    }
                    saveAction.invoke()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(15.dp)
            ) {
                Text(text = "保存")
            }
        }
    }
}


/**
 * Returns true when saving must stop, after setting exactly one flag: needOpenWifi, needOpenGps or
 * needRequestPermission. Returns false, with no flag changed, when Wi-Fi is on, location is on and
 * permission is held. Example: Wi-Fi on and location off sets needOpenGps and returns true, and
 * permission is not looked at.
 */
private fun beforeScan(
    context: Context,
    needOpenGps: MutableState<Boolean>,
    needOpenWifi: MutableState<Boolean>,
    havePermission: MutableState<Boolean>,
    needRequestPermission: MutableState<Boolean>
): Boolean {
    // A missing WifiManager falls into the else branch and is treated the same as Wi-Fi being off.
    val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager?
    if (wifiManager != null && wifiManager.isWifiEnabled) {
        // Location services are checked before permission, so with both missing only the location
        // dialog shows.
        if (!PositionUtil.isLocationEnabled(context)) {
            needOpenGps.value = true
            return true
        }
        if (!havePermission.value) {
            needRequestPermission.value = true
            return true
        }
    } else {
        needOpenWifi.value = true
        return true
    }
    return false
}

/**
 * Row with a black title on the left and a right-aligned, single-line BasicTextField that fills
 * the rest of the width. Each edit is passed straight to onValueChange, so the field shows only
 * what the caller stores back into input.
 */
@Composable
fun ItemInputRow(
    modifier: Modifier = Modifier,
    title: String = "标题",
    placeholder: String = "请输入",
    input: String = "",
    keyOption: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Done
    ),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onValueChange: (String) -> Unit = {},
) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(text = title, color = Color.Black, fontSize = 15.sp)
        // The field keeps no text state of its own; input is the only source of the displayed
        // value.
        BasicTextField(
            value = input,
            onValueChange = { newText ->
                onValueChange(newText)
            },
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(color = textCommon, fontSize = 15.sp, textAlign = TextAlign.End),
            keyboardOptions = keyOption,
            singleLine = true,
            visualTransformation = visualTransformation,
            cursorBrush = SolidColor(purple40),
            decorationBox = { innerTextField ->
                // Placeholder shown while the input is blank
                if (input.isBlank()) {
                    // Checked with isBlank, so the hint also shows over input made only of spaces.
                    // It is drawn before the actual text field inside the decoration box.
                    Text(
                        text = placeholder,
                        color = Color(0xFFB5B5B5),
                        fontSize = 15.sp,
                        textAlign = TextAlign.End
                    )
                }
                innerTextField()
            }
        )
    }
}


/**
 * Preview
 */
@AndroidPreview(name = "Phone", device = Devices.PHONE)
@AndroidPreview(name = "Pixel 5", device = Devices.PIXEL_5)
@AndroidPreview(name = "Tablet", device = Devices.TABLET)
@AndroidPreview(name = "Desktop", device = Devices.DESKTOP)
@AndroidPreview(name = "Foldable", device = Devices.FOLDABLE)
@Composable
private fun DeviceConfigMattressFragmentPreview() {
    // Renders only the stateless content with empty fields and no-op callbacks, so the preview
    // needs no ViewModel or device state.
    val navController = rememberNavController()
    val wifiName: MutableState<String> = remember {
        mutableStateOf("")
    }
    val password: MutableState<String> = remember {
        mutableStateOf("")
    }
    MattressBindConfigFragmentContent(navController, wifiName, password, {}, {})
}
