/*
 * Shows a screen for adding or editing one contact's name and phone, typed in or picked from the
 * system contacts. On first composition the screen hands oldContact and index to the view model.
 * Both text fields read and write viewModel.name and viewModel.phone. Picking a contact runs in
 * this order: the icon sets a flag, XkRequestPermission asks for READ_CONTACTS, and on grant the
 * system picker opens. The picked URI is then resolved through UriUtils and passed to
 * viewModel.setChooseContact. The screen closes through onBack: confirm passes a new ContactInfo
 * with viewModel.indexKey, and the top bar's back passes two nulls.
 */
package com.valrovex.basemodule.baseui.commonfragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.ItemRowEdit
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.ContactInfo
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.color_b5
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.theme.tipBgYellow
import com.valrovex.basemodule.theme.tipTextYellow
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.UriUtils
import com.valrovex.basemodule.viewmodel.ContactEditOrAddViewModel

/**
 * Renders the screen with an onBack that ignores both values, leaving oldContact, index and
 * viewModel at their defaults.
 */
@Composable
private fun ContactEditOrAddFragmentTest() {
    ContactEditOrAddFragment(onBack = { _, _ -> })
}

/**
 * Callers should tell the two onBack outcomes apart by nullness: a confirmed save passes a
 * non-null contact, while backing out passes (null, null).
 */
@Composable
fun ContactEditOrAddFragment(onBack: (ContactInfo?, String?) -> Unit, oldContact: ContactInfo? = null, index:String="", viewModel: ContactEditOrAddViewModel = hiltViewModel()){
    // Despite its name this holds the Context, which is what UriUtils.getContactFromUri receives.
    val contentResolver = LocalContext.current
    // Keyed on viewModel, so it runs once per view model rather than on every recomposition, and
    // so it does not overwrite what the user has typed.
    LaunchedEffect(viewModel){
        viewModel.setOldContactInfo(oldContact,index)
    }
    // If either field is empty, the tap does nothing and shows no message; the key sent back is
    // viewModel.indexKey, not the raw index parameter.
    val onSure : () -> Unit = {
        if (viewModel.name.isNotEmpty()&&viewModel.phone.isNotEmpty()){
            Log.e("changeContact","index:$index name:${viewModel.name} phone:${viewModel.phone}")
            // A fresh ContactInfo with only name and phone set is built, so oldContact itself is
            // never modified here.
            val newContact = ContactInfo()
            newContact.contactsName = viewModel.name
            newContact.contactsPhone = viewModel.phone
            onBack(newContact,viewModel.indexKey)
        }
    }
    // Only a RESULT_OK result with a non-null data URI is used; a cancelled pick or a missing URI
    // leaves the fields unchanged.
    val pickContact = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            if (it.resultCode == Activity.RESULT_OK) {
                val contentUri = it.data?.data
                if (contentUri!=null){
                    Log.e("contactUri",contentUri.toString())
                    val contact = UriUtils.getContactFromUri(contentResolver, contentUri)
                    Log.e("contactUri pair",contact.toString())
                    // Passing the looked-up contact to the view model is what makes the two rows
                    // below show the picked values.
                    viewModel.setChooseContact(contact)
                }
            }
        }
    )
    // Remembered so the request flag survives recomposition; the contact icon sets it to true to
    // start the permission flow.
    val toRequestPermission: MutableState<Boolean> = remember{mutableStateOf(false)}
    // Opens the system contact picker once the contacts permission is granted
    XkRequestPermission(
        toRequestPermission,
        listOf(Manifest.permission.READ_CONTACTS),
        "选择联系人需要授予联系人权限",
        "缺少联系人权限，去系统设置相关权限",
        havePermission = {
            if (it){
                // ACTION_PICK on Contacts.CONTENT_URI returns the URI of the chosen contact in the
                // result's data.
                val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                pickContact.launch(intent)
            }
        }
    )

    // The first title prefix is used when viewModel.contact is null and the second otherwise;
    // remember(onBack) keeps the back lambda stable until onBack changes.
    ScaffoldWithTopBar(title = "${if(viewModel.contact==null) "添加" else "编辑"}紧急联系人", startCallBack = remember(onBack) {{ onBack(null,null) }}) {
            Column(
                modifier = Modifier.fillMaxSize()
            ){
                // Weight 1 gives this column all the height the button does not need, which keeps
                // the button at the bottom.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = "请填写真实号码，长者报警无人处理时，示例守护中心客服会联系此号码！",
                        modifier = Modifier
                            .background(tipBgYellow)
                            .padding(horizontal = 18.dp, vertical = 8.dp),
                        color = tipTextYellow,
                        fontSize = 13.sp
                    )
                    ItemRowEdit(leftText = "姓名", rightText = viewModel.name, rightHint="请输入"){
                        viewModel.name=it
                    }
                    // The half-dp spacer draws a thin gap between the two rows.
                    Spacer(modifier = Modifier.height(0.5.dp))
                    ItemRowEdit(leftText = "联系方式", rightText = viewModel.phone, rightHint="请输入", rightAction = {
                        Image(painter = painterResource(id = R.mipmap.icon_linker), contentDescription = "联系人", modifier = Modifier.clickable {
                            toRequestPermission.value = true
                        })
                    }){
                        viewModel.phone=it
                    }

                    Text(
                        text = "若是座机，请按照“区号-座机号码”格式输入",
                        modifier = Modifier.padding(start=32.dp, top=8.dp, end=10.dp),
                        color = color_b5,
                        fontSize = 13.sp)
                    // This weighted spacer pushes the red notice to the bottom of the upper
                    // column, just above the button.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = "第一紧急联系人在长者报警时会收到机器人电话、短信提醒",
                        modifier = Modifier.fillMaxWidth().padding(horizontal=8.dp, vertical = 10.dp),
                        color= Color.Red,
                        textAlign = TextAlign.Center,
                        fontSize = 13.sp
                    )
                }
                // Validation lives in onSure, so the button is shown the same way whether or not
                // the fields are filled.
                DebounceButton(
                    onClick=onSure,
                    modifier = Modifier
                        .padding(15.dp)
                        .fillMaxWidth()
                        .height(50.dp),
                    shape = ButtonDefaults.elevatedShape,
                    colors = ButtonDefaults.buttonColors(btnYellow,
                        contentColor = textCommon
                    )
                ){
                    Text(text = "确定")
                }
            }
    }
}
