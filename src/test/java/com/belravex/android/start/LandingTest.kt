/*
 * Builds Landing under the pt locale qualifier and checks that the bundled countries show with
 * Portuguese names and a flag drawable on each row. It then checks that tapping a row saves that
 * country in the configuration preferences.
 */
package com.belravex.android.start

import android.app.Application
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belravex.android.R
import com.belravex.android.TestHost
import com.belravex.android.v2.features.landing.presentation.LandingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class LandingTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    @Config(qualifiers = "pt")
    fun listsTheBundledCountriesByDeviceLanguageWithFlagsAndSavesTheTappedOne() {
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        val list = landing.findViewById<RecyclerView>(R.id.list)
        // Rows are bound asynchronously, so the test waits for exactly four children before
        // reading them.
        TestHost.waitUntil { list.childCount == 4 }
        val rows = (0 until 4).map { list.getChildAt(it) }
        // "Uruguai" is the Portuguese name, which shows that the titles follow the pt qualifier.
        // The order checked is the list's display order.
        assertEquals(listOf("Argentina", "Chile", "Uruguai", "Peru"), rows.map { it.findViewById<TextView>(R.id.title).text.toString() })
        rows.forEach { assertNotNull(it.findViewById<ImageView>(R.id.icon).drawable) }

        // Routing on from here compares the version with names the code keeps hidden (left as written).
        rows[2].performClick()
        // The saved country is JSON text. Matching the countryCode pair "uy" proves that the third
        // row, index 2, is the one stored.
        TestHost.waitUntil { StartSeeds.savedCountry(app)?.contains("\"countryCode\":\"uy\"") == true }
    }
}
