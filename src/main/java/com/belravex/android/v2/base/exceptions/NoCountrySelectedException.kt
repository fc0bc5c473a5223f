/*
 * Exception with a fixed message stating that no country is selected.
 */
package com.belravex.android.v2.base.exceptions

class NoCountrySelectedException: Exception("No country is selected")
