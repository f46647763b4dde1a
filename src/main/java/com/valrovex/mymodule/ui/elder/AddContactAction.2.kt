package com.valrovex.mymodule.ui.elder

import com.valrovex.basemodule.bean.ContactInfo
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.mymodule.viewModel.ElderInfoEditViewModel
import org.greenrobot.eventbus.EventBus

internal class AddContactAction(
    private val viewModel: ElderInfoEditViewModel,
    private val onAddOrEditContact: (ContactInfo?, Int?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // At the contact limit the tap is ignored without any toast.
        if (viewModel.emgContacts.size >= viewModel.MAX_CONTACT_COUNT) return
        // With no contacts yet, a toast asks to finish the current entry instead of opening the
        // editor.
        if (viewModel.emgContacts.isEmpty()) {
            EventBus.getDefault().post(EventBusDealToast("请完成当前信息填写！"))
            return
        }
        onAddOrEditContact(null, null)
    }
}
