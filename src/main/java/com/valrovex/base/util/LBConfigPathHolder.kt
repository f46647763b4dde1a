package com.valrovex.base.util

object LBConfigPathHolder {
    @JvmStatic
    var lBConfigPath: LBConfigPath? = null
    interface LBConfigPath {
        fun get(): String
    }

}
