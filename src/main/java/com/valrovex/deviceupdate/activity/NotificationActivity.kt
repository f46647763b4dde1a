/*
 * Starts and immediately finishes in onCreate, so launching it shows no screen.
 */
package com.valrovex.deviceupdate.activity

import android.app.Activity
import android.os.Bundle

class NotificationActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isTaskRoot
        finish()
    }
}
