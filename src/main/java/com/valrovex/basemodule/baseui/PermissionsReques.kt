package com.valrovex.basemodule.baseui

/** How a permission request ended. */
sealed class PermissionsReques {
    /** Denied this time; the app may ask again. */
    object PermissionsDenied : PermissionsReques()

    /** Denied for good; only the system settings can grant it. */
    object PermissionsPermanentDenied : PermissionsReques()

    /** Granted. */
    object PermissionsAllow : PermissionsReques()

    /** The user declined to be asked. */
    object PermissionsProhibit : PermissionsReques()
}
