package com.valrovex.xinke

import com.valrovex.standin.BackendStandIn

/**
 * The backend stand-in that the tests and the start command run the app against: started once on
 * a free loopback port, with the setting xinke.backend pointed at it. Touch [standIn] before the
 * app's code builds its URLs (ConstantUtil reads the setting once).
 */
object TestBackend {
    val standIn: BackendStandIn by lazy {
        BackendStandIn().start().also { System.setProperty("xinke.backend", it.url) }
    }
}
