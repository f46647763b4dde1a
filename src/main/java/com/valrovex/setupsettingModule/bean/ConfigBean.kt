/*
 * Response body holding the configId returned after posting function parameters.
 */
package com.valrovex.setupsettingModule.bean

class ConfigBean {
    var configId: String? = null
}
