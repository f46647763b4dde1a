package com.valrovex.recordmodule.ui

// No-op index click handler used by the preview content.
val ContentPreIndexCallback: (Int) -> Unit = {

}
