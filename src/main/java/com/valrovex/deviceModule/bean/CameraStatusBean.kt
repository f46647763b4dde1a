/*
 * Holds a camera's device index as a nullable string.
 */
package com.valrovex.deviceModule.bean

class CameraStatusBean {
    var deviceIndex: String? = null
}
