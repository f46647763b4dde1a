package com.valrovex.basemodule.navroute

/**
 * Routes here start with RecordModule, which keeps them apart from MyModuleRoute strings.
 */
object RecordModuleRoute {

    const val prefix = "RecordModule"
    const val todo = "${prefix}/todo"

}
