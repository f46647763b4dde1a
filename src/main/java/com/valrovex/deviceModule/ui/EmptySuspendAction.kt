package com.valrovex.deviceModule.ui

/** 空 suspend lambda */
val EmptySuspendAction:suspend ()->Unit = {}
