package com.valrovex.xinke

import android.Manifest
import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.valrovex.xinke.bean.SipEvent
import com.valrovex.xinke.ui.MainActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A device's voice call (X8): an incoming call opens the call screen; hang-up ends it. */
@RunWith(RobolectricTestRunner::class)
class SipCallTest : AppDriver() {
    /** The call event is sticky: it goes, so that the next start opens no call. */
    @After
    fun end() = EventBus.getDefault().removeAllStickyEvents()

    private fun callScreen() = route == "main/sip_path?call_in={call_in}&sipAccount={sipAccount}&fromLittle={fromLittle}"

    @Test
    fun x8IncomingCallOpensTheCallScreenAndHangsUp() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        start()
        agreePrivacy()
        login()
        EventBus.getDefault().postSticky(SipEvent(148, 7, "8001"))
        waitFor("the call screen") { callScreen() }
        assertEquals(true, activity.navHostController!!.currentBackStackEntry!!.arguments!!.getBoolean("call_in"))
        // Answer and hang-up are the screen's two clickable images, hang-up on the right.
        val hangUp = nodes().filter { (_, n) -> n.config.getOrNull(SemanticsActions.OnClick) != null }
            .maxBy { it.second.boundsInRoot.center.x }.second
        hangUp.config[SemanticsActions.OnClick].action!!()
        waitFor("the call to end") { !callScreen() }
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
