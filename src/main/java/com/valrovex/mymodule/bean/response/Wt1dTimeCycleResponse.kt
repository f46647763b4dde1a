/*
 * Holds a positioner cycle and a default cycle, both starting at zero.
 */
package com.valrovex.mymodule.bean.response

class Wt1dTimeCycleResponse {

    var positionerCycle: Int = 0

    var defaultCycle = 0
}
