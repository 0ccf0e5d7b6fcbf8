package com.enterprise.bizq

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import com.enterprise.bizq.mvp.MainActivity
import com.enterprise.bizq.server.StubServer
import com.enterprise.bizq.testing.settle
import com.google.android.material.navigation.NavigationBarView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README; not a *Test, so only -Dtest=AppStart runs it): the backend stand-in (up before
 * the Application, see testing/StubServerPlugin), then the app as its manifest declares it,
 * MyApplication and MainActivity. Saves the screen as target/start.png and prints its texts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi") // a 1080x1920 phone
class AppStart {

    @Test
    fun start() {
        val server = StubServer.shared()
        println("Backend stand-in: ${server.url()} (Socket.IO ${server.socketUrl()})")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(2_000) // the screen's first replies

        val screen = main.window.decorView
        screen.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        screen.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val png = File("target/start.png")
        png.parentFile!!.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        println("Screen: ${png.absolutePath}")
        println("Texts on the screen:")
        texts(screen).forEach { println("  $it") }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        view is NavigationBarView -> (0 until view.menu.size()).map { "[${view.menu.getItem(it).title}]" }
        view is TextView -> listOf(view.text.ifEmpty { view.hint ?: "" }.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
