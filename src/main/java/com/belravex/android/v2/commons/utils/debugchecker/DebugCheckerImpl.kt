/*
 * Reports debug mode by testing the FLAG_DEBUGGABLE bit of the application's flags, which is read
 * again on each access.
 */
package com.belravex.android.v2.commons.utils.debugchecker

import android.content.Context
import android.content.pm.ApplicationInfo

class DebugCheckerImpl(private val applicationContext: Context) : DebugChecker {
    override val isDebugMode: Boolean
        get() = 0 != applicationContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
}
