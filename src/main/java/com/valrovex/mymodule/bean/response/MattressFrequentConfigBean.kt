/*
 * Mutable holder of five nullable string fields, each null until set, with isDefault and isOpen
 * kept as text rather than booleans.
 */
package com.valrovex.mymodule.bean.response

class MattressFrequentConfigBean {

    var defaultTime: String? = null
    var durationTime: String? = null
    var isDefault: String? = null
    var isOpen: String? = null
    var mattressDisposeId: String? = null

}
