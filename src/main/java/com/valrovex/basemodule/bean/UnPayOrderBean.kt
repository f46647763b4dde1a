/*
 * Three nullable Double amounts, each null until set.
 */
package com.valrovex.basemodule.bean

class UnPayOrderBean {

    var serviceAmount: Double? = null
    var additionalAmount: Double? = null
    var rescueAmount: Double? = null

}
