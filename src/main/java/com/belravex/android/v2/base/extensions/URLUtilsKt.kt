@file:JvmName("URLUtilsKt")

package com.belravex.android.v2.base.extensions

import android.net.Uri

/**
 * The parameter is appended, so an existing key is repeated rather than replaced.
 */
fun Uri.addQueryParamToURL(key: String, value: String): Uri {
    return this.buildUpon().appendQueryParameter(key, value).build()
}
