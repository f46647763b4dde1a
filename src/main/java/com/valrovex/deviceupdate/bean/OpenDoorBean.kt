/*
 * Mutable single-field holder; the value may be null or reassigned.
 */
package com.valrovex.deviceupdate.bean

class OpenDoorBean(
    var emergencyDoorMethod: String?   //允许紧急开门方式
)
