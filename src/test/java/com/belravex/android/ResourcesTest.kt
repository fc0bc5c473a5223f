package com.belravex.android

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    @Test
    fun committedIdsOpenTheirResources() {
        val resources = RuntimeEnvironment.getApplication().resources
        assertEquals("app_name", resources.getResourceEntryName(R.string.app_name))
        assertEquals("notification_channel_id", resources.getResourceEntryName(R.string.notification_channel_id))
        assertEquals("provider_paths", resources.getResourceEntryName(R.xml.provider_paths))
    }
}
