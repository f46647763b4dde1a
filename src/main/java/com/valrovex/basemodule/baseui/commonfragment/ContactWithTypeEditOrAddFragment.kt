/*
 * Shows a form for adding or editing one contact with a name, a type and a phone number, all held
 * in ContactWithTypeEditOrAddViewModel. The incoming info and index are passed to the view model
 * once, and the fields then read and write the view model's state directly. The type is picked
 * from a bottom sheet built from model.chooseList. The phone can be filled from the system
 * contacts picker, which opens only after READ_CONTACTS is granted. Confirming builds a new
 * ContactInfo and hands it to onBack with model.indexKey, while the top bar's back action calls
 * onBack with two nulls.
 */
package com.valrovex.basemodule.baseui.commonfragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.qhplus.emo.modal.emoBottomSheet
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.BottomSheetChoose
import com.valrovex.basemodule.baseui.ItemRowChoose
import com.valrovex.basemodule.baseui.ItemRowEdit
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.ContactInfo
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.UriUtils
import com.valrovex.basemodule.viewmodel.ContactWithTypeEditOrAddViewModel
import kotlinx.coroutines.flow.collectLatest

@Composable
fun ContactWithTypeEditOrAddFragment(
    onBack:(info: ContactInfo?, index: String?)->Unit,
    info: ContactInfo? = null,
    index: String = "",
    model: ContactWithTypeEditOrAddViewModel = hiltViewModel()
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current

    // Keyed on model, so it runs once per view model instance; later changes to info or index do
    // not reach the view model.
    LaunchedEffect(key1 = model) {
        model.setOldContactInfo(info, index)
    }
    // Does nothing when name or phone is empty or no type is chosen, so the screen stays open with
    // no message.
    val onSure = {
        //校验数据
        if (
            model.name.isNotEmpty() &&
            model.phone.isNotEmpty() &&
            model.chooseType != null
        ) {
            Log.e(
                "changeContact",
                "index:$index name:${model.name} phone:${model.phone}"
            )
            val info = ContactInfo()
            info.contactsName = model.name
            info.contactsPhone = model.phone
            // The chosen key becomes the type number, so a key of "2" gives 2, and a key that is
            // not an integer gives null.
            info.contactsType = model.chooseType?.key?.toIntOrNull()

            // Returns model.indexKey, the index held by the view model, rather than the index
            // parameter.
            onBack(info, model.indexKey)
        }
    }


    val view = LocalView.current
    // Handles the picker's result only when it is RESULT_OK and carries a data Uri; any other
    // result leaves the phone field as it is.
    val intent =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val uri: Uri? = result.data?.data
                if (uri != null) {
                    Log.e("contactUri", uri.toString())
                    val contactFromUri = UriUtils.getContactFromUri(context, uri)
                    Log.e("contactUri pair", contactFromUri.toString())
                    // Whatever UriUtils reads from the Uri is passed to the view model, which
                    // decides how the fields change.
                    model.setChooseContact(contactFromUri)
                }
            }
        }
    //请求权限1---
    val toRequest = remember { mutableStateOf(false) }
    // Watches toRequest and shows the permission prompts when it becomes true. Its callback gets
    // whether READ_CONTACTS was granted.
    XkRequestPermission(
        showRequestDialog = toRequest,
        permissionList = listOf(Manifest.permission.READ_CONTACTS),
        questPermissionFirst = "选择联系人需要授予联系人权限",
        questPermissionEnd = "缺少联系人权限，去系统设置相关权限",
    ) {
        // Launches the contacts pick intent only when the permission was granted.
        if (it) {
            intent.launch(
                Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
            )
        }
    }

    // The title switches to the edit wording once model.contact is non-null.
    ScaffoldWithTopBar(
        title = if (model.contact == null) "添加物业/保安" else "编辑物业/保安",
        startCallBack = {
            onBack(null, null)
        }
    ) {
        //内容区
        Column(modifier = Modifier.fillMaxSize()) {
            // The weight makes the fields fill the remaining height, which keeps the confirm
            // button at the bottom.
            Column(modifier = Modifier.weight(1f)) {
                //姓名-- 可编辑
                ItemRowEdit(
                    leftText = "姓名",
                    rightText = model.name,
                    rightHint = "请输入",
                ) {
                    model.name = it
                }

                Spacer(modifier = Modifier.height(0.5.dp))
                //类型-- 不可编辑
                val sheetOnSure = remember { mutableStateOf(false) }
                // When this screen leaves composition, the flag flips to true, and the sheet's
                // collector below uses it to close any sheet that is still open.
                DisposableEffect(key1 = Unit) {
                    onDispose {
                        sheetOnSure.value = true
                    }
                }

                ItemRowChoose(
                    leftText = "类型",
                    rightText = model.chooseType?.value ?: "",
                    rightHint = "请选择",
                ) {
                    // Hides the soft keyboard first so it does not stay over the sheet.
                    keyboardController?.hide()
                    val modal = emoBottomSheet(view) { modal ->
                        LaunchedEffect(Unit) {
                            //页面离开组合后关闭弹窗
                            snapshotFlow { sheetOnSure.value }.collectLatest {
                                // Only a true value dismisses the sheet; the first emission,
                                // false, is ignored.
                                if (it)
                                    modal.dismiss()
                            }
                        }
                        val list = model.chooseList
                        // If there is no current type or it is not in the list, indexOf gives -1
                        // and the selection falls back to 0, the first row.
                        BottomSheetChoose(
                            title = "选择类型",
                            list = list,
                            current = list.indexOf(model.chooseType).coerceAtLeast(0),
                            showContent = {
                                "${it.value ?: ""}"
                            },
                            cancel = {
                                modal.dismiss()
                            }
                        ) {
                            // getOrNull skips an index outside the list, and the sheet is
                            // dismissed whether or not a type was set.
                            val temp = list.getOrNull(it)
                            temp?.let {
                                model.chooseType(it)
                            }
                            modal.dismiss()
                        }

                    }
                    // The sheet is built first and then shown, so its content can call dismiss on
                    // this same modal.
                    modal.show()
                }

                Spacer(modifier = Modifier.height(0.5.dp))
                //联系方式-- 可编辑
                ItemRowEdit(
                    leftText = "联系方式",
                    rightText = model.phone,
                    rightHint = "请输入",
                    rightAction = {
                        Image(
                            painter = painterResource(id = R.mipmap.icon_linker),
                            contentDescription = "联系人",
                            modifier = Modifier
                                .clickable {
                                    // Only sets the flag; the permission flow above reacts to it
                                    // and, when the permission is granted, opens the picker.
                                    toRequest.value = true
                                }
                        )
                    }
                ) {
                    // Typed input replaces the phone number directly, and a picked contact may
                    // overwrite it later.
                    model.phone = it
                }

            }
            //确认按钮
            DebounceButton(
                modifier = Modifier
                    .padding(15.dp)
                    .fillMaxWidth()
                    .height(50.dp),
                onClick = onSure,
                shape = ButtonDefaults.elevatedShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = btnYellow,
                    contentColor = textCommon
                )
            ) {
                Text(text = "确认")
            }
        }


    }
}
