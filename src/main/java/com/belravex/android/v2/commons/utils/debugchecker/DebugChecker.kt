/*
 * Exposes whether the app is running in debug mode as one read-only flag.
 */
package com.belravex.android.v2.commons.utils.debugchecker

interface DebugChecker {
    val isDebugMode: Boolean
}
