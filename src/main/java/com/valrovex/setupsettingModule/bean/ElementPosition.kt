/*
 * Holds two optional Double values, ox and oy, which stay null unless given.
 */
package com.valrovex.setupsettingModule.bean

class ElementPosition(
    var ox: Double? = null,
    var oy: Double? = null,
)
