/*
 * Holds the keys under which account screens put the session, country and customer into intents
 * and bundles.
 */
package com.belravex.android.v2.features.account

class AccountInfoParcelableConstants {
    companion object {
        const val SESSION_MODEL = "Session"
        const val COUNTRY = "Country"
        const val CUSTOMER = "Customer"
    }
}
