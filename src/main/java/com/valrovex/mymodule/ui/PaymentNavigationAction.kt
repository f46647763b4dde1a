/*
 * Acts as a click handler: when invoked, it either raises the tip dialog flag or turns the current
 * selection into a JSON payment request and navigates to the payment-way route. The dialog and
 * selection are shared Compose states, read at call time.
 */
package com.valrovex.mymodule.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.google.gson.Gson
import com.valrovex.basemodule.bean.RescureListBean
import com.valrovex.basemodule.navroute.MyModuleRoute
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.mymodule.bean.post.Vip120PostBean

import java.math.BigDecimal

internal class PaymentNavigationAction(
    private val navHostController: NavHostController,
    private val careObjectId: String,
    private val showTipDialogState: MutableState<Boolean>,
    private val selectedItemsState: MutableState<Set<RescureListBean.ListBean>>
) : () -> Unit {
    override fun invoke() {
        // When this flag is set, only the dialog is shown and no navigation happens.
        if (ConstantUtil.customDingzhi) {
            showTipDialogState.value = true
            return
        }
        val selectedItems = selectedItemsState.value
        if (selectedItems.isNotEmpty()) {
            // Ids are joined in set iteration order, e.g. ids 5 and 7 give "5,7".
            val orderDetailIds = selectedItems.joinToString(",") { it?.orderDetailId.toString() }
            // Missing amounts count as zero
            var totalAmount = BigDecimal.valueOf(0L)
            selectedItemsState.value.forEach {
                // BigDecimal keeps the sum exact, e.g. "10.50" + "2.25" gives "12.75"; a
                // non-numeric amount throws NumberFormatException.
                totalAmount = totalAmount.add(BigDecimal(it?.realAmount ?: "0"))
            }
            val realAmount = totalAmount.toString()
            navHostController.navigate(
                MyModuleRoute.getPaymentWayChoosePath(
                    "2",
                    Gson().toJson(Vip120PostBean(orderDetailIds, realAmount, "", careObjectId))
                )
            )
        }
    }
}
