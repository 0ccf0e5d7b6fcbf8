package com.enterprise.bizq

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.enterprise.bizq.databinding.ActivityMainBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.InvocationTargetException

/** Guards all layouts: every binding class of databinding/ inflates in an Activity with the app theme. */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    @Test
    fun everyBindingInflates() {
        val folder = File(ActivityMainBinding::class.java.getResource("ActivityMainBinding.class")!!.toURI()).parentFile!!
        val names = folder.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.sorted()
        val failures = names.mapNotNull { name ->
            try {
                Class.forName("com.enterprise.bizq.databinding.$name").getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, host().layoutInflater)
                null
            } catch (e: InvocationTargetException) {
                var root = e.targetException
                while (root.cause != null && root.cause !== root) root = root.cause!!
                "$name: ${e.targetException.message?.lineSequence()?.first()}  <- $root"
            }
        }
        assertTrue("${failures.size} of ${names.size} bindings do not inflate:\n" + failures.joinToString("\n"), failures.isEmpty())
    }

    /** A new host for each layout: the <fragment> tags of one layout stay in its Activity's FragmentManager. */
    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
}
