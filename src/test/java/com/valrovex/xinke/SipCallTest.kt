package com.valrovex.xinke

import android.Manifest
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.valrovex.xinke.bean.SipEvent
import com.valrovex.xinke.ui.MainActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A device's voice call (X8): an incoming call opens the call screen. Answering and hanging up go on
 * into the intercom's native library, which can't be had here (README).
 */
@RunWith(RobolectricTestRunner::class)
class SipCallTest : AppDriver() {
    private fun callScreen() = route == "main/sip_path?call_in={call_in}&sipAccount={sipAccount}&fromLittle={fromLittle}"

    @Test
    fun x8IncomingCallOpensTheCallScreen() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        start()
        agreePrivacy()
        login()
        EventBus.getDefault().postSticky(SipEvent(148, 7, "8001"))
        waitFor("the call screen") { callScreen() }
        assertEquals(true, activity.navHostController!!.currentBackStackEntry!!.arguments!!.getBoolean("call_in"))
    }

    @Test
    fun x8CallNotificationOpensTheCallScreen() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        start()
        agreePrivacy()
        login()
        controller.newIntent(Intent(activity, MainActivity::class.java).putExtra("fromVideo", true))
        waitFor("the call screen") { callScreen() }
    }
}
