/*
 * Click action that opens the out-of-bed settings, passing the care object id rather than an id
 * from the query body.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.mymodule.bean.response.DeviceParameterPreBean

internal class OutBedAbnormalClick(
    private val navController: NavHostController,
    private val careObjectId: MutableState<String>,
    private val queryBody: MutableState<DeviceParameterPreBean?>
): () -> Unit {
    override fun invoke() {
        // Nullable toString yields the text "null" when the alarm or its page type is absent.
        MyNavigationJumpManage.gotOutTimeBedPath(
            navController,
            careObjectId.value,queryBody.value?.outBedAlnomalAlarm?.pageType.toString())
    }

}
