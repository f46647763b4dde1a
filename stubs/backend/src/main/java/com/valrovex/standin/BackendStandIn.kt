// A stand-in for the app's backend on loopback (see README.md): written out under issue 6.
package com.valrovex.standin

object BackendStandIn
