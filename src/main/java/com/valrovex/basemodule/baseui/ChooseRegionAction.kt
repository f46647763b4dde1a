/*
 * Wraps a choose callback as a (Region) -> Unit that pairs each given Region with chooseIndex,
 * read when invoked rather than at construction.
 */
package com.valrovex.basemodule.baseui

import com.valrovex.basemodule.bean.address.Region
import com.valrovex.basemodule.viewmodel.AddressChooseViewModel

internal class ChooseRegionAction(
    private val onChoose: (Int,Region) -> Unit,
    private val viewModel: AddressChooseViewModel
) :
    (Region) -> Unit {
    override fun invoke(region: Region) {
        onChoose(viewModel.chooseIndex,region)
    }

}
