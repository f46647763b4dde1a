package com.valrovex.xinke.ui

import androidx.navigation.NavHostController
import com.valrovex.basemodule.bean.EventBusInitApplication
import com.valrovex.basemodule.bean.InitAppType
import com.valrovex.basemodule.navjump.MainNavigationJumpManage
import com.valrovex.xinke.viewModel.PrivacyViewModel
import org.greenrobot.eventbus.EventBus

class PrivacyAgreeCoroutine(
    private val viewModel: PrivacyViewModel,
    private val navController: NavHostController
) {
    /**
     * The init event is posted first, then consent is stored, and only after that is the version
     * route opened.
     */
    suspend operator fun invoke() {
        //发送事件给应用  可以去初始化了
        EventBus.getDefault().post(EventBusInitApplication(
            InitAppType.INIT_APP
        ))
        viewModel.updateAgreePrivacy(true)
        MainNavigationJumpManage.gotoVersionPath(navController)
    }
}
