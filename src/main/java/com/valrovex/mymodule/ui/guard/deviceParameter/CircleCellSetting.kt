/*
 * Shows an on/off switch and, while it is on, three contact cards with a name and a number, then
 * submits all seven values for the object and page type taken from the navigation arguments.
 * CircleCellSetting reads those arguments and asks the view model to load the current values once.
 * It then passes the view model's own MutableState holders down, so every edit in
 * CircleCellSettingContent and CallItemCard writes straight into the view model, and the save
 * lambda reads the latest values. CircleCellSettingContent wraps the form in NetRequestView,
 * together with the request status and a retry that repeats the load. Each CallItemCard owns a
 * permission flag and a contact-picker launcher: tapping the contact icon asks for READ_CONTACTS,
 * and a picked contact fills only the number field.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.theme.bgPageGray
import com.valrovex.basemodule.util.UriUtils
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean.CareConfigBean
import com.valrovex.mymodule.viewModel.CircleCallViewModel

@Composable
fun CircleCellSetting(navHostController: NavHostController, viewModel: CircleCallViewModel = hiltViewModel()) {
    // Both route arguments are read once into remembered state. Each defaults to an empty string
    // when the back stack entry, its arguments or the key is missing.
    val objectId =
        remember { mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("objectId", "") ?: "") }
    val pageType =
        remember { mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("pageType", "") ?: "") }

    // Keyed on Unit, so the load runs once when this composable enters composition, not on each
    // recomposition; retryAction below repeats the same call with the same arguments.
    LaunchedEffect(Unit) {
        viewModel.geCircleCallSetting(objectId.value, pageType.value)
    }
    // remember keeps the view model's own state objects, not snapshots of their values, so the
    // child fields and the save payload share one source of truth.
    val open = remember { viewModel.open }
    val firstContact = remember { viewModel.firstContacts }
    val secondContact = remember { viewModel.secondContacts }
    val thirdContact = remember { viewModel.thirdContacts }
    val firstContactName = remember { viewModel.firstContactsName }
    val secondContactName = remember { viewModel.secondContactsName }
    val thirdContactName = remember { viewModel.thirdContactsName }
    // Delegated with by, so requestStatus is read as a plain value, and a status change in the
    // view model recomposes this screen.
    val requestStatus by remember { viewModel.requestStatus }
    CircleCellSettingContent(navHostController = navHostController,
        requestStatus = requestStatus,
        open = open,
        firstContact = firstContact,
        secondContact = secondContact,
        thirdContact = thirdContact,
        firstContactName = firstContactName,
        secondContactName = secondContactName,
        thirdContactName = thirdContactName,
        retryAction = {
            viewModel.geCircleCallSetting(objectId.value, pageType.value)
        },
        saveAction = {
            //提交
            viewModel.saveSetting(
                navHostController,
                objectId.value,
                pageType.value, listOf(
                    CareConfigBean().apply {
                        // The payload always has these seven entries in this order, each pairing a
                        // showType code with the current string of one field. Contact values are
                        // sent even when the switch is off and their cards are hidden.
                        showType = "228"
                        showParam = open.value
                    },
                    CareConfigBean().apply {
                        showType = "229"
                        showParam = firstContactName.value
                    },
                    CareConfigBean().apply {
                        showType = "230"
                        showParam = firstContact.value
                    },
                    CareConfigBean().apply {
                        showType = "231"
                        showParam = secondContactName.value
                    },
                    CareConfigBean().apply {
                        showType = "236"
                        showParam = secondContact.value
                    },
                    CareConfigBean().apply {
                        showType = "237"
                        showParam = thirdContactName.value
                    },
                    CareConfigBean().apply {
                        showType = "238"
                        showParam = thirdContact.value
                    }
                )
            )
        }
    )
}

@Composable
fun CircleCellSettingContent(
    navHostController: NavHostController,
    requestStatus: NetWorkStatusEnum,
    open: MutableState<String>,
    firstContact: MutableState<String>,
    secondContact: MutableState<String>,
    thirdContact: MutableState<String>,
    firstContactName: MutableState<String>,
    secondContactName: MutableState<String>,
    thirdContactName: MutableState<String>,
    retryAction: () -> Unit,
    saveAction: () -> Unit,
) {
    // The top bar's start callback pops this screen off the back stack without saving.
    ScaffoldWithTopBar(startCallBack = {
        navHostController.popBackStack()

    }, title = "循环拨打设置") {
        // Only the exact string "1" counts as on; "0", an empty string before loading finishes, or
        // any other value shows the switch off. derivedStateOf recomposes readers only when this
        // boolean flips, not on every change of open.
        val isOpen by remember {
            derivedStateOf { open.value == "1" }
        }

        NetRequestView(navHostController = navHostController,
            status = requestStatus,
            retryAction = { retryAction() },
            content = {
                Column {
                    Row(
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .padding(horizontal = 15.dp)
                            .fillMaxWidth()
                            .background(color = Color.White, RoundedCornerShape(15.dp))
                            .padding(horizontal = 17.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(text = "循环拨打", fontSize = 16.sp)
                        Spacer(modifier = Modifier.weight(1f))
                        // Toggling writes "1" or "0" back into the shared state, which is the
                        // value saved under the switch's showType.
                        Switch(checked = isOpen, onCheckedChange = { checked ->
                            open.value = if (checked) "1" else "0"
                        })
                    }
                    // Hiding the cards does not clear their states, so switching off and on again
                    // restores what was typed.
                    if (isOpen) {
                        CallItemCard("联系人一", firstContact, firstContactName)
                        CallItemCard("联系人二", secondContact, secondContactName)
                        CallItemCard("联系人三", thirdContact, thirdContactName)
                    }
                    // saveAction is passed straight through; the button does not check that names
                    // or numbers are filled in.
                    Button(
                        onClick = saveAction,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(15.dp),
                    ) {
                        Text(text = "保存")
                    }
                }
            })
    }
}

/**
 * Edits one name and number pair. Each call site gets its own picker launcher and permission flag,
 * so the three cards on screen do not share them, and a picked result is written only to this
 * card's contact state.
 */
@Composable
internal fun CallItemCard(
    title: String,
    contact: MutableState<String>,
    contactName: MutableState<String>,
) {
    val context = LocalContext.current
    val pickContact = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val contactUri: Uri? = result.data?.data
                // 处理选中的联系人信息
                contactUri?.let {
                    // UriUtils resolves the chosen contact to a pair. Its second part is written
                    // to the number field only when both parts are non-null and non-empty;
                    // otherwise the field is left unchanged.
                    val contactPair = UriUtils.getContactFromUri(context, it)
                    Log.e("contactUri pair", "$contactPair")
                    if (contactPair != null && !contactPair.first.isNullOrEmpty() && !contactPair.second.isNullOrEmpty()) {
                        // A leading 86 is removed once, e.g. "86123" becomes "123"; a number that
                        // starts with "+86", or has 86 elsewhere, is kept as is. The pair's first
                        // part is not copied into contactName.
                        contact.value = contactPair.second.replace(Regex("^86"), "")
                    }
                }
            }
        },
    )
    // Set to true by the contact icon and handed to XkRequestPermission as its showRequestDialog
    // state.
    val toRequestPermission = remember {
        mutableStateOf(false)
    }
    XkRequestPermission(
        showRequestDialog = toRequestPermission,
        permissionList = listOf(Manifest.permission.READ_CONTACTS),
        questPermissionFirst = "选择联系人需要授予联系人权限",
        questPermissionEnd = "缺少联系人权限，去系统设置相关权限"
    ) {
        // The picker is launched only when the permission callback reports true; for false,
        // nothing happens here.
        if (it) {
            // Intent to pick a contact
            val pickContactIntent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
            pickContact.launch(pickContactIntent)
        }
    }

    Text(
        text = title,
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .padding(top = 15.dp),
        color = Color(0xFF333333),
        fontSize = 14.sp,
    )
    Column(
        modifier = Modifier
            .padding(top = 10.dp)
            .padding(horizontal = 15.dp)
            .background(
                color = Color.White, RoundedCornerShape(15.dp)
            )
    ) {
        // Name field: free text written straight into the shared state; the grey hint shows only
        // while the value is empty.
        BasicTextField(
            value = contactName.value, onValueChange = { newValue ->
                contactName.value = newValue
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(17.dp),
            textStyle = TextStyle(fontSize = 16.sp),
            decorationBox = { innerTextField ->
                innerTextField()
                Row() {
                    if (contactName.value.isEmpty()) {
                        Text(
                            text = "请输入联系人姓名",
                            color = Color(0xFFB5B5B5),
                        )
                    }
                }
            },
        )
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(bgPageGray))
        // Number field: KeyboardType.Phone only chooses the keyboard and does not filter input, so
        // any typed or pasted text is stored and saved unchanged.
        BasicTextField(value = contact.value, onValueChange = { newValue ->
            contact.value = newValue
        }, modifier = Modifier
            .fillMaxWidth()
            .padding(17.dp), textStyle = TextStyle(fontSize = 16.sp), keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone
        ), decorationBox = { innerTextField ->
            innerTextField()
            Row() {
                if (contact.value.isEmpty()) {
                    Text(
                        text = "请输入联系人号码",
                        color = Color(0xFFB5B5B5),
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(id = R.mipmap.icon_linker),
                    contentDescription = "联系人",
                    modifier = Modifier.clickable {
                        // Starts the permission flow rather than the picker directly, so
                        // READ_CONTACTS goes through XkRequestPermission before each pick.
                        toRequestPermission.value = true
                    },
                )
            }
        })
    }
}

/**
 * Previews a single card with local empty states, so no view model, navigation or network is
 * involved.
 */
@Preview(showBackground = true)
@Composable
private fun CircleCellSettingPreview() {
    XkAppTheme {
        val contact = remember {
            mutableStateOf("")
        }
        val contactName = remember {
            mutableStateOf("")
        }
        CallItemCard(
            title = "联系人一",
            contact = contact,
            contactName = contactName,
        )
    }
}
