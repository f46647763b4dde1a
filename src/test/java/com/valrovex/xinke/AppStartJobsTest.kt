package com.valrovex.xinke

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start (jobs X1-X5, X11, X12), each from the launcher as the user meets it. */
@RunWith(RobolectricTestRunner::class)
class AppStartJobsTest : AppDriver() {
    @Test
    fun x1PrivacyAgreedChecksTheVersion() {
        start()
        assertTrue(backend.received("api/v1.0/version").isEmpty())
        agreePrivacy()
        assertTrue(backend.received("api/v1.0/version").isNotEmpty())
        assertEquals("LoginModule/login_path", route)
    }
}
