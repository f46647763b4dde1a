/*
 * A Compose screen for adding a numeric password to a lock. On entry it copies the navigation
 * arguments into the view model, hides the soft keyboard, and pops itself once the view model's
 * closeFragment turns true. Bluetooth permission state lives in two MutableStates.
 * XkRequestPermission, the two activity-result launchers and BlueUtil.beforeScanFail all read or
 * write these states. LockNumPasswordAddContent edits the view model's name, editing flag and
 * password states in place, and an on-screen keypad builds the password one digit at a time.
 */
package com.valrovex.mymodule.ui.guard

import android.Manifest
import android.app.Activity
import android.os.Build
import android.view.WindowManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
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
import com.valrovex.mymodule.viewModel.setting.LockPasswordAddViewModel

@Composable
fun LockNumPasswordAddFragment(navHostController: NavHostController, viewModel: LockPasswordAddViewModel = hiltViewModel()) {
	val context = LocalContext.current
	// The hosting context must be an Activity: the cast throws otherwise, and the window calls
	// below depend on it.
	val activity = LocalContext.current as Activity
	// 保存当前的 softInputMode 设置
	val originalSoftInputMode = remember { activity.window.attributes.softInputMode }
	// Keyed on Unit, so it runs once when the screen enters composition. A missing argument
	// becomes "" or 0; for example, a route without oldSize passes 0 to initParam.
	LaunchedEffect(Unit) {
		val deviceId = navHostController.currentBackStackEntry?.arguments?.getString("deviceId", "") ?: ""
		val mac = navHostController.currentBackStackEntry?.arguments?.getString("mac", "") ?: ""
		val lockData = navHostController.currentBackStackEntry?.arguments?.getString("lockData", "") ?: ""
		val oldSize = navHostController.currentBackStackEntry?.arguments?.getInt("oldSize", 0) ?: 0
		viewModel.initParam(deviceId, mac, lockData, oldSize)
	}
	// Relaunches whenever closeFragment changes but pops only when the new value is true, so a
	// value that stays true does not pop a second time.
	LaunchedEffect(viewModel.closeFragment.value) {
		if (viewModel.closeFragment.value)
			navHostController.popBackStack()
	}
	// DisposableEffect pairs the change with onDispose, so the remembered original mode is put
	// back whenever the screen leaves composition, including through the back button.
	DisposableEffect(Unit) {
		// 进入页面时隐藏软键盘，且不随键盘调整布局
		activity.window.setSoftInputMode(
			WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
		)
		onDispose {
			// 离开页面时恢复原始的 softInputMode
			activity.window.setSoftInputMode(originalSoftInputMode)
		}
	}
	// Both states are shared: XkRequestPermission receives needPermission and reports into
	// havePermission, and every beforeScanFail call below gets the same two objects.
	val havePermission = remember { mutableStateOf(false) }
	val needPermission = remember { mutableStateOf(true) }
	// On API 31 (S) and later the nearby-device permissions are requested; older versions ask for
	// location plus BLUETOOTH. The tip and message texts below follow the same version split.
	val permissions: List<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
		listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
	} else {
		listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH)
	}
	val permissionTip = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
		"您需要去设置当中同意连接附近的设备权限"
	} else {
		"App需要请求您的定位和蓝牙权限，以便您正常使用设备升级，设备绑定等功能"
	}
	val permissionMessage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
		"App缺少连接附近设备的权限，无法进行设备绑定，请到系统设置中授予权限"
	} else {
		"App缺少蓝牙、定位权限，无法进行设备绑定，请到系统设置中授予权限"
	}
	XkRequestPermission(needPermission, permissions, permissionTip, permissionMessage) {
		havePermission.value = it
	}
	// Only a RESULT_OK return triggers the recheck, and it passes null for both launchers.
	val startActivityForResult = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
		if (it.resultCode == Activity.RESULT_OK) {
			BlueUtil.beforeScanFail(context, null, null, havePermission, needPermission)
		}
	}
	// A return from this screen (it gives no RESULT_OK) runs the check again with the other
	// launcher, so the next screen in the chain can still be opened.
	val startActivityForLocation = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
		BlueUtil.beforeScanFail(context, startActivityForResult, null, havePermission, needPermission)
	}
	// rememberSaveable keeps the flag across recreation, so the check runs only on the first
	// grant. If havePermission goes false to true, the check runs; a later true to false to true
	// skips it.
	var isFirst by rememberSaveable { mutableStateOf(true) }
	LaunchedEffect(havePermission.value) {
		if (havePermission.value && isFirst) {
			isFirst = false
			if (BlueUtil.beforeScanFail(context, startActivityForResult, null, havePermission, needPermission))
				return@LaunchedEffect
		}
	}
	// The scaffold's back callback and the top bar's back action both just pop the back stack.
	ScaffoldWithTopBar(startCallBack = { navHostController.popBackStack() }, topBar = {
		TopBar("密码锁设置", { navHostController.popBackStack() }, startContent = {
			// Checks the name, the 4-9 digits and Bluetooth before postNumPsd.
			LockNumPasswordAddButton(viewModel, context, startActivityForResult, startActivityForLocation, havePermission, needPermission).Content()
		})
	}) {
		// The request status from the view model decides what NetRequestView shows around the
		// form.
		NetRequestView(navHostController, viewModel.requestStatus.value, {}) {
			LockNumPasswordAddContent(viewModel.inputPassword, viewModel.pswNameInput, viewModel.pswEditing)
		}
	}
}

/**
 * Holds no state of its own: all three MutableStates belong to the caller, so every edit here
 * writes straight into them, which lets the preview drive it with plain remembered states.
 */
@Composable
fun LockNumPasswordAddContent(
	passwordInput: MutableState<String>,
	pswNameInput: MutableState<String>,
	pswNameEditing: MutableState<Boolean>
) {
	Column(
		modifier = Modifier
			.fillMaxSize()
			.background(bgPageGray),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
			Row(
				modifier = Modifier
					.fillMaxWidth()
					.background(Color(0xFFFFF4DE))
					.padding(horizontal = 15.dp, vertical = 8.dp),
				horizontalArrangement = Arrangement.Center,
				verticalAlignment = Alignment.CenterVertically,
			) {
				Text(
					"请将手机尽量靠近智能门锁，并确保门锁数字处于点亮状态",
					fontSize = 13.sp,
					color = Color(0xFFF57D3F),
					fontFamily = FontFamily.Monospace
				)
			}
			SpacerShow(height = 30.dp)
			Box(
				modifier = Modifier.height(50.dp),
				contentAlignment = Alignment.Center
			) {
				// Switches between an edit row, with a text field, clear and confirm buttons, and
				// a read-only row showing the name with an edit icon.
				if (pswNameEditing.value) {
					Row(
						modifier = Modifier.padding(horizontal = 32.dp),
						horizontalArrangement = Arrangement.Start,
						verticalAlignment = Alignment.CenterVertically
					) {
						val value = pswNameInput.value
						InputTextField(modifier = Modifier
							.height(40.dp)
							.weight(1f)
							.clip(RoundedCornerShape(10.dp))
							.background(Color(0xFFE8E8E8))
							.padding(horizontal = 10.dp), value, "请输入密码名称", onValueChange = {
							pswNameInput.value = it
						})
						SpacerShow(height = 13.dp)
						ImageShow(
							modifier = Modifier.debouncedClickable {
								// Clearing empties the name but leaves edit mode on.
								pswNameInput.value = ""
							},
							resId = R.mipmap.icon_cancel_red,
							width = 16.dp,
							height = 16.dp
						)
						SpacerShow(height = 17.dp)
						// Confirming only ends edit mode; the name is kept exactly as typed, even
						// if empty.
						ImageShow(
							modifier = Modifier.debouncedClickable { pswNameEditing.value = false },
							resId = R.mipmap.icon_sure_blue,
							width = 16.dp,
							height = 23.dp
						)
					}
				} else {
					Row(
						horizontalArrangement = Arrangement.Start,
						verticalAlignment = Alignment.CenterVertically
					) {
						Text(pswNameInput.value, color = textCommon, fontSize = 16.sp)
						SpacerShow(height = 8.dp)
						ImageShow(
							modifier = Modifier.debouncedClickable { pswNameEditing.value = true },
							resId = R.mipmap.icon_edit, height = 15.dp
						)
					}
				}
			}
			SpacerShow(height = 13.dp)
			Text("请输入密码", color = textCommon, fontSize = 20.sp, fontFamily = FontFamily.Monospace)
			SpacerShow(height = 20.dp)
			Box(
				modifier = Modifier
					.padding(horizontal = 32.dp)
					.fillMaxWidth()
					.height(55.dp)
					.background(Color.White, RoundedCornerShape(10.dp))
					.border(0.5.dp, color_b5, RoundedCornerShape(10.dp)),
				contentAlignment = Alignment.Center
			) {
				// Both texts sit centred in the same Box. When the value is blank the hint shows
				// and the value text is empty, so they do not visibly overlap.
				val value = passwordInput.value
				if (value.isBlank())
					Text("请输入4~9位数字密码", fontSize = 14.sp, color = color_b5)
				Text(value, color = textCommon, fontSize = 30.sp, fontFamily = FontFamily.Monospace)
			}
		}
		// The weighted spacer takes the leftover height, pushing the keypad to the bottom of the
		// page.
		Spacer(modifier = Modifier.weight(1f))
		LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = Modifier.padding(horizontal = 25.dp)) {
			// Twelve cells in three columns give four rows. Index 0 to 8 map to "1" to "9", 9 is
			// the blank cell, 10 is "0" and 11 is delete.
			items(12) { index ->
				// 键盘顺序：1~9，空位，0，删除
				val key = when (index) {
					9 -> ""
					10 -> "0"
					11 -> "删除"
					else -> "${index + 1}"
				}
				Text(
					key,
					modifier = Modifier
						.height(60.dp)
						.debouncedClickable {
							// The blank cell ignores taps. Any other non-delete cell appends its
							// label, so key and action stay in step through the same index.
							when (index) {
								9 -> Unit
								// dropLast(1) on an empty string returns an empty string, so
								// pressing delete with nothing entered leaves the value unchanged.
								11 -> passwordInput.value = passwordInput.value.dropLast(1)
								else -> passwordInput.value = passwordInput.value + key
							}
						},
					color = textCommon,
					fontSize = 24.sp,
					textAlign = TextAlign.Center
				)
			}
			item {
			}
		}
	}
}

@Preview(showBackground = true)
@Composable
private fun LockNumPasswordAddContentPre() {
	// The preview starts in edit mode with password "1" and a name built from the current epoch
	// seconds, so the text field and a filled password box both render.
	LockNumPasswordAddContent(remember { mutableStateOf("1") },
		remember { mutableStateOf("密码"+System.currentTimeMillis()/1000) },
		remember { mutableStateOf(true) }
	)
}
