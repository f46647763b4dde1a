package com.valrovex.xinke

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.WindowManagerGlobal
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start (README): the manifest's application and its launcher activity under Robolectric,
 * against the backend stand-in on loopback (TestBackend), up to the privacy screen. Every window is
 * drawn, the activity's first and each dialog's over it, dimmed and centred as the platform shows it;
 * the PNG is saved under target/ and its path printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppDriver() {
    @Test
    fun launch() {
        println("START: backend stand-in on ${backend.url}")
        start()
        val g = WindowManagerGlobal.getInstance()
        val windows = g.viewRootNames.map { g.getRootView(it) }
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width.coerceAtLeast(1), screen.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        screen.draw(canvas)
        windows.filter { it !== screen }.forEach { dialog ->
            canvas.drawColor(Color.argb(0x99, 0, 0, 0))
            canvas.save()
            canvas.translate((bitmap.width - dialog.width) / 2f, (bitmap.height - dialog.height) / 2f)
            dialog.draw(canvas)
            canvas.restore()
        }
        val png = File(System.getProperty("project.target", "target"), "start/start.png")
        png.parentFile!!.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("START: ${activity.javaClass.name} and ${windows.size - 1} dialog window(s) show ${png.absolutePath}")
    }
}
