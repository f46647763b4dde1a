/*
 * An immutable coordinate pair; positional construction takes latitude first, then longitude.
 */
package com.valrovex.mymodule.bean.normal

class LngLatBean(
    val lat: Double,
    val lng: Double,
)
