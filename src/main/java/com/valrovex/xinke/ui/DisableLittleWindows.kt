package com.valrovex.xinke.ui

private suspend fun MainActivity.disableLittleWindows() {
    // Stores false, which is then emitted to collectors of showLittleWindows.
    sharePreferencesUtil.updateShowLittleWindows(false)
}
