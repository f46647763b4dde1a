/*
 * Lets a user view and save the phone number of a watch identified by the "imei" navigation
 * argument. The stateful entry point reads that id, asks the view model to load the current number
 * once, and passes the view model's request status and phone state to a stateless content
 * composable. The content wraps a notice, an editable number row with a permission-guarded contact
 * picker, and a save button in a network-status view. Saving calls back to the entry point, which
 * checks the number before asking the view model to save.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.ItemRowEdit
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.UriUtils
import com.valrovex.mymodule.viewModel.WatchPhoneFragmentViewModel

/**
 * Desc:手表号码设置
 */

@Composable
fun WearWatchPhoneSetting(
    navHostController: NavHostController,
    model: WatchPhoneFragmentViewModel = hiltViewModel()
) {
    // Falls back to an empty string when the back stack entry, its arguments or the "imei" key is
    // missing, so the view model calls always receive a non-null id.
    val wr5dDevId = remember { mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("imei","")?:"") }
    val requestStatus = remember { model.requestStatus }
    // The same state object is handed to the content, which writes edits straight into it, so the
    // value saved later is the one on screen.
    val phone = remember { model.phone }

    // Keyed on Unit, so the load runs only when this composable enters composition, not on every
    // recomposition; retry reuses the same call.
    LaunchedEffect (Unit){ model.getWr5dPhone(wr5dDevId.value) }
    WearWatchPhoneSettingContent(navHostController,requestStatus.value,phone,{model.getWr5dPhone(wr5dDevId.value)},{
        // Only an empty value is rejected with a toast. A blank string of spaces is not empty and
        // goes on to setWr5dPhone.
        if (!phone.value.isNullOrEmpty())model.setWr5dPhone(navHostController,wr5dDevId.value,phone.value)
        else EventBusDealToast.postMes("请输入手表号码")
    })
}

/**
 * Stateless: everything shown or changed arrives as parameters, which lets the preview drive it
 * with fixed values.
 */
@Composable
fun WearWatchPhoneSettingContent(
    navHostController: NavHostController,
    requestStatus: NetWorkStatusEnum,
    phone: MutableState<String>,
    retry: () -> Unit,
    saveAction: () -> Unit
) {
    ScaffoldWithTopBar(title = "手表号码设置", startCallBack = {navHostController.popBackStack()}) {
        val content = LocalContext.current
        NetRequestView(navHostController,requestStatus,{ retry() }) {
            Column(modifier = Modifier.fillMaxHeight(),verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFFFF4DE))
                    .padding(horizontal = 15.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center){
                    Text(text = "请输入正确的手表SIM卡号码，" +
                            "当长者出现紧急事件时，避免亲属、守护中心客服无法拨打该手表。", color = Color(0xFFF57D3F), fontSize = 12.sp)
                }
                //联系人选择
                val contactLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()){
                    // A cancelled pick, or a result without a data Uri, leaves the number
                    // unchanged.
                    if (it.resultCode == Activity.RESULT_OK){
                        it.data?.data?.let { contactUri ->
                            UriUtils.getContactFromUri(content, contactUri)?.let { contact ->
                                if (!contact.first.isNullOrEmpty() && !contact.second.isNullOrEmpty()){
                                    val phone1 = contact.second
                                    // Strips only a leading "86". For example, "8613800000000"
                                    // becomes "13800000000", while "+8613800000000" is kept as is.
                                    // Unlike typed input, this path has no length limit.
                                    phone.value = phone1.replace("^86".toRegex(),"")
                                }
                            }
                        }
                    }
                }

                // Set to true by tapping the contact icon, which starts the permission flow.
                val toRequestPermission = remember { mutableStateOf(false) }
                XkRequestPermission(showRequestDialog = toRequestPermission,
                    permissionList = listOf(Manifest.permission.READ_CONTACTS),questPermissionFirst = "选择联系人需要授予联系人权限",
                    questPermissionEnd = "缺少联系人权限，去系统设置相关权限"){
                    // The picker opens only when the permission callback reports true.
                    if (it){
                        val intent = Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI
                        )
                        contactLauncher.launch(intent)
                    }
                }

                ItemRowEdit(isMust = true, leftText = "手表号码", rightText = phone.value, rightHint = "请输入",
                    rightAction = {
                    Image(painter = painterResource(id = R.mipmap.icon_linker),
                        contentDescription = "联系人", modifier = Modifier.clickable {
                            toRequestPermission.value = true
                        })
                }, onValueChange = { newContent ->
                    if (newContent.length <= 13) {
                        // Edits longer than 13 characters are dropped, so the old value stays. For
                        // example, "+8613800000000" (14 characters) is ignored. Accepted input
                        // loses a leading "86" on each keystroke, so "8613800000000" is stored as
                        // "13800000000".
                        phone.value = newContent.replace("^86".toRegex(), "")
                    }
                })

                // Takes the leftover column height, pushing the save button to the bottom.
                Spacer(modifier = Modifier.weight(1f))
                // The button only forwards the click; validation lives in the saveAction supplied
                // by the caller.
                DebounceButton(onClick = { saveAction() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 20.dp)
                        .height(48.dp)) {
                    Text(text = "保存", fontSize = 16.sp)
                }
            }
        }
    }
}

@Preview
@Composable
private fun WearWatchPhoneSettingPreview() {
    XkAppTheme {
        // Uses a local phone state and empty callbacks, so edits in the preview affect nothing
        // else.
        WearWatchPhoneSettingContent(
            navHostController = rememberNavController(),
            requestStatus = NetWorkStatusEnum.SUCCESS,
            phone = remember { mutableStateOf("") },
            {},
            {}
        )
    }
}
