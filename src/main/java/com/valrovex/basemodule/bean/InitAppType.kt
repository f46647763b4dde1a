/*
 * Lists the two initialization kinds, INIT_APP and INIT_JPUSH.
 */
package com.valrovex.basemodule.bean

enum class InitAppType {
    INIT_APP, INIT_JPUSH
}
