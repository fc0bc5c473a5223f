/*
 * Exception with no message or cause, told apart only by its type.
 */
package com.belravex.android.v2.base.exceptions

class LandingConfigurationException: Exception()
