/*
 * On a successful save, posts a success toast, passes the submitted bean to upUserUpdate and sets
 * postSuccess to true; the response value is ignored.
 */
package com.valrovex.mymodule.viewModel

import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.user.UserInfoBean
import org.greenrobot.eventbus.EventBus

class SubmitSuccessCallback(
    private val viewModel: PersonalCenterViewModel,
    private val submitBean: UserInfoBean,
) {

    operator fun invoke(value: Any?) {
        EventBus.getDefault().post(EventBusDealToast("保存成功！"))
        viewModel.upUserUpdate(submitBean)
        viewModel.postSuccess.value = true
    }
}
