/*
 * Checks generated resource IDs and view-binding classes against the resources Robolectric loads.
 * One test resolves R constants back to their entry names. The other lists the databinding package
 * folder on the test classpath, calls each top-level binding class's static inflate by reflection
 * and expects a root view.
 */
package com.belravex.android

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun committedIdsOpenTheirResources() {
        val resources = RuntimeEnvironment.getApplication().resources
        assertEquals("app_name", resources.getResourceEntryName(R.string.app_name))
        assertEquals("activity_splash", resources.getResourceEntryName(R.layout.activity_splash))
        assertEquals("try_again_home_page_button", resources.getResourceEntryName(R.id.try_again_home_page_button))
        assertEquals("provider_paths", resources.getResourceEntryName(R.xml.provider_paths))
    }

    /** Each binding class binds its layout: a missing or mistyped view fails here. */
    @Test
    fun everyBindingInflatesItsLayout() {
        // The app theme lets attributes that refer to theme values resolve while the layouts
        // inflate.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppThemeV2)
        val inflater = LayoutInflater.from(context)
        // File(URI) accepts only file: URIs, so this works while the classes sit in a folder
        // rather than inside a jar.
        val dir = File(javaClass.classLoader!!.getResource("com/belravex/android/databinding")!!.toURI())
        // Names containing '$' belong to nested classes and are skipped.
        val names = dir.list()!!.filter { it.endsWith("Binding.class") && '$' !in it }
        // A floor on the count keeps an empty or partial listing from passing with nothing
        // checked.
        assertTrue(names.size >= 31)
        for (name in names) {
            val type = Class.forName("com.belravex.android.databinding." + name.removeSuffix(".class"))
            val parent = FrameLayout(context)
            // Bindings with a three-argument inflate get attachToParent false, so the parent only
            // lends layout params. Bindings with no such method, as merge-rooted layouts generate,
            // take the two-argument form that must be given the parent.
            val binding = type.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                ?.invoke(null, inflater, parent, false)
                ?: type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
            assertNotNull(name, (binding as ViewBinding).root)
        }
    }
}
