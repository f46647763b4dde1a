/*
 * Requests the password box of the elder at a page index, or sets the request state to the
 * empty-data view when that index has no elder.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.mymodule.viewModel.setting.PasswordBoxSettingFragmentViewModel

internal class IndexedPasswordBoxLoader(
    private val elderList: MutableState<List<ElderBean>>,
    private val viewModel: PasswordBoxSettingFragmentViewModel,
    private val requestState: MutableState<NetWorkStatusEnum>
) {
    suspend operator fun invoke(index: Int) {
        // Both checks must pass. For example, with two elders, index 2 fails the size check and
        // falls to the empty state.
        if (elderList.value.isNotEmpty() && elderList.value.size > index) {
            viewModel.getPasswordBox(elderList.value[index].careObjectId)
        } else {
            // No elder at this page: show the empty-data state
            requestState.value = NetWorkStatusEnum.VIEW_203()
        }
    }
}
