/*
 * Wraps a device callback as a function object that passes each selected device, with the stored
 * navigation controller and context, to the view model's call check.
 */
package com.valrovex.guardmodule.ui

import android.content.Context
import androidx.navigation.NavHostController
import com.valrovex.basemodule.bean.devices.BaseDevice
import com.valrovex.guardmodule.viewModel.CallElderViewModel

class CallElderCanCall(
    private val viewModel: CallElderViewModel,
    private val navHostController: NavHostController,
    private val context: Context
) : (BaseDevice) -> Unit {

    override fun invoke(it: BaseDevice) {

        viewModel.canCallDevice(navHostController, it, context)
    }
}
