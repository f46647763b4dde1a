package com.valrovex.mymodule.ui.elder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.baseui.ItemRowChoose
import com.valrovex.basemodule.baseui.ItemRowEdit
import com.valrovex.basemodule.baseui.ItemRowHeadChoose
import com.valrovex.basemodule.baseui.LinkPersonList
import com.valrovex.basemodule.bean.ContactInfo
import com.valrovex.basemodule.theme.allNine
import com.valrovex.basemodule.theme.bgPageGray
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.viewmodel.AddressChooseViewModel
import com.valrovex.mymodule.viewModel.PersonalCenterViewModel

/**
 * The form of the personal-centre and register pages: avatar, name, phone, install address and
 * the two contact lists, built from the page's own row actions.
 */
@Composable
fun PersonalCenterByCompose(
    addressViewModel: AddressChooseViewModel,
    onSure: () -> Unit,
    model: PersonalCenterViewModel,
    hideKeyboard: () -> Unit,
    dispose: Boolean,
    gotoFamilyMemberRelationChoose: (ContactInfo?, Int?) -> Unit,
    gotoSecurityContactRelationChoose: (ContactInfo?, Int?) -> Unit,
    pickPhotoByCropLaunch: () -> Unit,
    gotoAvatarShow: (String?) -> Unit,
    onGotoPhoneChange: () -> Unit,
) {
    val view = LocalView.current
    // Closes an open address sheet once this form leaves composition.
    val disposeState = remember { mutableStateOf(dispose) }
    DisposableEffect(Unit) { PersonalInfoDisposable(disposeState) }

    Column(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(bgPageGray)
                .verticalScroll(rememberScrollState())
        ) {
            ItemRowHeadChoose(
                leftText = "头像",
                imgUrl = model.avatarChoose ?: (ConstantUtil.baseImageUrl + model.avatar),
                onChooseClick = pickPhotoByCropLaunch,
                onImgClick = AvatarClick(gotoAvatarShow, model)
            )
            Spacer(modifier = Modifier.height(1.dp))
            ItemRowEdit(
                isMust = true,
                leftText = "姓名",
                rightText = model.name,
                rightHint = "请输入",
                onValueChange = NameSetter(model)
            )
            Spacer(modifier = Modifier.height(1.dp))
            ItemRowEdit(
                leftText = "手机号",
                rightText = model.phoneNum,
                isEditable = false,
                rightAction = { PhoneChangeButton({ onGotoPhoneChange() }, model)() }
            )
            Spacer(modifier = Modifier.height(1.dp))
            ItemRowChoose(
                isMust = true,
                leftText = "设备安装地址",
                rightText = model.chooseRegionDesc,
                rightHint = "请选择",
                onChooseClick = {
                    hideKeyboard()
                    ShowAddressSheet(view, addressViewModel, disposeState, model)()
                }
            )
            Spacer(modifier = Modifier.height(1.dp))
            ItemRowEdit(
                isMust = true,
                leftText = "详细地址",
                rightText = model.addressDetail,
                rightHint = "请输入",
                onValueChange = SetAddressDetail(model)
            )

            SectionTitle("紧急联系人信息")
            LinkPersonList(
                list = model.emgContacts,
                onDeleteClick = DeleteEmergencyContact(model),
                onClearClick = ClearEmergencyContact(model),
                onChangeClick = ContactAddOrEdit(gotoFamilyMemberRelationChoose),
                onAddClick = ContactEmptyAddAction(gotoFamilyMemberRelationChoose)
            )

            SectionTitle("物业/保安信息")
            LinkPersonList(
                type = 1,
                list = model.guardOrPropertyContacts,
                onDeleteClick = GuardOrPropertyDelete(model),
                onClearClick = GuardOrPropertyClear(model),
                onChangeClick = GuardOrPropertyAddOrEdit(gotoSecurityContactRelationChoose),
                onAddClick = GuardOrPropertyEmptyAddAction(gotoSecurityContactRelationChoose)
            )
        }

        DebounceButton(
            onClick = onSure,
            modifier = Modifier
                .padding(15.dp)
                .fillMaxWidth()
                .height(50.dp),
            colors = ButtonDefaults.buttonColors(containerColor = btnYellow, contentColor = textCommon),
            shape = ButtonDefaults.elevatedShape
        ) {
            Text(text = "保存", color = textCommon, fontSize = 15.sp)
        }
    }
}

/** A section's grey title above its rows. */
@Composable
private fun SectionTitle(text: String) =
    Text(text = text, color = allNine, fontSize = 14.sp, modifier = Modifier.padding(start = 16.dp, top = 22.dp, end = 16.dp, bottom = 8.dp))
