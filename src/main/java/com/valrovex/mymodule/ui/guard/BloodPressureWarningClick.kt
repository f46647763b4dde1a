/*
 * Click action that opens the blood pressure reminder settings, reading the query state when
 * invoked so it uses the latest loaded values.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.mymodule.bean.response.DeviceParameterPreBean

internal class BloodPressureWarningClick(
    private val navController: NavHostController,
    private val queryBody: MutableState<DeviceParameterPreBean?>
): () -> Unit {
    override fun invoke() {
        // With no data loaded, an empty id and page type "0" are passed.
        MyNavigationJumpManage.gotoPressureRemindSetting(
            navController,
            queryBody.value?.bloodPressureWarning?.objectId ?: "",
            (queryBody.value?.bloodPressureWarning?.pageType ?: 0).toString()
            )

    }

}
