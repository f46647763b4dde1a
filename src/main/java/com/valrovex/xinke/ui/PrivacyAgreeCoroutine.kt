package com.valrovex.xinke.ui

import com.valrovex.basemodule.bean.EventBusInitApplication
import com.valrovex.basemodule.bean.InitAppType
import com.valrovex.xinke.viewModel.PrivacyViewModel
import org.greenrobot.eventbus.EventBus

class PrivacyAgreeCoroutine(
    private val viewModel: PrivacyViewModel
) {
    /**
     * The init event is posted first, then consent is stored. The version route is opened by the
     * privacy screen once it reads the stored consent, so it opens once.
     */
    suspend operator fun invoke() {
        //发送事件给应用  可以去初始化了
        EventBus.getDefault().post(EventBusInitApplication(
            InitAppType.INIT_APP
        ))
        viewModel.updateAgreePrivacy(true)
    }
}
