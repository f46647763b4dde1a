/*
 * Pairs a numeric value with the label a picker wheel shows for it; a null label displays as an
 * empty string.
 */
package com.valrovex.setupsettingModule.common

import com.contrarywind.interfaces.IPickerViewData

class SetUpHeightChooseBean(value: Int? = null, des: String? = null): IPickerViewData {
    var value: Int? = value
    var des: String? = des

    override fun getPickerViewText(): String {
        return des?:""
    }
}
