package com.valrovex.basemodule.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells its listeners when the app comes to the foreground (its first activity starts) and when it
 * goes to the background (its last started activity stops).
 */
class ForegroundCallbacks private constructor() : Application.ActivityLifecycleCallbacks {

    interface Listener {
        fun onBecameForeground()
        fun onBecameBackground()
    }

    private val listeners = CopyOnWriteArrayList<Listener>()
    private var started = 0
    private var changingConfigurations = false

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    override fun onActivityStarted(activity: Activity) {
        started++
        if (started == 1 && !changingConfigurations) listeners.forEach { it.onBecameForeground() }
        changingConfigurations = false
    }

    override fun onActivityStopped(activity: Activity) {
        started--
        changingConfigurations = activity.isChangingConfigurations
        if (started == 0 && !changingConfigurations) listeners.forEach { it.onBecameBackground() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private var instance: ForegroundCallbacks? = null

        /** Registers the one instance with application (once) and returns it. */
        fun init(application: Application): ForegroundCallbacks =
            instance ?: ForegroundCallbacks().also {
                instance = it
                application.registerActivityLifecycleCallbacks(it)
            }
    }
}
