package com.valrovex.xinke

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start (README): the manifest's application and its launcher activity under Robolectric,
 * against the backend stand-in on loopback (TestBackend). The screen it reaches is saved as a PNG
 * under target/ and its path printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        println("START: backend stand-in on ${TestBackend.standIn.url}")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val found = app.packageManager.queryIntentActivities(launcher, 0).firstOrNull()
        if (found == null) {
            println("START: ${app.javaClass.name} runs; XkApp and MainActivity are still left out of the build (build/left-out.txt)")
            return
        }
        launcher.setClassName(app, found.activityInfo.name)
        val controller = Robolectric.buildActivity(Class.forName(found.activityInfo.name) as Class<android.app.Activity>, launcher).setup()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        val view = controller.get().window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val png = File(System.getProperty("project.target", "target"), "start/start.png")
        png.parentFile!!.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("START: ${found.activityInfo.name} shows ${png.absolutePath}")
    }
}
