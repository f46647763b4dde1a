/*
 * Builds the add-contact tap handler, which calls onAddOrEditContact with a null contact and a
 * null index. When it holds an ElderInfoEditViewModel, the emergency-contact list can block that
 * call first.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember

import com.valrovex.basemodule.bean.ContactInfo
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.mymodule.viewModel.ElderInfoEditViewModel
import org.greenrobot.eventbus.EventBus

/**
 * Keyed on the callback. No view model is passed here, so both list checks are skipped.
 */
@Composable
internal fun rememberAddContactAction(
    onAddOrEditContact: (ContactInfo?, Int?) -> Unit,
) = remember(onAddOrEditContact) {
    AddContactAction(onAddOrEditContact)
}

@Immutable
internal class AddContactAction(
    private val onAddOrEditContact: (ContactInfo?, Int?) -> Unit,
    private val viewModel: ElderInfoEditViewModel? = null,
) : () -> Unit {
    override fun invoke() {
        if (viewModel != null) {
            // At or above the cap, the tap is ignored and no message is shown.
            if (viewModel.emgContacts.size >= viewModel.MAX_CONTACT_COUNT) return
            // An empty list posts a toast event on the default EventBus and also blocks the
            // callback.
            if (viewModel.emgContacts.isEmpty()) {
                EventBus.getDefault().post(EventBusDealToast("请完成当前信息填写！"))
                return
            }
        }
        onAddOrEditContact(null, null)
    }
}
